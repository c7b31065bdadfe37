/*
 * Lets Axis's base factory create TimestampSerializer instances for the given Java class and XML
 * type.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

public class TimestampSerializerFactory
    extends BaseSerializerFactory {
    public TimestampSerializerFactory(Class javaType, QName xmlType) {
        super(TimestampSerializer.class, xmlType, javaType);
    }

}
