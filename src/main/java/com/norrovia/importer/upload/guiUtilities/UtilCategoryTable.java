/*
 * Builds a two-column Name/Information table from a map of current values and the editor map held
 * by CategoryEditorSelect. In editable mode each key of the editor map becomes a row in sorted
 * order, given an editor chosen by its type and a value taken from the original map, or empty. In
 * read-only mode only keys of the original map without an editor entry are shown, sorted, and no
 * row is marked editable. Both paths size columns through determineColumnWidth, and the
 * constructor turns auto-resize off last.
 */
package com.norrovia.importer.upload.guiUtilities;

import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;

import java.awt.FontMetrics;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;

/**
 * Table which displays the category information
 *
 */
public class UtilCategoryTable extends JTable {
	/**
	 * Current values keyed by category name; a null argument is replaced by an empty table in both
	 * modes.
	 */
	private Hashtable mOrigTable = null;
	private boolean mEditableCategory;
	private CategoryEditorSelect mCategoryEditor = null;
	private UtilEditRowTableModel mCategoryTableModel = new UtilEditRowTableModel();
	private Hashtable mDisplayTable = null;
	private static final String COLUMNHEADING1 = "Name";
	public static final String COLUMNHEADING2 = "Information";
	/**
	 * Lower bound for the Information column width, used by determineColumnWidth.
	 */
	private int mMinFinalColumnWidth = 0;
	
	/**
	 * Constructor creates table
	 * 
	 * @param table: the current values in the table
	 * @param editableCategory: true if the categories are editable
	 * @param categoryEditor: the table of editors
	 * @param finalColumnWidth:  minimum width of second column
	 */
	public UtilCategoryTable(Hashtable table, boolean editableCategory, CategoryEditorSelect categoryEditor, int finalColumnWidth) {
		super();
		
		// The model is installed first, so the headings and rows added below belong to this table
		// and getColumn can find the columns by heading.
		setModel(mCategoryTableModel);
		
		mOrigTable = table;
		mEditableCategory = editableCategory;
		mCategoryEditor = categoryEditor;
		mMinFinalColumnWidth = finalColumnWidth;
		
		// Keys name the categories that have editors; values name the editor type compared against
		// the CategoryEditorSelect constants.
		Hashtable editFieldTable = mCategoryEditor.getEditorTable();


		createCategoryTableHeading();
		mDisplayTable = new Hashtable();

		if(mEditableCategory) {
			if(mOrigTable==null) {
				mOrigTable = new Hashtable();
			}
			this.fillCategoryTableModel(editFieldTable);
		}
		else {
			if(mOrigTable==null) {
				mOrigTable = new Hashtable();
			}

			UtilEachRowEditor rowEditor = new UtilEachRowEditor(this);
			
			//sort the list
			TreeMap sortedTable = new TreeMap(mOrigTable);

			Iterator it = sortedTable.keySet().iterator();

			Object key = null;
			Object value = null;

			while(it.hasNext()) {
				key = it.next();
				
				value = sortedTable.get(key);
				
				// Categories that have an editor entry are left out here, and because
				// setRowEditable is never called in this mode, the model refuses edits to these
				// rows.
				if(!editFieldTable.containsKey(key)) {
					this.addNewRow(mCategoryTableModel, key, value);
				}

			}
			
			this.getColumn(COLUMNHEADING2).setCellEditor(rowEditor);
			
			//to determine max length (pixels) of each column
			FontMetrics fm = this.getFontMetrics(this.getFont());
			TableColumn column = null;
			
			for(int i=0; i<this.getColumnCount(); ++i) {
				column = this.getColumn(this.getColumnName(i));
				column.setPreferredWidth(determineColumnWidth(column, fm));
				column.setMinWidth(determineColumnWidth(column, fm));
	
				// Only the Name column is capped at its computed width; the Information column may
				// grow.
				if (column.getModelIndex() == 0) {
					column.setMaxWidth(determineColumnWidth(column, fm));
				}
			}

		}
	
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}
	
	//set the table model
	private void fillCategoryTableModel(Hashtable editFieldTable) {
		// Rows are appended in the same sorted order as the iteration, so this counter always
		// equals the index of the row just added.
		int rowNumber = 0;
		//for each row
		UtilEachRowEditor rowEditor = new UtilEachRowEditor(this);
		UtilEachRowRenderer rowRenderer = new UtilEachRowRenderer();
		
		TreeMap sortedTable = new TreeMap(editFieldTable);
		Iterator it = sortedTable.keySet().iterator();
		
		Object key = null;
		Object typeValue = null;
		Object value = null;
		Vector vectorData = null;
		FontMetrics fm =  this.getFontMetrics(this.getFont());
		
		//for lists, need to use correct orig value
		Hashtable listItems = new Hashtable();
		
		while(it.hasNext()) {
			key = it.next();
			typeValue = sortedTable.get(key);
			
			// Missing keys get an empty string so each row has a value and the toString calls
			// below have something to work on.
			if (mOrigTable.containsKey(key)) {
				value = mOrigTable.get(key);
			} else {
				value = "";
			}

			addNewRow(mCategoryTableModel, key, value);

			// Only rows marked here pass the model's isCellEditable and setValueAt checks.
			mCategoryTableModel.setRowEditable(rowNumber, true);

			if (typeValue.equals(CategoryEditorSelect.JTEXTFIELD)) {
				JTextField textField = new JTextField();
				textField.setText(value.toString());
				rowEditor.setEditorAt(rowNumber, new DefaultCellEditor(textField));
			} 
			else if (typeValue.equals(CategoryEditorSelect.JCOMBOBOX)) {
				UtilPanelCellEditor customEditor = new UtilPanelCellEditor(mCategoryEditor.getComboValues(key));
				
				// Empty or missing values leave the editor at its default; otherwise the value
				// must be a Vector, and each element is passed to setSelectedItem in turn.
				if(value==null || value.toString().equals("")) {
					//don't do anything
				}
				else {
					vectorData = (Vector) value;
					
					for(int j=0; j<vectorData.size(); ++j) {
						customEditor.getModel().setSelectedItem(vectorData.get(j));
					}
				}
				
				rowEditor.setEditorAt(rowNumber,customEditor);
				
				rowRenderer.add(rowNumber, new UtilMultiLineCellRenderer());
				
				// List rows are remembered so their saved values can be written into the model
				// after the editors and renderer are installed.
				listItems.put(key, new Integer(rowNumber));
			}
			else if (typeValue.equals(CategoryEditorSelect.JCHECKBOX)) {
				JCheckBox checkBoxField = new JCheckBox();
				checkBoxField.setText(value.toString());
				rowEditor.setEditorAt(rowNumber, new DefaultCellEditor(checkBoxField));
			}
			
			final JTable tempTable = this;
			
			(rowEditor.getEditorAt(rowNumber)).addCellEditorListener(
					new CellEditorListener()
					{
						// When an edit ends, whether stopped or cancelled, the Information column
						// is resized to fit the changed cell text.
						public void editingCanceled(ChangeEvent e) {
							TableColumn column = tempTable.getColumn(tempTable.getColumnName(1));
							column.setPreferredWidth(determineColumnWidth(column, fm));
							column.setMinWidth(determineColumnWidth(column, fm));
						}
						
						public void editingStopped(ChangeEvent e) {
							TableColumn column = tempTable.getColumn(tempTable.getColumnName(1));
							column.setPreferredWidth(determineColumnWidth(column, fm));
							column.setMinWidth(determineColumnWidth(column, fm));
						}	
					}
			);

			++rowNumber;
		}
		
		//add table items to table
		this.getColumn(COLUMNHEADING2).setCellEditor(rowEditor);
		this.getColumn(COLUMNHEADING2).setCellRenderer(rowRenderer);

		//set the list and checkbox
		Enumeration t = listItems.keys();
		Object saveValue = null;
		Integer row = null;

		// For each list row, a non-empty saved value replaces the model value in column 1; this
		// succeeds because the row was marked editable.
		while(t.hasMoreElements()) {
			key = t.nextElement();
			saveValue = mOrigTable.get(key);

			row = (Integer) listItems.get(key);

			if(saveValue != null) {
				if(!saveValue.toString().equals("")) {
					this.getModel().setValueAt(saveValue, row.intValue(), 1);
				}
			} 
		}
		
		//to determine max length (pixels) of each column
		TableColumn column = null;
		
		// Columns are sized after all rows and saved values are in place, so the widths reflect
		// the final contents.
		for(int i=0; i<this.getColumnCount(); ++i) {
			column = this.getColumn(this.getColumnName(i));
			column.setPreferredWidth(determineColumnWidth(column, fm));
			column.setMinWidth(determineColumnWidth(column, fm));

			if (column.getModelIndex() == 0) {
				column.setMaxWidth(determineColumnWidth(column, fm));
			}
		}
	}
	
	//used to determine column width
	private int determineColumnWidth(TableColumn col, FontMetrics fm) {
		//the length of text in header
		int headerWidth = fm.stringWidth((String) col.getHeaderValue());
		
		//the column index
		int columnNumber = col.getModelIndex();
		
		//length of text in column
		int max = headerWidth;
		
		//make sure information table is wide
		if(columnNumber == 1 && max < mMinFinalColumnWidth) {
			// Starts at the minimum less 20 because 20 is added back at the end; for example a
			// minimum of 300 gives 280 here and at least 300 returned.
			max = mMinFinalColumnWidth - 20;
		}
		
		//vars used to determine length
		int columnWidth = 0;
		String cell = "";
		Object data = null;
		Vector newVect = null;
		
		//for each row
		for(int i=0; i<this.getRowCount(); ++i) {
			// Only String and Vector cells affect the width; other types are skipped.
			data = this.getValueAt(i, columnNumber);
			
			if(data.getClass().getName().equals("java.lang.String")) {
				cell = (String) data;
				// Each String cell counts its pixel width plus 5 of padding.
				columnWidth = fm.stringWidth(cell) + 5;
				
				if (columnWidth > max) {
					max = columnWidth;
				}
			}
			else if(data.getClass().getName().equals("java.util.Vector")) {
				newVect = (Vector) data;
				columnWidth = 0;	
				
				for(int j=0; j<newVect.size(); ++j) {
					cell = (String) newVect.elementAt(j);
					// Vector items are measured as if side by side, each as width plus 5, then 10
					// more; two items of 40 and 60 pixels give 45 + 65 + 10 = 120. Items are cast
					// to String.
					columnWidth = columnWidth + fm.stringWidth(cell) + 5;
				}
				
				columnWidth = columnWidth + 10;
	
				if (columnWidth > max) {
					max = columnWidth;
				}
			}
		}
		
		// Every result gets 20 pixels of margin.
		max = max + 20;
		
		return max;
	}
	
	//create the heading for the table
	private void createCategoryTableHeading() {
		//create the columns
		mCategoryTableModel.setColumnCount(2);

		// These headings are the column identifiers that getColumn(COLUMNHEADING2) looks up
		// elsewhere in the class.
		Vector headingVector = new Vector();
		headingVector.add(COLUMNHEADING1);
		headingVector.add(COLUMNHEADING2);

		mCategoryTableModel.setColumnIdentifiers(headingVector);
	}
	
	//add a new row to the table
	private void addNewRow(UtilEditRowTableModel table, Object name, Object value) {
		// Each row holds the category name in column 0 and its value in column 1.
		Vector rowVector = new Vector();
		rowVector.add(name);
		rowVector.add(value);

		table.addRow(rowVector);
	}
}
