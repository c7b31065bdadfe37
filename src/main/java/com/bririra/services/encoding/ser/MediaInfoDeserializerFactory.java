/*
 * Axis deserializer factory for the MediaInfo type: it keeps the bean class given at construction
 * and builds a MediaInfoDeserializer for it on each request, reporting the SAX mechanism as its
 * only supported type.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * Hands out a new deserializer for every request, so each one fills its own bean.
 */
public class MediaInfoDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public MediaInfoDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        // mechanismType is not checked; every call yields a new instance.
        return new MediaInfoDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
