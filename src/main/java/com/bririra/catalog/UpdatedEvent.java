package com.bririra.catalog;

/*
 * The update of an object in the catalog.
 */
public interface UpdatedEvent {
}
