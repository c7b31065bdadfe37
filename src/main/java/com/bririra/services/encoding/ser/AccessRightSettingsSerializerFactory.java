package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

/**
 * Hands Axis a new AccessRightSettingsSerializer for each request; the mechanism type passed in is
 * not consulted.
 */
public class AccessRightSettingsSerializerFactory implements SerializerFactory
{
	private Vector mechanisms;

	private Class forClass;
	private QName xmlType;

	/**
	 * Constructor
	 * <p>
	 * Stores the SerializerFactory parameters
	 * 
	 * @param forClass Class to look for
	 * @param xmlType QName of the xml type
	 */
	public AccessRightSettingsSerializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}
	/** 
	 * Return a serializer for the given mechanism type.
	 * @see org.apache.axis.encoding.SerializerFactory#getSerializerAs(String)
	 */ 
	public Serializer getSerializerAs(String mechanismType)
	{
		return new AccessRightSettingsSerializer(forClass);
	}
	/**
	 * Return the supported serialisation mechanism types
	 * 
	 * @return Currently an iterator with Axis SAX Mechanism as the only supported type.
	 * @see org.apache.axis.encoding.SerializerFactory#getSupportedMechanismTypes()
	 */
	public Iterator getSupportedMechanismTypes()
	{
		// Builds the one-entry mechanism list on first call and returns an iterator over the same
		// Vector afterwards.
		if(this.mechanisms == null) {
			this.mechanisms = new Vector();
			this.mechanisms.addElement("Axis SAX Mechanism");
		}
		return this.mechanisms.iterator();
	}
}
