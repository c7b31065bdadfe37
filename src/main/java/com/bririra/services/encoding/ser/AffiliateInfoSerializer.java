package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

/**
 * Serializer for Affiliate Info
 * 
 */
public class AffiliateInfoSerializer extends ItemInfoSerializer {

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	public static final QName myTypeQName 	=  new QName(  "http://services.vendor.example" , "AffiliateInfo");

	/**
	 * Constructor
	 * <p>
	 * Adds the AffiliateCode and PriceListPUID fields of the class being serialized
	 * 
	 * @param forClass Class that the serialiser serializes
	 */
	public AffiliateInfoSerializer(Class forClass)
	{
		super(forClass);
		
		// Replaces the "ItemInfo" name set by the superclass constructor.
		javaClassName = "AffiliateInfo";
		
		try {
			// Appended after the ItemInfo fields, so these two are written after Created,
			// OwnerPUID and PUID.
			fields.add( new SerializerData(forClass, "AffiliateCode",	"xsd:string") );		
			fields.add( new SerializerData(forClass, "PriceListPUID",	"impl:PUID") );		
		}
		catch (Exception ex) {
			log.info(ex);	
		}
	}

}
