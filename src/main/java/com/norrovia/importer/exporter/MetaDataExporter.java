package com.norrovia.importer.exporter;

import java.util.Hashtable;

/**
This interface defines the essential methods that are required for all components
that export MediaFile metadata in one of several proscribed ways.
This interface contains a list of publicly accessible methods that one must use
when accessing an object that conforms to the MetaDataExporter guarantee for
now when the object is accessed through the interface; its type is unknown to the
programmer; only its interface methods is known.  All object creation operations
are left to implementations.
*/
public abstract interface MetaDataExporter {

    /**
    This method is to export a Hashtable containing all metadata found within the
    scope its responsibility.  This can be a complete list of all the available metadata
    within the input stream or a subset of the values.  All information about the
    export in general is passed into the export() method as a parameter, --
    whether or not the converted value of the metadata field is requested, what should
    be the flag for whether or not the originalValue or displayable value is requested,
    etc. (The general method for passing information into methods like this is through
    the parameter a_info. The general method for getting information from the method is
    through the parameter a_metaData.)  This returns an Object that contains the desired
    metadata fields.
    The type of value returned in this common method relates
    specifically to each type of implementation.
    <p>
    @param   a_info  An object used to illustrate whether the originalValue or displayValue is desired.
    @param   a_metaData  A Hashtable containing all the metadata that can be exported.
    
    @return    Object  The value returned contains the metadata values selected for export.
    */
    public Object export(Object a_info, Hashtable a_metaData);
}
