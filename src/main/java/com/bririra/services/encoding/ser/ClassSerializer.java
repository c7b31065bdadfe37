package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.SimpleSerializer;

/**
 * Writes a Class as its fully qualified name, the text ClassDeserializer reads back.
 */
public class ClassSerializer extends SimpleSerializer {

	public ClassSerializer(Class javaType, QName xmlType)
	{
		super(javaType, xmlType);
	}

	public String getValueAsString(Object value, SerializationContext context)
	{
		// The value must be a Class; any other object throws ClassCastException.
		return ((Class) value).getName();
	}
}
