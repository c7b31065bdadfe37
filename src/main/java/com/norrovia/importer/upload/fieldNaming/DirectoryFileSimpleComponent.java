/*
 * Offers a three-part naming preset. Its rows list, in order, the directory name,
 * UserStringFieldComponent with the data string "-", and the file name from
 * FileNameFieldComponent; the first and last rows carry null because they take no data.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

public class DirectoryFileSimpleComponent
extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_FileName");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_FileName_Text_Example");
    /**
     * Each row pairs a field component's class name with the data string meant for it, and row
     * order fixes part order.
     */
    private static final String[][] mFieldData = new String[][]{{DirNameFieldComponent.class.getName(), null}, {UserStringFieldComponent.class.getName(), "-"}, {FileNameFieldComponent.class.getName(), null}};
    
    public DirectoryFileSimpleComponent() {
        super(mFieldData);
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getTextDescription() {
        return FIELDTEXTDESCRIPTIONSTRING;
    }
    
    public static String getExample() {
        return Utils.mResourceBundle.getString("Directory_FileName_Example");
    }
}
