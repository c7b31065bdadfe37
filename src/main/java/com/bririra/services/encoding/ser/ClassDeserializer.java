/*
 * Deserializes a simple XML value by returning its text unchanged as a String, whatever Java type
 * it was registered for.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.SimpleDeserializer;

public class ClassDeserializer extends SimpleDeserializer {

	public ClassDeserializer(Class javaType, QName type)
	{
		super(javaType, type);
	}

	public Object makeValue(String source)
	{
		return source;
	}
}
