package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.upload.guiUtilities.Utils;

/**
 * Preset that names a file as directory name, a dash, then the original file name.
 */
public class DirectoryFileSimpleComponent
extends SimpleComponent {
    private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_FileName");
    private static final String FIELDTEXTDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Directory_FileName_Text_Example");
    /**
     * Rows are applied in order: directory name, the literal "-", then the file name. Reordering
     * rows reorders the parts of the generated name.
     */
    private static final String[][] mFieldData = new String[][]{{(DirectoryFileSimpleComponent.dirNameFieldComponentClass == null ? (DirectoryFileSimpleComponent.dirNameFieldComponentClass = DirectoryFileSimpleComponent.classForName("com.norrovia.importer.upload.fieldNaming.DirNameFieldComponent")) : DirectoryFileSimpleComponent.dirNameFieldComponentClass).getName(), null}, {(DirectoryFileSimpleComponent.userStringFieldComponentClass == null ? (DirectoryFileSimpleComponent.userStringFieldComponentClass = DirectoryFileSimpleComponent.classForName("com.norrovia.importer.upload.fieldNaming.UserStringFieldComponent")) : DirectoryFileSimpleComponent.userStringFieldComponentClass).getName(), "-"}, {(DirectoryFileSimpleComponent.fileNameFieldComponentClass == null ? (DirectoryFileSimpleComponent.fileNameFieldComponentClass = DirectoryFileSimpleComponent.classForName("com.norrovia.importer.upload.fieldNaming.FileNameFieldComponent")) : DirectoryFileSimpleComponent.fileNameFieldComponentClass).getName(), null}};
    
    public DirectoryFileSimpleComponent() {
        super(mFieldData);
    }
    
    public static String getNameDescription() {
        return FIELDDESCRIPTIONSTRING;
    }
    
    public static String getTextDescription() {
        return FIELDTEXTDESCRIPTIONSTRING;
    }
    
    public static String getExample() {
        return Utils.mResourceBundle.getString("Directory_FileName_Example");
    }

    // Resolves a class by name for the lazily cached class references below
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    static Class dirNameFieldComponentClass;
    static Class userStringFieldComponentClass;
    static Class fileNameFieldComponentClass;
}
