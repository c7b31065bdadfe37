/*
 * Describes one stored medium as bean properties on top of the PUID, owner and creation time of
 * ItemInfo. It is built with the no-argument constructor and filled through setters, and
 * propertyMap is the only place the properties are read together. Because ItemInfo.equals compares
 * property maps, every property here takes part in equality, while hashCode still looks only at
 * the PUID.
 */
package com.norrovia.peer.media;

import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.util.Map;

/**
 * A medium (an image) stored by the server: its name and type, its size and dimensions, and the
 * upload session it came in with. It travels as a bean (MediaInfoSerializer).
 */
public class MediaInfo extends ItemInfo {

	private String assetId;
	private String contentType;
	/**
	 * Integer dimensions stay null until set; unboxing one into an int then throws
	 * NullPointerException.
	 */
	private Integer imageHeight;
	private String imageRef;
	private Integer imageWidth;
	private String name;
	/**
	 * Two sizes are kept apart as Long and are never compared or checked against each other here.
	 */
	private Long storedSizeInBytes;
	private Long totalSizeInBytes;
	private PUID uploadSessionPUID;

	public MediaInfo() {
	}

	/**
	 * Adds nine keys to the three from ItemInfo, twelve entries in all, each present even when its
	 * value is null; a key added here without a matching field leaves equality unchanged only if
	 * both sides hold the same value.
	 */
	public Map propertyMap() {
		Map map = super.propertyMap();
		map.put("AssetId", assetId);
		map.put("ContentType", contentType);
		map.put("ImageHeight", imageHeight);
		map.put("ImageRef", imageRef);
		map.put("ImageWidth", imageWidth);
		map.put("Name", name);
		map.put("StoredSizeInBytes", storedSizeInBytes);
		map.put("TotalSizeInBytes", totalSizeInBytes);
		map.put("UploadSessionPUID", uploadSessionPUID);
		return map;
	}

	public String getAssetId() {
		return assetId;
	}

	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public Integer getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(Integer imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getImageRef() {
		return imageRef;
	}

	public void setImageRef(String imageRef) {
		this.imageRef = imageRef;
	}

	public Integer getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(Integer imageWidth) {
		this.imageWidth = imageWidth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getStoredSizeInBytes() {
		return storedSizeInBytes;
	}

	public void setStoredSizeInBytes(Long storedSizeInBytes) {
		this.storedSizeInBytes = storedSizeInBytes;
	}

	public Long getTotalSizeInBytes() {
		return totalSizeInBytes;
	}

	public void setTotalSizeInBytes(Long totalSizeInBytes) {
		this.totalSizeInBytes = totalSizeInBytes;
	}

	public PUID getUploadSessionPUID() {
		return uploadSessionPUID;
	}

	public void setUploadSessionPUID(PUID uploadSessionPUID) {
		this.uploadSessionPUID = uploadSessionPUID;
	}
}
