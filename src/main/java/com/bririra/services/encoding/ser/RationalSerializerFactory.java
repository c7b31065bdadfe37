/*
 * Registers RationalSerializer with BaseSerializerFactory, which creates serializers for the given
 * Java and XML types.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

public class RationalSerializerFactory extends BaseSerializerFactory
{
	public RationalSerializerFactory(Class javaType, QName xmlType)
	{
		super(RationalSerializer.class,xmlType,javaType);	
	}
}
