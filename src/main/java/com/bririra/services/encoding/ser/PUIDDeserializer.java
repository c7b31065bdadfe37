package com.bririra.services.encoding.ser;

import com.bririra.identity.IdentityException;
import com.bririra.identity.PUID;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * A <code>PUIDDeserializer</code> deserializes a {@link PUID} value through
 * its String representation.
 */public class PUIDDeserializer extends SimpleDeserializer
{
    protected Logger log = Logger.getLogger(this.getClass());

    /**
     * Constructor for PUIDDeserializer objects
     *
     * @param javaType The java Class we're deserializing into
     * @param xmlType  The QName of the type we're deserializing
     */
    public PUIDDeserializer(Class javaType, QName xmlType)
    {
        super(javaType, xmlType);
    }

    /**
     * Keeps the <code>String</code> source as the value; it is turned into a
     * <code>PUID</code> when the value is complete.
     *
     * @param source the string source
     * @return the source string
     */
    public Object makeValue(String source) throws IdentityException
    {
        // Conversion waits until valueComplete, so a malformed identifier does not fail while the
        // text is being parsed.
        return source;
    }

    public void valueComplete() throws SAXException
    {
        try
        {
            // Only a String is converted. A value that is already a PUID passes through unchanged.
            if (value instanceof String)
            {
                value = PUID.valueOf((String) value);
            }
        }
        catch(Exception ex)
        {
            // A string that cannot be parsed becomes a null value rather than a fault.
            value = null;
        }
        // Must run after the conversion so that the targets receive the PUID, not the string.
        super.valueComplete();
    }
}
