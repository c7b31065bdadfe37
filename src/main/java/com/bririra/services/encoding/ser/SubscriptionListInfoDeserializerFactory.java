/*
 * Returns a new SubscriptionListInfoDeserializer for the stored class on each call, whatever
 * mechanism type is named, and advertises the single SAX mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class SubscriptionListInfoDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public SubscriptionListInfoDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        return new SubscriptionListInfoDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // The list is created lazily on the first call, and the same instance is reused
        // afterwards.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
