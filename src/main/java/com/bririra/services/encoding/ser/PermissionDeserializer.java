package com.bririra.services.encoding.ser;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.FieldTarget;
import org.apache.axis.message.SOAPHandler;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Deserializer for instances of Permission
 *
 */
public class PermissionDeserializer extends DeserializerImpl 
{
	/**
	 * Reads a Permission struct whose children are "classname", "name" and "actions", all
	 * xsd:string, as its schema declares them. It collects them into a PermissionProxy and unwraps
	 * that proxy on completion; the permission's class is the one it was built for.
	 */
	protected Logger log = Logger.getLogger(this.getClass());
	public static final String CLASSNAME="classname";
	public static final String NAME="name";
	public static final String ACTIONS="actions";
	public static final QName myTypeQName= new QName("http://services.vendor.example", "Permission");

	private Hashtable typesByMemberName = new Hashtable();

	public PermissionDeserializer(Class forClass) 
	{
		super();
		typesByMemberName.put(CLASSNAME, org.apache.axis.Constants.XSD_STRING);
		typesByMemberName.put(NAME   , org.apache.axis.Constants.XSD_STRING);
		typesByMemberName.put(ACTIONS   , org.apache.axis.Constants.XSD_STRING);
		// The proxy is the target for FieldTarget, so its public fields must match the member
		// names "classname", "name" and "actions".
		this.value=new PermissionProxy(forClass);
	}


	public SOAPHandler onStartChild(String namespace,
									String localName,
									String prefix,
									Attributes attributes,
									DeserializationContext context)
			throws SAXException 
	{
		log.info("onStartChild: namespace: "+namespace+"   localName:"+localName);
		// Any child other than classname, name or actions is rejected with a SAXException.
		QName typeQName = (QName)typesByMemberName.get(localName);
		if (typeQName == null) 
		{
			throw new SAXException("Invalid element in Permission struct - " +
					localName);
		}
				
		Deserializer dSer = context.getDeserializerForType(typeQName);
		if (dSer == null) {
			throw new SAXException("No deserializer for a " + typeQName + "???");
		}

		try {
			dSer.registerValueTarget(new FieldTarget(value, localName));
		}
		catch(NoSuchFieldException e)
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
	 * Method getValue
	 *
	 * This is the method where we take the collected information in
	 * the startElement and endElement methods and construct an instance of Permission.
	 * Once valueComplete has run, the value already is that Permission.
	 *
	 */
	public Object getValue() 
	{
		if (!(this.value instanceof PermissionProxy)) {
			return this.value;
		}
		PermissionProxy proxy = (PermissionProxy)this.value;
		return proxy.unProxy();
	}

	/**
	 * Method valueComplete
	 *
	 * This is the method which is called when the deserialization of 
	 * an element is complete.
	 *
	 */
	public void valueComplete() throws SAXException {

		PermissionProxy proxy=(PermissionProxy)this.value;
		// The proxy is swapped for the real object before super.valueComplete(), so that
		// registered targets receive the unwrapped Permission.
		this.value=proxy.unProxy();

		super.valueComplete();
	}

}
