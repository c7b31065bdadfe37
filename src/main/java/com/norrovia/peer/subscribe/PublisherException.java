package com.norrovia.peer.subscribe;

/**
 * Thrown when a subscription fails.
 */
public class PublisherException extends Exception {
}
