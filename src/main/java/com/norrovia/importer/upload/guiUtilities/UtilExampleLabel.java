package com.norrovia.importer.upload.guiUtilities;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Used to show examples in 85% size and
 * italic if needed
 *
 */
public class UtilExampleLabel extends JLabel {
	private boolean mSetItalic = false;
	
	//set the label and size, italic
	public UtilExampleLabel(String text, boolean setItalic) {
		super(text);
		
		mSetItalic = setItalic;
		
		// The italic flag must be set first, because getSmallerFont reads it.
		this.setFont(this.getSmallerFont(0));
	}
	
	//get 85% size, italic if needed
	private Font getSmallerFont(int whichBaseFont) {
		Font newFont = null;
		
		Font currentFont = this.getFont();
		// Sizes scale to 85% of the current font, so a 12 pt font becomes 10.2 pt.
		float newSize = currentFont.getSize() * 0.85f;
		
		if(mSetItalic) {
			newFont = currentFont.deriveFont(Font.ITALIC, newSize);
		}
		else { 
			newFont = currentFont.deriveFont(newSize);
		}
		
		return newFont;
	}
}
