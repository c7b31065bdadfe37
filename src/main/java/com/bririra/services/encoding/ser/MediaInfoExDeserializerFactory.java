/*
 * Axis deserializer factory for MediaInfoEx: each getDeserializerAs call returns a fresh
 * MediaInfoExDeserializer bound to the stored class, whatever mechanism is asked for. The
 * supported list holds just the SAX mechanism and is built on first request.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class MediaInfoExDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public MediaInfoExDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        return new MediaInfoExDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
