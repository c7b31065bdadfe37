package com.bririra.services.encoding.ser;

import org.apache.log4j.Logger;

/**
 * Serializes a Message through its ToUsers, FromUser, Body and SubjectLine
 * members.
 */public class MessageSerializer extends MappedBeanSerializer
{
    protected Logger log = Logger.getLogger(this.getClass());

    public MessageSerializer(Class forClass)
    {
        super(forClass);
        // Setup our class name used for canonical Bean->XML Mapping
        javaClassName = "Message";
        // If one getter is missing, every field after it is left out of both the output and the
        // schema.
        try
        {
            // A list of recipients is written using the Axis SOAP Vector type.
            fields.add(new SerializerData(forClass, "ToUsers", "apachesoap:Vector"));
            fields.add(new SerializerData(forClass, "FromUser", "xsd:string"));
            fields.add(new SerializerData(forClass, "Body", "xsd:string"));
            fields.add(new SerializerData(forClass, "SubjectLine", "xsd:string"));
        }
        catch(NoSuchMethodException ex) { log.info(ex); }
    }
}
