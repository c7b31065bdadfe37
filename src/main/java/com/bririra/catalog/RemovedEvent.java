package com.bririra.catalog;

/*
 * The removal of an object in the catalog.
 */
public interface RemovedEvent {
}
