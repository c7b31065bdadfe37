/*
 * Writes a java.security.Principal as an element with one "name" child and describes that shape as
 * a schema complexType. The "name" constant matches the member key PrincipalDeserializer accepts,
 * so the two classes must change together.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.security.Principal;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class PrincipalSerializer implements Serializer
{
	protected Logger log = Logger.getLogger(this.getClass());
	public static final String NAME="name";
	public static final QName myTypeQName= new QName("http://services.vendor.example", "Principal");
	
	private Class forClass = null;

	public PrincipalSerializer(Class forClass)
	{
		this.forClass = forClass;
	}
	
	public String getMechanismType()
	{
		return "Axis SAX Mechanism";
	}
	
	/**
	 * Writes a single "name" child holding principal.getName(). Errors during writing are logged
	 * and passed on as an IOException.
	 */
	public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException
	{
		// Only instances of the class given at construction pass; anything else throws an
		// IOException before any output starts.
		if (!forClass.isInstance(value)) {
			throw new IOException("Can't serialize a " + value.getClass().getName() + " with a PrincipalSerializer.");
		}
		Principal principal=(Principal)value;
		try
		{
			context.startElement(name, attributes);
			context.serialize(new QName("", NAME),null,principal.getName());
  			context.endElement();
		}
		catch(Exception ex)
		{
			log.info(ex);
			throw new IOException(ex);
		}
	}		
	
	public Element writeSchema(Class javaType, Types types) throws Exception 
	{
		Element   arType  = types.createElement("complexType");
		// The complexType name is fixed to "Principal", the local part of myTypeQName, because
		// this serializer is not given an XML type.
		arType.setAttribute("name", "Principal");
		Element   sequence  = types.createElement("sequence");
		Element element=types.createElement("element");
		element.setAttribute("name",NAME);
		element.setAttribute("nillable","true");
		// A single nillable xsd:string element, matching the one child that serialize writes.
		element.setAttribute("type","xsd:string");
    	sequence.appendChild(element);

		arType.appendChild(sequence);		
		return arType;
	}
}
