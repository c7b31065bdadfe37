/*
 * Offers a one-part naming preset whose generated name is just the containing directory's name,
 * via DirNameFieldComponent with no data string.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

public class DirNameSimpleComponent
extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_Name");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_Text_Example");
    private static final String[][] mFieldData = new String[][]{{DirNameFieldComponent.class.getName(), null}};
    
    public DirNameSimpleComponent() {
        super(mFieldData);
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getTextDescription() {
        return FIELDTEXTDESCRIPTIONSTRING;
    }
    
    public static String getExample() {
        return Utils.mResourceBundle.getString("Directory_Example");
    }
    
    /**
     * Answers true unconditionally; among the presets shown only this one defines it, and its
     * names are identical for all files sharing a directory.
     */
    public boolean forceUnique(){
        return true;
    }
}
