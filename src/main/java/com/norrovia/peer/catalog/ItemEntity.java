package com.norrovia.peer.catalog;

/**
 * The server-side entity of a catalog item, as a catalog's selectByPUID names it.
 */
public interface ItemEntity {
}
