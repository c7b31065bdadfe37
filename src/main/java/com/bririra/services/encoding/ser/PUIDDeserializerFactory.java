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
        // The deserializer class is looked up by name once and cached in a static field.
        // BaseDeserializerFactory takes the class, then the XML type, then the Java type.
        super(puidDeserializerClass == null ?
            (puidDeserializerClass = lookupClass("com.bririra.services.encoding.ser.PUIDDeserializer")) :
            puidDeserializerClass, xmlType, javaType);
    }

    static Class puidDeserializerClass;

    static Class lookupClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is reported as an Error when the factory is built.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
