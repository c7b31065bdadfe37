/*
 * Declares the operations on collection lists: finding lists by owner and list name or by PUID,
 * counting a list's items, creating and updating a list, and adding an item to one, each able to
 * throw CatalogException.
 */
package com.norrovia.peer.media.collection;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.util.List;

/**
 * The catalog of collections (albums, CollectionListInfo) and of the media listed in them.
 */
public interface CollectionListCatalog {

	List findByOwner(PUID ownerPUID, String listName) throws CatalogException;

	long getNumberOfItemsInList(PUID collectionListPUID) throws CatalogException;

	ItemInfo findByPUID(PUID collectionListPUID) throws CatalogException;

	ItemInfo updateInfo(ItemInfo collectionListItemInfo) throws CatalogException;

	ItemInfo addToList(PUID collectionListPUID, ItemInfo item) throws CatalogException;

	ItemInfo create(ItemInfo collectionListItemInfo) throws CatalogException;
}
