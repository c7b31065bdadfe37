package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

public class HashtableSerializerFactory extends BaseSerializerFactory
{


	static Class hashtableSerializerClass; 

	public HashtableSerializerFactory(Class javaType, QName xmlType)
	{
		// The serializer class is resolved by name on first construction and reused by later
		// factories.
		super(hashtableSerializerClass==null? (hashtableSerializerClass=classForName("com.bririra.services.encoding.ser.HashtableSerializer")) : hashtableSerializerClass, xmlType, javaType);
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
