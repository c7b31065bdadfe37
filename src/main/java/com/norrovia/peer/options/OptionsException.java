package com.norrovia.peer.options;

/**
 * Thrown when options can't be read or written.
 */
public class OptionsException extends Exception {

	public OptionsException(String message) {
		super(message);
	}

	/**
	 * Wraps cause; the message becomes the cause's toString().
	 */
	public OptionsException(Exception cause) {
		super(cause);
	}
}
