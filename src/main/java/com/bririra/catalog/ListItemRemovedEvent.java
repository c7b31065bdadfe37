package com.bririra.catalog;

/*
 * An object has been removed from a list inside the catalog.
 */
public interface ListItemRemovedEvent {
}
