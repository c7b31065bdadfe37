package com.norrovia.peer.user;

import com.bririra.catalog.CatalogException;

/**
 * The catalog of users (UserInfo).
 */
public interface UserCatalog {

	UserInfo findPeerOwner() throws CatalogException;

	/**
	 * Looks a user up by username; failure comes as CatalogException.
	 */
	UserInfo findByUsername(String username) throws CatalogException;
}
