package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.Utils;

import org.apache.log4j.Logger;

/**
 * This class is used to generate a album name from
 * the image camera make
 */
public class CameraMakeTagFieldComponent extends TagFieldComponent {

	/**
	 * Read from the resource bundle at class load time, which lets the static getNameDescription
	 * work without an instance.
	 */
	private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Camera_Make_Tag");
	private static final String METADATATAG = ParserUtils.CAMERAMAKE;

    private static final Logger log = Logger.getLogger(CameraMakeTagFieldComponent.class.getName());

    /**
     * Sets up the superclass with the camera make metadata information
     */
    public CameraMakeTagFieldComponent() {
        super(CameraMakeTagFieldComponent.METADATATAG,
              CameraMakeTagFieldComponent.FIELDDESCRIPTIONSTRING);
    }

	/**
	 * This static method allows for static access to the field
	 * description data
	 */
	public static String getNameDescription(){
		return FIELDDESCRIPTIONSTRING;
	}

	/**
	 * This method allows an album name to be generated using just the file parser
	 */
	public static String getFormattedString(Parser fileParser, String optionalData){
		// The tag value is cast to String, so the parser must store the camera make as a String.
		String fileValue = (String) fileParser.getMetadata(CameraMakeTagFieldComponent.METADATATAG);
		// Empty values become null so AlbumNameTemplate skips this field rather than adding an
		// empty piece.
		if(fileValue == null || fileValue.equals(""))
			fileValue = null;

		return fileValue;
	}

    /**
     * Returns the constant of the metadata tag this class uses to
     * retrieve metadata information from
     */
    public String getMetadataTag() {
        return CameraMakeTagFieldComponent.METADATATAG;
    }


}
