/*
 * Writes a bean as an Axis SAX element and describes the same shape as an XML Schema complex type.
 * The constructor looks up seven public no-argument getters on the given class once. serialize
 * then checks the value's class, opens an element with the given name, invokes each getter
 * reflectively and passes each result to the context as an unqualified child element before
 * closing. writeSchema declares the same seven children, all nillable, in the order serialize
 * writes them, so the two must change together.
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

public class UserSettingsSerializer implements Serializer {
	protected Logger log = Logger.getLogger(getClass());

	// Type metadata
	public static final QName myTypeQName = new QName(
			"http://services.bririra.com", "UserSettings");

	// Property mappings
	public static final String ACCESSRIGHTSETTINGS = "accessRightSettings";
	public static final String USERPUID = "userPUID";
	public static final String SUBSCRIPTIONSETTINGS = "subscriptionSettings";
	public static final String WEBPROPERTIES = "webProperties";
	public static final String ISORIGINALDOWNLOADABLE = "isOriginalDownloadable";
	public static final String ISPEERPUBLIC = "isPeerPublic";
	public static final String ISSUBSCRIBEDFORNEWS = "isSubscribedForNews";

	/**
	 * Class that a serialized value must be an instance of; the getters below are looked up on it.
	 */
	private Class forClass;
	/**
	 * Getter handles are resolved once in the constructor and reused for every serialize call.
	 */
	private Method getAccessRightSettings;
	private Method getUserPUID;
	private Method getSubscriptionSettings;
	private Method getWebProperties;
	private Method getIsOriginalDownloadable;
	private Method getIsPeerPublic;
	private Method getIsSubscribedForNews;

	/**
	 * Looks up the property getters of the given class.
	 */
	public UserSettingsSerializer(Class forClass) {

		this.forClass = forClass;

		try {

			// getMethod finds only public getters that take no arguments, including inherited
			// ones.
			this.getAccessRightSettings = forClass
					.getMethod("getAccessRightSettings");

			this.getUserPUID = forClass.getMethod("getUserPUID");

			this.getSubscriptionSettings = forClass
					.getMethod("getSubscriptionSettings");

			this.getWebProperties = forClass.getMethod("getWebProperties");

			this.getIsOriginalDownloadable = forClass
					.getMethod("getIsOriginalDownloadable");

			this.getIsPeerPublic = forClass.getMethod("getIsPeerPublic");

			this.getIsSubscribedForNews = forClass
					.getMethod("getIsSubscribedForNews");

		} catch (Exception ex) {
			// A lookup failure is only logged, so the constructor still returns; this getter and
			// the ones after it keep their null value.
			log.info(ex);
		}

	}

	/**
	 * Returns the Axis SAX mechanism type.
	 */
	public String getMechanismType() {
		// Same single mechanism type that UserSettingsSerializerFactory reports as supported.
		return Constants.AXIS_SAX;
	}

	/**
	 * Serialize an element.
	 * 
	 * @param name
	 *            is the name of the element
	 * @param attributes
	 *            are the attributes of the element
	 * @param value
	 *            is the element's value
	 * @param context
	 *            is the SerializationContext
	 */
	public void serialize(QName name, Attributes attributes, Object value,
			SerializationContext context) throws IOException {

		// The class check runs before startElement, so a rejected value writes nothing to the
		// context.
		if (!forClass.isInstance(value)) {
			throw new IOException("Can't serialize a "
					+ value.getClass().getName()
					+ " with an AccessRightSettingsSerializer.");
		}

		// Any exception from a getter or the context is logged and passed on to the caller as an
		// IOException.
		try {
			// The attributes passed in go on the wrapper element; each child below is written with
			// null attributes and an empty namespace.
			context.startElement(name, attributes);
			// Child order here is accessRightSettings, subscriptionSettings, userPUID,
			// webProperties, then the three flags, which matches the sequence in writeSchema
			// rather than the order of the constants.
			context.serialize(new QName("", ACCESSRIGHTSETTINGS), null,
					this.getAccessRightSettings.invoke(value, null));
			context.serialize(new QName("", SUBSCRIPTIONSETTINGS), null,
					this.getSubscriptionSettings.invoke(value, null));
			context.serialize(new QName("", USERPUID), null,
					this.getUserPUID.invoke(value, null));
			context.serialize(new QName("", WEBPROPERTIES), null,
					this.getWebProperties.invoke(value, null));
			context.serialize(new QName("", ISORIGINALDOWNLOADABLE), null,
					this.getIsOriginalDownloadable.invoke(value, null));
			context.serialize(new QName("", ISPEERPUBLIC), null,
					this.getIsPeerPublic.invoke(value, null));
			context.serialize(new QName("", ISSUBSCRIBEDFORNEWS), null,
					this.getIsSubscribedForNews.invoke(value, null));
			// Closes the wrapper opened by startElement once all seven children are written.
			context.endElement();
		} catch (Exception ex) {
			log.info(ex);
			throw new IOException(ex);
		}
	}

	/**
	 * Write a schema for the UserSettings type.
	 */
	public Element writeSchema(Class javaType, Types types) throws Exception {

		// Builds a complexType named UserSettings holding one sequence of seven element
		// declarations.
		Element arType = types.createElement("complexType");
		arType.setAttribute("name", "UserSettings");

		Element sequence = types.createElement("sequence");

		Element element = types.createElement("element");
		element.setAttribute("name", ACCESSRIGHTSETTINGS);
		element.setAttribute("nillable", "true");
		// Type values are prefixed names stored as plain strings, so the impl, apachesoap and xsd
		// prefixes resolve in whatever document the returned element is placed into.
		element.setAttribute("type", "impl:AccessRightSettings");
		sequence.appendChild(element);

		element = types.createElement("element");
		element.setAttribute("name", SUBSCRIPTIONSETTINGS);
		element.setAttribute("nillable", "true");
		element.setAttribute("type", "impl:SubscriptionSettings");
		sequence.appendChild(element);

		element = types.createElement("element");
		element.setAttribute("name", USERPUID);
		element.setAttribute("nillable", "true");
		element.setAttribute("type", "impl:PUID");
		sequence.appendChild(element);

		element = types.createElement("element");
		element.setAttribute("name", WEBPROPERTIES);
		element.setAttribute("nillable", "true");
		// webProperties is declared with the Axis map type.
		element.setAttribute("type", "apachesoap:Map");
		sequence.appendChild(element);

		element = types.createElement("element");
		element.setAttribute("name", ISORIGINALDOWNLOADABLE);
		element.setAttribute("nillable", "true");
		element.setAttribute("type", "xsd:boolean");
		sequence.appendChild(element);

		element = types.createElement("element");
		element.setAttribute("name", ISPEERPUBLIC);
		element.setAttribute("nillable", "true");
		element.setAttribute("type", "xsd:boolean");
		sequence.appendChild(element);

		element = types.createElement("element");
		element.setAttribute("name", ISSUBSCRIBEDFORNEWS);
		element.setAttribute("nillable", "true");
		element.setAttribute("type", "xsd:boolean");
		sequence.appendChild(element);

		arType.appendChild(sequence);

		// The element is returned detached; the caller decides where it goes in the schema.
		return arType;
	}
}
