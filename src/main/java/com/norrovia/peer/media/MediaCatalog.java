package com.norrovia.peer.media;

/**
 * The catalog of media (MediaInfo); the upload uses it through MediaCatalogClient.
 */
public interface MediaCatalog {
}
