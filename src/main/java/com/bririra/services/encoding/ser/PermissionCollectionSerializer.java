/*
 * Writes a PermissionCollection as an element whose single child, "permissions", holds the
 * collection's elements copied into a Vector, and describes that shape as a schema complexType.
 * The class check uses the class given at construction, so the serializer accepts only that class
 * and its subclasses. Each Permission inside the Vector is written by whatever serializer the Axis
 * context finds for its type.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class PermissionCollectionSerializer implements Serializer
{
	protected Logger log = Logger.getLogger(this.getClass());
	public static final String PERMISSIONS="permissions";
	public static final QName myTypeQName= new QName("http://services.vendor.example", "PermissionCollection");
	
	private Class forClass = null;

	private QName xmlType = null;
	
	public PermissionCollectionSerializer(Class forClass, QName xmlType)
	{
		this.forClass = forClass;
		this.xmlType = xmlType;
	}
	
	public String getMechanismType()
	{
		return "Axis SAX Mechanism";
	}
	
	public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException
	{
		if (!forClass.isInstance(value)) {
			throw new IOException("Can't serialize a " + value.getClass().getName() + " with an PermissionCollectionSerializer.");
		}
		PermissionCollection pCollection=(PermissionCollection)value;
		try
		{
			// Copying the Enumeration into a Vector gives context.serialize a collection type,
			// which the schema declares as apachesoap:Vector.
			Collection permissions=new Vector();
			Enumeration e=pCollection.elements();
			while (e.hasMoreElements())
			{
				Permission p=(Permission)e.nextElement();
				permissions.add(p);
			}
		
			context.startElement(name, attributes);
		
			context.serialize(new QName("", PERMISSIONS),null,permissions);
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
		// Declares a complexType named after the xmlType's local part, with one nillable
		// "permissions" element, the same child name that serialize writes.
		Element   arType  = types.createElement("complexType");
		arType.setAttribute("name", xmlType.getLocalPart());
		Element   sequence  = types.createElement("sequence");
		Element element=types.createElement("element");
		element.setAttribute("name","permissions");
		element.setAttribute("nillable","true");
		element.setAttribute("type","apachesoap:Vector");
    	sequence.appendChild(element);
		arType.appendChild(sequence);		
		return arType;
	}
}
