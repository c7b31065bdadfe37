/*
 * Provides a counter field whose start number the user enters in a whole-number box.
 * FileNameTemplate reads isUnique as false and isIncrementing as true, so it uses the stored text
 * value directly and adds one after each file. With a start of 1, the files get 1, 2, 3 in turn.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.UtilWholeNumberField;
import com.norrovia.importer.upload.guiUtilities.Utils;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class IncreasingNumberFieldComponent extends FieldComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Increasing_Number");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Increasing_Number");
    private static final int DEFAULTFIELDVALUE = 1;
    static private final Logger log = Logger.getLogger(IncreasingNumberFieldComponent.class.getName());
    private JPanel mDataComponent = new JPanel();
    private UtilWholeNumberField mDataValue;

    public IncreasingNumberFieldComponent () {
        super(FIELDDESCRIPTIONSTRING);
        mDataValue = new UtilWholeNumberField(DEFAULTFIELDVALUE);
        JLabel dataLabel = new JLabel(Utils.mResourceBundle.getString("Starts_with"));
        mDataComponent.add(dataLabel);
        mDataComponent.add(mDataValue);
        super.setDataComponent(mDataComponent);
    }

    /**
     * Rebuilds the component from saved data, which must be a decimal integer string, or new
     * Integer throws NumberFormatException.
     */
    public IncreasingNumberFieldComponent (String data) {
        super(FIELDDESCRIPTIONSTRING);
        Integer value = new Integer(data);
        mDataValue = new UtilWholeNumberField(value.intValue());
        JLabel dataLabel = new JLabel(Utils.mResourceBundle.getString("Starts_with"));
        mDataComponent.add(dataLabel);
        mDataComponent.add(mDataValue);
        super.setDataComponent(mDataComponent);
    }

    static public String getNameDescription () {
        return FIELDDESCRIPTIONSTRING;
    }

    static public String getTextDescription () {
        return FIELDTEXTDESCRIPTIONSTRING;
    }

    /**
     * FileNameTemplate looks up this signature when it is built, so the method must exist, but
     * because isUnique is false it never invokes it; the value is returned unchanged.
     */
    static public String getFormattedString (Parser ignore, String currentValue) {
        return currentValue;
    }

    static public boolean isUnique () {
        return false;
    }

    static public boolean isIncrementing () {
        return true;
    }

    /**
     * Text form of the number in the box, so 5 gives "5"; FileNameTemplate parses its counter
     * values with new Integer, so they have to stay plain integers.
     */
    public String getCurrentValue () {
        return String.valueOf(mDataValue.getValue());
    }

}
