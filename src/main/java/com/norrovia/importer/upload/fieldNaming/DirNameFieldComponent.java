/*
 * Produces the name of the directory that holds the parser's input file, for use as one part of a
 * generated name.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.Utils;

import org.apache.log4j.Logger;

public class DirNameFieldComponent
extends FieldComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_Name");
    private static final Logger log = Logger.getLogger(DirNameFieldComponent.class.getName());
    
    public DirNameFieldComponent() {
        super(FIELDDESCRIPTIONSTRING);
    }

    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getFormattedString(Parser fileParser, String optionalData){
        // optionalData is ignored. When the last path element is empty, as for a file directly
        // under a filesystem root, the full parent path is used instead, giving "/" rather than
        // "".
        String name = fileParser.getInputFile().getParentFile().getName();
        
        if(name.equals(null) || name.equals("")){
            name = fileParser.getInputFile().getParent();
        }
        
        return name;
    }
}
