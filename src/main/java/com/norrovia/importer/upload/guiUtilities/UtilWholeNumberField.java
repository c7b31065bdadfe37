package com.norrovia.importer.upload.guiUtilities;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field that only takes digits, holding a whole number.
 *
 */
public class UtilWholeNumberField extends JTextField {
	private static final int DEFAULTCOLUMNS = 5;

	public UtilWholeNumberField(int value) {
		this(value, DEFAULTCOLUMNS);
	}

	public UtilWholeNumberField(int value, int columns) {
		super(columns);
		// A negative value contains '-', so the document refuses the whole text and the field
		// stays empty.
		setText(String.valueOf(value));
	}

	//the number held, 0 when the field is empty
	public int getValue() {
		try {
			return Integer.parseInt(getText());
		}
		catch (NumberFormatException nfe) {
			// Also returns 0 for digit strings above 2147483647.
			return 0;
		}
	}

	protected Document createDefaultModel() {
		return new WholeNumberDocument();
	}

	//refuses any text that is not all digits
	private static class WholeNumberDocument extends PlainDocument {
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			// One non-digit refuses the whole insert, so pasting "12a" inserts nothing. isDigit
			// also accepts non-ASCII digits, which parseInt reads too.
			if(str == null) {
				return;
			}

			for(int i=0; i<str.length(); ++i) {
				if(!Character.isDigit(str.charAt(i))) {
					return;
				}
			}

			super.insertString(offs, str, a);
		}
	}
}
