package com.norrovia.peer.registry;

/**
 * The peer server's registry of services, as the upload names it.
 */
public interface Registry {
}
