/*
 * Hands Axis a new PrincipalSerializer on each call, whatever mechanism is named; the xmlType
 * argument is accepted but dropped, so the schema type name stays fixed.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class PrincipalSerializerFactory implements SerializerFactory 
{
    private Vector mechanisms = null; 

	private Class forClass = null;

	public PrincipalSerializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
	}

	public Serializer getSerializerAs(String mechanismType) 
	{
		return(new PrincipalSerializer(forClass));
	}

	public Iterator getSupportedMechanismTypes() 
	{
		// Built on the first call and reused afterwards.
		if (this.mechanisms == null)
		{
			this.mechanisms = new Vector();
			this.mechanisms.addElement("Axis SAX Mechanism");
		}
		return(this.mechanisms.iterator());
	}	
}
