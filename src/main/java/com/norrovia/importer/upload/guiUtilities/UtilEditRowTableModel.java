package com.norrovia.importer.upload.guiUtilities;

import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

public class UtilEditRowTableModel extends DefaultTableModel {
	private Hashtable mRowEditable = new Hashtable();

	public UtilEditRowTableModel() {
		super();
	}

	public boolean isCellEditable(int rowIndex, int mColIndex) {
		// Only columns from 1 up on rows marked editable can be edited; column 0 is always
		// read-only.
		if(mColIndex >= 1 && mRowEditable.containsKey(Integer.valueOf(rowIndex))) {
			return true;
		}
		else {
			return false;
		}
	}

	public void setValueAt(Object value, int row, int col) {
		// Writes to column 0 or to rows not marked editable are ignored without an error.
		if (col > 0 && mRowEditable.containsKey(Integer.valueOf(row))) {
			super.setValueAt(value, row, col);
		}
	}

	//make the row editable or not
	//true if editable
	public void setRowEditable(int rowNum, boolean editable) {
		if(editable) {
			mRowEditable.put(new Integer(rowNum), "true");
		}
		else {
			mRowEditable.remove(new Integer(rowNum));
		}
	}
	
	public boolean getRowEditable(int rowNum) {
		return mRowEditable.containsKey(new Integer(rowNum));
	}
	
	public void removeRow(int rowNum){
		super.removeRow(rowNum);
		
		// Flags are keyed by row number, so the flags of the rows below the removed one move up
		// with their rows.
		if(mRowEditable.containsKey(new Integer(rowNum))){
			mRowEditable.remove(new Integer(rowNum));
		}
		for(int i = rowNum + 1; i <= getRowCount(); i++) {
			setRowEditable(i - 1, mRowEditable.remove(new Integer(i)) != null);
		}
	}
}
