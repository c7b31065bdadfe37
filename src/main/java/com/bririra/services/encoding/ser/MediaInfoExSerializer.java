/*
 * Writes a MediaInfoEx bean as an element with height, width and mediaInfo children, read through
 * three getters that are found by reflection when the serializer is built. It also describes the
 * same three children as a schema complexType. serialize and writeSchema list the children in the
 * same order, so changing one needs the other changed too.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 *
 *
 + height (int)
 + width (int)
 + mediaInfo (MediaInfo)
 *
 */
public class MediaInfoExSerializer implements Serializer {
    protected Logger log = Logger.getLogger(this.getClass());
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String MEDIAINFO = "mediaInfo";

    static final public javax.xml.namespace.QName myTypeQName = new javax.xml.namespace.QName(
            "http://services.example", "MediaInfoEx");

    private Class forClass;

    /**
     * Looked up once in the constructor and reused for every serialize call; getImageHeight,
     * getImageWidth and getMediaInfo take no arguments.
     */
    private Method getHeight;
    private Method getWidth;
    private Method getMediaInfo;

    public MediaInfoExSerializer(Class forClass)
    {
        super();
        this.forClass = forClass;
        try
        {
            this.getHeight = forClass.getMethod("getImageHeight");
            this.getWidth = forClass.getMethod("getImageWidth");
            // If any getter is missing, this is only logged, and the getters not yet found stay
            // null. Serializing then fails with an IOException.
            this.getMediaInfo = forClass.getMethod("getMediaInfo");
        }
        catch(Exception ex) { log.info(ex); }
    }

    public String getMechanismType() {
        return "Axis SAX Mechanism";
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        // Rejects values of any other class before anything is written to the context.
        if(!(forClass.isInstance(value)))
        {
            throw new IOException("Can't serialize a " + value.getClass().getName() + " with an StatusUpdateSerializer.");
        }

        try
        {
            // Children go out in the order height, width, mediaInfo, each unqualified; a getter
            // returning null is passed on to the context as null.
            context.startElement(name, attributes);
            context.serialize(new QName("", HEIGHT), null, getHeight.invoke(value, null));
            context.serialize(new QName("", WIDTH), null, getWidth.invoke(value, null));
            context.serialize(new QName("", MEDIAINFO), null, getMediaInfo.invoke(value, null));
            context.endElement();
        }catch(Exception ex) { log.info(ex); throw new IOException(ex); }
    }

    public Element writeSchema(Class javaType, Types types) throws Exception {
        // Element names and order here must match serialize; the complexType name is fixed rather
        // than taken from javaType.
        Element arType = types.createElement("complexType");
        arType.setAttribute("name", "MediaInfoEx");

        Element sequence = types.createElement("sequence");
        // height
        Element element = types.createElement("element");
        element.setAttribute("name", HEIGHT);
        element.setAttribute("nillable", "true");           // TODO - Should this be set?
        element.setAttribute("type", "xsd:int");
        sequence.appendChild(element);

        // width
        element = types.createElement("element");
        element.setAttribute("name", WIDTH);
        element.setAttribute("nillable", "true");           // TODO - Should this be set?
        element.setAttribute("type", "xsd:int");
        sequence.appendChild(element);

        // MediaInfo
        element = types.createElement("element");
        element.setAttribute("name", MEDIAINFO);
        element.setAttribute("nillable", "true");           // TODO - Should this be set?
        // The nested bean is referenced by the impl-prefixed name MediaInfo, the same
        // javaClassName that MediaInfoSerializer sets.
        element.setAttribute("type", "impl:MediaInfo");
        sequence.appendChild(element);

        arType.appendChild(sequence);

        return arType;
    }
}
