/*
 * Supplies the image-title field for file name templates; FileNameTemplate calls the static
 * getFormattedString reflectively with the file's parser and adds the returned title to the name
 * as a space-separated word.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.Utils;

import org.apache.log4j.Logger;

public class ImageTitleTagFieldComponent extends TagFieldComponent{
    static private final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Image_Title_Tag");
    static private final String METADATATAG = ParserUtils.IMAGETITLE;
    static private final Logger log = Logger.getLogger(ImageTitleTagFieldComponent.class.getName());

    public ImageTitleTagFieldComponent () {
        super(METADATATAG,FIELDDESCRIPTIONSTRING);
    }   

    static public String getNameDescription () {
        return FIELDDESCRIPTIONSTRING;
    }

    /**
     * An empty title is turned into null, the same as a missing one, so FileNameTemplate leaves
     * the field out instead of adding an extra space; optionalData is not read.
     */
    static public String getFormattedString (Parser fileParser, String optionalData) {
        String fileValue = (String)fileParser.getMetadata(METADATATAG);
        if (fileValue == null || fileValue.equals("")) {
            fileValue = null;
        }
        return fileValue;
    }

    public String getMetadataTag () {
        return METADATATAG;
    }

}
