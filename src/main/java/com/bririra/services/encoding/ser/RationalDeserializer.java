/*
 * Decodes a simple-typed XML value into a com.bririra.util.Rational: makeValue keeps the text as a
 * String, and valueComplete converts it.
 */
package com.bririra.services.encoding.ser;

import com.bririra.util.Rational;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class RationalDeserializer extends SimpleDeserializer
{
    protected Logger log = Logger.getLogger(this.getClass());

	public RationalDeserializer(Class javaType, QName xmlType)
	{
		super(javaType, xmlType);	
	}

    public Object makeValue(String source)
	{
		return source;
	}	
	
    public void valueComplete() throws SAXException 
	{
		try
		{
			this.value=new Rational((String)this.value);
		}
		catch(Exception ex)
		{
			// Any exception from the Rational constructor, or a value that is not a String, yields
			// null instead of failing the parse.
			this.value=null;
		}

		super.valueComplete();
    }
}
