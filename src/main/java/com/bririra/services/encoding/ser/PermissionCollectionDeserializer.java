/*
 * Reads a PermissionCollection element by first filling a PermissionCollectionProxy and converting
 * it once the element ends. The only child accepted is permissions, which is deserialized as a
 * SOAP Vector and stored into the proxy field of the same name. valueComplete then swaps the proxy
 * for the result of unProxy before the base class hands the value on.
 */
package com.bririra.services.encoding.ser;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.FieldTarget;
import org.apache.axis.message.SOAPHandler;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PermissionCollectionDeserializer extends DeserializerImpl
{
    protected Logger log = Logger.getLogger(this.getClass());

    public static final String PERMISSIONS = "permissions";

    static final public javax.xml.namespace.QName myTypeQName = new javax.xml.namespace.QName(
            "http://services.example", "PermissionCollection");

    private Hashtable typesByMemberName = new Hashtable();

    public PermissionCollectionDeserializer(Class forClass, QName xmlType)
    {
        typesByMemberName.put(PERMISSIONS, Constants.SOAP_VECTOR);
        // The proxy is the value that child targets write into until valueComplete replaces it.
        value = new PermissionCollectionProxy(forClass);
    }

    public SOAPHandler onStartChild(String namespace,
                                    String localName,
                                    String prefix,
                                    Attributes attributes,
                                    DeserializationContext context)
            throws SAXException
    {
        log.info("onStartChild: namespace: " + namespace + "   localName:"+  localName);
        // Matched by local name only; any child other than permissions fails the parse.
        QName typeQName = (QName)typesByMemberName.get(localName);
        if (typeQName == null)
        {
            throw new SAXException("Invalid element in PUID struct - " + localName);
        }

        Deserializer dSer = context.getDeserializerForType(typeQName);
        if (dSer == null)
        {
            throw new SAXException("No deserializer for a " + typeQName + "???");
        }
        try
        {
            // FieldTarget sets the proxy field named after the element, so the proxy needs a field
            // called permissions; a missing one surfaces as a SAXException.
            dSer.registerValueTarget(new FieldTarget(value, localName));
        }
        catch(java.lang.NoSuchFieldException e)
        {
            log.info(e);
            throw new SAXException(e);
        }

        return (SOAPHandler)dSer;
    }

    public void onStartElement(String namespace, String localName,
                               String prefix, Attributes attributes,
                               DeserializationContext context)
            throws SAXException
    {
        log.info("namespace: " + namespace + "   localName:"+  localName);
        super.onStartElement(namespace, localName, prefix, attributes, context);
    }

    public void valueComplete() throws SAXException
    {
        // now convert the value to a PermissionCollection
        value = ((PermissionCollectionProxy) value).unProxy();
        // The conversion must come first so the base class passes the converted collection, not
        // the proxy, to registered targets.
        super.valueComplete();
    }

}
