/*
 * Adds the service's own XML type names to the Axis constants, all in one namespace, so that
 * registrations and lookups by QName agree on them.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;

/**
 * Service type QNames, added to the common types of the Axis Constants class.
 * 
 */
public class BririraConstants extends Constants {
	
	/**
	 * Namespace URIs are compared as exact strings, so this value, trailing slash included, must
	 * match the namespace in the documents being read.
	 */
	public static final String URI_BRIRIRA_SERVICES = "http://services.vendor.example/";

	public static final QName XSD_PUID = new QName( URI_BRIRIRA_SERVICES, "PUID");
	public static final QName XSD_TIMESTAMP = new QName( URI_BRIRIRA_SERVICES, "Timestamp");

	public static final QName XSD_HASHTABLE  = new QName( URI_BRIRIRA_SERVICES, "Hashtable");
	public static final QName XSD_MAPPEDBEAN  = new QName( URI_BRIRIRA_SERVICES, "MappedBean");
	
	public static final QName XSD_MESSAGE = new QName( URI_BRIRIRA_SERVICES, "Message");

	/**
	 * The item deserializers assign these as their xmlType; for example, the affiliate
	 * deserializer sets XSD_AFFILIATEINFO after its parent has set XSD_ITEMINFO.
	 */
	public static final QName XSD_ITEMINFO = new QName( URI_BRIRIRA_SERVICES, "ItemInfo");
	public static final QName XSD_USERINFO = new QName( URI_BRIRIRA_SERVICES, "UserInfo");
	public static final QName XSD_MEDIAINFO = new QName( URI_BRIRIRA_SERVICES, "MediaInfo");
	public static final QName XSD_MEDIAINFOEX = new QName( URI_BRIRIRA_SERVICES, "MediaInfoEx");
	public static final QName XSD_AFFILIATEINFO = new QName( URI_BRIRIRA_SERVICES, "AffiliateInfo");

}
