/*
 * Writes a SubscriptionSettings object as an XML element through Axis's SAX serialization, and
 * describes the same shape as a schema complexType. The constructor resolves three public
 * no-argument accessors on the given class by reflection. serialize calls them in turn and hands
 * each result to the context, which picks the child's serializer from the value itself.
 * writeSchema lists the same three children in the same order, so a member added to one method
 * must be added to the other for the output to keep matching the schema.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class SubscriptionSettingsSerializer
    implements Serializer {
    protected Logger log = Logger.getLogger(getClass());

    /**
     * Child element local names, shared by serialize and writeSchema so both use identical names.
     */
    public static final String SUBSCRIBECOLLECTION = "subscribeCollection";
    public static final String UNSUBSCRIBECOLLECTION = "unsubscribeCollection";
    public static final String USERPUID = "userPUID";

    public static final QName myTypeQName = new QName(
        "http://services.bririra.com", "SubscriptionSettings");

    /**
     * The class this serializer accepts; serialize rejects objects that are not instances of it.
     */
    private Class forClass;
    private Method subscribeCollection;
    private Method unsubscribeCollection;
    private Method getUserPUID;

    /**
     * Any lookup failure is only logged, leaving that and later method fields null; serialize then
     * fails with an IOException.
     */
    public SubscriptionSettingsSerializer(Class cls) {
        forClass = cls;
        try {
            // An empty Class array selects the no-argument overload, and getMethod finds only
            // public methods, inherited ones included.
            subscribeCollection = cls.getMethod("subscribeCollection", new Class[] {});
            unsubscribeCollection = cls.getMethod("unsubscribeCollection", new Class[] {});
            getUserPUID = cls.getMethod("getUserPUID", new Class[] {});
        }
        catch (Exception ex) {
            log.info(ex);
        }

    }

    public String getMechanismType() {
        // Axis SAX is the only mechanism, the same one the factory advertises.
        return Constants.AXIS_SAX;
    }

    public void serialize(QName name, Attributes attributes, Object obj,
                          SerializationContext context) throws IOException {
        // isInstance also accepts subclasses of forClass, so a subclass object is serialized
        // through the accessors found on forClass.
        if (!forClass.isInstance(obj)) {
            throw new IOException("Can't serialize a " +
                                  obj.getClass().getName() +
                                  " with an SubscriptionSettingsSerializer.");
        }

        // Reflection and writer errors are logged and passed on to the caller as an IOException.
        try {
            // startElement opens the outer element with the caller's name and attributes; the
            // three children are written inside it before endElement closes it.
            context.startElement(name, attributes);

            // Children get an empty namespace and no attributes, and whatever the accessor
            // returns, null included, is handed to the context as is.
            context.serialize(new QName("", SUBSCRIBECOLLECTION),
                              null,
                              subscribeCollection.invoke(obj, new Object[] {}));
            context.serialize(new QName("", UNSUBSCRIBECOLLECTION),
                              null,
                              unsubscribeCollection.invoke(obj, new Object[] {}));
            context.serialize(new QName("", USERPUID),
                              null,
                              getUserPUID.invoke(obj, new Object[] {}));
            context.endElement();
        }
        catch (Exception ex) {
            log.info(ex);
            // Wrapping keeps the Serializer signature; an element already opened by startElement
            // is not closed on this path, so partial output may remain.
            throw new IOException(ex);
        }

    }

    /**
     * The cls argument is not read; the complexType name and all three children are fixed, each
     * child nillable, with both collections typed apachesoap:Vector and the user id impl:PUID.
     */
    public Element writeSchema(Class cls, Types types) throws Exception {
        Element arType = types.createElement("complexType");
        arType.setAttribute("name", "SubscriptionSettings");
        Element sequence = types.createElement("sequence");
        Element element;

        element = types.createElement("element");
        element.setAttribute("name", SUBSCRIBECOLLECTION);
        element.setAttribute("nillable", "true");
        element.setAttribute("type", "apachesoap:Vector");
        sequence.appendChild(element);

        element = types.createElement("element");
        element.setAttribute("name", UNSUBSCRIBECOLLECTION);
        element.setAttribute("nillable", "true");
        element.setAttribute("type", "apachesoap:Vector");
        sequence.appendChild(element);

        element = types.createElement("element");
        element.setAttribute("name", USERPUID);
        element.setAttribute("nillable", "true");
        element.setAttribute("type", "impl:PUID");
        sequence.appendChild(element);

        // The sequence is attached only after all three children are in it, and the caller places
        // the returned element.
        arType.appendChild(sequence);
        return arType;
    }

}
