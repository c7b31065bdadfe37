package com.norrovia.importer.upload.guiUtilities;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model of a list category; the selection
 * can be cleared.
 *
 */
public class UtilComboBoxModel extends DefaultComboBoxModel {

	public UtilComboBoxModel(Vector items) {
		// The parent selects the first item of a non-empty list; the next line undoes that.
		super(items);
		// nothing is selected until the user or the saved value chooses
		setSelectedItem(null);
	}

	//select nothing
	public void clearSelection() {
		setSelectedItem(null);
	}
}
