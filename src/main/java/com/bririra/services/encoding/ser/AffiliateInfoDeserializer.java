package com.bririra.services.encoding.ser;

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
		
		// Overrides the ItemInfo type name set by the superclass constructor.
		this.xmlType = BririraConstants.XSD_AFFILIATEINFO;
		
		try {
		    // Keys must equal the element local names; each DeserializerData looks up "set" plus
		    // the key, e.g. setAffiliateCode(String).
		    fields.put("AffiliateCode",	new DeserializerData(forClass, "AffiliateCode", BririraConstants.XSD_STRING, stringClass==null? (stringClass = classForName("java.lang.String")) :stringClass ));				
		    fields.put("PriceListPUID",	new DeserializerData(forClass, "PriceListPUID", BririraConstants.XSD_PUID, puidClass==null? (puidClass = classForName("com.bririra.identity.PUID")) :puidClass ));				
		}
		catch (NoSuchMethodException ex) {
	 		log.info(ex);
		}
	}


	static Class stringClass; 
	static Class puidClass; 
	
	static Class classForName(String name)
	{
		Class ret = null;
		try
		{
			ret = Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		return ret;
	}
	
	

}
