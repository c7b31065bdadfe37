package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

public class ClassDeserializerFactory extends BaseDeserializerFactory
{
	public ClassDeserializerFactory(Class javaType, QName xmlType)
	{
		// The deserializer class is passed as the implementation Axis instantiates for this javaType.
		super(ClassDeserializer.class, xmlType, javaType);
	}
}
