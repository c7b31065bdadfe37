package com.bririra.services.encoding.ser;

/**
 * Serializer for the 
 * item data 
 */
public class ItemInfoSerializer extends MappedBeanSerializer {

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	/**
	 * Constructor
	 * <p>
	 * Adds the Created, OwnerPUID and PUID fields of the class being serialized
	 * 
	 * @param forClass Class that the serialiser serializes
	 */
	public ItemInfoSerializer(Class forClass) {

		super(forClass);

		javaClassName = "ItemInfo";
		
		try {
			// Write order follows insertion order; subclasses append their fields after these
			// three.
			fields.add( new SerializerData(forClass, "Created",		"impl:Timestamp") );		
			fields.add( new SerializerData(forClass, "OwnerPUID",	"impl:PUID") );		
			fields.add( new SerializerData(forClass, "PUID", 		"impl:PUID") );		
		}
		catch (NoSuchMethodException ex) {
			log.info(ex);	
		}
	}
}
