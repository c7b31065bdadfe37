/*
 * Hands Axis a new PermissionDeserializer on each request, whatever mechanism is named, built for
 * the Permission class given at construction; no method here reads the stored XML type.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * Deserializer factory for instances of Permission
 *
 */
public class PermissionDeserializerFactory implements DeserializerFactory 
{
    private Vector mechanisms = null; 

	private Class forClass = null;

	private QName xmlType = null;

	public PermissionDeserializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}

	public Deserializer getDeserializerAs(String mechanismType) 
	{
		return(new PermissionDeserializer(forClass));
	}

	public Iterator getSupportedMechanismTypes() 
	{
		// Built once on the first call; it lists only the "Axis SAX Mechanism" type.
		if (this.mechanisms == null)
		{
			this.mechanisms = new Vector();
			this.mechanisms.add("Axis SAX Mechanism");
		}
		return(this.mechanisms.iterator());
	}	
}
