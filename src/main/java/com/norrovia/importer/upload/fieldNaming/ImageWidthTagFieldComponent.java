/*
 * Supplies the image-width field for file name templates: FileNameTemplate finds the static
 * getFormattedString by reflection, calls it with the file's parser, and adds the returned width
 * to the name as a space-separated word.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.Utils;

import org.apache.log4j.Logger;

public class ImageWidthTagFieldComponent extends TagFieldComponent{
    static private final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Image_Width_Tag");
    static private final String METADATATAG = ParserUtils.IMAGEWIDTH;
    static private final Logger log = Logger.getLogger(ImageWidthTagFieldComponent.class.getName());

    public ImageWidthTagFieldComponent () {
        super(METADATATAG,FIELDDESCRIPTIONSTRING);
    }   

    static public String getNameDescription () {
        return FIELDDESCRIPTIONSTRING;
    }

    /**
     * The width is read as an Integer, so a value such as 640 gives "640", while a missing value
     * gives null, which FileNameTemplate skips; optionalData is not read.
     */
    static public String getFormattedString (Parser fileParser, String optionalData) {
        Integer fileValue = (Integer)fileParser.getMetadata(METADATATAG);
        String formattedValue = null;
        if (fileValue != null && !fileValue.equals("")) {
            formattedValue = fileValue.toString();
        }
        return formattedValue;
    }

    public String getMetadataTag () {
        return METADATATAG;
    }

}
