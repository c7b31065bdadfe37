package com.bririra.services.encoding.ser;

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

/**
 * Deserializes an UpdateStatus struct by routing each child element to a typed setter on an
 * instance of the class given to the constructor.
 */
public class StatusUpdateDeserializer extends DeserializerImpl {
    protected Logger log = Logger.getLogger( this.getClass() );
    
    public static final String STATUS = "status";
    public static final String UPDATETIME = "updateTime";
    public static final QName myTypeQName =
       new QName("http://services.vendor.example", "UpdateStatus");
    

    /**
     * The three tables are keyed by child element local name; a name must be present in all three
     * or onStartChild fails.
     */
    private Hashtable typesByMemberName    = new Hashtable();
    private Hashtable settersByMemberName  = new Hashtable();
    private Hashtable classesByMemberName  = new Hashtable();
    private Class     forClass             = null;

    public StatusUpdateDeserializer(Class forClass) {
        typesByMemberName.put("status", Constants.XSD_STRING);
        settersByMemberName.put("status", "setStatus");
        // The class is loaded once and cached in a static field; later instances reuse it.
        classesByMemberName.put("status", (stringClass == null) ?
                      (stringClass = loadClass("java.lang.String")) :
                      stringClass);
        typesByMemberName.put("updateTime",
                              BririraConstants.XSD_TIMESTAMP);
        settersByMemberName.put("updateTime", "setUpdateTime" );
        classesByMemberName.put("updateTime", (timestampClass == null) ?
                      (timestampClass = loadClass("java.sql.Timestamp")) :
                      timestampClass);
        try {
            this.forClass = forClass;
            // The target needs a public no-argument constructor; if creation fails, the error is
            // only logged and value stays null.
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
        // Only "status" and "updateTime" are accepted; any other child element aborts parsing with
        // a SAXException.
        QName typeQName = (QName)typesByMemberName.get(localName);

        if (typeQName == null) {
            throw new SAXException("Invalid element in UpdateStatus struct - " +
                                   localName);
        }

        // The child's deserializer comes from the type mapping, so the updateTime timestamp type
        // must be registered there as well.
        Deserializer dSer = context.getDeserializerForType(typeQName);
        if (dSer == null) {
            throw new SAXException("No deserializer for a " + typeQName + "???");
        }
        
        // The setter is looked up by name with the mapped parameter class, so the target must
        // declare setStatus(String) and setUpdateTime(Timestamp).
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
        // Returning the child deserializer lets it parse the element's content and then push the
        // result into the registered target.
        return (SOAPHandler)dSer;
    }

    public void onStartElement( String namespace, String localName,
                                String prefix, Attributes attributes,
                                DeserializationContext context)
                                                throws SAXException {
        log.info("namespace: " + namespace + "   localName:" + localName );
        super.onStartElement(namespace, localName, prefix, attributes, context);
    }

    static private Class stringClass;
    static private Class timestampClass;
    /**
     * A missing core class is turned into NoClassDefFoundError, an Error rather than a checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
