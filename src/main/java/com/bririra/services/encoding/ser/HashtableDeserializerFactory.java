package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

public class HashtableDeserializerFactory extends BaseDeserializerFactory
{
	/**
	 * CTOR
	 * @param javaType the class
	 * @param xmlType the QName
	 */
	public HashtableDeserializerFactory(Class javaType, QName xmlType)
	{
		// Axis creates instances of HashtableDeserializer for this type.
		super(HashtableDeserializer.class, xmlType, javaType);
	}
}
