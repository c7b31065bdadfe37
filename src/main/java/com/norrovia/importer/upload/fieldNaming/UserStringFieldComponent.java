/*
 * Provides a field component whose value is free text typed into a text field, with its
 * description read once from the shared resource bundle.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.Utils;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class UserStringFieldComponent extends FieldComponent {
	/**
	 * Read during class initialization, so a missing User_String key makes the class fail to load
	 * rather than one constructor call fail.
	 */
	private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("User_String");
	private JTextField mDataComponent = new JTextField();
	private static final Logger log = Logger.getLogger(UserStringFieldComponent.class.getName());

	public UserStringFieldComponent() {
		super(FIELDDESCRIPTIONSTRING);
		
		super.setDataComponent(mDataComponent);
	}
	
	public UserStringFieldComponent(String userData) {
		super(FIELDDESCRIPTIONSTRING);
		
		// The text is set before the field is handed to the superclass, so the component starts
		// out showing the given value.
		mDataComponent.setText(userData);
		super.setDataComponent(mDataComponent);
	}
	
	public static String getNameDescription() {
		return FIELDDESCRIPTIONSTRING;
	}
	
	/**
	 * Returns the text unchanged; the parser is not consulted.
	 */
	public static String getFormattedString(Parser fileParser, String fieldText) {
		return fieldText;
	}
	
	public static boolean isUnique() {
		return true;
	}	
}
