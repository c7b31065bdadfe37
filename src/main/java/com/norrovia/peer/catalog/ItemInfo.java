package com.norrovia.peer.catalog;

import com.bririra.identity.PUID;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An item of a peer server catalog: its PUID, its owner's PUID and when it was created. Items
 * travel to and from the server as maps keyed by property name: propertyMap() gives that map and
 * the Map constructor of each class takes it back.
 */
public class ItemInfo implements Serializable {

	private PUID puid;
	private PUID ownerPUID;
	private Timestamp created;

	public ItemInfo() {
	}

	/**
	 * Takes the properties that the map holds; a value of another type than its property's is
	 * left out, as are keys that are no property.
	 */
	public ItemInfo(Map map) {
		puid = (PUID) value(map, "PUID", PUID.class);
		ownerPUID = (PUID) value(map, "OwnerPUID", PUID.class);
		created = (Timestamp) value(map, "Created", Timestamp.class);
	}

	/**
	 * Every property under its name, null values included.
	 */
	public Map propertyMap() {
		Map map = new HashMap();
		map.put("PUID", puid);
		map.put("OwnerPUID", ownerPUID);
		map.put("Created", created);
		return map;
	}

	/**
	 * The value under key if it is of the given type, else null.
	 */
	protected static Object value(Map map, String key, Class type) {
		Object value = map.get(key);
		// isInstance is false for null, so a missing key and a value of the wrong type both give
		// null.
		return type.isInstance(value) ? value : null;
	}

	/**
	 * Items of the same class are equal when their properties are, arrays compared by content.
	 */
	public boolean equals(Object other) {
		// The classes must match exactly, so an ItemInfo never equals a subclass that has the same
		// base properties; this keeps equals symmetric.
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		Map mine = propertyMap();
		Map theirs = ((ItemInfo) other).propertyMap();
		if (!mine.keySet().equals(theirs.keySet())) {
			return false;
		}
		for (Iterator i = mine.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			// Wrapping each value in a one-element array makes deepEquals compare arrays such as
			// Keywords by content and treat two nulls as equal.
			if (!Arrays.deepEquals(new Object[] { mine.get(key) }, new Object[] { theirs.get(key) })) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		// Only the PUID is hashed, which stays consistent with equals; every item without a PUID
		// hashes to 0.
		return puid == null ? 0 : puid.hashCode();
	}

	public PUID getPUID() {
		return puid;
	}

	public void setPUID(PUID puid) {
		this.puid = puid;
	}

	public PUID getOwnerPUID() {
		return ownerPUID;
	}

	public void setOwnerPUID(PUID ownerPUID) {
		this.ownerPUID = ownerPUID;
	}

	public Timestamp getCreated() {
		return created;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}
}
