/*
 * Formats a file's capture-time metadata into a piece of a file name, at a level of detail the
 * user picks from a combo box. The static getFormattedString maps the chosen label to the date
 * pattern at the same index in the parallel pattern array. The two arrays must therefore keep the
 * same length and order.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.Utils;

import java.sql.Time;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

public class CaptureTimeTagFieldComponent extends TagFieldComponent {
    
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Capture_Time_Tag");
    private static final String METADATATAG = ParserUtils.TIMESTRING;
    
    /**
     * These labels are shown in the combo box and expected back as optionalData; matching is exact
     * and case-sensitive.
     */
    private static String[] mDataComponentValues = new String[]{"Hour Minute",
                                                                "Hour Minute Second",
                                                                "Minute",
                                                                "Hour"};
    
    // Date patterns matching mDataComponentValues by index
    private static String[] mDateFormatValues = new String[]{"HH:mm", "HH:mm:ss", "mm", "HH"};
    private JComboBox mDataComponent = new JComboBox(mDataComponentValues);
    
    private static final Logger log = Logger.getLogger(CaptureTimeTagFieldComponent.class.getName());
    
    /** Creates a new instance of CaptureTimeTagFieldComponent */
    public CaptureTimeTagFieldComponent() {
        super(METADATATAG, FIELDDESCRIPTIONSTRING);
        super.setDataComponent(mDataComponent);
    }
    
    /**
     * The given label preselects a combo entry so a saved choice can be restored; it must equal
     * one of the labels to match.
     */
    public CaptureTimeTagFieldComponent(String data) {
        super(METADATATAG, FIELDDESCRIPTIONSTRING);
        mDataComponent.setSelectedItem(data);
        super.setDataComponent(mDataComponent);
        
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getFormattedString(Parser fileParser, String optionalData){
        // The metadata is cast to java.sql.Time, so any other stored type throws
        // ClassCastException, while a missing value leaves the result null.
        Time userValue = (Time) fileParser.getMetadata(METADATATAG);
        String formattedValue = null;
        
        // For example "Hour" sits at index 3 and selects "HH", so a capture time of 14:05:09
        // yields "14"; an unknown label leaves the result null.
        for(int i = 0; i < mDataComponentValues.length; i++){
            if(mDataComponentValues[i].equals(optionalData)){                
                if(userValue != null){
                    // "HH" is the 24-hour clock: 14:05:09 formats as "14:05:09" with "HH:mm:ss".
                    formattedValue = new SimpleDateFormat(mDateFormatValues[i]).format(userValue);
                }
            }
        }
        
        return formattedValue;
    }
    
    public String getMetadataTag(){
        return METADATATAG;
    }
}
