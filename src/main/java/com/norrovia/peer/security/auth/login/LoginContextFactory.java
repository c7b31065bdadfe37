package com.norrovia.peer.security.auth.login;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Makes the JAAS LoginContext through which a client signs in to the peer server. Its login
 * modules are those of the entry CONFIGURATION_ENTRY in the JAAS configuration that the system
 * property java.security.auth.login.config names.
 */
public class LoginContextFactory {

	public static final String CONFIGURATION_ENTRY = "PeerServer";

	/**
	 * @param env the naming environment of the server (its provider URL); the JAAS login reads
	 *        its settings from the configuration, not from env
	 */
	public LoginContextFactory(Map env) {
	}

	public LoginContext createLoginContext(CallbackHandler handler) throws LoginException {
		// Each call gives a new context. It throws LoginException when handler is null or the
		// configuration has neither a PeerServer entry nor an "other" entry.
		return new LoginContext(CONFIGURATION_ENTRY, handler);
	}
}
