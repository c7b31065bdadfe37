package com.norrovia.importer.upload.guiUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor of a list category: a panel holding a combo box
 * of the list's values. Its value is a Vector of the selected
 * item, or "" when nothing is selected.
 *
 */
public class UtilPanelCellEditor extends AbstractCellEditor implements TableCellEditor {
	private UtilComboBoxModel mModel = null;
	private JComboBox mComboBox = null;
	private JPanel mPanel = new JPanel(new BorderLayout());

	public UtilPanelCellEditor(Vector values) {
		super();

		mModel = new UtilComboBoxModel(values);
		mComboBox = new JComboBox(mModel);
		mPanel.add(mComboBox, BorderLayout.CENTER);

		// a choice ends the edit, as a combo box cell does
		mComboBox.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						stopCellEditing();
					}
				}
		);
	}

	public UtilComboBoxModel getModel() {
		return mModel;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Every cell gets the same panel. The passed value is not applied, so the combo keeps its
		// last selection.
		return mPanel;
	}

	public Object getCellEditorValue() {
		Object selected = mModel.getSelectedItem();

		if(selected == null) {
			// Nothing selected gives "" rather than an empty Vector. Choosing "Red" gives a
			// one-item Vector [Red].
			return "";
		}

		Vector value = new Vector();
		value.add(selected);

		return value;
	}
}
