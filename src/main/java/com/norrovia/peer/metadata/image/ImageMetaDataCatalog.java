package com.norrovia.peer.metadata.image;

import com.bririra.catalog.CatalogException;
import com.norrovia.peer.catalog.ItemInfo;

/**
 * The catalog of image metadata (ImageMetaDataInfo).
 */
public interface ImageMetaDataCatalog {

	/**
	 * Stores metaDataInfo as a new entry; failure comes as CatalogException.
	 */
	ItemInfo create(ItemInfo metaDataInfo) throws CatalogException;
}
