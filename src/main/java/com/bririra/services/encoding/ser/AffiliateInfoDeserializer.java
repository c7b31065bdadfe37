/*
 * Extends the item deserializer with two more child elements, AffiliateCode as a string and
 * PriceListPUID as a PUID, each bound to the matching set method on the target class; it replaces
 * the XML type set by the parent with the affiliate QName.
 */
package com.bririra.services.encoding.ser;

import com.bririra.identity.PUID;

/**
 * Deserializer for AffiliateInfo data
 * 
 */
public class AffiliateInfoDeserializer extends ItemInfoDeserializer	{

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	/**
	 * CTOR
	 * 
	 * @param forClass the class to be deserialized
	 */
	public AffiliateInfoDeserializer(Class forClass)
	{
		super(forClass);
		
		this.xmlType = BririraConstants.XSD_AFFILIATEINFO;
		
		try {
		    fields.put("AffiliateCode",	new DeserializerData(forClass, "AffiliateCode", BririraConstants.XSD_STRING, String.class ));				
		    fields.put("PriceListPUID",	new DeserializerData(forClass, "PriceListPUID", BririraConstants.XSD_PUID, PUID.class ));				
		}
		catch (NoSuchMethodException ex) {
	 		log.info(ex);
		}
	}
}
