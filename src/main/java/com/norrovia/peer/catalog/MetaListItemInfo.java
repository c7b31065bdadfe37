package com.norrovia.peer.catalog;

/**
 * The entry that ties an item to a list, as the list catalogs name it.
 */
public class MetaListItemInfo extends ItemInfo {
}
