/*
 * Produces the input file's name, as derived by ImageFilter.getFileName, for use as one part of a
 * generated name.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.imageUtilities.ImageFilter;

import org.apache.log4j.Logger;

public class FileNameFieldComponent
extends FieldComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("FileName");
    private static final Logger log = Logger.getLogger(FileNameFieldComponent.class.getName());
    
    public FileNameFieldComponent() {
        super(FIELDDESCRIPTIONSTRING);
    }

    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    /**
     * optionalData is not used; the result depends only on the parser's input file.
     */
    public static String getFormattedString(Parser fileParser, String optionalData){
        return ImageFilter.getFileName(fileParser.getInputFile());
    }
}
