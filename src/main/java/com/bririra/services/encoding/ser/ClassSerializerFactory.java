package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

public class ClassSerializerFactory extends BaseSerializerFactory
{


	static Class classSerializerClass; 

	public ClassSerializerFactory(Class javaType, QName xmlType)
	{
		// Loads ClassSerializer by name on first use and caches it; if absent, construction fails
		// with NoClassDefFoundError.
		super(classSerializerClass==null? (classSerializerClass=classForName("com.bririra.services.encoding.ser.ClassSerializer")) : classSerializerClass, xmlType, javaType);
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
