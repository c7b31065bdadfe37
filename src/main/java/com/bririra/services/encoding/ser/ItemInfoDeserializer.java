/*
 * Configures the mapped-bean deserializer for item elements: Created as a Timestamp, and OwnerPUID
 * and PUID as PUIDs, each written through its set method. Subclasses add further fields to the
 * same table.
 */
package com.bririra.services.encoding.ser;

import java.sql.Timestamp;

import com.bririra.identity.PUID;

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
			// Creates the target again after the parent constructor; if this or any setter lookup
			// throws, the remaining fields are skipped and the exception is only logged.
			value = forClass.newInstance() ;
			
			fields.put("Created",	new DeserializerData(forClass, "Created", 			BririraConstants.XSD_TIMESTAMP, Timestamp.class ));				
			fields.put("OwnerPUID",	new DeserializerData(forClass, "OwnerPUID", 		BririraConstants.XSD_PUID, PUID.class ));				
			fields.put("PUID",		new DeserializerData(forClass, "PUID", 				BririraConstants.XSD_PUID, PUID.class ));				
		}
		catch (Exception ex) {
			log.info(ex);	
		}
	}
}
