/*
 * Gives Axis a new UserInfoDeserializer for the configured class on every getDeserializerAs call,
 * whatever mechanism type is requested, and reports Axis SAX as its only supported mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializerFactory;

public class UserInfoDeserializerFactory
    implements DeserializerFactory {

    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public UserInfoDeserializerFactory(Class cls, QName qname) {
        forClass = cls;
        xmlType = qname;
    }

    public Deserializer getDeserializerAs(String mechType) {
        return new UserInfoDeserializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        // The one-entry mechanism list is created lazily on the first call and reused afterwards.
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add(Constants.AXIS_SAX);
        }
        return mechanisms.iterator();
    }
}
