/*
 * Hands HashtableSerializer to Axis's base factory, which creates serializers of that class for
 * the given Java and XML types.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

public class HashtableSerializerFactory extends BaseSerializerFactory
{
	public HashtableSerializerFactory(Class javaType, QName xmlType)
	{
		super(HashtableSerializer.class, xmlType, javaType);
	}
}
