package com.norrovia.peer.subscribe;

import com.norrovia.peer.catalog.ItemInfo;

/**
 * A subscriber's subscription to a target item, as CollectionListCatalog names it.
 */
public class SubscriptionListItemInfo extends ItemInfo {
}
