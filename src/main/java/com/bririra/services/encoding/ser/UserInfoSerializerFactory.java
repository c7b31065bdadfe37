/*
 * Gives Axis a new UserInfoSerializer for the stored class on each getSerializerAs call, whatever
 * mechanism is requested, and lists Axis SAX as its only mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializerFactory;

public class UserInfoSerializerFactory
    implements SerializerFactory {

    private Vector mechanisms;
    private Class forClass;


    /**
     * Only the class is kept; the qname argument is not stored.
     */
    public UserInfoSerializerFactory(Class cls, QName qname) {
        forClass = cls;
    }

    public Serializer getSerializerAs(String mechType) {
        return new UserInfoSerializer(forClass);
    }

    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.addElement(Constants.AXIS_SAX);
        }
        return mechanisms.iterator();
    }

}
