/*
 * Lets the bean deserializer rebuild a MediaInfo. The constructor registers each MediaInfo member
 * by name, with its XML type and Java class, on top of the ItemInfo entries. startElement then
 * makes a fresh bean of forClass for each element before the inherited parsing fills it. Setup
 * failures are only logged, so the deserializer is still built with fewer entries.
 */
package com.bririra.services.encoding.ser;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Adds the MediaInfo members, as MediaInfoSerializer writes them, to those of ItemInfoDeserializer.
 */
public class MediaInfoDeserializer extends ItemInfoDeserializer {
    protected Logger log = Logger.getLogger(this.getClass());

    public MediaInfoDeserializer(Class forClass) {
        super(forClass);

        // Assigned after super(forClass) returns, so this MediaInfo type is the one the
        // deserializer keeps.
        this.xmlType = BririraConstants.XSD_MEDIAINFO;

        try {
            // If one setter is missing, the entries after it are skipped.
            fields.put("AssetId", new DeserializerData(forClass, "AssetId", BririraConstants.XSD_STRING, String.class));
            fields.put("ContentType", new DeserializerData(forClass, "ContentType", BririraConstants.XSD_STRING, String.class));
            // Whole-number members map to the boxed class of their XML type: xsd int to Integer
            // here, and xsd long to Long for the two sizes below.
            fields.put("ImageHeight", new DeserializerData(forClass, "ImageHeight", BririraConstants.XSD_INT, Integer.class));
            fields.put("ImageRef", new DeserializerData(forClass, "ImageRef", BririraConstants.XSD_STRING, String.class));
            fields.put("ImageWidth", new DeserializerData(forClass, "ImageWidth", BririraConstants.XSD_INT, Integer.class));
            fields.put("Name", new DeserializerData(forClass, "Name", BririraConstants.XSD_STRING, String.class));
            fields.put("StoredSizeInBytes", new DeserializerData(forClass, "StoredSizeInBytes", BririraConstants.XSD_LONG, Long.class));
            fields.put("TotalSizeInBytes", new DeserializerData(forClass, "TotalSizeInBytes", BririraConstants.XSD_LONG, Long.class));
            fields.put("UploadSessionPUID", new DeserializerData(forClass, "UploadSessionPUID", BririraConstants.XSD_PUID, com.bririra.identity.PUID.class));
        } catch(Exception ex) { log.info(ex); }
    }

    /**
     * Every element starts a new bean here, before its id and children are read.
     */
    public void startElement(String namespace, String localName,
                             String prefix, Attributes attributes,
                             DeserializationContext context)
            throws SAXException
    {
        try {
            value = forClass.newInstance();
        } catch(Exception ex) { log.info(ex); }
        // Runs after value is set, so the inherited parsing works on the new bean; if newInstance
        // fails, value keeps whatever it held before.
        super.startElement(namespace, localName, prefix, attributes, context);
    }
}
