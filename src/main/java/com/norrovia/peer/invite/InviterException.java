package com.norrovia.peer.invite;

/**
 * Thrown when an invitation fails.
 */
public class InviterException extends Exception {
}
