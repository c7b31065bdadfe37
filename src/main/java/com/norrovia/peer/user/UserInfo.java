/*
 * Holds a user's name, address, contact details, account flags and the PUIDs of the user's
 * clipboard, collections and photo, on top of the PUID, owner and creation time of ItemInfo. The
 * Map constructor fills each field from the entry of the same name, and propertyMap writes them
 * back under those names, so a map that propertyMap made rebuilds an equal object. Equality
 * compares all properties through ItemInfo, while hashCode uses only the PUID. The setters store
 * what they are given with no checks.
 */
package com.norrovia.peer.user;

import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.sql.Timestamp;
import java.util.Map;

/**
 * A user of the peer server: name, address and contact details, and the PUIDs of the user's
 * clipboard, collections and photo.
 */
public class UserInfo extends ItemInfo {

	private String addressLine1;
	private String addressLine2;
	private String city;
	/**
	 * These PUIDs name other catalog items, the clipboard, the three collections and the photo;
	 * nothing here checks that they exist.
	 */
	private PUID clipBoardPUID;
	private String country;
	private String emailAddress;
	private String fax;
	private String firstName;
	private PUID imageCollectionPUID;
	/**
	 * Boolean objects, not primitives, so each has three states: true, false, or null when unset
	 * or read from a map entry that was missing or not a Boolean.
	 */
	private Boolean isPeer;
	private Boolean isPublic;
	/**
	 * Only a java.sql.Timestamp is taken from a map; a plain java.util.Date under LastLogin is
	 * read as null.
	 */
	private Timestamp lastLogin;
	private String lastName;
	private String middleName;
	private PUID musicCollectionPUID;
	private String passwordHint;
	private String phone;
	private PUID photoPUID;
	private String state;
	private String status;
	private String username;
	private PUID videoCollectionPUID;
	/**
	 * Kept as Strings, so a value such as "01234" keeps its leading zero.
	 */
	private String zip;
	private String zipExtension;

	public UserInfo() {
	}

	/**
	 * The map must not be null, since each read calls map.get on it. A value of the wrong type is
	 * dropped, not converted: for example "IsPeer" mapped to the String "true" leaves isPeer null
	 * rather than Boolean.TRUE.
	 */
	public UserInfo(Map map) {
		super(map);
		addressLine1 = (String) value(map, "AddressLine1", String.class);
		addressLine2 = (String) value(map, "AddressLine2", String.class);
		city = (String) value(map, "City", String.class);
		clipBoardPUID = (PUID) value(map, "ClipBoardPUID", PUID.class);
		country = (String) value(map, "Country", String.class);
		emailAddress = (String) value(map, "EmailAddress", String.class);
		fax = (String) value(map, "Fax", String.class);
		firstName = (String) value(map, "FirstName", String.class);
		imageCollectionPUID = (PUID) value(map, "ImageCollectionPUID", PUID.class);
		isPeer = (Boolean) value(map, "IsPeer", Boolean.class);
		isPublic = (Boolean) value(map, "IsPublic", Boolean.class);
		lastLogin = (Timestamp) value(map, "LastLogin", Timestamp.class);
		lastName = (String) value(map, "LastName", String.class);
		middleName = (String) value(map, "MiddleName", String.class);
		musicCollectionPUID = (PUID) value(map, "MusicCollectionPUID", PUID.class);
		passwordHint = (String) value(map, "PasswordHint", String.class);
		phone = (String) value(map, "Phone", String.class);
		photoPUID = (PUID) value(map, "PhotoPUID", PUID.class);
		state = (String) value(map, "State", String.class);
		status = (String) value(map, "Status", String.class);
		username = (String) value(map, "Username", String.class);
		videoCollectionPUID = (PUID) value(map, "VideoCollectionPUID", PUID.class);
		zip = (String) value(map, "Zip", String.class);
		zipExtension = (String) value(map, "ZipExtension", String.class);
	}

	/**
	 * Twenty-four keys join the three of ItemInfo, twenty-seven entries in all, each present even
	 * when its value is null; a field added to the class must be added both here and in the Map
	 * constructor, or it neither travels nor counts in equality.
	 */
	public Map propertyMap() {
		Map map = super.propertyMap();
		map.put("AddressLine1", addressLine1);
		map.put("AddressLine2", addressLine2);
		map.put("City", city);
		map.put("ClipBoardPUID", clipBoardPUID);
		map.put("Country", country);
		map.put("EmailAddress", emailAddress);
		map.put("Fax", fax);
		map.put("FirstName", firstName);
		map.put("ImageCollectionPUID", imageCollectionPUID);
		map.put("IsPeer", isPeer);
		map.put("IsPublic", isPublic);
		map.put("LastLogin", lastLogin);
		map.put("LastName", lastName);
		map.put("MiddleName", middleName);
		map.put("MusicCollectionPUID", musicCollectionPUID);
		map.put("PasswordHint", passwordHint);
		map.put("Phone", phone);
		map.put("PhotoPUID", photoPUID);
		map.put("State", state);
		map.put("Status", status);
		map.put("Username", username);
		map.put("VideoCollectionPUID", videoCollectionPUID);
		map.put("Zip", zip);
		map.put("ZipExtension", zipExtension);
		return map;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public PUID getClipBoardPUID() {
		return clipBoardPUID;
	}

	public void setClipBoardPUID(PUID clipBoardPUID) {
		this.clipBoardPUID = clipBoardPUID;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public PUID getImageCollectionPUID() {
		return imageCollectionPUID;
	}

	public void setImageCollectionPUID(PUID imageCollectionPUID) {
		this.imageCollectionPUID = imageCollectionPUID;
	}

	/**
	 * May return null; unboxing it straight into a boolean then throws NullPointerException.
	 */
	public Boolean getIsPeer() {
		return isPeer;
	}

	public void setIsPeer(Boolean isPeer) {
		this.isPeer = isPeer;
	}

	/**
	 * May return null, like getIsPeer, when the flag was never set or read.
	 */
	public Boolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}

	public Timestamp getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(Timestamp lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public PUID getMusicCollectionPUID() {
		return musicCollectionPUID;
	}

	public void setMusicCollectionPUID(PUID musicCollectionPUID) {
		this.musicCollectionPUID = musicCollectionPUID;
	}

	/**
	 * Returned as stored; nothing here hides or changes it.
	 */
	public String getPasswordHint() {
		return passwordHint;
	}

	public void setPasswordHint(String passwordHint) {
		this.passwordHint = passwordHint;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public PUID getPhotoPUID() {
		return photoPUID;
	}

	public void setPhotoPUID(PUID photoPUID) {
		this.photoPUID = photoPUID;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Any String is accepted, null and empty included; nothing here checks it against the value
	 * UserCatalog.findByUsername is given.
	 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public PUID getVideoCollectionPUID() {
		return videoCollectionPUID;
	}

	public void setVideoCollectionPUID(PUID videoCollectionPUID) {
		this.videoCollectionPUID = videoCollectionPUID;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getZipExtension() {
		return zipExtension;
	}

	/**
	 * Stored apart from zip, so the two are never joined or checked here.
	 */
	public void setZipExtension(String zipExtension) {
		this.zipExtension = zipExtension;
	}
}
