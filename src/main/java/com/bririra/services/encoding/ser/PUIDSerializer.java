/*
 * Writes a PUID as its toString text and describes it in the generated schema as a simple type
 * restricting xsd:string, so the wire text and the schema both treat it as a string.
 */
package com.bririra.services.encoding.ser;

import com.bririra.identity.PUID;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.SimpleSerializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;

/**
 * A <code>PUIDSerializer</code> serializes a {@link PUID} value as its String
 * representation (peerid:localid), which {@link PUIDDeserializer} reads back.
 */
public class PUIDSerializer extends SimpleSerializer
{
    public PUIDSerializer(Class javaType, QName xmlType)
    {
        super(javaType, xmlType);
    }

    public String getValueAsString(Object value, SerializationContext context)
    {
        return ((PUID) value).toString();
    }

    public Element writeSchema(Class javaType, Types types) throws Exception
    {
        Element simpleType = types.createElement("simpleType");
        // The type takes the local part of the XML type this serializer was built with, so its
        // name follows the registered QName.
        simpleType.setAttribute("name", xmlType.getLocalPart());
        Element restriction = types.createElement("restriction");
        restriction.setAttribute("base", "xsd:string");
        simpleType.appendChild(restriction);
        return simpleType;
    }
}
