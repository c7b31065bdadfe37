/*
 * Axis serializer factory for MediaInfoEx that builds a new MediaInfoExSerializer per request, so
 * the getters are looked up again each time. xmlType is accepted by the constructor but not kept,
 * and the SAX mechanism is the only one reported.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class MediaInfoExSerializerFactory implements SerializerFactory {
    private Vector mechanisms;
    private Class forClass;

    public MediaInfoExSerializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(String mechanismType) {
        return new MediaInfoExSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
