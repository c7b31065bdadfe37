package com.norrovia.peer.user;

import java.security.BasicPermission;

/**
 * A permission granted to a user, by name.
 */
public class UserPermission extends BasicPermission {

	public UserPermission(String name) {
		super(name);
	}

	/**
	 * BasicPermission ignores actions, so this grants the same as the one-argument form.
	 */
	public UserPermission(String name, String actions) {
		super(name, actions);
	}
}
