package com.bririra.identity;

/**
 * Thrown when an identity can't be created or parsed.
 */
public class IdentityException extends Exception {

    public IdentityException(String message) {
        super(message);
    }

    /**
     * Keeps both a readable message and the underlying cause.
     */
    public IdentityException(String message, Throwable cause) {
        super(message, cause);
    }

    public IdentityException(Exception cause) {
        super(cause);
    }
}
