/*
 * Builds an album name for an upload by joining text pieces produced by field-component classes
 * that are named as strings and reached through reflection. The constructor turns each field entry
 * into cached per-index data: the class's static formatter, its unique and incrementing flags, and
 * its stored data string. It also asks each simple component whether the field list matches it, to
 * decide whether the name must be unique. getFormattedString walks the fields in order and joins
 * the non-null pieces with single spaces. If nothing is produced, it falls back to the default
 * fields. Stored values of incrementing fields change on every call, so the object keeps state
 * between names.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * This class generates an album name to use in norrovia uploads
 * from an image file and user options.
 */
public class AlbumNameTemplate {
    /*
     * Used to log messages
     */
    private static final Logger log = Logger.getLogger(AlbumNameTemplate.class.getName());
    /*
     * Stores the current template data
     */
    private ArrayList mAlbumNameFields = null;
    /**
     * Default field classes, paired by index with the data in the next array; an empty field list
     * is filled with one {className, data} pair per index.
     */
    private static final String[] mDefaultAlbumNameClass = {DirNameFieldComponent.class.getName()};
    private static final String[] mDefaultFileNameData = {null};

    /**
     * Selectable field classes, index-aligned with the descriptions array below, so entry i of
     * each refers to the same class.
     */
    private static final String[] mFieldClassChoices = {FieldComponent.class.getName(),
        DirNameFieldComponent.class.getName(),
        IncreasingNumberFieldComponent.class.getName(),
        CameraMakeTagFieldComponent.class.getName(),
        CameraModelTagFieldComponent.class.getName(),
        CaptureDateTagFieldComponent.class.getName(),
        CaptureTimeTagFieldComponent.class.getName(),
        ImageHeightTagFieldComponent.class.getName(),
        ImageWidthTagFieldComponent.class.getName(),
        UserStringFieldComponent.class.getName()};

    private static final String[] mFieldDescriptionChoices = {FieldComponent.getNameDescription(),
        DirNameFieldComponent.getNameDescription(),
        IncreasingNumberFieldComponent.getNameDescription(),
        CameraMakeTagFieldComponent.getNameDescription(),
        CameraModelTagFieldComponent.getNameDescription(),
        CaptureDateTagFieldComponent.getNameDescription(),
        CaptureTimeTagFieldComponent.getNameDescription(),
        ImageHeightTagFieldComponent.getNameDescription(),
        ImageWidthTagFieldComponent.getNameDescription(),
		UserStringFieldComponent.getNameDescription()};

    /**
     * Candidate simple components, tried in this order; the first whose isChoosen accepts the
     * field list decides mForceUniqueName.
     */
    private static final String[] mSimpleChoice = {DirNameSimpleComponent.class.getName(),
        DayYearSimpleComponent.class.getName(),
        MonthYearSimpleComponent.class.getName()};

    /**
     * One slot per field in each of the parallel arrays below, with index i meaning the same field
     * in all of them.
     */
    private int mNumberOfFields = 0;
    private Method[] mFieldMethod = null;
    private Boolean[] mFieldUnique = null;
    private Boolean[] mFieldIncrement = null;
    private String[] mFieldValue = null;
    /**
     * Stays false unless a simple component matches the field list.
     */
    private boolean mForceUniqueName = false;


    /**
     * This classes constructor passes in the current fields
     * used to generate an album name; an empty list is filled
     * with the default fields
     */
    public AlbumNameTemplate(ArrayList fields) {
        // The caller's own list receives the default entries, since it is filled in place and then
        // kept.
        if (fields.size() == 0) {

            for (int i = 0; i < this.

                mDefaultAlbumNameClass.length; i++) {

                String temp[] = {this.mDefaultAlbumNameClass[i],
                               this.mDefaultFileNameData[i]};
                fields.add(temp);
            }
        }

        this.mAlbumNameFields = fields;
        this.mNumberOfFields = this.mAlbumNameFields.size();

        this.mFieldMethod = new Method[this.mNumberOfFields];
        this.mFieldUnique = new Boolean[this.mNumberOfFields];
        this.mFieldIncrement = new Boolean[this.mNumberOfFields];
        this.mFieldValue = new String[this.mNumberOfFields];

        try {
            for (int i = 0; i < this.mNumberOfFields; i++) {
                // Each entry is a String[] holding the class name at index 0 and the field data at
                // index 1.
                String tempField[] = (String[])fields.get(i);
                Class tempClass = Class.forName(tempField[0]);


                // Only a public method taking (Parser, String) is found; it is later invoked with
                // no target object, so it has to be static.
                this.mFieldMethod[i] = tempClass.getMethod("getFormattedString",
                                                           new Class[] {Parser.class, String.class});

                // isUnique and isIncrementing are static, no-argument calls whose Boolean results
                // are unboxed later in getFormattedString.
                this.mFieldUnique[i] = (Boolean)tempClass.getMethod(
                    "isUnique",
                    null).invoke(null,
                                 null);
                this.mFieldIncrement[i] = (Boolean)tempClass.getMethod(
                    "isIncrementing",
                    null).invoke(
                    null, null);
                this.mFieldValue[i] = tempField[1];
            }
        } catch (ClassNotFoundException cnf) {
            // A single try surrounds the whole loop, so the first failure stops filling the slots
            // for that field and every later one.
            cnf.printStackTrace();
        } catch (NoSuchMethodException ine) {
            ine.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (java.lang.reflect.InvocationTargetException iae) {
            iae.printStackTrace();
        }

		// Each candidate is created through its no-argument constructor; the loop breaks at the
		// first match.
		for (int i = 0; i < mSimpleChoice.length; i++) {
			try{
			SimpleComponent tempSimple = (SimpleComponent) Class.forName(
                        this.mSimpleChoice[i]).newInstance();
			// The result is unboxed by the if below.
			Boolean choosen = tempSimple.isChoosen(fields);
			
		
        	if (choosen) {
            	this.mForceUniqueName = tempSimple.forceUnique();
				break;
        	}else
				tempSimple = null;
			
		}catch(IllegalAccessException ile){
            ile.printStackTrace();
        }catch(InstantiationException ise){
            ise.printStackTrace();
		}catch(ClassNotFoundException cnf){
            cnf.printStackTrace();
        }


		}

		
    }

    /**
     * This method returns the default class names
     */
    public static String[] getDefaultClassName() {
        // The static array itself is returned, so every caller shares the same instance.
        return mDefaultAlbumNameClass;
    }

    /**
     * This method returns the strings of all possible class names
     */
    public static String[] getClassNameOptions() {
        return mFieldClassChoices;
    }

    /**
     * This method returns the string description of all possible class names
     */
    public static String[] getClassDescptionOptions() {
        return mFieldDescriptionChoices;
    }

    /**
     * This method is used to generate an album name
     * from the parser and a set of rules defined by the album name fields
     */
    public String getFormattedString(Parser fileParser) {

        // firstTime keeps the separator off the front; for example, pieces "Trip", null and "12"
        // give "Trip 12".
        String formattedString = new String("");
        String tempString;
        boolean firstTime = true;

        for (int i = 0; i < this.mNumberOfFields; i++) {
            // stays null, so the field is left out, when its method fails
            tempString = null;

            // A non-unique field uses its stored data as written instead of calling the formatter.
            if (!this.mFieldUnique[i]) {
                tempString = this.mFieldValue[i];

                if (this.mFieldIncrement[i]) {
                    // With stored "7", this call uses "7" and leaves "8" for the next call;
                    // non-numeric data throws NumberFormatException, which is not caught here.
                    Integer temp = new Integer(this.mFieldValue[i]);
                    int tempi = temp.intValue() + 1;
                    temp = new Integer(tempi);
                    this.mFieldValue[i] = temp.toString();
                }

            } else {
                try {
                    // A unique field asks its class to format the file's metadata with the stored
                    // data as an option; for example, CaptureDateTagFieldComponent with "Year"
                    // returns only the year, or null when the parser has no date.
                    tempString = (String)this.mFieldMethod[i].invoke(null,
                        new Object[] {fileParser, this.mFieldValue[i]});
                } catch (IllegalAccessException ile) {
                    ile.printStackTrace();
                } catch (java.lang.reflect.InvocationTargetException iae) {
                    iae.printStackTrace();
                }
            }

            // if tempstring is not null then append it to the
            // formatted album name
            if (tempString != null) {
                if (firstTime) {
                    formattedString = new String(tempString);
                    firstTime = false;
                } else {
                    formattedString = new String(formattedString + " " +
                        tempString);
                }
            }
        }

        //if everything screws up then default to the directory as album name

        if (formattedString.equals(null) || formattedString.equals("")) {

            // Reached only when no field produced text; firstTime is reset so the first default
            // piece gets no leading space.
            firstTime = true;

            // The default class and its data are looked up afresh by index, in the same way the
            // constructor pairs them.
            for (int i = 0; i < this.mDefaultAlbumNameClass.length; i++) {

                try {
                    Class tempClass = Class.forName(this.mDefaultAlbumNameClass[
                        i]);

                    Method tempMethod = tempClass.getMethod("getFormattedString",
                        new Class[] {Parser.class, String.class});

                    tempString = (String)tempMethod.invoke(null,
                        new Object[] {fileParser, this.mDefaultFileNameData[i]});

                    if (tempString != null) {
                        if (firstTime) {
                            formattedString = new String(tempString);
                            firstTime = false;
                        } else {
                            formattedString = new String(formattedString + " " +
                                tempString);
                        }
                    }

                } catch (IllegalAccessException ile) {
                    ile.printStackTrace();
                } catch (java.lang.reflect.InvocationTargetException iae) {
                    iae.printStackTrace();
                } catch (ClassNotFoundException cnf) {
                    cnf.printStackTrace();
                } catch (NoSuchMethodException ine) {
                    ine.printStackTrace();
                }
            }
        }

        // Logged at debug level, in quotes, so an empty name is still visible in the log.
        log.debug("final Album name String \"" + formattedString + "\"");

        return formattedString;
    }

    /**
     * This method returns true if a unique album name is to be forced
     */
    public boolean forceUniqueName() {
        // Fixed when the object is built, so it applies to every name this instance produces.
        return this.mForceUniqueName;
    }
}
