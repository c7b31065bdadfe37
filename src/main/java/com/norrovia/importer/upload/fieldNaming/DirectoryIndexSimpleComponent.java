/*
 * Offers a three-part naming preset: the directory name, UserStringFieldComponent with data "-",
 * and IncreasingNumberFieldComponent with data "1".
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

public class DirectoryIndexSimpleComponent
extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_Index");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_Index_Text_Example");
    /**
     * Data strings are plain text, so the number component receives String.valueOf(1), which is
     * "1", rather than an int.
     */
    private static final String[][] mFieldData = new String[][]{{DirNameFieldComponent.class.getName(), null}, {UserStringFieldComponent.class.getName(), new String("-")}, {IncreasingNumberFieldComponent.class.getName(), String.valueOf(1)}};
    
    public DirectoryIndexSimpleComponent() {
        super(mFieldData);
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getTextDescription() {
        return FIELDTEXTDESCRIPTIONSTRING;
    }
    
    public static String getExample() {
        return Utils.mResourceBundle.getString("Directory_Index_Example");
    }
}
