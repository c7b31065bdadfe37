package com.norrovia.importer.parser;

import java.io.FileInputStream;
import java.util.Hashtable;

/**
This interface defines the essential methods that are required for all components
that replenish MediaFile metadata.
This interface contains a list of publicly accessible methods that one must use
when accessing an object that conforms to the MediaFileParser guarantee for
now when the object is accessed through the interface; its type may or may not
be known to the programmer; the interface methods and fields are all that is
known.  All object creation operations are left to classes that implement this
interface.
*/
public interface MediaFileParser {

    /**
    This is the method for replenishing the MetaData values from the InputStream.
    The general method for passing in information for this method is through
    the parameter a_inputStream who's reference is to a valid, open InputStream
    for reading.  Parser writers are left to create parsing implementations as
    they chose; each implementation adds the metadata values it finds to the
    metadata Hashtable.
    
    <p>
    @param a_inputStream the stream of the MediaFile to parse.
    @param a_metaData The Hashtable returned containing all of the parsed image metadata. Each metadata
        field is labeled with a string value defining its name (all the field names are defined
        in the ParserUtils class).
    */
    public void parse(FileInputStream a_inputStream, Hashtable a_metaData);
}
