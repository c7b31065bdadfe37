package com.bririra.catalog;

/*
 * An object has been added to a list inside the catalog.
 */
public interface ListItemAddedEvent {
}
