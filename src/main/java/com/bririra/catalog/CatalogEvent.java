package com.bririra.catalog;

import com.bririra.identity.PUID;

import java.util.EventObject;

/**
 * An event that describes a change to the catalog.
 * 
 * This is the base class for more specific events.
 *
 */
public class CatalogEvent extends EventObject {

    /**
     * Small summary of the event
     */
    String summary = getClass().getName();

    /**
     * more detailed information describing the event. This is set explicity
     * by the creator of the event.
     */
    String details = "";

    /**
     * Puid id of the the catalog object that original fired the event.
     */
    PUID sourcePUID = null;

    /**
     * URL of the catalog from which this event was fired.
     */
    String sourceCatalogURL = null;

    /**
     * Constructor
     *
     * The event source is built as catalogURL/puid.
     *
     * @param sourceCatalogURL
     * @param sourcePUID
     */
    public CatalogEvent(String sourceCatalogURL, PUID sourcePUID) {
        super(new StringBuffer().append(sourceCatalogURL).append("/").append(sourcePUID).
              toString());
        // Both values are also kept as fields so listeners can read them without parsing the
        // source string.
        this.sourceCatalogURL = sourceCatalogURL;
        this.sourcePUID = sourcePUID;
    }

    /**
     * Constructor
     *
     * The caller must be sure to initilize sourceCatalogURL andd sourcePUID
     * indirectly by populating them from the source object.
     *
     * @param source
     */
    public CatalogEvent(Object source) {
        // The source must not be null, since EventObject rejects a null source. sourceCatalogURL
        // and sourcePUID stay null here unless set through package access.
        super(source);
    }

    /**
     * Set the summary or name of the event.
     *
     * @param summary
     */
    public void setSummary(String summary) {
        // The default summary is the runtime class name, so a subclass event reports its own name
        // until this is called.
        this.summary = summary;
    }

    /**
     * Get the summary or name of this particular event.
     *
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Set the detailed description of this particular event.
     *
     * @param details
     */
    public void setDetails(String details) {
        // Details start as an empty string rather than null, so readers need no null check unless
        // null is set here.
        this.details = details;
    }

    /**
     * Get the detailed description of this particular event.
     *
     * @return the details
     */
    public String getDetails() {
        return details;
    }

    /**
     * Get the source catalog URL attribute of the CatalogEvent object
     *
     * @return The sourceCatalogURL value
     */
    public String getSourceCatalogURL() {
        return sourceCatalogURL;
    }

    /**
     * Get the source puid attribute of the CatalogEvent object
     *
     * @return The source PUID value
     */
    public PUID getSourcePUID() {
        return sourcePUID;
    }
}
