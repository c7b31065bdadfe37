/*
 * Hands out a new SubscriptionSettingsDeserializer for the stored class on every call, whatever
 * mechanism is requested, and lists the one SAX mechanism it supports.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class SubscriptionSettingsDeserializerFactory implements DeserializerFactory {
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public SubscriptionSettingsDeserializerFactory(Class forClass, QName xmlType) {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        return new SubscriptionSettingsDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // The mechanism vector is created on first use, and the same one is returned on later
        // calls.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
