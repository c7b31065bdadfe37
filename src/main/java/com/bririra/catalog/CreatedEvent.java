package com.bririra.catalog;

/*
 * The creation of an object in the catalog.
 */
public interface CreatedEvent {
}
