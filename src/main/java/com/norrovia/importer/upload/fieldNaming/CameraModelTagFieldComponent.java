package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.Utils;

import org.apache.log4j.Logger;

/**
 * This class is used to generate an album name from
 * the image camera model
 */
public class CameraModelTagFieldComponent extends TagFieldComponent {

	private static final String FIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Camera_Model_Tag");
	private static final String METADATATAG = ParserUtils.CAMERAMODEL;

	private static final Logger log = Logger.getLogger(CameraModelTagFieldComponent.class.getName());

	public CameraModelTagFieldComponent(){
		super(CameraModelTagFieldComponent.METADATATAG, CameraModelTagFieldComponent.FIELDDESCRIPTIONSTRING);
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
		// Cast to String; the parser must store the camera model as a String.
		String fileValue = (String) fileParser.getMetadata(CameraModelTagFieldComponent.METADATATAG);
		// An empty model is returned as null, so the field is left out of the joined album name.
		if(fileValue == null || fileValue.equals(""))
			fileValue = null;

		return fileValue;
	}


	public String getMetadataTag(){
		return CameraModelTagFieldComponent.METADATATAG;
	}


}
