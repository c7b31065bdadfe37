/*
 * Rebuilds an object from a SOAP element with two child elements, accessRightMap and ownerPUID, on
 * an instance of the target class created in the constructor. Three tables keyed by child element
 * name hold the XML type, the setter name and the setter's parameter class. For each child,
 * onStartChild looks up all three, asks the context for the deserializer registered for that XML
 * type, and registers a TypedMethodTarget on it built from the instance and that setter.
 */
package com.bririra.services.encoding.ser;

import com.bririra.identity.PUID;

import java.util.Hashtable;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.SOAPHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Deserializes AccessRightSettings
 */

public class AccessRightSettingsDeserializer extends DeserializerImpl {

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	public static final String ARMAP 		= "accessRightMap";
	public static final String OWNERPUID	= "ownerPUID";
	public static final QName myTypeQName 	= new QName(  "http://services.vendor.example" , "AccessRightSettings");

	/**
	 * The constructor fills these three tables with the same two keys, and onStartChild reads all
	 * three for any name it accepts.
	 */
	private Hashtable typesByMemberName    = new Hashtable();
	private Hashtable settersByMemberName  = new Hashtable();
	private Hashtable classesByMemberName  = new Hashtable();

	/**
	 * CTOR
	 * @param forClass the class to be deserialized
	 */
	public AccessRightSettingsDeserializer(Class forClass) {

		typesByMemberName.put(ARMAP,  Constants.SOAP_MAP);
		settersByMemberName.put(ARMAP, "setAccessRightMap");
		classesByMemberName.put(ARMAP,  Map.class );

		typesByMemberName.put(OWNERPUID,  BririraConstants.XSD_PUID);
		settersByMemberName.put(OWNERPUID, "setOwnerPUID");
		classesByMemberName.put(OWNERPUID,  PUID.class );

		try {
			// value is the object this deserializer produces; if instantiation fails, the
			// exception is only logged.
			value = forClass.newInstance() ;
		} catch(Exception ex) {
			log.info(ex);
		}
	}
	/** 
	 * Called when a new element starts
	 * 
	 * @param namespace 
	 * @param localName 
	 * @param attributes 
	 * @param context Deserialization context
	 * @return A deserializer for this sub element
	 * @see org.apache.axis.encoding.Deserializer
	 */

	public SOAPHandler onStartChild(String namespace, String localName, String prefix,
			Attributes attributes, DeserializationContext context)
	throws SAXException {
	    
		log.info("onStartChild: namespace: " + namespace + "   localName:" + localName); 
	    
		// A name missing from the table gives no QName and is rejected; for example, a child named
		// owner fails here while ownerPUID passes.
		QName typeQName = (QName) typesByMemberName.get(localName);
		if (typeQName == null)
			throw new SAXException("Invalid element in AccessRightSettings struct - " + localName);

		Deserializer dSer = context.getDeserializerForType(typeQName);
		if (dSer == null)
			throw new SAXException("No deserializer for a " + typeQName + "???");
		try {
			// The setter lookup can fail with NoSuchMethodException, which is logged and rethrown
			// as a SAXException so parsing stops.
			dSer.registerValueTarget(new TypedMethodTarget(value, (String) settersByMemberName.get(localName), (Class) classesByMemberName.get(localName)));
		} catch(NoSuchMethodException e) {
			log.info(e);
			throw new SAXException(e);
		}
		// Returning the child deserializer makes it the SAX handler for that child element's
		// content.
		return (SOAPHandler) dSer;
	}
	/**
	 * @param namespace 
	 * @param localName 
	 * @param attributes 
	 * @param context 
	 * @exception SAXException 
	 * @see org.xml.sax.ContentHandler
	 */
	public void onStartElement( String namespace, String localName, String prefix, Attributes attributes, DeserializationContext context)throws SAXException {
		log.info("namespace: " + namespace + "   localName:" + localName); 
		super.onStartElement(  namespace,  localName,  prefix,  attributes,  context);
	}

	/**
	 * @exception SAXException 
	 */
	public void valueComplete() throws SAXException {
		super.valueComplete();
	}
}
