/*
 * Offers a one-part naming preset that uses only the file's name through FileNameFieldComponent,
 * with no data string.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

public class FileNameSimpleComponent
extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("FileName");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("File_Name_Text_Example");
    private static final String[][] mFieldData = new String[][]{{FileNameFieldComponent.class.getName(), null}};
    
    public FileNameSimpleComponent() {
        super(mFieldData);
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getTextDescription() {
        return FIELDTEXTDESCRIPTIONSTRING;
    }
    
    /**
     * The example text is fetched from the resource bundle on each call, while the two
     * descriptions are read once when the class loads.
     */
    public static String getExample() {
        return Utils.mResourceBundle.getString("File_Name_Example");
    }
}
