package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

/**
 * Factory for AffiliateInfoSerializer; the xmlType argument is accepted but discarded.
 */
public class AffiliateInfoSerializerFactory implements SerializerFactory
{
	private Vector mechanisms;

	private Class forClass;

	/**
	 * Constructor
	 * <p>
	 * Stores the SerializerFactory parameters
	 * 
	 * @param forClass Class to look for
	 * @param xmlType QName of the xml type
	 */
	public AffiliateInfoSerializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
	}
	/** 
	 * Return a serializer for the given mechanism type.
	 * @see org.apache.axis.encoding.SerializerFactory#getSerializerAs(String)
	 */ 
	public Serializer getSerializerAs(String mechanismType)
	{
		return new AffiliateInfoSerializer(forClass);
	}
	/**
	 * Return the supported serialisation mechanism types
	 * 
	 * @return Currently an iterator with Axis SAX Mechanism as the only supported type.
	 * @see org.apache.axis.encoding.SerializerFactory#getSupportedMechanismTypes()
	 */
	public Iterator getSupportedMechanismTypes()
	{
		// Builds the mechanism list once on first call; every iterator returned walks the same
		// one-element Vector.
		if(this.mechanisms == null) {
			this.mechanisms = new Vector();
			this.mechanisms.addElement("Axis SAX Mechanism");
		}
		return this.mechanisms.iterator();
	}
}
