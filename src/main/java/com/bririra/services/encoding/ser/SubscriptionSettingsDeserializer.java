/*
 * Reads a SOAP struct with the children subscribeCollection, unsubscribeCollection and userPUID,
 * and produces an object of the constructor's class. It does not set values on that object
 * directly. Instead it collects the children into the public fields of a
 * SubscriptionSettingsProxy, one field per element name. The proxy is turned into the real object
 * in valueComplete. The constructor's type table decides which element names are accepted and
 * which deserializer decodes each one.
 */
package com.bririra.services.encoding.ser;

import com.bririra.identity.PUID;

import java.util.Collection;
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

public class SubscriptionSettingsDeserializer extends DeserializerImpl {
    protected Logger log = Logger.getLogger( this.getClass() );
    
    public static final String SUBSCRIBECOLLECTION             = "subscribeCollection";
    public static final String UNSUBSCRIBECOLLECTION            = "unsubscribeCollection";
    public static final String USERPUID                         = "userPUID";
    public static final QName  myTypeQName =
       new QName("http://services.vendor.example", "SubscriptionSettings");

    private Hashtable typesByMemberName    = new Hashtable();
    private Hashtable settersByMemberName  = new Hashtable();
    private Hashtable classesByMemberName  = new Hashtable();

    public SubscriptionSettingsDeserializer(Class forClass) {
        // Both collections arrive as SOAP vectors; userPUID uses a PUID type in the service
        // namespace.
        typesByMemberName.put(SUBSCRIBECOLLECTION, Constants.SOAP_VECTOR);
        settersByMemberName.put(SUBSCRIBECOLLECTION, "setSubscribeCollection");
        classesByMemberName.put(SUBSCRIBECOLLECTION, Collection.class);
        typesByMemberName.put(UNSUBSCRIBECOLLECTION, Constants.SOAP_VECTOR);
        settersByMemberName.put(UNSUBSCRIBECOLLECTION, "setUnsubscribeCollection");
        classesByMemberName.put(UNSUBSCRIBECOLLECTION, Collection.class);
        typesByMemberName.put(USERPUID, new QName("http://services.vendor.example/", "PUID"));
        settersByMemberName.put(USERPUID, "setUserPUID");
        classesByMemberName.put(USERPUID, PUID.class);

        try {
          // value starts as a proxy rather than a forClass instance; the real object exists only
          // after valueComplete.
          value = new SubscriptionSettingsProxy(forClass);
        } catch ( Exception ex ) {
          log.info( ex );
        }
    }

    public SOAPHandler onStartChild(String namespace, String localName,
                                    String prefix, Attributes attributes,
                                    DeserializationContext context)
                                            throws SAXException
    {
        log.info("onStartChild: namespace: " + namespace + "   localName:" +
                  localName );
        // Example: a child named userPUID maps to the PUID type; any name outside the three keys
        // is rejected.
        QName typeQName = (QName)typesByMemberName.get(localName);

        if (typeQName == null) {
            throw new SAXException("Invalid element in PUID struct - " +
                                   localName);
        }

        Deserializer dSer = context.getDeserializerForType(typeQName);
        if (dSer == null) {
            throw new SAXException("No deserializer for a " + typeQName + "???");
        }
        try {
            // Register the proxy field named like the element
            // as the target for this deserialization
            dSer.registerValueTarget(new FieldTarget( value, localName ));
        } catch( NoSuchFieldException e ) {
            log.info(e);
            throw new SAXException( e );
        }
        return (SOAPHandler)dSer;
    }

    public void onStartElement( String namespace, String localName,
                                String prefix, Attributes attributes,
                                DeserializationContext context)
                                                throws SAXException {
      log.info( "namespace: " + namespace +
                "   localName:" + localName );
      super.onStartElement( namespace, localName, prefix, attributes, context );
    }

    public void valueComplete() throws SAXException {
      // The proxy is swapped for the real object before the superclass completes the value, so
      // whatever the superclass passes on is the forClass instance, or null if unProxy failed.
      value = ((SubscriptionSettingsProxy)value).unProxy();
      super.valueComplete();
    }
}
