package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.Utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

/**
 * This class is used to generate an album name
 * from the image capture date
 */
public class CaptureDateTagFieldComponent extends TagFieldComponent {
    /*
     * The description of this field class
     */
	private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Capture_Date_Tag");
	
    /*
     * The album name metadata tag used to generate the name
     */
	private static final String METADATATAG = ParserUtils.DATESTRING;

    /*
     * data values used to generate the album name
     */
    public static final String DAYANDYEAR = "Day and Year";
    /**
     * These two labels are public so other classes can refer to the same option strings.
     */
    public static final String MONTHANDYEAR = "Month and Year";

    /**
     * Option labels line up by index with mDateFormatValues; "Month and Year" is formatted with
     * "MMMM yyyy", giving for example "March 2004".
     */
    private static String[] mDataComponentValues = {DAYANDYEAR, MONTHANDYEAR,
                                                   "Year", "Month", "YYYY/MM/DD",
                                                   "MM/YYYY", "YYYY/MM"};

    /**
     * SimpleDateFormat patterns; the month and day names follow the default locale.
     */
    private static String[] mDateFormatValues = {"EEE, MMM dd, yyyy", "MMMM yyyy",
                                                 "yyyy", "MMM", "yyyy/MM/dd",
                                                 "MM/yyyy", "yyyy/MM"};
    /*
     * Data component used for the GUI to select the date
     * format used in the album name
     */
    private JComboBox mDataComponent = new JComboBox(mDataComponentValues);

    /*
     * Used to log messages
     */
    private static final Logger log = Logger.getLogger(CaptureDateTagFieldComponent.class.getName());

    /**
     * Sets up the superclass with the capture date metadata information
     */
    public CaptureDateTagFieldComponent() {
        super(CaptureDateTagFieldComponent.METADATATAG,
              CaptureDateTagFieldComponent.FIELDDESCRIPTIONSTRING);
        super.setDataComponent(this.mDataComponent);
    }

    /**
     * This contructor sets up the superclass with the
     * capture date metadata information as well as the
     * option selected for the album name template data
     */
    public CaptureDateTagFieldComponent(String data) {
        super(CaptureDateTagFieldComponent.METADATATAG,
              CaptureDateTagFieldComponent.FIELDDESCRIPTIONSTRING);
        // If the data matches none of the labels, the combo box keeps its first entry selected.
        this.mDataComponent.setSelectedItem(data);
        super.setDataComponent(this.mDataComponent);
    }

    /**
     * This static method allows for static access to the field
     * description data
     */
    public static String getNameDescription() {
        return CaptureDateTagFieldComponent.FIELDDESCRIPTIONSTRING;
    }

    /**
     * This method allows an album name string to be generated
     * using just the file parser and the file specific data
     * to generate the album name
     */
    public static String getFormattedString(Parser fileParser,
                                            String optionalData) {
        // The capture date metadata must be a java.sql.Date or this cast fails.
        Date userValue = (Date)fileParser.getMetadata(
            CaptureDateTagFieldComponent.METADATATAG);

        String formattedValue = null;

        // Returns null when the date is missing or optionalData matches none of the labels,
        // including when it is null.
        for (int i = 0; i < mDataComponentValues.length; i++) {
            if (mDataComponentValues[i].equals(optionalData) &&
                (userValue != null)) {
                // A new formatter is made for each call, so no formatter is shared between calls.
                formattedValue = new SimpleDateFormat(mDateFormatValues[i]).format(userValue);
            }
        }

        return formattedValue;
    }

    /**
     * Returns the constant of the metadata tag this class uses to
     * retrieve metadata information from
     */
    public String getMetadataTag() {
        return CaptureDateTagFieldComponent.METADATATAG;
    }

}
