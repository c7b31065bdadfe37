/*
 * getValueAsString and writeSchema agree on one form: the value goes out as a decimal long, and
 * the schema declares a simple type restricting xsd:long.
 */
package com.bririra.services.encoding.ser;

import java.sql.Timestamp;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.SimpleSerializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;

/*
 *  Serializes a java.sql.Timestamp as its millisecond count, as TimestampDeserializer reads it
 */

public class TimestampSerializer extends SimpleSerializer {

    public TimestampSerializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public String getValueAsString(Object value, SerializationContext context) {
        // getTime counts milliseconds from the epoch, so a Timestamp 1500 ms after it is written
        // as "1500", with no time zone.
        return Long.toString(((Timestamp) value).getTime());
    }

    public Element writeSchema(Class javaType, Types types) throws Exception
    {
        Element simpleType = types.createElement("simpleType");
        simpleType.setAttribute("name", xmlType.getLocalPart());
        Element restriction = types.createElement("restriction");
        restriction.setAttribute("base", "xsd:long");
        simpleType.appendChild(restriction);
        return simpleType;
    }
}
