/*
 * The map constructor and propertyMap mirror each other on the keys TargetPUID, Name and Blob,
 * which are added to the ItemInfo entries.
 */
package com.norrovia.peer.blob;

import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.util.Map;

/**
 * A named object (the blob) that the server keeps for a target item, e.g. a user's preferences.
 */
public class BlobInfo extends ItemInfo {

	private PUID targetPUID;
	private String name;
	private Object blob;

	public BlobInfo() {
	}

	public BlobInfo(Map map) {
		super(map);
		targetPUID = (PUID) value(map, "TargetPUID", PUID.class);
		name = (String) value(map, "Name", String.class);
		// The blob is taken as stored, with no type check, unlike the two values read through
		// value(...).
		blob = map.get("Blob");
	}

	public Map propertyMap() {
		// Starts from the ItemInfo map, so the three entries sit beside the inherited ones.
		Map map = super.propertyMap();
		map.put("TargetPUID", targetPUID);
		map.put("Name", name);
		map.put("Blob", blob);
		return map;
	}

	public PUID getTargetPUID() {
		return targetPUID;
	}

	public void setTargetPUID(PUID targetPUID) {
		this.targetPUID = targetPUID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getBlob() {
		return blob;
	}

	public void setBlob(Object blob) {
		this.blob = blob;
	}
}
