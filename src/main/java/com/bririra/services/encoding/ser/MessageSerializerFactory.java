/*
 * Axis serializer factory that returns a new MessageSerializer for the class given at construction
 * on each getSerializerAs call. xmlType is not stored, and the one supported mechanism is the SAX
 * mechanism, listed lazily.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class MessageSerializerFactory implements SerializerFactory {
    private Vector mechanisms;
    private Class forClass;

    public MessageSerializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
    }

    public Serializer getSerializerAs(String mechanismType) {
        return new MessageSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
