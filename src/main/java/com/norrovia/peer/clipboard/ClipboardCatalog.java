/*
 * Declares one operation: adding an item to the list a PUID names, giving back an ItemInfo or
 * throwing CatalogException.
 */
package com.norrovia.peer.clipboard;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

/**
 * The catalog of users' clipboards (ClipboardInfo).
 */
public interface ClipboardCatalog {

	ItemInfo addToList(PUID listPUID, ItemInfo listItem) throws CatalogException;
}
