package com.norrovia.peer.security.auth;

import com.bririra.identity.PUID;

import java.util.Map;

/**
 * The access rights that an owner grants, as a map, with the owner's PUID.
 */
public class AccessRightSettings {

	/**
	 * A raw Map: its key and value types are not set here.
	 */
	private Map accessRightMap;
	private PUID ownerPUID;

	public AccessRightSettings() {
	}

	public Map getAccessRightMap() {
		return accessRightMap;
	}

	/**
	 * Stores the given map itself, so later changes by the caller show here.
	 */
	public void setAccessRightMap(Map accessRightMap) {
		this.accessRightMap = accessRightMap;
	}

	public PUID getOwnerPUID() {
		return ownerPUID;
	}

	public void setOwnerPUID(PUID ownerPUID) {
		this.ownerPUID = ownerPUID;
	}
}
