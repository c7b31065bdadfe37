package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * Creates the deserializer for the 
 * affiliate data 
 */
public class AffiliateInfoDeserializerFactory implements DeserializerFactory
{
	   
	/**
	 * Factory that creates one AffiliateInfoDeserializer per call; xmlType is stored but never
	 * used.
	 */
	private Vector mechanisms;
	private Class forClass;
	private QName xmlType;

	/**
	 * Constructor
	 * <p>
	 * Stores the DeserializerFactory parameters
	 * 
	 * @param forClass Class to look for
	 * @param xmlType QName of the xml type
	 */
	public AffiliateInfoDeserializerFactory(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}
	/** 
	 * Return a deserializer for the given mechanism type.
	 * @see org.apache.axis.encoding.DeserializerFactory#getDeserializerAs(String)
	 */ 
	public Deserializer getDeserializerAs(String mechanismType)
	{
		// A new instance each time, since the deserializer holds the object under construction.
		return new AffiliateInfoDeserializer(forClass);
	}
	/** 
	 * Return an Iterator of the MechanismTypes supported by this DeserializerFactory
	 * 
	 * @return Currently only returns Axis SAX Mechanism
	 */
	public Iterator getSupportedMechanismTypes()
	{
		// Lazily builds a single-entry list naming the Axis SAX mechanism and reuses it on later
		// calls.
		if(this.mechanisms == null) {
			this.mechanisms = new Vector();
			this.mechanisms.add("Axis SAX Mechanism");
		}
		return this.mechanisms.iterator();
	}
}
