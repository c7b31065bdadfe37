/*
 * Turns a SOAP struct with two child elements, status and updateTime, into an instance of the
 * class passed to the constructor. The constructor fills three tables keyed by element name: the
 * XML type, the setter name and the Java parameter type. It then creates the target object as the
 * deserializer's value. As each child element starts, onStartChild looks up the element's XML
 * type, asks the context for a matching deserializer and registers a setter target on the value,
 * so the child's result goes to setStatus or setUpdateTime. The three tables must stay in step for
 * each element name.
 */
package com.bririra.services.encoding.ser;

import java.sql.Timestamp;
import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.SOAPHandler;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StatusUpdateDeserializer extends DeserializerImpl {
    protected Logger log = Logger.getLogger( this.getClass() );
    
    public static final String STATUS = "status";
    public static final String UPDATETIME = "updateTime";
    public static final QName myTypeQName =
       new QName("http://services.vendor.example", "UpdateStatus");
    

    /**
     * Keyed by child element local name; a name missing from this table is rejected in
     * onStartChild.
     */
    private Hashtable typesByMemberName    = new Hashtable();
    private Hashtable settersByMemberName  = new Hashtable();
    private Hashtable classesByMemberName  = new Hashtable();
    private Class     forClass             = null;

    public StatusUpdateDeserializer(Class forClass) {
        typesByMemberName.put("status", Constants.XSD_STRING);
        settersByMemberName.put("status", "setStatus");
        classesByMemberName.put("status", String.class);
        typesByMemberName.put("updateTime",
                              BririraConstants.XSD_TIMESTAMP);
        settersByMemberName.put("updateTime", "setUpdateTime" );
        classesByMemberName.put("updateTime", Timestamp.class);
        try {
            this.forClass = forClass;
            // value is the object that the child targets write into; if forClass cannot be
            // instantiated, the exception is only logged and value stays null.
            this.value = forClass.newInstance();
        } catch (Exception ex) {
            log.info(ex);
        }
    }

    public SOAPHandler onStartChild(String namespace, String localName,
                                    String prefix, Attributes attributes,
                                    DeserializationContext context)
                                            throws SAXException
    {
        log.info("onStartChild: namespace: " + namespace + "   localName:" +
                  localName);
        // Example: a child named updateTime yields the timestamp type QName, then the setter
        // setUpdateTime taking a Timestamp; a child named foo yields null and is rejected below.
        QName typeQName = (QName)typesByMemberName.get(localName);

        if (typeQName == null) {
            throw new SAXException("Invalid element in UpdateStatus struct - " +
                                   localName);
        }

        Deserializer dSer = context.getDeserializerForType(typeQName);
        if (dSer == null) {
            throw new SAXException("No deserializer for a " + typeQName + "???");
        }
        
        try {
            // Register a target for this deserialization,
            // using the tables we set up in the constructor
            dSer.registerValueTarget(new TypedMethodTarget(value,
                                          (String)settersByMemberName.get(localName),
                                          (Class)classesByMemberName.get(localName)));
        } catch( NoSuchMethodException e ) {
            log.info(e);
            throw new SAXException( e );
        }
        // Returning the child deserializer makes it the handler for that element's content, so the
        // parser feeds it instead of this struct deserializer.
        return (SOAPHandler)dSer;
    }

    public void onStartElement( String namespace, String localName,
                                String prefix, Attributes attributes,
                                DeserializationContext context)
                                                throws SAXException {
        log.info("namespace: " + namespace + "   localName:" + localName );
        super.onStartElement(namespace, localName, prefix, attributes, context);
    }
}
