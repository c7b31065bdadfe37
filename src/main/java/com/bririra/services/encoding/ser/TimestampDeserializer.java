/*
 * Reads a SOAP simple value as a java.sql.Timestamp: makeValue keeps the element text as a string,
 * and valueComplete converts it before the base class passes the result on.
 */
package com.bririra.services.encoding.ser;

import java.sql.Timestamp;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/*
 *  Deserializes a millisecond count into a java.sql.Timestamp
 */

public class TimestampDeserializer extends SimpleDeserializer {
    protected Logger log = Logger.getLogger(getClass());

    public TimestampDeserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object makeValue(String source) {
        return source;
    }

    public void valueComplete() throws SAXException {
        try {
            // For example "1000" becomes one second past the epoch; text that is not a long, or no
            // text, leaves null instead of an error.
            long timestamp = Long.parseLong( (String) value);
            value = new java.sql.Timestamp(timestamp);
        } catch (Exception ex) {
            value = null;
        }

        super.valueComplete();
    }
}
