/*
 * Registers RationalDeserializer with BaseDeserializerFactory, which creates one per request from
 * the given Java and XML types.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

public class RationalDeserializerFactory extends BaseDeserializerFactory
{
	public RationalDeserializerFactory(Class javaType, QName xmlType)
	{
		super(RationalDeserializer.class, xmlType, javaType);
	}
}
