package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.imageUtilities.ImageFilter;

import org.apache.log4j.Logger;

/**
 * Field that contributes the input file's name as given by ImageFilter.getFileName.
 */
public class FileNameFieldComponent
extends FieldComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("FileName");
    private static final Logger log = Logger.getLogger((FileNameFieldComponent.fileNameFieldComponentClass == null ? (FileNameFieldComponent.fileNameFieldComponentClass = FileNameFieldComponent.classForName("com.norrovia.importer.upload.fieldNaming.FileNameFieldComponent")) : FileNameFieldComponent.fileNameFieldComponentClass).getName());
    
    public FileNameFieldComponent() {
        super(FIELDDESCRIPTIONSTRING);
    }

    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    /**
     * optionalData is ignored; the result depends only on the parser's input file.
     */
    public static String getFormattedString(Parser fileParser, String optionalData){
        return ImageFilter.getFileName(fileParser.getInputFile());
    }

    // Resolves a class by name for the lazily cached class reference below
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    static Class fileNameFieldComponentClass;
}
