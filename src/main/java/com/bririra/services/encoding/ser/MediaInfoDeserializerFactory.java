package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * Hands out one deserializer for every mechanism type it is asked about.
 */
public class MediaInfoDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;
    /**
     * Static, so the first factory to ask creates a deserializer that every later factory then
     * shares, whatever class it was built for.
     */
    static private Deserializer deserializer;

    public MediaInfoDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        if (deserializer == null) {
            deserializer = new MediaInfoDeserializer(forClass);
        }
        return deserializer;
    }

    public Iterator getSupportedMechanismTypes() {
        // The mechanism list is built on first request and reused after that.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
