package com.bririra.catalog;

/**
 * Thrown when a catalog operation fails.
 */
public class CatalogException extends Exception {

    public CatalogException(String message) {
        super(message);
    }

    /**
     * Wraps a lower-level failure as the cause, keeping its stack trace.
     */
    public CatalogException(Exception cause) {
        super(cause);
    }
}
