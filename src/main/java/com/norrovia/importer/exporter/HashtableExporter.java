package com.norrovia.importer.exporter;

import com.bririra.util.Rational;

import java.util.Enumeration;
import java.util.Hashtable;

/**
This is a exporter that will export the metadata as a hashtable.
*/
public class HashtableExporter implements MetaDataExporter {

    /** 
    This flag requests the original metadata values unchanged.
    */
    public static final int ORIGINALVALUE   = 1;

    /** 
    This flag requests the metadata values converted to displayable strings.
    */
    public static final int DISPLAYABLEVALUE    = 2;

    /**
    This method is to export the metadata values as a Hashtable. 
    Information about the export in general is passed into the export() method as a parameter.
    <p>
    @param   a_info  An Integer used to flag whether the originalValue or displayValue is desired.
    @param   a_metaData  A Hashtable containing all the metadata that can be exported.
    
    @return    Object  The value returned contains the metadata values selected for export.
    */
    public Object export(Object a_info, Hashtable a_metaData) {

        //get the original value or display value flag.
        Integer inputInfo = (Integer)a_info;
        // Any flag other than DISPLAYABLEVALUE, including ORIGINALVALUE, returns the table
        // untouched; a null a_info fails on unboxing before this test.
        if (inputInfo.intValue() == DISPLAYABLEVALUE) {
            Object key = null;
            Object value = null;

            // The values are replaced in the caller's own table, so a DISPLAYABLEVALUE export
            // changes the input table as well as returning it.
            for (Enumeration enumeration=a_metaData.keys();enumeration.hasMoreElements();){

                //Get the key value.
                key = enumeration.nextElement();
                value = getDisplayableValue(a_metaData, key);
                // Putting to a key that already exists does not change the key set, so the keys()
                // enumeration can keep going while values are replaced.
                a_metaData.put(key, value);
            }
        }
        // return the hashtable
        return a_metaData;
    }

    /** 
    A helper method to create and return a displayable string object of the value
    in the hashtable specified with the key value.
    <p>
     @param   a_sortedTable  The Hashtable of metadata.
     @param   a_key             The key value of the metadata value desired.
     @return    Object      The displayable value of the metadata specified.
    */
    private Object getDisplayableValue(Hashtable a_sortedTable, Object a_key) {

        // find the object the describes this metaData element from a_sortedTable.
        Object value = null;
        Object valueObject = a_sortedTable.get(a_key);
        // A null value cannot reach here, since a Hashtable never holds null values.
        Class valueClass = valueObject.getClass();

        String tempOut = "";
        int k = 0;
        if ( valueClass.equals(Rational.class) == true ) {
            Rational rationalValue = (Rational)valueObject;
            value = rationalValue.toString();
        } else  if ( valueClass.equals(Rational[].class) == true ) {
            Rational[] rationalArray = (Rational [])valueObject;
            for (k=0; k < rationalArray.length; k++) {
                // Every element is followed by a space, so two elements give "a b " with a
                // trailing blank, and an empty array gives "".
                tempOut = tempOut + rationalArray[k].toString() + " ";
            }
            value = tempOut;
        } else if ( valueClass.equals(Short[].class) == true  || valueClass.equals(Integer[].class) == true ) {
            Object[] tempArray = null;

            if ( valueClass.equals(Short[].class) == true ) {
                tempArray = (Short [])valueObject;
            } else if ( valueClass.equals(Integer[].class) == true ) {
                tempArray = (Integer [])valueObject;
            }
            for (k=0; k < tempArray.length; k++) {
                // String concatenation turns a null element into "null" instead of throwing.
                tempOut = tempOut + tempArray[k] + " ";
            }
            value = tempOut;
        } else {
            // Any other type, including String, is returned as the same object.
            value = valueObject;
        }
        return value;
    }
}
