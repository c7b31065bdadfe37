/*
 * Hands Axis a new PermissionCollectionSerializer for the class and XML type given at construction
 * on every request, whatever mechanism is asked for.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

/**
 * Serializer factory for instances of PermissionCollection
 *
 */
public class PermissionCollectionSerializerFactory implements SerializerFactory 
{
    private Vector mechanisms = null; 

	private Class forClass = null;

	private QName xmlType = null;

	public PermissionCollectionSerializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}

	public Serializer getSerializerAs(String mechanismType) 
	{
		return(new PermissionCollectionSerializer(forClass, xmlType));
	}

	public Iterator getSupportedMechanismTypes() 
	{
		// The one-entry mechanism list is built on the first request and then reused; its value
		// matches the serializer's getMechanismType.
		if (this.mechanisms == null)
		{
			this.mechanisms = new Vector();
			this.mechanisms.addElement("Axis SAX Mechanism");
		}
		return(this.mechanisms.iterator());
	}	
}
