/*
 * Registers the four Message members by name, with their XML types and Java classes, so the
 * inherited bean deserializer can fill a Message; a missing setter is logged, not thrown.
 */
package com.bririra.services.encoding.ser;

import org.apache.log4j.Logger;

/**
 * Deserializes a Message from the ToUsers, FromUser, Body and SubjectLine
 * members that MessageSerializer writes.
 */
public class MessageDeserializer extends MappedBeanDeserializer
{
    protected Logger log = Logger.getLogger(this.getClass());

    public MessageDeserializer(Class forClass)
    {
        super(forClass);
        xmlType = BririraConstants.XSD_MESSAGE;
        try
        {
            // The recipient list is read as a SOAP vector into a java.util.Vector, not as a
            // string.
            fields.put("ToUsers", new DeserializerData(forClass, "ToUsers", BririraConstants.SOAP_VECTOR, java.util.Vector.class));
            fields.put("FromUser", new DeserializerData(forClass, "FromUser", BririraConstants.XSD_STRING, String.class));
            fields.put("Body", new DeserializerData(forClass, "Body", BririraConstants.XSD_STRING, String.class));
            fields.put("SubjectLine", new DeserializerData(forClass, "SubjectLine", BririraConstants.XSD_STRING, String.class));
        }
        catch(NoSuchMethodException ex) { log.info(ex); }
    }
}
