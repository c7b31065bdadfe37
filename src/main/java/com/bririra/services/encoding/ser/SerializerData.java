/*
 * Pairs a key and an XML type name with the public no-argument getter "get"+key; key "Name"
 * resolves getName, and a missing getter throws NoSuchMethodException.
 */
package com.bririra.services.encoding.ser;

import java.lang.reflect.Method;

public class SerializerData
{
	public String key;
	public String xmlType;
	public Method method;

	public SerializerData(Class forClass, String key, String xmlType) throws NoSuchMethodException 
	{
		this.key = key;
		this.xmlType= xmlType;

		this.method=forClass.getMethod("get"+key,new Class[]{});
	}
}
