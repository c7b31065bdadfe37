package com.bririra.catalog;

import com.bririra.identity.PUID;

/**
 *             An event that describes a change to a list in the catalog.
 * 
 */
public class ListCatalogEvent extends CatalogEvent {

    /**
     * Puid id of the the catalog list item the event concerns.
     */
    PUID sourceListItemPUID = null;

    /**
     * Constructor
     * 
     * @param sourceCatalogURL
     * @param sourcePUID
     * @param sourceListItemPUID
     */
    public ListCatalogEvent(String sourceCatalogURL, PUID sourcePUID, PUID sourceListItemPUID) {
        // The URL and PUID go to CatalogEvent, which builds the event source from them; only the
        // list item PUID is kept in this class.
        super(sourceCatalogURL, sourcePUID);
        this.sourceListItemPUID = sourceListItemPUID;
    }

    /**
     * Constructor
     * 
     * The caller must be sure to initilize sourceCatalogURL andd sourcePUID
     * indirectly by populating them from the source object.
     *
     * @param source
     */
    public ListCatalogEvent(Object source) {
        // The list item PUID stays null with this constructor.
        super(source);
    }

    /**
     * Returns null when the event was built from a plain source object.
     */
    public PUID getSourceListItemPUID() {
        return sourceListItemPUID;
    }
}
