/*
 * Rebuilds a UserSettings object from a SOAP struct during Axis's SAX parse. The constructor fills
 * three tables keyed by child element local name: the XML type that picks each child's
 * deserializer, the setter that receives its value, and that setter's parameter class. For each
 * child, onStartChild fetches the deserializer and binds its result to a setter, on the proxy for
 * the three boolean members and on the new settings object for the rest. When the struct ends,
 * valueComplete passes the object to this deserializer's targets and copies the proxy's booleans
 * onto it by reflection.
 */
package com.bririra.services.encoding.ser;

import com.bririra.identity.PUID;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.Target;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.message.SOAPHandler;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UserSettingsDeserializer
    extends DeserializerImpl {

    protected Logger log = Logger.getLogger(getClass());

    /**
     * Child element local names; each is the key used in all three tables below.
     */
    public static final String ACCESSRIGHTSETTINGS = "accessRightSettings";
    public static final String ISORIGINALDOWNLOADABLE =
        "isOriginalDownloadable";
    public static final String ISPEERPUBLIC = "isPeerPublic";
    public static final String ISSUBSCRIBEDFORNEWS = "isSubscribedForNews";
    public static final String SUBSCRIPTIONSETTINGS = "subscriptionSettings";
    public static final String USERPUID = "userPUID";
    public static final String WEBPROPERTIES = "webProperties";

    private Class forClass;
    private UserSettingsProxy proxy;

    public static final QName myTypeQName = new QName(
        "http://services.bririra.com", "UserSettings");
    /**
     * Maps a local name to an XML type; a name missing here makes onStartChild reject the element.
     */
    private Hashtable typesByMemberName = new Hashtable();
    private Hashtable settersByMemberName = new Hashtable();
    /**
     * A HashMap because some entries are null, which Hashtable.put would reject with a
     * NullPointerException.
     */
    private HashMap classesByMemberName = new HashMap();


    public UserSettingsDeserializer(Class cls) {
        typesByMemberName.put(ACCESSRIGHTSETTINGS, new QName(
            BririraConstants.URI_BRIRIRA_SERVICES, "AccessRightSettings"));
        settersByMemberName.put(ACCESSRIGHTSETTINGS, "setAccessRightSettings");
        // A null class means onStartChild asks the context's type mapping for the class registered
        // under this member's XML type.
        classesByMemberName.put(ACCESSRIGHTSETTINGS, null);

        typesByMemberName.put(ISORIGINALDOWNLOADABLE, Constants.XSD_BOOLEAN);
        settersByMemberName.put(ISORIGINALDOWNLOADABLE,
                                "setIsOriginalDownloadable");
        // Boolean.TYPE is the primitive boolean class, so the setter lookup finds a method taking
        // boolean, not Boolean.
        classesByMemberName.put(ISORIGINALDOWNLOADABLE, Boolean.TYPE);

        typesByMemberName.put(ISPEERPUBLIC, Constants.XSD_BOOLEAN);
        settersByMemberName.put(ISPEERPUBLIC, "setIsPeerPublic");
        classesByMemberName.put(ISPEERPUBLIC, Boolean.TYPE);

        typesByMemberName.put(ISSUBSCRIBEDFORNEWS, Constants.XSD_BOOLEAN);
        settersByMemberName.put(ISSUBSCRIBEDFORNEWS, "setIsSubscribedForNews");
        classesByMemberName.put(ISSUBSCRIBEDFORNEWS, Boolean.TYPE);

        // Member types are looked up under the namespace the client's type mapping registers.
        typesByMemberName.put(SUBSCRIPTIONSETTINGS, new QName(
            BririraConstants.URI_BRIRIRA_SERVICES, "SubscriptionSettings"));
        settersByMemberName.put(SUBSCRIPTIONSETTINGS, "setSubscriptionSettings");
        classesByMemberName.put(SUBSCRIPTIONSETTINGS, null);


        typesByMemberName.put(USERPUID, new QName(
            BririraConstants.URI_BRIRIRA_SERVICES, "PUID"));
        settersByMemberName.put(USERPUID, "setUserPUID");
        classesByMemberName.put(USERPUID, PUID.class);

        typesByMemberName.put(WEBPROPERTIES, Constants.SOAP_MAP);
        settersByMemberName.put(WEBPROPERTIES, "setWebProperties");
        classesByMemberName.put(WEBPROPERTIES, Map.class);


        try {
            forClass = cls;
            // value is the field inherited from DeserializerImpl; newInstance needs an accessible
            // no-argument constructor, and a failure is only logged, leaving both value and proxy
            // null.
            value = cls.newInstance();

            // boolean members are collected here and copied to the value in valueComplete
            proxy = new UserSettingsProxy();
        }
        catch (Exception ex) {
            log.info(ex);
        }
    }

    /**
     * This method is called as we encounter the child elements
     * of this struct. The deserializer for the member's type is
     * obtained and bound to the member's setter.
     */

    public SOAPHandler onStartChild(String namespace, String localName,
                                    String prefix, Attributes attributes,
                                    DeserializationContext context)
        throws SAXException {

        log.info("onStartChild: namespace: " + namespace + "   localName:" +
                 localName);
        // For example, isPeerPublic maps to xsd:boolean, while an unknown name such as foo yields
        // null and a SAXException.
        QName typeQName = (QName) typesByMemberName.get(localName);
        if (typeQName == null) {
            throw new SAXException(
                "Invalid element in AccessRightSettings struct - " + localName);
        }

        // The deserializer is chosen from the table's type; the element's attributes are not
        // consulted here.
        Deserializer dSer = context.getDeserializerForType(typeQName);
        if (dSer == null) {
            throw new SAXException("No deserializer for a " + typeQName +
                                   "???");
        }
        try {
            // For userPUID the table gives PUID directly; for accessRightSettings it holds null,
            // so the type mapping supplies the class registered for that QName.
            Class parmClass = (Class) classesByMemberName.get(localName);
            if (parmClass == null) {
                TypeMapping mapping = context.getTypeMapping();
                parmClass = mapping.getClassForQName(typeQName);
            }
            // The three boolean members go to the proxy, whose setters take primitive boolean; all
            // other members go straight to the settings object.
            if (ISORIGINALDOWNLOADABLE.equals(localName) ||
                ISPEERPUBLIC.equals(localName) || ISSUBSCRIBEDFORNEWS.equals(localName)) {
                // This TypedMethodTarget constructor finds the setter by name and parameter class,
                // so a missing or differently typed setter throws NoSuchMethodException, which
                // becomes a SAXException below.
                dSer.registerValueTarget(new TypedMethodTarget(
                    proxy,
                    (String) settersByMemberName.get(localName),
                    parmClass));
            }
            else {

                dSer.registerValueTarget(new TypedMethodTarget(
                    value,
                    (String) settersByMemberName.get(localName),
                    parmClass));

            }
        }
        catch (NoSuchMethodException e) {
            log.info(e);
            throw new SAXException(e);
        }

        // The child's deserializer handles that element's events and delivers its value to the
        // bound target.
        return (SOAPHandler) dSer;

    } // onStartChild

    public void onStartElement(String namespace, String localName,
                               String prefix, Attributes attributes,
                               DeserializationContext context)
        throws SAXException {
        log.info("namespace: " + namespace + "   localName:" + localName);
        super.onStartElement(namespace, localName, prefix, attributes, context);
    } // onStartElement

    public void valueComplete() throws SAXException {
        // When the inherited readiness check fails, nothing is passed on and the booleans are not
        // copied.
        if (componentsReady()) {
            // Inform all our targets of the new value
            if (targets != null) {
                Enumeration e = targets.elements();
                while (e.hasMoreElements()) {
                    Target target = (Target) e.nextElement();
                    target.set(value);
                } // while
                // free up references to the targets
                removeValueTargets();
                // Any failure while copying the booleans ends the parse with a SAXException.
                try {
                    // The booleans are copied only in this branch, after the targets have been
                    // given the object and released.
                    Method m = forClass.getMethod("setIsOriginalDownloadable",
                                                  new Class[] {
                                                  Boolean.TYPE});
                    // Each boolean is boxed for Method.invoke, which unwraps it for the primitive
                    // parameter.
                    m.invoke(value,
                             new Object[] {
                             new Boolean(proxy.getIsOriginalDownloadable())});

                    m = forClass.getMethod("setIsPeerPublic",
                                           new Class[] {Boolean.TYPE});
                    m.invoke(value,
                             new Object[] {
                             new Boolean(proxy.getIsPeerPublic())});

                    m = forClass.getMethod("setSubscribedForNews",
                                           new Class[] {Boolean.TYPE});
                    m.invoke(value,
                             new Object[] {
                             new Boolean(proxy.getIsSubscribedForNews())});

                }
                catch (Exception ex) {
                    throw new SAXException(ex);
                }

            }
        } // if

    } // valueComplete

}
