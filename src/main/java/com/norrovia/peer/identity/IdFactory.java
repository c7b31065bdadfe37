package com.norrovia.peer.identity;

import com.bririra.identity.IdentityException;
import com.bririra.identity.PUID;

/**
 * Makes new identities on the peer server.
 */
public interface IdFactory {

	/**
	 * Each call makes a new PUID; failure comes as IdentityException.
	 */
	PUID createPUID() throws IdentityException;
}
