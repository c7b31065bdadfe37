package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

public class HashtableDeserializerFactory extends BaseDeserializerFactory
{

	static Class hashtableDeserializerClass; 

	/**
	 * CTOR
	 * @param javaType the class
	 * @param xmlType the QName
	 */
	public HashtableDeserializerFactory(Class javaType, QName xmlType)
	{
		// Caches the HashtableDeserializer class after the first lookup; Axis creates instances of
		// it for this type.
		super(hashtableDeserializerClass==null? (hashtableDeserializerClass=classForName("com.bririra.services.encoding.ser.HashtableDeserializer")) : hashtableDeserializerClass, xmlType, javaType);
	}

	static Class classForName(String name)
	{
		Class ret = null;
		try
		{
			ret = Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		return ret;
	}
}
