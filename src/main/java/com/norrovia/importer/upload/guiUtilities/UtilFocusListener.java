/*
 * Selects all text of the given component when it gains focus and clears the selection when focus
 * leaves.
 */
package com.norrovia.importer.upload.guiUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Used to select all text in a text component
 *
 */
public class UtilFocusListener extends FocusAdapter {
	private JTextComponent _component;

	public UtilFocusListener() {
		super();
	}

	public UtilFocusListener(JTextComponent com1) {
		super();
		
		_component = com1;
	}

	public void focusGained(FocusEvent e) {
		_component.selectAll();
	}

	public void focusLost(FocusEvent e) {
		// select(0, 0) collapses the selection to the start of the text.
		_component.select(0, 0);
	}
}
