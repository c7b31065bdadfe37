package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.ser.MapSerializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;

/**
 * Serializes a Hashtable as a list of item elements, each holding a key and a value of any type
 * the type mapping knows. The registered XML type tells the receiver to rebuild a Hashtable, not
 * the HashMap that Axis makes of a plain map.
 */
public class HashtableSerializer extends MapSerializer
{
	/**
	 * A list of the map items that the Map type declares, so that mapItem is declared once.
	 */
	public Element writeSchema(Class javaType, Types types) throws Exception
	{
		// Writing the Map type first declares the shared mapItem type that the item element below
		// refers to.
		types.writeType(java.util.Map.class);
		Element complexType = types.createElement("complexType");
		// The type name is always Hashtable, whatever javaType is passed in.
		complexType.setAttribute("name", "Hashtable");
		Element sequence = types.createElement("sequence");
		Element element = types.createElement("element");
		element.setAttribute("name", "item");
		element.setAttribute("minOccurs", "0");
		// Zero or more items, so an empty table is valid.
		element.setAttribute("maxOccurs", "unbounded");
		// Each item uses the SOAP mapItem type, one key and one value.
		element.setAttribute("type", types.getQNameString(new QName(Constants.NS_URI_XMLSOAP, "mapItem")));
		sequence.appendChild(element);
		complexType.appendChild(sequence);
		return complexType;
	}
}
