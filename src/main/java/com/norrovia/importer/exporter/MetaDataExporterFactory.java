package com.norrovia.importer.exporter;

/**
This Factory is to create MetaData Exporter objects.  Requests for particular
metaData exporter are defined by their format name. To decide which exporter to send
back, we simply give the Exporter whose name the requested format ends with.
If we fail to find a exporter, we return a null.
*/
public class MetaDataExporterFactory {

    /**
    This is the definition of the String used with the hashtable type of metadata.
    */
    public static final String HASHTABLESTRING   = "hashtable";

    /**
    This is to create and return an reference to an object that is a subtype of MetaDataExporter.
    This returns a non-null object reference (assigned to a MetaDataExporter) if the
    requested format is supported and a null object reference if it is not.

        <p>
    @param  a_extensionName The name of the format of the metadata exporter object desired, defines the object type.
        
    @return MetaDataExporter	A MetaDataExporter based on the requested format.
    */
    public MetaDataExporter createMetaDataExporter(String a_extensionName) {
        // Check the extensionName to determine which MetaDataExporter object to create.
        String type = a_extensionName.toLowerCase();
        // The format name is matched on its lower-cased suffix, so "HashTable" and "xhashtable"
        // both select this exporter.
        if (type.endsWith(HASHTABLESTRING) == true) {
                return new HashtableExporter();
        }
        // A null result means the format is unsupported, and callers must check for it before use.
        return null;
    }

    /** 
    This method returns an array of supported MetaData formats.
    <p>
     @return String[]  An array of strings that represent all supported MetaData formats.    
    */
    public String[] getMetaDataExporters() {
        // A new array is built on every call, so a caller may change it without affecting the
        // factory.
        String[] MetaDataExporters = new String[1];
        MetaDataExporters[0] = HASHTABLESTRING;
        return MetaDataExporters;
    }
}
