/*
 * Exposes the clipboard catalog interface on top of the importer service, and adding an item to a
 * clipboard list is the one operation that reaches the service. Construction fetches the service
 * from ImporterServiceFactory and fails with PeerServiceException unless the service reports a
 * logged-in user. addToList forwards its list PUID and item to the service and returns the
 * service's result, converting any exception to CatalogException. Each other method throws
 * CatalogException with the message "Not Implemented" regardless of its arguments. Callers that
 * use this class as a ClipboardCatalog get that exception on every call except addToList.
 */
package com.norrovia.peerServer.client;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemEntity;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.catalog.MetaListItemInfo;
import com.norrovia.peer.clipboard.ClipboardCatalog;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class ClipboardCatalogClient implements ClipboardCatalog {

	protected Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Holds the service fetched in the constructor; addToList is the only method in this class
	 * that reads it.
	 */
	private ImporterService service = null;

	public ClipboardCatalogClient() throws PeerServiceException {
		super();
		service = ImporterServiceFactory.getInstance();
		// The login state is checked only here. A client built while logged in keeps forwarding to
		// the same service, because nothing in this class checks the state again.
		if (!service.isLoggedIn()) {
			throw new PeerServiceException("User must be logged in");
		}
	}

	/**
	 * @see com.norrovia.peer.clipboard.ClipboardCatalog#getListItemsByType(com.bririra.identity.PUID, java.lang.String, long, long)
	 */
	public List getListItemsByType(PUID listPUID, String itemInfoType,
			long firstResult, long maxResults) throws CatalogException {
		// The type and paging arguments are never read. A call with first result 0 and max results
		// 20 ends in a CatalogException rather than an empty list, so an exception here does not
		// mean the list has no items.
		throw new CatalogException("Not Implemented");
	}

	public MetaListItemInfo getListMetaItem(PUID listPUID, PUID targetPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * The key accessors here, like getItemKey further down, throw instead of returning a key.
	 */
	public String getListMetaItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListMetaItems(PUID listPUID, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListMetaItems(PUID listPUID, String whereClausePostfix,
			long fromIndex, long resultCount) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Updates to list meta items throw before any service call, so the list is left as it was.
	 */
	public MetaListItemInfo updateMetaItemInList(PUID listPUID,
			MetaListItemInfo listItemInfo) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getListItem(PUID listPUID, PUID itemPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public String getListItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListItems(PUID listPUID, String whereClause)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * As with the other paged list reads, firstResult and maxResults are ignored because the
	 * method throws at once.
	 */
	public List getListItems(PUID listPUID, String whereClause, long firstResult,
			long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListsIn(PUID ownerPUID, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListsIn(PUID ownerPUID, String whereClausePostfix,
			long firstResult, long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListsIn(PUID ownerPUID, PUID childCatalogPUID,
			String whereClause, long firstResult, long maxResults)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Counting throws here. The collection-list client in this package forwards its count to the
	 * service instead.
	 */
	public long getNumberOfItemsInList(PUID listPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Bulk adds are not forwarded. To put several items on a clipboard list through this client,
	 * each item has to go through addToList separately.
	 */
	public void addItemsToList(PUID listPUID, Collection listItems)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo addToList(PUID listPUID, ItemInfo listItem)
			throws CatalogException {
		try {
			// Passes the list PUID and item straight to addToClipboardList and returns the
			// service's ItemInfo rather than the argument.
			return service.addToClipboardList(listPUID, listItem);
		}
		catch (Exception ex) {
			// Every exception from the service call, runtime ones included, is handed to a new
			// CatalogException, which is the only checked type this method declares.
			throw new CatalogException(ex);
		}
	}

	/**
	 * Both removal overloads throw, so an item added with addToList cannot be taken off a list
	 * through this client.
	 */
	public void removeFromList(PUID listPUID, PUID itemPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeFromList(PUID listPUID, ItemInfo listItem)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo updateInList(PUID listPUID, ItemInfo itemInfo)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public Collection selectListItems(PUID listPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public Collection selectListItems(PUID listPUID, String whereClause,
			long fromIndex, long resultCount) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public long getNumberOfItems() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getOwner(ItemInfo childItemInfo) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getOwner(PUID childItemPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.clipboard.ClipboardCatalog#getReferencedItem(com.norrovia.peer.catalog.ItemInfo, java.lang.String)
	 */
	public ItemInfo getReferencedItem(ItemInfo itemInfo, String referenceName)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.clipboard.ClipboardCatalog#getReferencedItem(com.bririra.identity.PUID, java.lang.String)
	 */
	public ItemInfo getReferencedItem(PUID clipboardItemPUID,
			String referenceName) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.clipboard.ClipboardCatalog#selectByPUID(com.bririra.identity.PUID)
	 */
	public ItemEntity selectByPUID(PUID clipboardItemPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public String getItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Creating clipboard items throws; in this client, items can only be added to a list
	 * identified by its PUID.
	 */
	public ItemInfo create(ItemInfo clipboardItemInfo) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findAll(String whereClausePostfix) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findAll(String whereClause, long fromIndex, long resultCount)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByJoinQuery(String fromClause, String whereClause,
			String whereClausePostfix, long firstResult, long maxResults)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByJoinQuery(String fromClause, String whereClause,
			String whereClausePostfix) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByOwner(PUID ownerPUID, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByOwner(PUID ownerPUID, String whereClausePostfix,
			long firstResult, long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Lookups by PUID, in both the PUID and the String form, throw rather than return null for any
	 * item.
	 */
	public ItemInfo findByPUID(PUID clipboardPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo findByPUID(String clipboardPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByQuery(String queryString, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByQuery(String queryString, String whereClausePostfix,
			long fromIndex, long resultCount) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void remove(PUID clipboardPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Bulk removals throw before any service call, so no data is touched.
	 */
	public void removeAll() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeAllForOwner(PUID ownerPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo updateInfo(ItemInfo clipboardItemInfo)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void setOwner(ItemInfo childItemInfo, PUID newOwnerPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * The last of the ownership operations. Like the other setOwner and both getOwner forms, it
	 * throws CatalogException and returns no ItemInfo.
	 */
	public ItemInfo setOwner(PUID childItemPUID, PUID newOwnerPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

}
