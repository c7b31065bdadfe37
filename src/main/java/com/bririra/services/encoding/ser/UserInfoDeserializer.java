/*
 * Registers each UserInfo member by name, with its XML type and Java class, on top of the ItemInfo
 * entries, so the inherited bean deserializer can fill a UserInfo. String members go through
 * putString; the PUIDs, the flags and the login time are registered directly with their own types.
 */
package com.bririra.services.encoding.ser;

/**
 * Deserializer for UserInfo data: the ItemInfo members and those UserInfoSerializer writes
 * 
 */
public class UserInfoDeserializer extends ItemInfoDeserializer	{

	protected org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(this.getClass());

	/**
	 * CTOR
	 * 
	 * @param forClass the class to be deserialized
	 */
	public UserInfoDeserializer(Class forClass)
	{
		super(forClass);

		// Set after super(forClass) returns, so the UserInfo type is the one the deserializer
		// keeps.
		this.xmlType = BririraConstants.XSD_USERINFO;

		try {
			// Keys and types as UserInfoSerializer writes them; a missing setter stops the rest.
			putString(forClass, "AddressLine1");
			putString(forClass, "AddressLine2");
			putString(forClass, "City");
			fields.put("ClipBoardPUID",	new DeserializerData(forClass, "ClipBoardPUID", BririraConstants.XSD_PUID, com.bririra.identity.PUID.class));
			putString(forClass, "Country");
			putString(forClass, "EmailAddress");
			putString(forClass, "Fax");
			putString(forClass, "FirstName");
			fields.put("ImageCollectionPUID",	new DeserializerData(forClass, "ImageCollectionPUID", BririraConstants.XSD_PUID, com.bririra.identity.PUID.class));
			// Both flags are read as xsd boolean into Boolean objects.
			fields.put("IsPeer",	new DeserializerData(forClass, "IsPeer", BririraConstants.XSD_BOOLEAN, Boolean.class));
			fields.put("IsPublic",	new DeserializerData(forClass, "IsPublic", BririraConstants.XSD_BOOLEAN, Boolean.class));
			// LastLogin is read as a Timestamp; TimestampSerializer writes such values as a
			// millisecond count.
			fields.put("LastLogin",	new DeserializerData(forClass, "LastLogin", BririraConstants.XSD_TIMESTAMP, java.sql.Timestamp.class));
			putString(forClass, "LastName");
			putString(forClass, "MiddleName");
			fields.put("MusicCollectionPUID",	new DeserializerData(forClass, "MusicCollectionPUID", BririraConstants.XSD_PUID, com.bririra.identity.PUID.class));
			putString(forClass, "PasswordHint");
			putString(forClass, "Phone");
			fields.put("PhotoPUID",	new DeserializerData(forClass, "PhotoPUID", BririraConstants.XSD_PUID, com.bririra.identity.PUID.class));
			putString(forClass, "State");
			putString(forClass, "Status");
			putString(forClass, "Username");
			fields.put("VideoCollectionPUID",	new DeserializerData(forClass, "VideoCollectionPUID", BririraConstants.XSD_PUID, com.bririra.identity.PUID.class));
			putString(forClass, "Zip");
			putString(forClass, "ZipExtension");
		}
		catch (NoSuchMethodException ex) {
			// Only logged: the deserializer is still built, holding the entries that were put
			// before the failure.
			log.info(ex);
		}
	}

	/**
	 * Shorthand for a String member whose element name and property name are the same key; its
	 * NoSuchMethodException passes up to the constructor's catch.
	 */
	private void putString(Class forClass, String key) throws NoSuchMethodException
	{
		fields.put(key,	new DeserializerData(forClass, key, BririraConstants.XSD_STRING, String.class));
	}
}
