package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.SimpleSerializer;

public class RationalSerializer extends SimpleSerializer
{
	public RationalSerializer(Class javaType, QName xmlType)
	{
		super(javaType, xmlType);
	}

	/**
	 * Writes "numerator denominator": new Rational(String) splits on spaces, not on the slash
	 * of Rational.toString().
	 */
	public String getValueAsString(Object value, SerializationContext context)
	{
		// Every slash is replaced. For example, a value printing as "3/4" is written as "3 4".
		return value.toString().replace('/', ' ');
	}
}
