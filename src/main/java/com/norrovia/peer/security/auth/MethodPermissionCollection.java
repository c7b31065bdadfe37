package com.norrovia.peer.security.auth;

/**
 * The type under which Service.java maps method permission collections; its serializers are made
 * for MethodPermissions, so it is one.
 */
public class MethodPermissionCollection extends MethodPermissions {
}
