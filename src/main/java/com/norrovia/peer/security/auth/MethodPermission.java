package com.norrovia.peer.security.auth;

import java.security.BasicPermission;

/**
 * The permission to call a server method, named like "ImporterService.createPUID"; a name
 * ending in ".*" covers all methods under it.
 */
public class MethodPermission extends BasicPermission {

	public MethodPermission(String name) {
		super(name);
	}

	/**
	 * BasicPermission ignores actions, so this grants the same as the one-argument form.
	 */
	public MethodPermission(String name, String actions) {
		super(name, actions);
	}
}
