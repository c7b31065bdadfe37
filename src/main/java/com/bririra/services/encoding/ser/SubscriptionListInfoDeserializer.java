/*
 * Reads a SOAP struct whose only accepted child is infoMap, encoded as a SOAP map, into a new
 * instance of the constructor's class. For that child, onStartChild asks the context for the map
 * deserializer. It registers the value's putPropertyMap(Map) method as the target, so the decoded
 * map is passed to that method once it is complete. Any other child name ends parsing with a
 * SAXException.
 */
package com.bririra.services.encoding.ser;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.MethodTarget;
import org.apache.axis.message.SOAPHandler;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubscriptionListInfoDeserializer extends DeserializerImpl {
    protected Logger log = Logger.getLogger( this.getClass() );
    
    public static final String INFO             = "infoMap";
    public static final QName myTypeQName =
       new QName("http://services.vendor.example", "SubscriptionListInfo");

    private Hashtable typesByMemberName    = new Hashtable();

    public SubscriptionListInfoDeserializer(Class forClass) {
        typesByMemberName.put("infoMap",Constants.SOAP_MAP);
      try {
        // If instantiation fails, the exception is only logged and value stays null, so the first
        // child element then fails at value.getClass().
        value = forClass.newInstance();
      } catch ( Exception ex ) {
        log.info( ex );
      }
    }

    public SOAPHandler onStartChild(String namespace, String localName,
                                    String prefix, Attributes attributes,
                                    DeserializationContext context)
                                            throws SAXException
    {
      log.info( "onStartChild: namespace: " + namespace +
                "   localName:" + localName );
                // Only the local name is checked; the child's namespace plays no part in the
                // lookup.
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
                    // Register the value's putPropertyMap method
                    // as the target for this deserialization
                    Class cls = value.getClass();
                    // The method is looked up on the runtime class of value and must take exactly
                    // a Map parameter; if it is missing, the error becomes a SAXException.
                    Method method = cls.getMethod("putPropertyMap", Map.class);
                    dSer.registerValueTarget(new MethodTarget( value, method ));
                } catch( NoSuchMethodException e ) {
                  log.info( e );
                  throw new SAXException(e);
                }
                // Returning the child deserializer makes it the handler for the infoMap element's
                // content.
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
}
