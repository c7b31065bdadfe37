package com.norrovia.peer.subscribe;

import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.sql.Timestamp;
import java.util.Map;

/**
 * A list that users subscribe to, known by its name and owner. It travels as its property map
 * (SubscriptionListInfoSerializer) and is filled again by putPropertyMap.
 */
public class SubscriptionListInfo extends ItemInfo {

	private String name;

	public SubscriptionListInfo() {
	}

	public Map propertyMap() {
		Map map = super.propertyMap();
		map.put("Name", name);
		return map;
	}

	/**
	 * Takes the properties of a map made by propertyMap().
	 */
	public void putPropertyMap(Map map) {
		// Goes through the setters, since this class has no Map constructor. A missing or mistyped
		// value overwrites the old one with null.
		setPUID((PUID) value(map, "PUID", PUID.class));
		setOwnerPUID((PUID) value(map, "OwnerPUID", PUID.class));
		setCreated((Timestamp) value(map, "Created", Timestamp.class));
		name = (String) value(map, "Name", String.class);
	}

	public String getName() {
		// There is no setter: the name is set only by putPropertyMap.
		return name;
	}
}
