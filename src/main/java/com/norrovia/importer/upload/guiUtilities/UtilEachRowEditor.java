package com.norrovia.importer.upload.guiUtilities;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor that keeps one editor per row; rows without
 * one use a plain text field editor. Every call is handed
 * on to the editor of the row being edited.
 *
 */
public class UtilEachRowEditor implements TableCellEditor {
	private JTable mTable = null;
	private Hashtable mEditors = new Hashtable();
	private TableCellEditor mDefaultEditor = new DefaultCellEditor(new JTextField());
	/**
	 * Starts as the default editor, so the delegating calls work before any row is chosen.
	 */
	private TableCellEditor mCurrentEditor = mDefaultEditor;

	public UtilEachRowEditor(JTable table) {
		mTable = table;
	}

	//set the editor of a row
	public void setEditorAt(int row, TableCellEditor editor) {
		// Keyed by row index. A later call for the same row replaces its editor.
		mEditors.put(Integer.valueOf(row), editor);
	}

	//the editor of a row, the default editor if it has none
	public TableCellEditor getEditorAt(int row) {
		TableCellEditor editor = (TableCellEditor) mEditors.get(Integer.valueOf(row));

		if(editor == null) {
			editor = mDefaultEditor;
		}

		return editor;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Chooses the row's editor, so the calls that follow go to it.
		mCurrentEditor = getEditorAt(row);

		return mCurrentEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	public boolean isCellEditable(EventObject anEvent) {
		// A mouse event names the row; otherwise the selected row is meant
		int row = mTable.getSelectedRow();

		if(anEvent instanceof MouseEvent) {
			row = mTable.rowAtPoint(((MouseEvent) anEvent).getPoint());
		}

		// A row of -1 (no selection, or a click outside the rows) finds no entry and gets the
		// default editor.
		mCurrentEditor = getEditorAt(row);

		return mCurrentEditor.isCellEditable(anEvent);
	}

	/**
	 * Returns the value of the editor chosen most recently.
	 */
	public Object getCellEditorValue() {
		return mCurrentEditor.getCellEditorValue();
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return mCurrentEditor.shouldSelectCell(anEvent);
	}

	public boolean stopCellEditing() {
		return mCurrentEditor.stopCellEditing();
	}

	public void cancelCellEditing() {
		mCurrentEditor.cancelCellEditing();
	}

	public void addCellEditorListener(CellEditorListener l) {
		// The listener goes only to the editor current at this moment; choosing another editor
		// later does not move it.
		mCurrentEditor.addCellEditorListener(l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		mCurrentEditor.removeCellEditorListener(l);
	}
}
