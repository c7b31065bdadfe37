/*
 * Gives Axis a new SubscriptionSettingsSerializer for the class given at construction on every
 * getSerializerAs call, whatever mechanism is requested, and reports Axis SAX as its only
 * supported mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializerFactory;

public class SubscriptionSettingsSerializerFactory
    implements SerializerFactory {

    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public SubscriptionSettingsSerializerFactory(Class cls, QName qname) {
        forClass = cls;
        xmlType = qname;
    }

    public Serializer getSerializerAs(String mechType) {
        return new SubscriptionSettingsSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // The one-entry mechanism list is built on the first request and reused afterwards.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement(Constants.AXIS_SAX);
        }
        return mechanisms.iterator();
    }
}
