/*
 * Configures the inherited ItemInfoSerializer for UserInfo objects by naming the type and
 * appending one SerializerData entry per user member to the inherited fields list. Each entry
 * pairs a member name with a schema type: text as xsd:string, flags as xsd:boolean, linked items
 * as impl:PUID and the last login as impl:Timestamp.
 */
package com.bririra.services.encoding.ser;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

public class UserInfoSerializer
    extends ItemInfoSerializer {

    protected Logger log = Logger.getLogger(getClass());

    /**
     * Qualified XML type name for UserInfo in the service namespace.
     */
    public static final QName myTypeQName = new QName(
        "http://services.bririra.com", "UserInfo");

    public UserInfoSerializer(Class cls) {
        super(cls);
        // Assigned after super(cls), so it replaces any name the parent constructor set.
        javaClassName = "UserInfo";
        try {
            // Entries are appended in this order, so a new member's position in this block is its
            // position in fields.
            fields.add(new SerializerData(cls, "AddressLine1",
                                          "xsd:string"));
            fields.add(new SerializerData(cls, "AddressLine2",
                                          "xsd:string"));
            fields.add(new SerializerData(cls, "City", "xsd:string"));
            fields.add(new SerializerData(cls, "ClipBoardPUID",
                                          "impl:PUID"));
            fields.add(new SerializerData(cls, "Country", "xsd:string"));
            fields.add(new SerializerData(cls, "EmailAddress",
                                          "xsd:string"));
            fields.add(new SerializerData(cls, "Fax", "xsd:string"));
            fields.add(new SerializerData(cls, "FirstName", "xsd:string"));
            fields.add(new SerializerData(cls, "ImageCollectionPUID",
                                          "impl:PUID"));
            fields.add(new SerializerData(cls, "IsPeer",
                                          "xsd:boolean"));
            fields.add(new SerializerData(cls, "IsPublic",
                                          "xsd:boolean"));
            fields.add(new SerializerData(cls, "LastLogin",
                                          "impl:Timestamp"));
            fields.add(new SerializerData(cls, "LastName", "xsd:string"));
            fields.add(new SerializerData(cls, "MiddleName", "xsd:string"));
            fields.add(new SerializerData(cls, "MusicCollectionPUID",
                                          "impl:PUID"));
            fields.add(new SerializerData(cls, "PasswordHint",
                                          "xsd:string"));
            fields.add(new SerializerData(cls, "Phone", "xsd:string"));
            fields.add(new SerializerData(cls, "PhotoPUID",
                                          "impl:PUID"));
            fields.add(new SerializerData(cls, "State", "xsd:string"));
            fields.add(new SerializerData(cls, "Status", "xsd:string"));
            fields.add(new SerializerData(cls, "Username", "xsd:string"));
            fields.add(new SerializerData(cls, "VideoCollectionPUID",
                                          "impl:PUID"));
            fields.add(new SerializerData(cls, "Zip", "xsd:string"));
            fields.add(new SerializerData(cls, "ZipExtension",
                                          "xsd:string"));
        }
        catch (Exception ex) {
            // All additions share one try, so if any SerializerData constructor throws, every
            // member after it is skipped and the failure is only logged; construction still
            // succeeds with a partial list.
            log.info(ex);
        }
    }

}
