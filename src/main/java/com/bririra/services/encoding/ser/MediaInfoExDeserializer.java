/*
 * Builds a MediaInfoEx bean from a SOAP element by routing each child element to the deserializer
 * for its declared XML type and having that deserializer call the matching setter on the bean. The
 * constructor fills three parallel tables keyed by child element name (XML type, setter name,
 * parameter class) and creates the bean as value. onStartChild then reads those tables for every
 * child, so a name missing from typesByMemberName is rejected.
 */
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

public class MediaInfoExDeserializer extends DeserializerImpl
{
    protected Logger log = Logger.getLogger(this.getClass());

    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String MEDIAINFO = "mediaInfo";

    static final public javax.xml.namespace.QName myTypeQName = new javax.xml.namespace.QName(
            "http://services.example", "MediaInfoEx");

    /**
     * The three tables must share keys: onStartChild checks only typesByMemberName before reading
     * the other two.
     */
    private Hashtable typesByMemberName = new Hashtable();
    private Hashtable settersByMemberName = new Hashtable();
    private Hashtable classesByMemberName = new Hashtable();
    private Class forClass;

    public MediaInfoExDeserializer(Class forClass) {
        // Add entries for each element of a MediaInfoEx.
        typesByMemberName.put(HEIGHT, Constants.XSD_INT);
        settersByMemberName.put(HEIGHT, "setImageHeight");
        classesByMemberName.put(HEIGHT, Integer.class);

        typesByMemberName.put(WIDTH, Constants.XSD_INT);
        settersByMemberName.put(WIDTH, "setImageWidth");
        classesByMemberName.put(WIDTH, Integer.class);

        // the MediaInfo class is looked up in the package of forClass
        String className = forClass.getName();
        // forClass must sit in a named package, since with no dot last is -1 and substring throws
        // outside the try. For a.b.MediaInfoEx the lookup below targets a.b.MediaInfo.
        int last = className.lastIndexOf(".");
        String packageName = className.substring(0, last);

        try
        {
            Class mediaInfoClass =
                    Class.forName(packageName + ".MediaInfo");
            // The mediaInfo entries are added only after the class loads; if it is not found, only
            // the log records it and any mediaInfo child is later rejected as invalid.
            typesByMemberName.put(MEDIAINFO, BririraConstants.XSD_MEDIAINFO);
            settersByMemberName.put(MEDIAINFO, "setMediaInfo");
            classesByMemberName.put(MEDIAINFO, mediaInfoClass);
        }
        catch(Exception ex) { log.info(ex); }

        try {
            this.forClass = forClass;
            // The bean is created once per deserializer, so each instance fills a single object; a
            // failed instantiation is only logged.
            this.value = forClass.newInstance();
        } catch(Exception ex) { log.info(ex); }
    }

    public SOAPHandler onStartChild(String namespace,
                                    String localName,
                                    String prefix,
                                    Attributes attributes,
                                    DeserializationContext context)
            throws SAXException
    {
        log.info("onStartChild: namespace: " + namespace + "   localName:"+  localName);
        // Children are matched by local name only; the namespace is not consulted.
        QName typeQName = (QName)typesByMemberName.get(localName);
        if (typeQName == null)
        {
            throw new SAXException("Invalid element in UpdateStatus struct - " + localName);
        }

        Deserializer dSer = context.getDeserializerForType(typeQName);
        if (dSer == null)
        {
            throw new SAXException("No deserializer for a " + typeQName + "???");
        }
        // A TypedMethodTarget calls the member's setter with the declared class
        // once the deserializer finds its end tag.
        try
        {
            dSer.registerValueTarget(new TypedMethodTarget(value,
                                                           (String)settersByMemberName.get(localName),
                                                           (Class)classesByMemberName.get(localName)));
        }
        catch(NoSuchMethodException e)
        {
            log.info(e);
            throw new SAXException(e);
        }

        // Returning the child deserializer makes the context hand it the child's SAX events.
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
}
