package com.norrovia.importer.parser;

import java.util.HashMap;
import java.util.ResourceBundle;

public class ParserUtils
{
	private static final String RESOURCEFILELOCATION = "com.norrovia.importer.parser.field";
	
	public ParserUtils()
	{
		// Each new instance rebuilds the shared static table from scratch. Until the first
		// instance is created, mKeyIdPair stays null, so lookups through it need a constructed
		// ParserUtils first.
		createTable();
	}

	/**
	 * Loaded once when the class is first initialised. If the bundle cannot be found, getBundle
	 * throws and class initialisation fails, so no member of this class can be used. Static fields
	 * are initialised in source order, so this declaration must stay above the label constants
	 * further down that read from it.
	 */
	public static final ResourceBundle mResourceBundle = ResourceBundle.getBundle( RESOURCEFILELOCATION );

	/**
	 * Maps tag IDs to their display names from the mResourceBundle
	 */
	public static HashMap mKeyIdPair;

/**
 * 
 * this private method creates the keyid pair from the mResourceBundle
 */
	private void createTable()
	{

		// The new map is assigned to the static field before it is filled. If any getString call
		// below throws because a key is missing, the field is left holding a partly filled table.
		mKeyIdPair = new java.util.HashMap();
		// The tag ID constants are private compile-time constants, so they can be used here even
		// though they are declared further down. Every key passed to getString must match the
		// bundle exactly, including its spelling; a missing key throws MissingResourceException.
		mKeyIdPair.put( new Integer( ParserUtils.IMAGEWIDTHTAGID ), mResourceBundle.getString( "ImageTNWidth" ) );
		mKeyIdPair.put( new Integer( ParserUtils.IMAGELENGTHTAGID ), mResourceBundle.getString( "ImageTNHeight" ) );
		mKeyIdPair.put( new Integer( ParserUtils.BITSPERSAMPLETAGID ), mResourceBundle.getString( "BitsPerComponent" ) );
		mKeyIdPair.put( new Integer( ParserUtils.COMPRESSIONTAGID ), mResourceBundle.getString( "CompressionScheme" ) );
		mKeyIdPair.put( new Integer( ParserUtils.PHOTOMETRICINTERPRETATIONTAGID ), mResourceBundle.getString( "PixelComposition" ) );
		mKeyIdPair.put( new Integer( ParserUtils.IMAGEDESCRIPTIONTAGID ), mResourceBundle.getString( "ImageDescription" ) );
		mKeyIdPair.put( new Integer( ParserUtils.MAKERTAGID ), mResourceBundle.getString( "Manufacturer" ) );
		mKeyIdPair.put( new Integer( ParserUtils.MODELTAGID ), mResourceBundle.getString( "Model" ) );
		mKeyIdPair.put( new Integer( ParserUtils.STRIPOFFSETSTAGID ), mResourceBundle.getString( "ImageDataLocation" ) );
		mKeyIdPair.put( new Integer( ParserUtils.ORIENTATIONTAGID ), mResourceBundle.getString( "Orientation" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SAMPLESPERPIXELTAGID ), mResourceBundle.getString( "NumberOfComponents" ) );
		mKeyIdPair.put( new Integer( ParserUtils.ROWSPERSTRIPTAGID ), mResourceBundle.getString( "NumberOfRowsPerStrip" ) );
		mKeyIdPair.put( new Integer( ParserUtils.STRIPBYTECOUNTSTAGID ), mResourceBundle.getString( "BytesPerCompressedStrip" ) );
		mKeyIdPair.put( new Integer( ParserUtils.XRESOLUTIONTAGID ), mResourceBundle.getString( "ImageResolutionInWidthDirection" ) );
		mKeyIdPair.put( new Integer( ParserUtils.YRESOLUTIONTAGID ), mResourceBundle.getString( "ImageResolutionInHeightDirection" ) );
		mKeyIdPair.put( new Integer( ParserUtils.PLANARCONFIGURATIONTAGID ), mResourceBundle.getString( "ImageDataArrangement" ) );
		mKeyIdPair.put( new Integer( ParserUtils.RESOLUTIONUNITTAGID ), mResourceBundle.getString( "UnitOfXAndYResolution" ) );
		mKeyIdPair.put( new Integer( ParserUtils.TRANSFERFUNCTIONTAGID ), mResourceBundle.getString( "TransferFunction" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SOFTWARETAGID ), mResourceBundle.getString( "SoftwareUsed" ) );
		mKeyIdPair.put( new Integer( ParserUtils.DATETIMETAGID ), mResourceBundle.getString( "FileDateAndTime" ) );
		mKeyIdPair.put( new Integer( ParserUtils.ARTISTTAGID ), mResourceBundle.getString( "Creator" ) );
		mKeyIdPair.put( new Integer( ParserUtils.WHITEPOINTTAGID ), mResourceBundle.getString( "WhitePointChromaticity" ) );
		mKeyIdPair.put( new Integer( ParserUtils.PRIMARYCHROMATICITIESTAGID ), mResourceBundle.getString( "ChromaticitiesOfPrimaries" ) );
		mKeyIdPair.put( new Integer( ParserUtils.JPEGINTERCHANGEFORMATTAGID ), mResourceBundle.getString( "OffsetToJPEGSOI" ) );
		mKeyIdPair.put( new Integer( ParserUtils.JPEGINTERCHANGEFORMATLENGTHTAGID ), mResourceBundle.getString( "BytesOfJPEGData" ) );
		mKeyIdPair.put( new Integer( ParserUtils.YCBCRCOEFFICIENTSTAGID ), mResourceBundle.getString( "ColorSpaceTransformationMatrixCoefficients" ) );
		mKeyIdPair.put( new Integer( ParserUtils.YCBCRSUBSAMPLINGTAGID ), mResourceBundle.getString( "SubsamplingRatio" ) );
		mKeyIdPair.put( new Integer( ParserUtils.YCBCRPOSITIONINGTAGID ), mResourceBundle.getString( "YAndCPositioning" ) );
		mKeyIdPair.put( new Integer( ParserUtils.REFERENCEBLACKWHITETAGID ), mResourceBundle.getString( "ReferenceBlack/White" ) );
		mKeyIdPair.put( new Integer( ParserUtils.COPYRIGHTTAGID ), mResourceBundle.getString( "Copyright" ) );
		mKeyIdPair.put( new Integer( ParserUtils.EXPOSURETIMETAGID ), mResourceBundle.getString( "ExposureTime" ) );
		mKeyIdPair.put( new Integer( ParserUtils.FNUMBERTAGID ), mResourceBundle.getString( "FNumber" ) );
		mKeyIdPair.put( new Integer( ParserUtils.EXPOSUREPROGRAMTAGID ), mResourceBundle.getString( "ExposureProgram" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SPECTRALSENSITIVITYTAGID ), mResourceBundle.getString( "SpectralSensitivity" ) );
		mKeyIdPair.put( new Integer( ParserUtils.ISOSPEEDRATINGSTAGID ), mResourceBundle.getString( "ISOSpeedRatings" ) );
		mKeyIdPair.put( new Integer( ParserUtils.OECFTAGID ), mResourceBundle.getString( "OECF" ) );
		mKeyIdPair.put( new Integer( ParserUtils.EXIFVERSIONTAGID ), mResourceBundle.getString( "ExifVersion" ) );
		// The original and digitized date tags reuse the same label as the file date and time. As
		// a result, the map values are not unique and cannot be inverted to recover a tag ID.
		mKeyIdPair.put( new Integer( ParserUtils.DATETIMEORIGINALTAGID ), mResourceBundle.getString( "FileDateAndTime" ) );
		mKeyIdPair.put( new Integer( ParserUtils.DATETIMEDIGITIZEDTAGID ), mResourceBundle.getString( "FileDateAndTime" ) );

		mKeyIdPair.put( new Integer( ParserUtils.COMPONENTSCONFIGURATIONTAGID ), mResourceBundle.getString( "ComponentsConfiguration" ) );
		mKeyIdPair.put( new Integer( ParserUtils.COMPRESSEDBITSPERPIXELTAGID ), mResourceBundle.getString( "CompressedBitsPerPixel" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SHUTTERSPEEDVALUETAGID ), mResourceBundle.getString( "ShutterSpeedValue" ) );
		mKeyIdPair.put( new Integer( ParserUtils.APERTUREVALUETAGID ), mResourceBundle.getString( "AperatureValue" ) );
		mKeyIdPair.put( new Integer( ParserUtils.BRIGHTNESSVALUETAGID ), mResourceBundle.getString( "BrightnessValue" ) );
		mKeyIdPair.put( new Integer( ParserUtils.EXPOSUREBIASVALUETAGID ), mResourceBundle.getString( "ExposureBiasValue" ) );
		mKeyIdPair.put( new Integer( ParserUtils.MAXAPERTUREVALUETAGID ), mResourceBundle.getString( "MaxApertureValue" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SUBJECTDISTANCETAGID ), mResourceBundle.getString( "SubjectDistance" ) );
		mKeyIdPair.put( new Integer( ParserUtils.METERINGMODETAGID ), mResourceBundle.getString( "MeteringMode" ) );
		mKeyIdPair.put( new Integer( ParserUtils.LIGHTSOURCETAGID ), mResourceBundle.getString( "LightSource" ) );

		mKeyIdPair.put( new Integer( ParserUtils.FLASHTAGID ), mResourceBundle.getString( "Flash" ) );
		mKeyIdPair.put( new Integer( ParserUtils.FOCALLENGTHTAGID ), mResourceBundle.getString( "FocalLength" ) );

		mKeyIdPair.put( new Integer( ParserUtils.USERCOMMENTTAGID ), mResourceBundle.getString( "UserComment" ) );

		mKeyIdPair.put( new Integer( ParserUtils.SUBSECTIMETAGID ), mResourceBundle.getString( "SubSecTime" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SUBSECTIMEORIGINALTAGID ), mResourceBundle.getString( "SubSecTimeOriginal" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SUBSECTIMEDIGITIZEDTAGID ), mResourceBundle.getString( "SubSecTimeDigitized" ) );

		mKeyIdPair.put( new Integer( ParserUtils.FLASHPIXVERSIONTAGID ), mResourceBundle.getString( "FlashPixVersion" ) );
		mKeyIdPair.put( new Integer( ParserUtils.COLORSPACETAGID ), mResourceBundle.getString( "ColorSpace" ) );
		mKeyIdPair.put( new Integer( ParserUtils.PIXELXDIMENSIONTAGID ), mResourceBundle.getString( "ImageWidth" ) );
		mKeyIdPair.put( new Integer( ParserUtils.PIXELYDIMENSIONTAGID ), mResourceBundle.getString( "ImageHeight" ) );
		mKeyIdPair.put( new Integer( ParserUtils.RELATEDSOUNDFILETAGID ), mResourceBundle.getString( "RelatedSoundFile" ) );

		mKeyIdPair.put( new Integer( ParserUtils.FLASHENERGYTAGID ), mResourceBundle.getString( "FlashEnergy" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SPATIALFREQUENCYRESPONSETAGID ), mResourceBundle.getString( "SpatialFrequencyResponse" ) );
		mKeyIdPair.put( new Integer( ParserUtils.FOCALPLANEXRESOLUTIONTAGID ), mResourceBundle.getString( "FocalPlaneXResolution" ) );
		mKeyIdPair.put( new Integer( ParserUtils.FOCALPLANEYRESOLUTIONTAGID ), mResourceBundle.getString( "FocalPlaneYResolution" ) );
		mKeyIdPair.put( new Integer( ParserUtils.FOCALPLANERESOLUTIONUNITTAGID ), mResourceBundle.getString( "FocalPlaneResolutionUnit" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SUBJECTLOCATIONTAGID ), mResourceBundle.getString( "SubjectLocation" ) );
		mKeyIdPair.put( new Integer( ParserUtils.EXPOSUREINDEXTAGID ), mResourceBundle.getString( "ExposureIndex" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SENSINGMETHODTAGID ), mResourceBundle.getString( "SensingMethod" ) );

		mKeyIdPair.put( new Integer( ParserUtils.FILESOURCETAGID ), mResourceBundle.getString( "FileSource" ) );
		mKeyIdPair.put( new Integer( ParserUtils.SCENETYPETAGID ), mResourceBundle.getString( "SceneType" ) );
		mKeyIdPair.put( new Integer( ParserUtils.CFAPATTERNTAGID ), mResourceBundle.getString( "CFAPattern" ) );
		mKeyIdPair.put( new Integer( ParserUtils.VALIDFOCALPLANEWIDTHTAGID ), mResourceBundle.getString( "ValidFocalPlaneWidth" ) );
		mKeyIdPair.put( new Integer( ParserUtils.VALIDFOCALPLANELENGTHTAGID ), mResourceBundle.getString( "ValidFocalPlaneLength" ) );
		mKeyIdPair.put( new Integer( ParserUtils.VALIDFOCALPLANESIZEUNITTAGID ), mResourceBundle.getString( "ValidFocalPlaneSizeUnit" ) );

		// GPS tag IDs run from 0x0 to 0x1a and share this one map with the main and Exif tags,
		// which all start at 0x100 or above. A new tag with a low ID would overwrite a GPS entry,
		// because put replaces the value for an existing key.
		mKeyIdPair.put( new Integer( ParserUtils.GPSVERSIONIDTAGID ), mResourceBundle.getString( "GPSVersion" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSLATITUDEREFTAGID ), mResourceBundle.getString( "GPSLatitudeRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSLATITUDETAGID ), mResourceBundle.getString( "GPSLatitude" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSLONGITUDEREFTAGID ), mResourceBundle.getString( "GPSLongitudeRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSLONGITUDETAGID ), mResourceBundle.getString( "GPSLongitude" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSALTITUDEREFTAGID ), mResourceBundle.getString( "GPSAltitudeRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSALTITUDETAGID ), mResourceBundle.getString( "GPSAltitude" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSTIMESTAMPTAGID ), mResourceBundle.getString( "GPSTimeStamp" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSSATELLITESTAGID ), mResourceBundle.getString( "GPSSatellites" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSSTATUSTAGID ), mResourceBundle.getString( "GPSStatus" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSMEASUREMODETAGID ), mResourceBundle.getString( "GPSMeasureMode" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDOPTAGID ), mResourceBundle.getString( "GPSDOP" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSSPEEDREFTAGID ), mResourceBundle.getString( "GPSSpeedRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSSPEEDTAGID ), mResourceBundle.getString( "GPSSpeed" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSTRACKREFTAGID ), mResourceBundle.getString( "GPSTrackRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSTRACKTAGID ), mResourceBundle.getString( "GPSTrack" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSIMGDIRECTIONREFTAGID ), mResourceBundle.getString( "GPSImgDirectionRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSIMGDIRECTIONTAGID ), mResourceBundle.getString( "GSPImgDirection" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSMAPDATUMTAGID ), mResourceBundle.getString( "GPSMapDatum" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTLATITUDEREFTAGID ), mResourceBundle.getString( "GPSDestLatitudeRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTLATITUDETAGID ), mResourceBundle.getString( "GPSDestLatitude" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTLONGITUDEREFTAGID ), mResourceBundle.getString( "GPSDestLongitudeRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTLONGITUDETAGID ), mResourceBundle.getString( "GPSDestLongitude" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTBEARINGREFTAGID ), mResourceBundle.getString( "GPSDestBearingRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTBEARINGTAGID ), mResourceBundle.getString( "GPSDestBearing" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTDISTANCEREFTAGID ), mResourceBundle.getString( "GPSDestDistanceRef" ) );
		mKeyIdPair.put( new Integer( ParserUtils.GPSDESTDISTANCETAGID ), mResourceBundle.getString( "GPSDestDistance" ) );

		mKeyIdPair.put( new Integer( ParserUtils.XPTITLETAGID ), mResourceBundle.getString( "ImageDescription" ) );
		mKeyIdPair.put( new Integer( ParserUtils.XPCOMMENTSTAGID ), mResourceBundle.getString( "UserComment" ) );
		mKeyIdPair.put( new Integer( ParserUtils.XPAUTHORTAGID ), mResourceBundle.getString( "Creator" ) );
		mKeyIdPair.put( new Integer( ParserUtils.XPSUBJECTTAGID ), mResourceBundle.getString( "Copyright" ) );
	}

	/**
	 * Like the labels that follow, this is read when the class initialises. It fails in the same
	 * way as mResourceBundle if the "ImageHeight" key is absent.
	 */
	public static final String IMAGEHEIGHT = new String( ParserUtils.mResourceBundle.getString( "ImageHeight" ) );

	/** This is the label for Image Width */
	public static final String IMAGEWIDTH = new String( ParserUtils.mResourceBundle.getString( "ImageWidth" ) );

	/** This is the label for Date */
	public static final String DATESTRING = new String( ParserUtils.mResourceBundle.getString( "FileDate" ) );//$NON-NLS-1$

	/** This is the label for Time */
	public static final String TIMESTRING = new String( ParserUtils.mResourceBundle.getString( "FileTime" ) );//$NON-NLS-1$

	/** This is the label for Camera Make */
	public static final String CAMERAMAKE = new String( ParserUtils.mResourceBundle.getString( "Manufacturer" ) );//$NON-NLS-1$

	/** This is the label for Camera Model */
	public static final String CAMERAMODEL = new String( ParserUtils.mResourceBundle.getString( "Model" ) );//$NON-NLS-1$

	/** This is the label for Image title */
	public static final String IMAGETITLE = new String( ParserUtils.mResourceBundle.getString( "ImageDescription" ) );

	/** JPEG marker prefix byte */
	public static final int SJPEGMARKER = 0xff;

	/**
	 * APP1 marker byte; it follows SJPEGMARKER (0xff) in the byte stream.
	 */
	public static final int SAPP1MARKER = 0xe1;

	/** SOI Marker */
	public static final int SSOIMARKER = 0xd8;

	/** Big Endian keyword */
	public static final int SBIGENDIAN = 0x4d4d; // 19789

	/**
	 * The APP0 and SOF marker bytes are private and are not used anywhere in this class.
	 */
	private static final int SAPP0MARKER = 0xe0;

	private static final int SSOFMARKER = 0xc0;

	/** This is the tag ID for Image width */
	private static final int IMAGEWIDTHTAGID = 0x100;

	/** This is the tag ID for Image length */
	private static final int IMAGELENGTHTAGID = 0x101;

	/** This is the tag ID for Bits per sample field */
	private static final int BITSPERSAMPLETAGID = 0x102;

	/** This is the tag ID for Compression type field */
	private static final int COMPRESSIONTAGID = 0x103;

	/** This is the tag ID for Photometric interpretation field */
	private static final int PHOTOMETRICINTERPRETATIONTAGID = 0x106;

	/** This is the tag ID for Image Description field */
	private static final int IMAGEDESCRIPTIONTAGID = 0x10e;

	/** This is the tag ID for Make field */
	private static final int MAKERTAGID = 0x10f;

	/** This is the tag ID for Model field */
	private static final int MODELTAGID = 0x110;

	/** This is the tag ID for Strip offsets field */
	public static final int STRIPOFFSETSTAGID = 0x111;

	/** This is the tag ID for Orientation field */
	private static final int ORIENTATIONTAGID = 0x112;

	/** This is the tag ID for Samples per pixel field */
	private static final int SAMPLESPERPIXELTAGID = 0x115;

	/** This is the tag ID for Rows per strip field */
	public static final int ROWSPERSTRIPTAGID = 0x116;

	/** This is the tag ID for Strip byte count fieldS */
	public static final int STRIPBYTECOUNTSTAGID = 0x117;

	/** This is the tag ID for X resolution field */
	private static final int XRESOLUTIONTAGID = 0x11a;

	/** This is the tag ID for Y resolution field */
	private static final int YRESOLUTIONTAGID = 0x11b;

	/** This is the tag ID for Planar configurationfield */
	private static final int PLANARCONFIGURATIONTAGID = 0x11c;

	/** This is the tag ID for Resolution unit field */
	private static final int RESOLUTIONUNITTAGID = 0x128;

	/** This is the tag ID for Transfer function field */
	private static final int TRANSFERFUNCTIONTAGID = 0x12d;

	/** This is the tag ID for Software used field */
	private static final int SOFTWARETAGID = 0x131;

	/** This is the tag ID for Date time field */
	public static final int DATETIMETAGID = 0x132;

	/** This is the tag ID for Artist field */
	private static final int ARTISTTAGID = 0x13b;

	/** This is the tag ID for white point field */
	private static final int WHITEPOINTTAGID = 0x13e;

	/** This is the tag ID for Primary chromaticities field */
	private static final int PRIMARYCHROMATICITIESTAGID = 0x13f;

	/** This is the tag ID for JPEG interchange format field */
	private static final int JPEGINTERCHANGEFORMATTAGID = 0x201;

	/** This is the tag ID for JPEG interchange format length field */
	private static final int JPEGINTERCHANGEFORMATLENGTHTAGID = 0x202;

	/** This is the tag ID for YCbCr coefficients field */
	private static final int YCBCRCOEFFICIENTSTAGID = 0x211;

	/** This is the tag ID for YCbCr subsampling field */
	private static final int YCBCRSUBSAMPLINGTAGID = 0x212;

	/** This is the tag ID for YCbCr positioning field */
	private static final int YCBCRPOSITIONINGTAGID = 0x213;

	/** This is the tag ID for Reference black white field */
	private static final int REFERENCEBLACKWHITETAGID = 0x214;

	/** This is the tag ID for Copyright field */
	private static final int COPYRIGHTTAGID = 0x8298;

	/**
	 * This is the tag ID for Exif offset field Exif offset is needed to identify the type of attribute information to be obtained from
	 * the IFD. When using this data, therefore, one seeks to compare the value of the tag 0x8769 to the Exif offset value.
	 */
	public static final int EXIFIFDOFFSETTAGID = 0x8769;

	/** This is the tag ID for GPS info IFD offset field. */
	private static final int GPSINFOIFDOFFSETTAGID = 0x8825;

	/** This is the tag ID for Exposure Time field. */
	private static final int EXPOSURETIMETAGID = 0x829a;

	/** This is the tag ID for FNumber field. */
	private static final int FNUMBERTAGID = 0x829d;

	/** This is the tag ID for Exposure program field. */
	private static final int EXPOSUREPROGRAMTAGID = 0x8822;

	/** This is the tag ID for Spectral sensitivity field. */
	private static final int SPECTRALSENSITIVITYTAGID = 0x8824;

	/** This is the tag ID for ISO speed ratings field. */
	private static final int ISOSPEEDRATINGSTAGID = 0x8827;

	/** This is the tag ID for OECF field. */
	private static final int OECFTAGID = 0x8828;

	/** This is the tag ID for Exif Version field. */
	private static final int EXIFVERSIONTAGID = 0x9000;

	/** This is the tag ID for Data time original field. */
	public static final int DATETIMEORIGINALTAGID = 0x9003;

	/** This is the tag ID for Data and time digitized field. */
	public static final int DATETIMEDIGITIZEDTAGID = 0x9004;

	/** This is the tag ID for Components configuration field. */
	private static final int COMPONENTSCONFIGURATIONTAGID = 0x9101;

	/** This is the tag ID for Compressed bits per pixel field. */
	private static final int COMPRESSEDBITSPERPIXELTAGID = 0x9102;

	/** This is the tag ID for Shutter speed value field. */
	private static final int SHUTTERSPEEDVALUETAGID = 0x9201;

	/** This is the tag ID for Aperture value field. */
	private static final int APERTUREVALUETAGID = 0x9202;

	/** This is the tag ID for Brightness value field. */
	private static final int BRIGHTNESSVALUETAGID = 0x9203;

	/** This is the tag ID for Exposure bias field. */
	private static final int EXPOSUREBIASVALUETAGID = 0x9204;

	/** This is the tag ID for Max aperture value field. */
	private static final int MAXAPERTUREVALUETAGID = 0x9205;

	/** This is the tag ID for Subject distance field. */
	private static final int SUBJECTDISTANCETAGID = 0x9206;

	/** This is the tag ID for Metering mode field. */
	private static final int METERINGMODETAGID = 0x9207;

	/** This is the tag ID for Light source field. */
	private static final int LIGHTSOURCETAGID = 0x9208;

	/** This is the tag ID for Flash field. */
	private static final int FLASHTAGID = 0x9209;

	/** This is the tag ID for Focal length field. */
	private static final int FOCALLENGTHTAGID = 0x920a;

	/** This is the tag ID for user comment field. */
	private static final int USERCOMMENTTAGID = 0x9286;

	/** This is the tag ID for sub second time field. */
	private static final int SUBSECTIMETAGID = 0x9290;

	/** This is the tag ID for sub second time original field. */
	private static final int SUBSECTIMEORIGINALTAGID = 0x9291;

	/** This is the tag ID for sub second time digitized field. */
	private static final int SUBSECTIMEDIGITIZEDTAGID = 0x9292;

	/** This is the tag ID for Flash pix version field. */
	private static final int FLASHPIXVERSIONTAGID = 0xa000;

	/** This is the tag ID for Color space field. */
	private static final int COLORSPACETAGID = 0xa001;

	/** This is the tag ID for Pixel X dimension field. */
	private static final int PIXELXDIMENSIONTAGID = 0xa002;

	/** This is the tag ID for Pixel Y dimension field. */
	private static final int PIXELYDIMENSIONTAGID = 0xa003;

	/** This is the tag ID for Related audio file field. */
	private static final int RELATEDSOUNDFILETAGID = 0xa004;

	/** This is the tag ID for Flash energy field. */
	private static final int FLASHENERGYTAGID = 0xa20b;

	/** This is the tag ID for Spatial frequency response field. */
	private static final int SPATIALFREQUENCYRESPONSETAGID = 0xa20c;

	/** This is the tag ID for Focal plane X resolution field. */
	private static final int FOCALPLANEXRESOLUTIONTAGID = 0xa20e;

	/** This is the tag ID for Focal plane Y resolution field. */
	private static final int FOCALPLANEYRESOLUTIONTAGID = 0xa20f;

	/** This is the tag ID for Focal plane resolution unit field. */
	private static final int FOCALPLANERESOLUTIONUNITTAGID = 0xa210;

	/** This is the tag ID for Subject location field. */
	private static final int SUBJECTLOCATIONTAGID = 0xa214;

	/** This is the tag ID for Exposure index field. */
	private static final int EXPOSUREINDEXTAGID = 0xa215;

	/** This is the tag ID for Sensing method field. */
	private static final int SENSINGMETHODTAGID = 0xa217;

	/** This is the tag ID for File source field. */
	private static final int FILESOURCETAGID = 0xa300;

	/** This is the tag ID for Scene type field. */
	private static final int SCENETYPETAGID = 0xa301;

	/** This is the tag ID for CFA pattern field. */
	private static final int CFAPATTERNTAGID = 0xa302;

	/** This is the tag ID for Valid Focal plane width field. */
	private static final int VALIDFOCALPLANEWIDTHTAGID = 0xa303;

	/** This is the tag ID for Valid Focal plane length field. */
	private static final int VALIDFOCALPLANELENGTHTAGID = 0xa304;

	/** This is the tag ID for Valid Focal plane size unit field. */
	private static final int VALIDFOCALPLANESIZEUNITTAGID = 0xa305;

	/** This is the tag ID for GPS version ID field. */
	private static final int GPSVERSIONIDTAGID = 0x0;

	/** This is the tag ID for GPS latitude ref field. */
	private static final int GPSLATITUDEREFTAGID = 0x1;

	/** This is the tag ID for GPS latitude field. */
	private static final int GPSLATITUDETAGID = 0x2;

	/** This is the tag ID for GPS longitude ref field. */
	private static final int GPSLONGITUDEREFTAGID = 0x3;

	/** This is the tag ID for GPS longitude field. */
	private static final int GPSLONGITUDETAGID = 0x4;

	/** This is the tag ID for GPS altitude ref field. */
	private static final int GPSALTITUDEREFTAGID = 0x5;

	/** This is the tag ID for GPS altitude field. */
	private static final int GPSALTITUDETAGID = 0x6;

	/** This is the tag ID for GPS time stamp field. */
	private static final int GPSTIMESTAMPTAGID = 0x7;

	/** This is the tag ID for GPS satellites field. */
	private static final int GPSSATELLITESTAGID = 0x8;

	/** This is the tag ID for GPS status field. */
	private static final int GPSSTATUSTAGID = 0x9;

	/** This is the tag ID for GPS measure mode field. */
	private static final int GPSMEASUREMODETAGID = 0xa;

	/** This is the tag ID for GPS DOP field. */
	private static final int GPSDOPTAGID = 0xb;

	/** This is the tag ID for GPS speed ref field. */
	private static final int GPSSPEEDREFTAGID = 0xc;

	/** This is the tag ID for GPS speed field. */
	private static final int GPSSPEEDTAGID = 0xd;

	/** This is the tag ID for Track ref field. */
	private static final int GPSTRACKREFTAGID = 0xe;

	/** This is the tag ID for Track field. */
	private static final int GPSTRACKTAGID = 0xf;

	/** This is the tag ID for GPS Img Direction ref field. */
	private static final int GPSIMGDIRECTIONREFTAGID = 0x10;

	/** This is the tag ID for GPS Img Direction field. */
	private static final int GPSIMGDIRECTIONTAGID = 0x11;

	/** This is the tag ID for GPS Map Datum field. */
	private static final int GPSMAPDATUMTAGID = 0x12;

	/** This is the tag ID for GPS Map Destination Latitude ref field. */
	private static final int GPSDESTLATITUDEREFTAGID = 0x13;

	/** This is the tag ID for GPS Map Destination Latitude field. */
	private static final int GPSDESTLATITUDETAGID = 0x14;

	/** This is the tag ID for GPS Map Destination Longitude ref field. */
	private static final int GPSDESTLONGITUDEREFTAGID = 0x15;

	/** This is the tag ID for GPS Map Destination Longitude field. */
	private static final int GPSDESTLONGITUDETAGID = 0x16;

	/** This is the tag ID for GPS Map Destination Bearing ref field. */
	private static final int GPSDESTBEARINGREFTAGID = 0x17;

	/** This is the tag ID for GPS Map Desination Bearing field. */
	private static final int GPSDESTBEARINGTAGID = 0x18;

	/** This is the tag ID for GPS Map Desination distance ref field. */
	private static final int GPSDESTDISTANCEREFTAGID = 0x19;

	/** This is the tag ID for GPS Map Distance field. */
	private static final int GPSDESTDISTANCETAGID = 0x1a;

	/** This is the tag ID for XP Title Tag */
	public static final int XPTITLETAGID = 0x9C9B;

	/** This is the tag ID for XP Comments Tag */
	public static final int XPCOMMENTSTAGID = 0x9C9C;

	/** This is the tag ID for XP Author Tag */
	public static final int XPAUTHORTAGID = 0x9C9D;

	/** This is the tag ID for XP Keywords Tag */
	public static final int XPKEYWORDSTAGID = 0x9C9E;

	/** This is the tag ID for XP Subject Tag */
	public static final int XPSUBJECTTAGID = 0x9C9F;

	/**
	 * Converts an XP tag value by keeping every second character, starting with the first.
	 */
	public static String getXPValue(String byteInput)
	{
		// A null input yields null rather than an empty string.
		String returnStr = null;

		if (byteInput != null)
		{
			StringBuffer tempChar = new StringBuffer(byteInput.length() / 2);
			int i = 0;
			int j = 0;

			while (i < (byteInput.length() / 2))
			{
				tempChar.append(byteInput.charAt(j));
				i++;
				j = j + 2;
			}

			returnStr = new String(tempChar);
		}

		return returnStr;

	}
}
