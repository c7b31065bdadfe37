package com.norrovia.peer.media.collection;

import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.util.Map;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

/**
 * A named collection (album) of media of one content type; MediaPUID names the medium that
 * stands for the collection.
 */
public class CollectionListInfo extends ItemInfo {

	private String name;
	private String contentType;
	private PUID mediaPUID;

	public CollectionListInfo() {
	}

	public CollectionListInfo(Map map) {
		super(map);
		name = (String) value(map, "Name", String.class);
		// Taken as it is, without the MIME check that setContentType makes.
		contentType = (String) value(map, "ContentType", String.class);
		mediaPUID = (PUID) value(map, "MediaPUID", PUID.class);
	}

	public Map propertyMap() {
		Map map = super.propertyMap();
		map.put("Name", name);
		map.put("ContentType", contentType);
		map.put("MediaPUID", mediaPUID);
		return map;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * @throws MimeTypeParseException if contentType is no MIME type such as "image/*"
	 */
	public void setContentType(String contentType) throws MimeTypeParseException {
		// Parsed only to check it: the MimeType object is dropped and the string is kept as given.
		// A bad type throws before the field changes.
		new MimeType(contentType);
		this.contentType = contentType;
	}

	public PUID getMediaPUID() {
		return mediaPUID;
	}

	public void setMediaPUID(PUID mediaPUID) {
		this.mediaPUID = mediaPUID;
	}
}
