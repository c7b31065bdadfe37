/*
 * Tests round trips of custom types through real SOAP messages. Once per class, a
 * serializer/deserializer factory pair for each custom type is registered under its own QName in
 * one SOAP-encoding type mapping. A static MessageContext is then built on that service's engine
 * with multiRefs switched on. Each test writes values as the parameters of an RPC "echo" element,
 * renders them to XML text, and parses that text back with the same context. The context is shared
 * state: one test turns multiRefs off and must restore them in a finally block, because every
 * other test's XML shape depends on them.
 */
package com.bririra.services.encoding.ser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bririra.identity.PUID;
import com.bririra.util.EscapedTokenUtil;
import com.bririra.util.Rational;
import com.norrovia.peer.media.MediaInfo;
import com.norrovia.peer.security.auth.AccessRightSettings;
import com.norrovia.peer.security.auth.MethodPermission;
import com.norrovia.peer.subscribe.SubscriptionListInfo;
import com.norrovia.peer.subscribe.SubscriptionSettings;
import com.norrovia.peer.user.UserSettings;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import org.apache.axis.AxisEngine;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.SOAPPart;
import org.apache.axis.client.Service;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sends values through a real Axis SOAP message over the type mapping the client registers
 * (peerServer.client.Service), and reads them back from the XML.
 */
public class SerializerRoundTripTest {

    /**
     * The namespace of the echo element and of every registered XML type; the permission test
     * looks its type up again under it.
     */
    private static final String NS = "http://services.vendor.example/";
    /**
     * Used by both write and read, so serializers and deserializers see the same registry and
     * multiRef setting.
     */
    private static MessageContext context;

    @BeforeClass
    public static void registerMapping() {
        // Each register call pairs a class with one QName for both directions. Writing a class and
        // reading its QName therefore meet at the same factories.
        Service service = new Service();
        TypeMappingRegistry reg = service.getTypeMappingRegistry();
        TypeMapping mapping = reg.createTypeMapping();
        QName xmlType = new QName(NS, "Hashtable");
        mapping.register(Hashtable.class, xmlType, new HashtableSerializerFactory(Hashtable.class, xmlType),
            new HashtableDeserializerFactory(Hashtable.class, xmlType));
        xmlType = new QName(NS, "PUID");
        mapping.register(PUID.class, xmlType, new PUIDSerializerFactory(PUID.class, xmlType),
            new PUIDDeserializerFactory(PUID.class, xmlType));
        xmlType = new QName(NS, "Timestamp");
        mapping.register(Timestamp.class, xmlType, new TimestampSerializerFactory(Timestamp.class, xmlType),
            new TimestampDeserializerFactory(Timestamp.class, xmlType));
        xmlType = new QName(NS, "Rational");
        mapping.register(Rational.class, xmlType, new RationalSerializerFactory(Rational.class, xmlType),
            new RationalDeserializerFactory(Rational.class, xmlType));
        xmlType = new QName(NS, "MediaInfo");
        mapping.register(MediaInfo.class, xmlType, new MediaInfoSerializerFactory(MediaInfo.class, xmlType),
            new MediaInfoDeserializerFactory(MediaInfo.class, xmlType));
        // The MediaInfo factories are reused here with the subclass and a second QName, so one
        // factory type serves two registrations.
        xmlType = new QName(NS, "ImportedMediaInfo");
        mapping.register(ImportedMediaInfo.class, xmlType, new MediaInfoSerializerFactory(ImportedMediaInfo.class, xmlType),
            new MediaInfoDeserializerFactory(ImportedMediaInfo.class, xmlType));
        xmlType = new QName(NS, "Message");
        mapping.register(com.norrovia.peer.mail.Message.class, xmlType, new MessageSerializerFactory(com.norrovia.peer.mail.Message.class, xmlType),
            new MessageDeserializerFactory(com.norrovia.peer.mail.Message.class, xmlType));
        xmlType = new QName(NS, "MethodPermission");
        mapping.register(MethodPermission.class, xmlType, new PermissionSerializerFactory(MethodPermission.class, xmlType),
            new PermissionDeserializerFactory(MethodPermission.class, xmlType));
        xmlType = new QName(NS, "AccessRightSettings");
        mapping.register(AccessRightSettings.class, xmlType, new AccessRightSettingsSerializerFactory(AccessRightSettings.class, xmlType),
            new AccessRightSettingsDeserializerFactory(AccessRightSettings.class, xmlType));
        xmlType = new QName(NS, "SubscriptionListInfo");
        mapping.register(SubscriptionListInfo.class, xmlType, new SubscriptionListInfoSerializerFactory(SubscriptionListInfo.class, xmlType),
            new SubscriptionListInfoDeserializerFactory(SubscriptionListInfo.class, xmlType));
        xmlType = new QName(NS, "SubscriptionSettings");
        mapping.register(SubscriptionSettings.class, xmlType, new SubscriptionSettingsSerializerFactory(SubscriptionSettings.class, xmlType),
            new SubscriptionSettingsDeserializerFactory(SubscriptionSettings.class, xmlType));
        xmlType = new QName(NS, "UserSettings");
        mapping.register(UserSettings.class, xmlType, new UserSettingsSerializerFactory(UserSettings.class, xmlType),
            new UserSettingsDeserializerFactory(UserSettings.class, xmlType));
        // The filled mapping is registered under the SOAP 1.1 encoding URI, which is where
        // rpc/encoded parameters look up their serializers.
        reg.register(Constants.URI_SOAP11_ENC, mapping);
        // Built on the same service's engine, whose registry now holds the mapping.
        context = new MessageContext(service.getEngine());
        // the server writes complex values as multiRefs
        context.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.TRUE);
    }

    /** A second class that a MediaInfo factory is built for. */
    public static class ImportedMediaInfo extends MediaInfo {
    }

    /** Writes the values as the parameters of an RPC call and parses them back from the text. */
    private static Object[] roundTrip(Object[] values) throws Exception {
        // Composes write and read, so a value passes only if both directions agree on its XML.
        return read(write(values));
    }

    /**
     * Each value becomes one parameter of an "echo" RPC element. The context is set before writing
     * so that the registered serializers and the multiRef property apply.
     */
    private static String write(Object[] values) throws Exception {
        SOAPEnvelope envelope = new SOAPEnvelope();
        envelope.addBodyElement(new RPCElement(NS, "echo", values));
        Message out = new Message(envelope);
        out.setMessageContext(context);
        StringWriter text = new StringWriter();
        // the SOAP part passes a failure on, where Message.writeTo only logs it
        ((SOAPPart) out.getSOAPPart()).writeTo(text);
        return text.toString();
    }

    /**
     * Parameters come back in the order they were written. getObjectValue gives each one's
     * deserialized value, with multiRef hrefs resolved against the later body elements.
     */
    private static Object[] read(String xml) throws Exception {
        Message in = new Message(xml);
        in.setMessageContext(context);
        // The first body element is the RPC element; with multiRefs on, the referenced values
        // follow it as further body elements.
        Vector params = ((RPCElement) in.getSOAPEnvelope().getFirstBody()).getParams();
        Object[] result = new Object[params.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((RPCParam) params.get(i)).getObjectValue();
        }
        return result;
    }

    @Test
    public void puidAndTimestampKeepTheirValues() throws Exception {
        PUID puid = PUID.valueOf("4:38911");
        PUID local = PUID.valueOf("17");
        // The milliseconds part is non-zero, so the equality check also covers sub-second
        // precision.
        Timestamp created = new Timestamp(1267679167123L);
        Object[] back = roundTrip(new Object[] {puid, local, created});
        assertEquals(puid, back[0]);
        assertEquals(local, back[1]);
        assertEquals(created, back[2]);
        // Equality alone would not show the class, so this pins the result to Timestamp rather
        // than another date type.
        assertEquals(Timestamp.class, back[2].getClass());
    }

    @Test
    public void hashtableKeepsNestedTypes() throws Exception {
        HashMap blob = new HashMap();
        blob.put(new Integer(0), "jpg");
        blob.put(new Integer(1), "gif");
        ArrayList albums = new ArrayList();
        albums.add("Holidays");
        Hashtable inner = new Hashtable();
        inner.put("Album", albums);
        inner.put("Vector", new Vector(albums));
        Hashtable table = new Hashtable();
        table.put("PUID", PUID.valueOf("4:38911"));
        table.put("Created", new Timestamp(1267679167000L));
        table.put("Name", "ImageFileType");
        table.put("Blob", blob);
        table.put("Inner", inner);
        table.put("Delete", Boolean.TRUE);
        // An Integer key is used, so the key-set check below also proves that non-string keys keep
        // their type.
        table.put(new Integer(7), new Rational(new Integer(1), new Integer(250)));
        table.put("TransferFunction", new Short[] {new Short((short) 1), new Short((short) 2)});

        Hashtable back = (Hashtable) roundTrip(new Object[] {table})[0];
        assertEquals(table.keySet(), back.keySet());
        assertEquals(PUID.valueOf("4:38911"), back.get("PUID"));
        assertEquals(new Timestamp(1267679167000L), back.get("Created"));
        assertEquals("ImageFileType", back.get("Name"));
        assertEquals(Boolean.TRUE, back.get("Delete"));
        // The value is compared with 2/500 although 1/250 was sent, so this holds only while
        // Rational's equals treats equal ratios with different terms as equal.
        assertEquals(new Rational(new Integer(2), new Integer(500)), back.get(new Integer(7)));
        // A Short[] must come back as a Short[], or this cast fails.
        assertArrayEquals((Short[]) table.get("TransferFunction"), (Short[]) back.get("TransferFunction"));
        HashMap blobBack = (HashMap) back.get("Blob");
        assertEquals(blob, blobBack);
        Hashtable innerBack = (Hashtable) back.get("Inner");
        // a list comes back as an array, as the preference blobs expect; a Vector stays a Vector
        assertArrayEquals(albums.toArray(), (Object[]) innerBack.get("Album"));
        assertEquals(new Vector(albums), innerBack.get("Vector"));
        assertTrue(innerBack.get("Vector") instanceof Vector);
    }

    @Test
    public void sharedMediaInfoDeserializerGivesABeanPerElement() throws Exception {
        // The two beans set different members. A value leaking from one into the other would show
        // as a non-null height on the second.
        MediaInfo first = new MediaInfo();
        first.setName("a.jpg");
        first.setImageHeight(new Integer(480));
        first.setUploadSessionPUID(PUID.valueOf("2:9"));
        MediaInfo second = new MediaInfo();
        second.setName("b.jpg");
        second.setStoredSizeInBytes(new Long(12345));
        Object[] back = roundTrip(new Object[] {first, second});
        MediaInfo firstBack = (MediaInfo) back[0];
        MediaInfo secondBack = (MediaInfo) back[1];
        assertEquals("a.jpg", firstBack.getName());
        assertEquals(new Integer(480), firstBack.getImageHeight());
        assertEquals(PUID.valueOf("2:9"), firstBack.getUploadSessionPUID());
        assertEquals("b.jpg", secondBack.getName());
        assertEquals(new Long(12345), secondBack.getStoredSizeInBytes());
        // A null here shows that the one registered MediaInfo deserializer produced a fresh bean
        // for the second element.
        assertNull(secondBack.getImageHeight());
    }

    @Test
    public void userSettingsKeepTheirMembers() throws Exception {
        AccessRightSettings rights = new AccessRightSettings();
        HashMap rightMap = new HashMap();
        rightMap.put("Album", "read");
        rights.setAccessRightMap(rightMap);
        rights.setOwnerPUID(PUID.valueOf("4:38911"));
        SubscriptionListInfo list = new SubscriptionListInfo();
        list.setPUID(PUID.valueOf("3:5"));
        list.setOwnerPUID(PUID.valueOf("4:38911"));
        SubscriptionSettings subscriptions = new SubscriptionSettings();
        // A one-element set is given; the comparison below goes through subscribeCollection rather
        // than the set itself.
        subscriptions.setSubscriptions(java.util.Collections.singleton(list));
        UserSettings settings = new UserSettings();
        settings.setAccessRightSettings(rights);
        settings.setSubscriptionSettings(subscriptions);
        settings.setUserPUID(PUID.valueOf("2:9"));
        settings.setIsPeerPublic(true);

        UserSettings back = (UserSettings) roundTrip(new Object[] {settings})[0];
        assertEquals(PUID.valueOf("2:9"), back.getUserPUID());
        assertEquals(rightMap, back.getAccessRightSettings().getAccessRightMap());
        assertEquals(PUID.valueOf("4:38911"), back.getAccessRightSettings().getOwnerPUID());
        // both are the Vector that setSubscriptions makes
        assertEquals(subscriptions.subscribeCollection(), back.getSubscriptionSettings().subscribeCollection());
        // A primitive boolean member has to survive too, not just object members.
        assertTrue(back.getIsPeerPublic());
    }

    @Test
    public void mediaInfoFactoriesOfTwoClassesEachGiveTheirOwn() throws Exception {
        MediaInfo plain = new MediaInfo();
        plain.setName("a.jpg");
        ImportedMediaInfo imported = new ImportedMediaInfo();
        imported.setName("b.jpg");
        // A plain MediaInfo and its subclass are sent in one message, each under its own QName.
        Object[] back = roundTrip(new Object[] {plain, imported});
        // Each element must come back as exactly its registered class, not as the other class
        // sharing the same factory type.
        assertEquals(MediaInfo.class, back[0].getClass());
        assertEquals("a.jpg", ((MediaInfo) back[0]).getName());
        assertEquals(ImportedMediaInfo.class, back[1].getClass());
        assertEquals("b.jpg", ((MediaInfo) back[1]).getName());
    }

    @Test
    public void permissionComesBackAlsoAsTheElementsValueAndWithTheSchemasClassname() throws Exception {
        MethodPermission permission = new MethodPermission("ImporterService.createPUID");
        String xml = write(new Object[] {permission});
        // First, the value is read back as a parameter through its href.
        assertEquals(permission, read(xml)[0]);
        // the value of the multiRef element itself is read once the element is complete
        Message in = new Message(xml);
        in.setMessageContext(context);
        // Index 1 is the first multiRef element, which follows the echo element in the body.
        MessageElement multiRef = (MessageElement) in.getSOAPEnvelope().getBodyElements().get(1);
        // getValueAsType deserializes the element by the registered QName, outside any parameter.
        assertEquals(permission, multiRef.getValueAsType(new QName(NS, "MethodPermission")));
        // the schema declares a classname element before name, which a client may send
        xml = xml.replaceFirst("<name ",
            "<classname xsi:type=\"xsd:string\">" + MethodPermission.class.getName() + "</classname><name ");
        assertEquals(permission, read(xml)[0]);
    }

    @Test
    public void subscriptionSettingsWithoutACollectionComeBackAsNull() throws Exception {
        // The default SubscriptionSettings is written with unsubscribeCollection as an empty
        // element with attributes. The pattern removes it, and the bean then reads back as null.
        // If the writer stops emitting that element in self-closing form, replaceFirst matches
        // nothing and the original XML is read instead.
        String xml = write(new Object[] {new SubscriptionSettings()});
        assertNull(read(xml.replaceFirst("<unsubscribeCollection [^>]*/>", ""))[0]);
    }

    /** As the peer server writes them: nested values inline, inside their owner's element. */
    @Test
    public void aMemberWithoutSerializerFailsTheWholeMessage() throws Exception {
        HashMap unwritable = new HashMap();
        // A plain Object has no registered serializer, so any member holding it cannot be written.
        unwritable.put("Album", new Object());
        AccessRightSettings rights = new AccessRightSettings();
        rights.setAccessRightMap(unwritable);
        com.norrovia.peer.mail.Message mail = new com.norrovia.peer.mail.Message();
        // The mail's recipient Vector carries the unwritable value one level deeper than the map
        // does.
        mail.setToUsers(new Vector(unwritable.values()));
        UserSettings settings = new UserSettings();
        settings.setWebProperties(unwritable);
        Object[] values = {rights, mail, settings};
        // With multiRefs off, nested values are written inline inside their owner's element, as
        // the peer server writes them.
        context.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        try {
            for (int i = 0; i < values.length; i++) {
                try {
                    // write uses SOAPPart.writeTo, which passes the failure on, so every one of
                    // the three values must end in an IOException.
                    write(new Object[] {values[i]});
                    fail(values[i].getClass().getName() + " written without its member");
                } catch (IOException expected) {
                }
            }
        } finally {
            // Restored in finally because the context is static and the other tests expect
            // multiRefs.
            context.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.TRUE);
        }
    }

    /** The util rules the serializers and parsers rest on. */
    @Test
    public void escapedTokensAndRationalStrings() {
        // "$do" gives "$" and the following "at" is kept as literal text, so unescaping does not
        // rescan its own output.
        assertEquals("$at", EscapedTokenUtil.unescape("$doat"));
        // Traced: "a", then "$do" gives "$", "$at" gives "@", "$sl" gives "/", then "b".
        assertEquals("a$@/b", EscapedTokenUtil.unescape("a$do$at$slb"));
        // The string form is numerator and denominator separated by a space; a third token makes
        // the constructor throw NumberFormatException.
        assertEquals(new Rational(new Integer(1), new Integer(250)), new Rational("1 250"));
        try {
            new Rational("1 2 3");
            fail("three tokens made a Rational");
        } catch (NumberFormatException expected) {
        }
    }
}
