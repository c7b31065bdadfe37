package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Builds a file name for each image from an ordered list of field entries. Each entry is a String
 * array whose index 0 is a field class name and index 1 is that field's data value.
 */
public class FileNameTemplate {

    static private final Logger log = Logger.getLogger(FileNameTemplate.class.getName());
    // Contains the String arrays with information for this file name template
    private ArrayList mFileNameFields = null;

    private static final String mDefaultFileNameClass[] = {FileNameFieldComponent.class.getName()};

    private static final String mDefaultFileNameData[] = {null};

    /*
    * This array contains all the options available to be in the file name. Any new
    * classes should be added to this array so that they may be accessed by the user.
    */
    private static final String mFieldClassChoices[] = {
        FieldComponent.class.getName(),
        FileNameFieldComponent.class.getName(),
        DirNameFieldComponent.class.getName(),
        IncreasingNumberFieldComponent.class.getName(),
        CameraMakeTagFieldComponent.class.getName(),
        CameraModelTagFieldComponent.class.getName(),
        CaptureDateTagFieldComponent.class.getName(),
        CaptureTimeTagFieldComponent.class.getName(),
        ImageHeightTagFieldComponent.class.getName(),
        ImageWidthTagFieldComponent.class.getName(),
        ImageTitleTagFieldComponent.class.getName(),
        UserStringFieldComponent.class.getName()
        };

    /* This array holds the name options to display in the options box to the user. */
    private static final String mFieldDescriptionChoices[] = {
        FieldComponent.getNameDescription(),
        FileNameFieldComponent.getNameDescription(),
        DirNameFieldComponent.getNameDescription(),
        IncreasingNumberFieldComponent.getNameDescription(),
        CameraMakeTagFieldComponent.getNameDescription(),
        CameraModelTagFieldComponent.getNameDescription(),
        CaptureDateTagFieldComponent.getNameDescription(),
        CaptureTimeTagFieldComponent.getNameDescription(),
        ImageHeightTagFieldComponent.getNameDescription(),
        ImageWidthTagFieldComponent.getNameDescription(),
        ImageTitleTagFieldComponent.getNameDescription(),
        UserStringFieldComponent.getNameDescription()
        };
    /* 
    * Contains the number of fields in the template so that arrays to describe the fields
    * can be declared the proper length.
    */
    private int mNumberOfFields = 0;

    /* This array contains the Methods associated with Class name.*/
    private Method mFieldMethod[] = null;

    /* This array indicates which fields are not just static Strings. */
    private Boolean mFieldUnique[] = null;

    /* This array indicates which fields need to increment. */
    private Boolean mFieldIncrement[] = null;

    /* This array contains the data value associated with the field.*/
    private String mFieldValue[] = null;


    /*
    * Two levels of arrays are created. The upper level holds the options indicated by the
    * user for this template. Each of these indexes then point to a String array for the
    * individual options selected.
    */
    public FileNameTemplate (ArrayList fields) {
        // The list is kept as given, and its size fixes the length of the four parallel arrays
        // below. Entries added to the list later are never seen.
        mFileNameFields = fields;
        mNumberOfFields = mFileNameFields.size();
        mFieldMethod = new Method[mNumberOfFields];
        mFieldUnique = new Boolean[mNumberOfFields];
        mFieldIncrement = new Boolean[mNumberOfFields];
        mFieldValue = new String[mNumberOfFields];
        try {
            for (int i = 0; i < mNumberOfFields; i++) {
                // Each list element must be a String array with at least two entries, or this cast
                // or the index 1 read below throws.
                String tempField[] = (String[])(fields.get(i));
                Class tempClass = Class.forName(tempField[0]);
                // Every field class must declare a public static getFormattedString(Parser,
                // String). The method is resolved once here so each call to getFormattedString
                // only invokes it.
                mFieldMethod[i] = tempClass.getMethod(
                    "getFormattedString",
                    Parser.class, 
                    String.class
                );
                // isUnique and isIncrementing are invoked with a null target, so both must be
                // static and return a boolean. Any other return type fails the Boolean cast.
                mFieldUnique[i] = (Boolean)(tempClass.getMethod("isUnique", null).invoke(null, null));
                mFieldIncrement[i] = (Boolean)(tempClass.getMethod("isIncrementing", null).invoke(null, null));
                mFieldValue[i] = tempField[1];
            }
        } catch (ClassNotFoundException e) {
            // A failure only prints the trace and leaves this entry and every later one null. The
            // next getFormattedString call then fails with a NullPointerException when it unboxes
            // mFieldUnique.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    static public String[] getDefaultClassName () {
        return mDefaultFileNameClass;
    }

    static public String[] getClassNameOptions() {
        return mFieldClassChoices;
    }
    
    static public String[] getClassDescptionOptions() {
        return mFieldDescriptionChoices;
    }

    /**
    * Returns a formatted string based on the instructions provided by the user, as well as information
    * from the EXIF tags on the image provided. If no user instructions give a result, a default filename
    * will be created from the default file name fields.
    **/
    public String getFormattedString (Parser fileParser) {
        String formattedString = new String("");
        String tempString;
        // Indicates fist time through loop so as to not put extra space between tag and description
        boolean firstTime = true;
        // Fields are joined in list order with one space between them. A field whose value comes
        // back null is left out with no extra space.
        for (int i = 0; i < mNumberOfFields; i++) {
            String tempString2 = null;
            if (!mFieldUnique[i]) {
                // A field that is not unique puts its stored value straight into the name. If it
                // also increments, the stored value goes up by one on each call. For example, "7"
                // yields 7 in this name and 8 in the next.
                tempString2 = mFieldValue[i];
                if (mFieldIncrement[i]) {
                    // The value must parse as an int, or a NumberFormatException escapes this
                    // method. Incrementing past Integer.MAX_VALUE wraps to a negative number.
                    Integer temp = new Integer(mFieldValue[i]);
                    int tempi = temp.intValue();
                    tempi++;
                    temp = new Integer(tempi);
                    mFieldValue[i] = temp.toString();
                }
            } else {
                try {
                    // If reflection fails, tempString2 stays null and the field is left out.
                    tempString2 = (String)mFieldMethod[i].invoke(null, fileParser, mFieldValue[i]);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            if (tempString2 != null)  {
                if(firstTime) {
                    formattedString = new String(tempString2);
                    firstTime = false;
                } else {
                    formattedString = new String(formattedString + " " + tempString2);
                }
            }
        }
        // When the user's fields give nothing, the default fields are tried with their own data.
        // mDefaultFileNameData must match mDefaultFileNameClass in length and order.
        if (formattedString.equals(null) || formattedString.equals("")) {
            firstTime = true;
            for (int i = 0; i < mDefaultFileNameClass.length; i++) {
                try {
                    Class tempClass = Class.forName(mDefaultFileNameClass[i]);
                    Method tempMethod = tempClass.getMethod(
                        "getFormattedString",
                        Parser.class, 
                        String.class
                    );
                    tempString = (String)tempMethod.invoke(null, fileParser, mDefaultFileNameData[i]);
                    if (tempString != null) {
                        if(firstTime) {
                            formattedString = new String(tempString);
                            firstTime = false;
                        } else {
                            formattedString = new String(formattedString + " " + tempString);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
        log.debug("final File name String " + formattedString);
        return formattedString;
    }
}
