package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

public class ClassDeserializerFactory extends BaseDeserializerFactory
{
	static Class classDeserializerClass; 
	
	public ClassDeserializerFactory(Class javaType, QName xmlType)
	{
		// The deserializer class is loaded by name once and cached; it is passed as the
		// implementation Axis instantiates for this javaType.
		super(classDeserializerClass==null? (classDeserializerClass=classForName("com.bririra.services.encoding.ser.ClassDeserializer")) : classDeserializerClass, xmlType, javaType);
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
