/*
 * Hands Axis a new PrincipalDeserializer for the class given at construction on each call,
 * whatever mechanism is asked for; no method here reads the stored XML type.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class PrincipalDeserializerFactory implements DeserializerFactory 
{
    private Vector mechanisms = null; 

	private Class forClass = null;

	private QName xmlType = null;

	public PrincipalDeserializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}

	public Deserializer getDeserializerAs(String mechanismType) 
	{
		return(new PrincipalDeserializer(forClass));
	}

	public Iterator getSupportedMechanismTypes() 
	{
		// Filled once, on the first call, with the single mechanism name.
		if (this.mechanisms == null)
		{
			this.mechanisms = new Vector();
			this.mechanisms.add("Axis SAX Mechanism");
		}
		return(this.mechanisms.iterator());
	}	
}
