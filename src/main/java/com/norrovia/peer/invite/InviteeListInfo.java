package com.norrovia.peer.invite;

import com.norrovia.peer.catalog.ItemInfo;

/**
 * The list of users invited to an item, as CollectionListCatalog names it.
 */
public class InviteeListInfo extends ItemInfo {
}
