/*
 * Axis deserializer factory for Message beans, returning a new MessageDeserializer for the stored
 * class on every request regardless of the mechanism named. The supported-mechanism list is
 * created on first call and holds only the SAX mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class MessageDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public MessageDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        return new MessageDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
