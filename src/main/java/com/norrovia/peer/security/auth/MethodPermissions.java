/*
 * Keeps method permissions in a Vector in the order added and answers implies by asking each one
 * in turn.
 */
package com.norrovia.peer.security.auth;

import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * A collection of method permissions; it implies what any of its permissions implies.
 */
public class MethodPermissions extends PermissionCollection {

	private Vector permissions = new Vector();

	public MethodPermissions() {
	}

	public void add(Permission permission) {
		// Once setReadOnly has been called on this collection, every further add throws
		// SecurityException.
		if (isReadOnly()) {
			throw new SecurityException("read-only MethodPermissions");
		}
		permissions.add(permission);
	}

	public boolean implies(Permission permission) {
		for (Iterator i = permissions.iterator(); i.hasNext();) {
			// The first permission that implies the asked one ends the search; an empty collection
			// implies nothing.
			if (((Permission) i.next()).implies(permission)) {
				return true;
			}
		}
		return false;
	}

	public Enumeration elements() {
		return permissions.elements();
	}
}
