/*
 * Axis deserializer factory that hands each request a new PermissionCollectionDeserializer built
 * from the stored class and XML type, so each parse gets its own proxy. The mechanism argument is
 * ignored, and the supported list, built on first use, holds only the SAX mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class PermissionCollectionDeserializerFactory implements DeserializerFactory
{
    private Vector mechanisms;
    private Class forClass;
    private QName xmlType;

    public PermissionCollectionDeserializerFactory(Class forClass, QName xmlType)
    {
        this.forClass = forClass;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType)
    {
        return new PermissionCollectionDeserializer(forClass, xmlType);
    }

    public Iterator getSupportedMechanismTypes()
    {
        if (mechanisms == null) {
            mechanisms = new Vector();
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
}
