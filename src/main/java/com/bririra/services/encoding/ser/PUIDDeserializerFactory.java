package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

/**
 * A <code>PUIDDeserializerFactory</code> instantiates
 * {@link PUIDDeserializer} objects.
 */public class PUIDDeserializerFactory extends BaseDeserializerFactory
{
    public PUIDDeserializerFactory(Class javaType, QName xmlType)
    {
        // BaseDeserializerFactory takes the class, then the XML type, then the Java type.
        super(PUIDDeserializer.class, xmlType, javaType);
    }
}
