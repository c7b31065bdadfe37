/*
 * Describes one child element by its name, XML type and Java type, plus the public setter named
 * set plus the name; for example, PUID gives setPUID(PUID).
 */
package com.bririra.services.encoding.ser;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

public class DeserializerData
{
	public QName qname;
	public String key;
	public Method method;
	public Class type;
      
	public DeserializerData (Class forClass, String key, QName qname, Class type) throws NoSuchMethodException
	{
		this.key=  key;
		this.qname= qname;
		this.type= type;
		String setMethod = "set" +  key;
		// getMethod throws NoSuchMethodException when no public setter takes exactly this type.
		method = forClass.getMethod ( setMethod, new Class[] { this.type } );
	}
}
