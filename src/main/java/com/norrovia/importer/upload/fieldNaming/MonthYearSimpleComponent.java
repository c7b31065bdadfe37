/*
 * Offers a preset naming choice made of a single capture-date field with the data "Month and
 * Year", and passes that one row to SimpleComponent.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

public class MonthYearSimpleComponent extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Month_Year_Simple");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Month_Year_Text_Example");
    /**
     * Each row has the shape FileNameTemplate reads: index 0 is a class name loaded with
     * Class.forName, and index 1 is the data passed as the second argument to that class's
     * getFormattedString.
     */
    private static final String[][] mFieldData = {{CaptureDateTagFieldComponent.class.getName(), "Month and Year"}};

    public MonthYearSimpleComponent () {
        super(mFieldData);

    }

    static public String getNameDescription () {
        return FIELDDESCRIPTIONSTRING;
    }

    static public String getTextDescription () {
        return FIELDTEXTDESCRIPTIONSTRING;
    }

    public static String getExample() {
        return Utils.mResourceBundle.getString("Month_Year_Example");
    }

}
