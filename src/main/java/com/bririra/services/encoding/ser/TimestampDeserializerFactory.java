/*
 * Lets Axis's base factory create TimestampDeserializer instances for the given Java class and XML
 * type.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

public class TimestampDeserializerFactory
    extends BaseDeserializerFactory {

    public TimestampDeserializerFactory(Class javaType, QName xmlType) {
        super(TimestampDeserializer.class, xmlType, javaType);
    }

}
