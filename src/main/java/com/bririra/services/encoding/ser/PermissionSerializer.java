/*
 * Writes a java.security.Permission as an element with "name" and "actions" children and produces
 * the matching schema type. The member-name constants are the same ones PermissionDeserializer
 * uses as keys, so the two classes must change together. Because of the class check against the
 * class given at construction, one serializer instance handles only that Permission type and its
 * subclasses.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.security.Permission;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class PermissionSerializer implements Serializer
{
	protected Logger log = Logger.getLogger(this.getClass());
	public static final String CLASSNAME="classname";
	public static final String NAME="name";
	public static final String ACTIONS="actions";
	public static final QName myTypeQName= new QName("http://services.vendor.example", "Permission");
	
	private Class forClass = null;

	private QName xmlType = null;
	
	public PermissionSerializer(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}
	
	public String getMechanismType()
	{
		return "Axis SAX Mechanism";
	}
	
	/**
	 * Writes the permission's name and actions as child elements. Errors while writing are logged
	 * and passed on as an IOException.
	 */
	public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException
	{
		// Values that are not instances of the registered class are rejected before anything is
		// written, so no element is opened for them.
		if (!forClass.isInstance(value)) {
			throw new IOException("Can't serialize a " + value.getClass().getName() + " with an PermissionSerializer.");
		}
		Permission permission=(Permission)value;
		try
		{
			context.startElement(name, attributes);
			// Children are written as name and then actions, the same order they follow classname
			// in the schema sequence; the deserializer matches children by local name, not by
			// position.
			context.serialize(new QName("", NAME),null,permission.getName());
			context.serialize(new QName("", ACTIONS),null,permission.getActions());
  			context.endElement();
		}
		catch(Exception ex)
		{
			log.info(ex);
			throw new IOException(ex);
		}
	}		
	
	/**
	 * The schema also declares a "classname" element; serialize never writes one, and the
	 * deserializer accepts it but builds the class it was made for.
	 */
	public Element writeSchema(Class javaType, Types types) throws Exception 
	{
		// The type name comes from the xmlType's local part, and each of the three children is a
		// nillable xsd:string.
		Element   arType  = types.createElement("complexType");
		arType.setAttribute("name", xmlType.getLocalPart());
		Element   sequence  = types.createElement("sequence");
		Element element=types.createElement("element");
		element.setAttribute("name",CLASSNAME);
		element.setAttribute("nillable","true");
		element.setAttribute("type","xsd:string");
    	sequence.appendChild(element);
		element=types.createElement("element");
		element.setAttribute("name",NAME);
		element.setAttribute("nillable","true");
		element.setAttribute("type","xsd:string");
    	sequence.appendChild(element);
		element=types.createElement("element");
		element.setAttribute("name",ACTIONS);
		element.setAttribute("nillable","true");
		element.setAttribute("type","xsd:string");
    	sequence.appendChild(element);
		arType.appendChild(sequence);		
		return arType;
	}
}
