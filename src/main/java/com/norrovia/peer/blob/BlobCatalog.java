/*
 * Declares blob storage: listing by owner with an extra where-clause suffix, creating an item and
 * updating an item, each failing with CatalogException.
 */
package com.norrovia.peer.blob;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemInfo;

import java.util.List;

/**
 * The catalog of blobs (BlobInfo).
 */
public interface BlobCatalog {

	List findByOwner(PUID ownerPUID, String whereClausePostfix) throws CatalogException;

	ItemInfo create(ItemInfo blobItemInfo) throws CatalogException;

	ItemInfo updateInfo(ItemInfo blobItemInfo) throws CatalogException;
}
