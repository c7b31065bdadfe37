package com.bririra.services.encoding.ser;

/** 
 * Deserializes an ItemInfo
 * 
 * 
 */
public class ItemInfoDeserializer extends MappedBeanDeserializer {

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	/**
	 * CTOR
	 * 
	 * @param forClass the class to be deserialized
	 */
	public ItemInfoDeserializer(Class forClass) {

		super(forClass);
		
		this.xmlType = BririraConstants.XSD_ITEMINFO;
	
		try {
			// Replaces the instance already made by the superclass constructor.
			value = forClass.newInstance() ;
			
			// One NoSuchMethodException stops the remaining puts; the error is only logged,
			// leaving fields partly filled.
			fields.put("Created",	new DeserializerData(forClass, "Created", 			BririraConstants.XSD_TIMESTAMP, timestampClass==null? (timestampClass= classForName("java.sql.Timestamp")): timestampClass ));				
			fields.put("OwnerPUID",	new DeserializerData(forClass, "OwnerPUID", 		BririraConstants.XSD_PUID, puidClass==null? (puidClass= classForName("com.bririra.identity.PUID")): puidClass ));				
			fields.put("PUID",		new DeserializerData(forClass, "PUID", 				BririraConstants.XSD_PUID, puidClass==null? (puidClass= classForName("com.bririra.identity.PUID")): puidClass ));				
		}
		catch (Exception ex) {
			log.info(ex);	
		}
	}

	static Class timestampClass; 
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
