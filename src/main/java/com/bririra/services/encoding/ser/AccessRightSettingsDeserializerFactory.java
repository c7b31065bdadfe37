package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * Hands Axis a new AccessRightSettingsDeserializer per request, because each deserializer holds
 * the value it is building.
 */
public class AccessRightSettingsDeserializerFactory implements DeserializerFactory
{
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
	public AccessRightSettingsDeserializerFactory(Class forClass, QName xmlType)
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
		// The mechanism type is ignored; every request gets the SAX deserializer.
		return new AccessRightSettingsDeserializer(forClass);
   }
	/** 
	 * Return an Iterator of the MechanismTypes supported by this DeserializerFactory
	 * 
	 * @return Currently only returns Axis SAX Mechanism
	 */
	public Iterator getSupportedMechanismTypes()
	{
		// The list is built lazily on first call and reused; Vector keeps the add thread-safe,
		// though two first calls may each build one.
		if(this.mechanisms == null) {

			this.mechanisms = new Vector();
			this.mechanisms.add("Axis SAX Mechanism");
		}
		return this.mechanisms.iterator();
	}
}
