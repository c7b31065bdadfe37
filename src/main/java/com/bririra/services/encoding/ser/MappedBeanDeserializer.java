/*
 * Deserializes objects built from named child elements. A table maps each child element name to a
 * DeserializerData. onStartChild uses that entry's XML type to find an Axis deserializer and its
 * setter to deliver the child's value into the instance created in the constructor. Subclasses
 * fill the table and may replace xmlType.
 */
package com.bririra.services.encoding.ser;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.SOAPHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MappedBeanDeserializer extends DeserializerImpl {

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	protected HashMap fields;
	protected Class forClass;
	protected QName xmlType;
	
	public MappedBeanDeserializer(Class forClass) {

		try {
			this.forClass = forClass;
			fields = new HashMap();
			// create an instance of the class we want to deserialize
			value = forClass.newInstance() ;
			xmlType = BririraConstants.XSD_MAPPEDBEAN;
		}
		catch (Exception ex) {
			log.info(ex);	
		}
	}

	public SOAPHandler onStartChild(String namespace, String localName, String prefix,	Attributes attributes, DeserializationContext context)	throws SAXException	{
	    
		// The lookup matches the local name exactly, so Created is accepted but created is
		// rejected.
		DeserializerData field = (DeserializerData) fields.get( localName );

		if (field == null)
			throw new SAXException("Invalid element in ItemInfo struct - " + localName);

		Deserializer dSer =   context.getDeserializerForType(  field.qname );

		if (dSer == null)
			throw new SAXException("No deserializer for a " + field.qname + "???");
		
		dSer.registerValueTarget(new TypedMethodTarget(value, field)  );

		return (SOAPHandler) dSer;
	}
}
