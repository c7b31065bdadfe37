/*
 * Builds a new StatusUpdateSerializer for the stored class on every call, ignoring the requested
 * mechanism type, and lists the one SAX mechanism it supports; the xmlType argument is not kept.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class StatusUpdateSerializerFactory implements SerializerFactory {
    private Vector mechanisms;
    private Class forClass;

    public StatusUpdateSerializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
    }

    public Serializer getSerializerAs(String mechanismType) {
        return new StatusUpdateSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // Built once, on first use.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
