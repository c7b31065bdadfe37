package com.bririra.services.encoding.ser;

import java.util.Hashtable;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.ser.MapDeserializer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the item/key/value elements written by HashtableSerializer back into a Hashtable.
 */
public class HashtableDeserializer extends MapDeserializer
{
	/**
	 * Replaces the map MapDeserializer would create, so the items read from the child elements go
	 * into a Hashtable.
	 */
	public void onStartElement(String namespace, String localName, String prefix, Attributes attributes, DeserializationContext context) throws SAXException
	{
		// A nil element keeps the null value; otherwise the items go into a Hashtable.
		if (context.isNil(attributes))
			return;
		setValue(new Hashtable());
	}
}
