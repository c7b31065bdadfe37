package com.norrovia.peer.clipboard;

import com.norrovia.peer.catalog.ItemInfo;

import java.util.Map;

/**
 * A user's clipboard, the list that media are put on when no album is chosen.
 */
public class ClipboardInfo extends ItemInfo {

	public ClipboardInfo() {
	}

	/**
	 * Takes only the base properties; a clipboard adds none.
	 */
	public ClipboardInfo(Map map) {
		super(map);
	}
}
