/*
 * Gives Axis a new SubscriptionListInfoSerializer for the stored class each time it is asked,
 * ignoring the mechanism type, and reports the one SAX mechanism it supports.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class SubscriptionListInfoSerializerFactory implements SerializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public SubscriptionListInfoSerializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Serializer getSerializerAs(String mechanismType) {
        return new SubscriptionListInfoSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // The mechanism list is created on the first call and reused after that.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
