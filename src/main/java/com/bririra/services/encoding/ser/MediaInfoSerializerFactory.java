/*
 * Axis serializer factory for MediaInfo: each getSerializerAs call, whatever the mechanism
 * argument, returns a new MediaInfoSerializer for the stored class, which rebuilds its field list.
 * getSupportedMechanismTypes lazily creates a one-entry list holding the SAX mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class MediaInfoSerializerFactory implements SerializerFactory {
    private Vector mechanisms;
    private Class forClass;

    public MediaInfoSerializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(
            String mechanismType) {
        return new MediaInfoSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
