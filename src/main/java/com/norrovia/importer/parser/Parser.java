package com.norrovia.importer.parser;

import com.norrovia.importer.exporter.MetaDataExporter;
import com.norrovia.importer.exporter.MetaDataExporterFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;

/**
This class parses the metadata of a media file and exports it.
*/
public class Parser{

    private MediaFileParserFactory mMediaFileParserFactory = null;

    private MetaDataExporterFactory mMetaDataExporterFactory = null;

    private Hashtable mMetaData;
    private RequestTemplate mRequestTemplate;
    private String mRequestTemplateName = null;
    private File mInputFile = null;
    private FileInputStream mInputStream;

    private String mOutputFormat = MetaDataExporterFactory.HASHTABLESTRING;
    private String[] mActionList = null;

    /**
    This is the Parser constructor that creates an metadata parser for a
    specific file.

    <p>
    @param  a_inputFile   The image filename to parse. This defines the parsing needed.
    */
    public Parser(File a_inputFile) {

        mInputFile = a_inputFile;
        mMetaData = new Hashtable();
    }

    /**
     This is the Parser constructor that creates an metadata parser for a
    specific file and includes a template filename so it can be passed in during construction.
    
    <p>
    @param  a_inputFile   The image filename to parse. This defines the parsing needed.
    @param  a_templateFilename   The template filename used for exporting metadata.
    */
    public Parser(File a_inputFile, String a_templateFilename) {

        mInputFile = a_inputFile;
        mRequestTemplateName  = a_templateFilename;
        mMetaData = new Hashtable();
    }

    /**
    This getInputFile() method will be used by the message listener to access the current input file.
    If the parser doesn't have a file set, this method returns a null reference.
    <p>
    @return File The default file used for input to the parsing process.
    */
    public File getInputFile(){
        return mInputFile;
    }

    /**
    This getOutputFormat() method will be used by the message listener to provide the
    the output format type choice picked by the user.
    <p>
    @return String  returns the name of the output format used for export.
    */
    public String getOutputFormat(){
        return mOutputFormat;
    }

    /**
    This getTemplateFile() method will be used by the message listener to access the current template file.
    If the parser doesn't have a file set, this method returns a null reference.
    <p>
    @return String The name of the template file used for limiting the data in the export process.
    */
    public String getTemplateFile(){
        return mRequestTemplateName;
    }

    /**
    This getActionList() method will be used by the message listener to provide the
    action's list choice picked by the user.
    <p>
    @return String[]  returns the array of actions that the program uses to export
        metadata.
    */
    public String[] getActionList(){
        return mActionList;
    }

    /**
    This allows you to set the list of actions that the program should use for
    exporting the metadata.  The choice is up to the user.
    <p>
    @param  a_actionList    The string array of actions to be executed for exporting
        metadata.
    */
    public void setActionList(String[] a_actionList){
        int i = 0;  // just a counter.

        // copy over the elements of the new array.
        mActionList = new String[a_actionList.length];
        for( i = 0; i < a_actionList.length; i++) {
            // Each string is copied, so the caller's array is never shared with this object.
            mActionList[i] = new String(a_actionList[i]);
        }
    }

    /**
    This allows you to add an action into the list of actions that the program should use for
    exporting the metadata.  The new action will be appended on the end of the current list.
    The choice is up to the user.
    <p>
    @param  a_actionList    The action to be added to the array of actions that will be
        executed for exporting metadata.
    */
    public void addActionList(String a_actionList){
        int i = 0;  // just a counter.
        if (mActionList == null) {
            mActionList = new String[1];
            mActionList[0] = new String(a_actionList);

        } else {
            // Each add copies the whole list into a new array one longer than before, so building
            // up n actions one at a time costs O(n²) string copies.
            String[]  newActionList = new String[mActionList.length + 1];
                for( i = 0; i < mActionList.length; i++) {
                    newActionList[i] = new String(mActionList[i]);
                }
                // now add the element
                newActionList[newActionList.length - 1] = new String(a_actionList);
                mActionList = newActionList;

        }
    }

    /**
    This allows you to clear the list of actions that the program should use for
    exporting the metadata.  The choice is up to the user.
    Garbage collection should reclaim the memory used.
    */
    public void clearActionList() {
        if (mActionList != null) {
            // The first slot is cleared before the array reference is dropped; other slots are
            // only released when the array itself is collected.
            mActionList[0] = null;
            mActionList = null;
        }

    }

    /**
    This setOutputFormat() method will be used by the message sender
    to inform the parser which output to use as part of the output process.
    <p>
    @param  a_desiredOutputType   The name of the output format to use.
    */
    public void setOutputFormat(String a_desiredOutputType){
        mOutputFormat = a_desiredOutputType;
    }

    /**
    This setTemplateFile() method will be used by the message sender
    to inform the parser the metadata template key list to use during the export process. 
    <p>
    @param  a_templateFilename   This field will contain the templates filename.
    */
    public void setTemplateFile(String a_templateFilename){
        mRequestTemplateName  = a_templateFilename;
        return;
    }

    /**
     This open() method creates the parser and exporter factories and opens the
    input file stream so that it is ready for parsing.

    <p>
    @exception  FileNotFoundException   Throws an exception if the file is not found.
    @exception  IOException         Throws exceptions related to file and data errors.
    */
    public void open() throws FileNotFoundException, IOException {

        // Initialize the MetaDataExporterFactory
        mMetaDataExporterFactory = new MetaDataExporterFactory();

        // Initialize the MediaFileParserFactory.
        mMediaFileParserFactory = new MediaFileParserFactory();

        // open the file stream
        mInputStream = new FileInputStream(mInputFile);
    }

    /**
    This parse() method will be used by the message sender
    to do the parsing process.
    If no date and time were found, the file's modification time is used.
    */
    public void parse(){

        // parse the InputStream file for supported MediaFile metadata,
        // using the parser that matches the file type.
        MediaFileParser mediaFileParser;
        // Matching is done on the file name only, not on its contents; open() must have been
        // called first, or the factory is still null.
        mediaFileParser = mMediaFileParserFactory.createMediaFileParser(mInputFile.getName());
        if (mediaFileParser != null){
            // If no parser matches, the table keeps only what was put there before.
            mediaFileParser.parse(mInputStream, mMetaData);
        }

        if (mMetaData != null) {
            // Both the date and the time must be present; if either one is missing, both are
            // overwritten with the file's timestamp.
            if (mMetaData.containsKey(ParserUtils.DATESTRING) == true &&
                mMetaData.containsKey(ParserUtils.TIMESTRING) == true) {
                return;
            }
        }

        // we failed to find metadata values for dates so we use the timestamp
        // of the file.
        java.sql.Date date = new java.sql.Date(mInputFile.lastModified());
        // Formatting to "yyyy-MM-dd" and parsing back through Date.valueOf keeps only the day. For
        // example, a file modified at 2pm becomes that day at midnight local time.
        SimpleDateFormat   formatter = new   SimpleDateFormat   ("yyyy-MM-dd");
        String newDate = formatter.format(date);
        mMetaData.put(ParserUtils.DATESTRING, Date.valueOf(newDate));

        // now get the time
        formatter = new   SimpleDateFormat   ("HH:mm:ss");
        String newTime = formatter.format(date);
        // The time is stored as a java.sql.Time built from "HH:mm:ss", so milliseconds are
        // dropped.
        mMetaData.put(ParserUtils.TIMESTRING, Time.valueOf(newTime));
    }

    /**
    This export() method sets the output format and exports the metadata.
    <p>
    @param a_desiredOutputType The name of the output format to use.
    @param a_exportInfo An Object containing data that can be used in the export process.
    @return Object The returned metadata export.
    @exception  IOException  Throws IOExceptions
    */
    public Object export(String a_desiredOutputType, Object a_exportInfo) throws IOException {
        // The format given here stays set for later calls to export(Object).
        mOutputFormat = a_desiredOutputType;
        return export(a_exportInfo);
    }

    /**
    This export() method exports the metadata in the current output format,
    limited to the keys of the template file if one is set.
    <p>
    @param a_exportInfo An Object containing data that can be used in the export process.
    @return Object The returned metadata export, or null if the output format is not supported.
    @exception  IOException  Throws IOExceptions
    */
    private Object export(Object a_exportInfo) throws IOException {

        Object exportObject = null;
        // create the exporter for the output format
        MetaDataExporter metaDataExporter = mMetaDataExporterFactory.createMetaDataExporter(mOutputFormat);

        if (metaDataExporter != null) {

            // look for the template file to apply
            // go ahead and make the hashtable of metaData and transfer in the data
            if (mRequestTemplateName != null) {
                InputStream templateInputStream = null;
                BufferedReader templateReader = null;
                // The template is loaded as a classpath resource through this class's loader, not
                // as a file path.
                templateInputStream = Parser.class.getClassLoader().getResourceAsStream(mRequestTemplateName);

                mRequestTemplate = new RequestTemplate();
                // A missing resource gives a null stream, which fails here.
                templateReader = new BufferedReader(new InputStreamReader(templateInputStream));

                try {
                    // build the template from the template file.
                    mRequestTemplate.BuildTemplateFromFile(templateReader);

                    // go apply the template hashtable
                    Hashtable templateData = ApplyTemplate(mMetaData);

                    // export the templated data
                    exportObject =  metaDataExporter.export(a_exportInfo, templateData);

                    // now put all the keys missing from the metadata into the hashtable
                    Object key = null;

                    // Template values are copied back only when the key is absent from mMetaData, so
                    // existing metadata is never overwritten. Because ApplyTemplate only takes values
                    // from mMetaData, every key it returns is already present there.
                    for (Enumeration enumeration=templateData.keys();enumeration.hasMoreElements();){

                        //Get the key value.
                        key = enumeration.nextElement();
                        if (mMetaData.containsKey(key) == false) {
                            mMetaData.put(key, templateData.get(key));
                        }
                    }

                    //release all memory.
                    templateData = null;
                } finally {
                    // The stream and reader are closed on every path, also when building, applying or
                    // exporting throws.
                    templateInputStream.close();
                    templateInputStream = null;
                    mRequestTemplate = null;
                    templateReader.close();
                    templateReader = null;
                }
            } else {
                // export the metadata
                exportObject =  metaDataExporter.export(a_exportInfo, mMetaData);
            }
        }
        // Null is returned when the output format has no exporter.
        return exportObject;
    }

    /**
    This method is used for returning the value of any of the MetaData.
    The method uses the name as the key and if that key is
    present, returns the key value; otherwise it returns null.
    <p>
    @param a_name The String name defined metadata item.
    @return Object The value of the metadata.
    */
    public Object getMetadata(Object a_name) {

        if (mMetaData.containsKey(a_name) == true) {
            // return the object representing the MetaData.
            return mMetaData.get(a_name);
        }
        return null;
    }

    /**
    This method is used for inserting a new value into the metaData.
    This can only work for unused key values, -- this means no collisions.
    Existing values can be changed with the setMetadata(Object a_name, Object a_value) action.
    <p>
    @param a_name The String name defined metadata item.
    @param a_value The value of the metadata item.
    */
    public void insertMetadata(Object a_name, Object a_value){

        if (mMetaData.containsKey(a_name) == false) {
                // An existing key is left unchanged.
                mMetaData.put(a_name, a_value);
        }
    }

    /**
    This method is used for setting the value of any of the metaData.
    The method uses the name as the key and if that key is
    present, sets the key value to the new value stored by the parameter.
    <p>
    @param a_name The String name defined metadata item.
    @param a_value The new value of the metadata item.
    */
    public void setMetadata(Object a_name, Object a_value){

        if (mMetaData.containsKey(a_name) == true) {
            // A key that is not present is not added by this method.
            mMetaData.remove(a_name);
            mMetaData.put(a_name, a_value);
        }
    }

    /**
    This method is used for removing a value of the metaData.
    <p>
    @param a_name The String name defined metadata item.
    */
    public void removeMetadata(Object a_name) {
        mMetaData.remove(a_name);
    }

    /**
    This is the close() method used to close up the input stream
    after we parse it.
    <p>
    @exception  IOException     throws an IOException if closing the stream fails.
    */
    public void close() throws IOException {
        if (mInputStream != null) {
            mInputStream.close();
        }
    }

    /**
    This is a private method that will take any Hashtable and apply the preset template
    to create a newHashtable with only the values and keys desired.
    <p>
    @param  currentTable    The Hashtable to iterate and pick out the correct tables items
        as defined in the template.
    <p>
    @return Hashtable   The newly created Hashtable from the supplied Hashtable.
    */
    private Hashtable ApplyTemplate(Hashtable currentTable) {

        Hashtable newTable = new Hashtable();
        int k = 0;
        Object key = null;
        Object value = null;

        // let's move thru each of the items in the template and move them
        // from currentTable to newTable.
        for (k = 0; k < mRequestTemplate.GetNumFields(); k++) {
            // get the current key.
            key = mRequestTemplate.GetIndexedField(k);

            // get the value.
            value = currentTable.get(key);

            // test to make sure we are not getting a null;
            if (value != null) {
                // Template fields that have no value in the table are left out, so the result can
                // hold fewer keys than the template.
                newTable.put(key, value);
            }
        }
        // return newTable.
        return newTable;
    }
}
