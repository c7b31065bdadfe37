/*
 * Hands Axis a fresh StatusUpdateDeserializer for the stored class on each request, whatever
 * mechanism type is asked for, and reports the single SAX mechanism it supports.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class StatusUpdateDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public StatusUpdateDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        return new StatusUpdateDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // The mechanism list is built on the first call and reused after that.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
