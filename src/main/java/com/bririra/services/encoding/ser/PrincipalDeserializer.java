/*
 * Reads a Principal struct whose only accepted child is "name", feeds the decoded string into a
 * PrincipalProxy built for the class given at construction, and replaces that proxy with the real
 * object once the element ends. Three tables keyed by member name hold each member's XSD type,
 * setter name and setter parameter class.
 */
package com.bririra.services.encoding.ser;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.SOAPHandler;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PrincipalDeserializer extends DeserializerImpl 
{
	protected Logger log = Logger.getLogger(this.getClass());
	public static final String NAME="name";
	public static final QName myTypeQName= new QName("http://services.vendor.example", "Principal");

	/**
	 * All three tables must hold the same keys, because a member present only in typesByMemberName
	 * would pass the check in onStartChild but reach TypedMethodTarget with a null setter name and
	 * a null class.
	 */
	private Hashtable typesByMemberName = new Hashtable();
	private Hashtable settersByMemberName = new Hashtable();
	private Hashtable classesByMemberName = new Hashtable();

	public PrincipalDeserializer(Class forClass) 
	{
		super();
		typesByMemberName.put(NAME   , org.apache.axis.Constants.XSD_STRING);
		settersByMemberName.put(NAME   ,"setName");
		classesByMemberName.put(NAME   ,String.class);
		this.value=new PrincipalProxy(forClass);
	}


	public SOAPHandler onStartChild(String namespace,
									String localName,
									String prefix,
									Attributes attributes,
									DeserializationContext context)
			throws SAXException 
	{
		log.info("onStartChild: namespace: "+namespace+"   localName:"+localName);
		// Children are matched by local name alone, and the namespace is only logged; a name
		// missing from the table throws a SAXException.
		QName typeQName = (QName)typesByMemberName.get(localName);
		if (typeQName == null) 
		{
			throw new SAXException("Invalid element in PrincipalProxy struct - " +
					localName);
		}
				
		Deserializer dSer = context.getDeserializerForType(typeQName);
		if (dSer == null) {
			throw new SAXException("No deserializer for a " + typeQName + "???");
		}

		try 
		{
			dSer.registerValueTarget(
				new TypedMethodTarget	
					(
						value, 
						(String)settersByMemberName.get(localName), 
						(Class)classesByMemberName.get(localName)
					)
				);	
		}
		catch(NoSuchMethodException e)
		{
			log.info(e);
			throw new SAXException(e);
		}

		return (SOAPHandler) dSer;
	} 

	/**
	 * The startElement method is overridden so that we can
	 * log the data in this element.
	 *
	 */
	public void onStartElement(String namespace, String localName,
	                   String prefix, Attributes attributes, DeserializationContext context)
	throws SAXException
	{
		log.info("namespace: "+namespace+"   localName:"+localName);
		super.onStartElement(namespace,localName,prefix,attributes,context);
	}


	/**
	 * Method valueComplete
	 *
	 * This is the method which is called when the deserialization of 
	 * an element is complete.
	 *
	 */
	public void valueComplete() throws SAXException {

		PrincipalProxy proxy=(PrincipalProxy)this.value;
		// Because the unwrapped object is swapped in before super.valueComplete(), Axis then hands
		// this deserializer's targets the real principal rather than the proxy.
		this.value=proxy.unProxy();

		super.valueComplete();
	}

	
}
