/*
 * Delegates all creation to BaseSerializerFactory, naming PUIDSerializer as the class it builds
 * for this XML type and Java type.
 */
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
        super(PUIDSerializer.class, xmlType, javaType);
    }
}
