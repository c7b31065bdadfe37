/*
 * Holds an image's EXIF fields and keywords, plus the PUID of the image they describe, and moves
 * them to and from a property map. The Map constructor runs ItemInfo's reading first and then
 * reads each field, keeping a value only if it has the field's type, with two dates and two arrays
 * converted from the shapes they take over SOAP. propertyMap writes back the same keys, so a map
 * it made rebuilds an equal object. Equality comes from ItemInfo, which compares the maps with
 * arrays by content.
 */
package com.norrovia.peer.metadata.image;

import com.bririra.identity.PUID;
import com.bririra.util.Rational;
import com.norrovia.peer.catalog.ItemInfo;

import java.lang.reflect.Array;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.Map;

/**
 * The metadata of an image (its subject, SubjectPUID): the EXIF fields and the user's keywords
 * that the upload sends. The Map constructor takes both the map of propertyMap() and a parser's metadata table, whose
 * keys are these property names (the values of com/norrovia/importer/parser/field.properties).
 */
public class ImageMetaDataInfo extends ItemInfo {

	/**
	 * The PUID of the image these metadata describe, separate from this item's own PUID held by
	 * ItemInfo.
	 */
	private PUID subjectPUID;
	private String artist;
	private String copyright;
	private String imageDescription;
	private String make;
	private String model;
	private String software;
	/** Never null: an image without one has an empty array. */
	private Short[] transferFunction = new Short[0];
	private Integer imageWidth;
	private Integer imageHeight;
	private Short orientation;
	private Date fileDate;
	private Time fileTime;
	private Rational exposureTime;
	private Rational fNumber;
	private Rational focalLength;
	private Short isoSpeedRatings;
	private Short flash;
	/**
	 * Unlike transferFunction this starts null and stays null when the map holds no array under
	 * Keywords.
	 */
	private String[] keywords;

	public ImageMetaDataInfo() {
	}

	public ImageMetaDataInfo(Map map) {
		super(map);
		subjectPUID = (PUID) value(map, "SubjectPUID", PUID.class);
		artist = (String) value(map, "Artist", String.class);
		copyright = (String) value(map, "Copyright", String.class);
		imageDescription = (String) value(map, "ImageDescription", String.class);
		make = (String) value(map, "Make", String.class);
		model = (String) value(map, "Model", String.class);
		software = (String) value(map, "Software", String.class);
		// A missing or non-array value gives null here, which leaves the empty default array in
		// place.
		Short[] shorts = (Short[]) array(map.get("TransferFunction"), Short.class);
		if (shorts != null) {
			transferFunction = shorts;
		}
		imageWidth = (Integer) value(map, "ImageWidth", Integer.class);
		imageHeight = (Integer) value(map, "ImageHeight", Integer.class);
		orientation = (Short) value(map, "Orientation", Short.class);
		// Over SOAP a date comes back as a java.util.Date and a time as a Calendar.
		Object date = map.get("FileDate");
		// Any java.util.Date, subclasses such as Timestamp included, is rebuilt as a java.sql.Date
		// with the same milliseconds; anything else gives null.
		fileDate = date instanceof java.util.Date ? new Date(((java.util.Date) date).getTime()) : null;
		Object time = map.get("FileTime");
		// A Calendar becomes a Time of its milliseconds; otherwise only a java.sql.Time is kept,
		// so a plain java.util.Date under FileTime gives null.
		fileTime = time instanceof Calendar ? new Time(((Calendar) time).getTimeInMillis()) : (Time) value(map, "FileTime", Time.class);
		exposureTime = (Rational) value(map, "ExposureTime", Rational.class);
		fNumber = (Rational) value(map, "FNumber", Rational.class);
		focalLength = (Rational) value(map, "FocalLength", Rational.class);
		isoSpeedRatings = (Short) value(map, "ISOSpeedRatings", Short.class);
		flash = (Short) value(map, "Flash", Short.class);
		// Each keyword that is not a String becomes a null element rather than being dropped, so
		// the array keeps the length it came with.
		keywords = (String[]) array(map.get("Keywords"), String.class);
	}

	/**
	 * Nineteen keys join the three of ItemInfo; the arrays go in as the held objects, not copies,
	 * so editing them through the map edits this object.
	 */
	public Map propertyMap() {
		Map map = super.propertyMap();
		map.put("SubjectPUID", subjectPUID);
		map.put("Artist", artist);
		map.put("Copyright", copyright);
		map.put("ImageDescription", imageDescription);
		map.put("Make", make);
		map.put("Model", model);
		map.put("Software", software);
		map.put("TransferFunction", transferFunction);
		map.put("ImageWidth", imageWidth);
		map.put("ImageHeight", imageHeight);
		map.put("Orientation", orientation);
		map.put("FileDate", fileDate);
		map.put("FileTime", fileTime);
		map.put("ExposureTime", exposureTime);
		map.put("FNumber", fNumber);
		map.put("FocalLength", focalLength);
		map.put("ISOSpeedRatings", isoSpeedRatings);
		map.put("Flash", flash);
		map.put("Keywords", keywords);
		return map;
	}

	/**
	 * The elements of value, if it is an array, in an array of the given element type (over SOAP
	 * an array may come as an Object[]); elements of another type become null. Else null.
	 */
	private static Object[] array(Object value, Class type) {
		// A primitive array such as short[] is not an Object[], so it is rejected here just like a
		// non-array.
		if (!(value instanceof Object[])) {
			return null;
		}
		Object[] values = (Object[]) value;
		// Array.newInstance makes an array whose element type is the given class, so the caller's
		// cast to Short[] or String[] succeeds; a plain Object[] would fail that cast.
		Object[] array = (Object[]) Array.newInstance(type, values.length);
		for (int i = 0; i < values.length; i++) {
			// For example, an Object[] holding a Short 5 and the String "x", read as Short, gives
			// a Short[] of 5 and null.
			array[i] = type.isInstance(values[i]) ? values[i] : null;
		}
		return array;
	}

	public PUID getSubjectPUID() {
		return subjectPUID;
	}

	public void setSubjectPUID(PUID subjectPUID) {
		this.subjectPUID = subjectPUID;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getImageDescription() {
		return imageDescription;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSoftware() {
		return software;
	}

	public void setSoftware(String software) {
		this.software = software;
	}

	/**
	 * Returns the held array itself, so changes to its elements change this object.
	 */
	public Short[] getTransferFunction() {
		return transferFunction;
	}

	/**
	 * Keeps the given array itself rather than a copy.
	 */
	public void setTransferFunction(Short[] transferFunction) {
		this.transferFunction = transferFunction;
	}

	public Integer getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(Integer imageWidth) {
		this.imageWidth = imageWidth;
	}

	public Integer getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(Integer imageHeight) {
		this.imageHeight = imageHeight;
	}

	public Short getOrientation() {
		return orientation;
	}

	public void setOrientation(Short orientation) {
		this.orientation = orientation;
	}

	public Date getFileDate() {
		return fileDate;
	}

	public void setFileDate(Date fileDate) {
		this.fileDate = fileDate;
	}

	public Time getFileTime() {
		return fileTime;
	}

	public void setFileTime(Time fileTime) {
		this.fileTime = fileTime;
	}

	public Rational getExposureTime() {
		return exposureTime;
	}

	public void setExposureTime(Rational exposureTime) {
		this.exposureTime = exposureTime;
	}

	public Rational getFNumber() {
		return fNumber;
	}

	public void setFNumber(Rational fNumber) {
		this.fNumber = fNumber;
	}

	public Rational getFocalLength() {
		return focalLength;
	}

	public void setFocalLength(Rational focalLength) {
		this.focalLength = focalLength;
	}

	public Short getISOSpeedRatings() {
		return isoSpeedRatings;
	}

	public void setISOSpeedRatings(Short isoSpeedRatings) {
		this.isoSpeedRatings = isoSpeedRatings;
	}

	public Short getFlash() {
		return flash;
	}

	public void setFlash(Short flash) {
		this.flash = flash;
	}

	/**
	 * May return null when no keywords were read or set.
	 */
	public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}
}
