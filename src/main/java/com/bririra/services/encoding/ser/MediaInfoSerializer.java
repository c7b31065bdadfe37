/*
 * Configures the inherited field-list serializer for MediaInfo beans: it renames the complexType
 * to MediaInfo and appends nine getter descriptors whose order fixes the element order.
 */
package com.bririra.services.encoding.ser;

import org.apache.log4j.Logger;

public class MediaInfoSerializer extends ItemInfoSerializer {
    protected Logger log = Logger.getLogger(this.getClass());
    static final public javax.xml.namespace.QName myTypeQName = new javax.xml.namespace.QName(
            "http://services.example", "MediaInfo");

    public MediaInfoSerializer(Class forClass) {
        super(forClass);

        // Setup our class name used for canonical Bean->XML Mapping
        javaClassName = "MediaInfo";
        
        // Add the MediaInfo fields
        try {
            // If a descriptor fails to build, the exception is only logged and the entries added
            // before it stay, so the bean is written with a shorter field list.
            fields.add(new SerializerData(forClass, "AssetId", "xsd:string"));
            fields.add(new SerializerData(forClass, "ContentType", "xsd:string"));
            fields.add(new SerializerData(forClass, "ImageHeight", "xsd:int"));
            fields.add(new SerializerData(forClass, "ImageRef", "xsd:string"));
            fields.add(new SerializerData(forClass, "ImageWidth", "xsd:int"));
            fields.add(new SerializerData(forClass, "Name", "xsd:string"));
            fields.add(new SerializerData(forClass, "StoredSizeInBytes", "xsd:long"));
            fields.add(new SerializerData(forClass, "TotalSizeInBytes", "xsd:long"));
            fields.add(new SerializerData(forClass, "UploadSessionPUID", "impl:PUID"));
        } catch(Exception ex) { log.info(ex); }
    }
}
