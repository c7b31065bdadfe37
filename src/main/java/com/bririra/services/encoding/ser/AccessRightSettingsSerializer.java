package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * Writes an AccessRightSettings as an element with two children, accessRightMap then ownerPUID,
 * matching the names the deserializer expects.
 */
public class AccessRightSettingsSerializer implements Serializer
{

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	public static final String ARMAP 		= "accessRightMap";
	public static final String OWNERPUID	= "ownerPUID";
	public static final QName myTypeQName 	= new QName(  "http://services.vendor.example" , "AccessRightSettings"); 
	
	private Class forClass;
	private Method getAccessRightMap;
	private Method getOwnerPUID;

	/**
	 * Constructor
	 * <p>
	 * Caches the getAccessRightMap, getOwnerPUID methods of the class being serialized
	 * 
	 * @param forClass Class that the serialiser serializes. Other objects
	 *     are rejected with an IOException 
	 */
	public AccessRightSettingsSerializer(Class forClass)	{

		this.forClass = forClass;
		// If either getter is missing the error is only logged and the Method stays null, so
		// serialize later fails inside its own catch.
		try
		{
			getAccessRightMap = forClass.getMethod("getAccessRightMap");
			getOwnerPUID = 		forClass.getMethod("getOwnerPUID");
		}
		catch (Exception ex) {
			log.info(ex);	
		}
	}
	/**
	 * Return the mechanism type of this serializer
	 * @see org.apache.axis.encoding.Serializer#getMechanismType()
	 */
	public String getMechanismType()
	{
		return "Axis SAX Mechanism";
	}
	/** 
	 * Serialize an AccessRightSettings object
	 * 
	 * @param qname QName of the tag to use/generate
	 * @param attributes Attributes to add to the 
	 * 			tag
	 * @param o Object to be serialised 
	 * @param context Current SerializationContext
	 * @throws IOException if the object passed is not an instance of the serialized class, or
	 * 			if it cannot be written
	 * @see org.apache.axis.encoding.Serializer#serialize(QName, Attributes, Object, SerializationContext)
	 */
	public void serialize( QName qname, Attributes attributes, 	Object o,  SerializationContext context) throws IOException
	{
		// Runs before anything is written, so a wrong object leaves the output untouched; a null o
		// would throw NullPointerException here.
		if (!forClass.isInstance(o))
			throw new IOException("Can't serialize a " + o.getClass().getName() + " with an AccessRightSettingsSerializer.");

		try
		{
			// Any failure after this point is logged and passed on to the caller as an IOException.
			context.startElement(qname, attributes);

			// Children use an empty namespace; the deserializer matches on local name only.
			QName qn = new QName("", ARMAP );
			context.serialize(qn, null, getAccessRightMap.invoke(o, null) );
			
			qn = new QName("", OWNERPUID );
			context.serialize(qn, null, getOwnerPUID.invoke(o, null) );
			
			context.endElement();
		}
		catch (Exception ex) {
			log.info(ex);	
			throw new IOException(ex);
		}
	}


	/**
	 * Write the schema for the managed object instance
	 * 
	 * @param javaType the Java type
	 * @param types Types object that contains writeSchema
	 * 	functionality
	 * @return the Element required to define the schema
	 * @see org.apache.axis.encoding.Serializer#writeSchema(Class, Types)
	 * @throws Exception
	 */
	public Element writeSchema(Class javaType, Types types) throws Exception
	{
		// The schema order must match the write order in serialize; both children are nillable
		// since the getters may return null.
		Element arType = types.createElement("complexType");
		arType.setAttribute("name", "AccessRightSettings");

		Element sequence = types.createElement("sequence");

		Element element = types.createElement("element");
		element.setAttribute("name",    		ARMAP );
		element.setAttribute("nillable", 		"true");
		element.setAttribute("type", 			"apachesoap:Map");
		sequence.appendChild(element);

		
		element = types.createElement("element");
		element.setAttribute("name",    		OWNERPUID );
		element.setAttribute("nillable", 		"true");
		element.setAttribute("type", 			"impl:PUID");
		sequence.appendChild(element);
		
		arType.appendChild(sequence);

		return arType;
	}

}
