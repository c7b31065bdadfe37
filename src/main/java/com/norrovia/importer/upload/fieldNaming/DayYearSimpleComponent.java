/*
 * Offers a one-part naming preset built from the capture date alone, delegating to
 * CaptureDateTagFieldComponent with the data string "Day and Year".
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

public class DayYearSimpleComponent
extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Day_Year_Simple");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Day_Year_Text_Example");
    private static final String[][] mFieldData = new String[][]{{CaptureDateTagFieldComponent.class.getName(), "Day and Year"}};
    
    public DayYearSimpleComponent() {
        super(mFieldData);
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getTextDescription() {
        return FIELDTEXTDESCRIPTIONSTRING;
    }
    
    /**
     * Unlike the two descriptions, which are read once when the class loads, the example text is
     * looked up in the resource bundle on every call.
     */
    public static String getExample() {
        return Utils.mResourceBundle.getString("Day_Year_Example");
    }
}
