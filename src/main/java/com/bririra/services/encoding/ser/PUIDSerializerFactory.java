package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

/**
 * A <code>PUIDSerializerFactory</code> instantiates {@link PUIDSerializer}
 * objects.
 */public class PUIDSerializerFactory extends BaseSerializerFactory
{
    public PUIDSerializerFactory(Class javaType, QName xmlType)
    {
        // The serializer class is found by name on first use and cached in a static field.
        super(puidSerializerClass == null ?
            (puidSerializerClass = lookupClass("com.bririra.services.encoding.ser.PUIDSerializer")) :
            puidSerializerClass, xmlType, javaType);
    }

    static Class puidSerializerClass;

    static Class lookupClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The ClassNotFoundException is turned into NoClassDefFoundError so the constructor
            // needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
