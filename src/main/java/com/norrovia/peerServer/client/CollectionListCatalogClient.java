/*
 * Implements the collection-list catalog, including its invite and subscription members, over the
 * importer service. The constructor takes the service from ImporterServiceFactory and throws
 * PeerServiceException unless the service reports a logged-in user. Six methods forward to the
 * service and rethrow any failure as CatalogException: counting list items, adding to a list,
 * creating, looking up by owner, looking up by PUID object and updating info. The invite and
 * subscription methods never reach the service. Their query forms return null and their action
 * forms return without doing anything, while the remaining catalog methods throw CatalogException
 * with the message "Not Implemented".
 */
package com.norrovia.peerServer.client;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemEntity;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.catalog.MetaListItemInfo;
import com.norrovia.peer.invite.InviteeListInfo;
import com.norrovia.peer.invite.InviterException;
import com.norrovia.peer.media.collection.CollectionListCatalog;
import com.norrovia.peer.subscribe.PublisherException;
import com.norrovia.peer.subscribe.SubscriptionListItemInfo;
import com.norrovia.peer.user.UserInfo;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class CollectionListCatalogClient implements CollectionListCatalog {

	/**
	 * The only state: set before the login check in the constructor and read by each forwarding
	 * method; nothing here reassigns it.
	 */
	private ImporterService service = null;

	public CollectionListCatalogClient() throws PeerServiceException{
		super();
		service = ImporterServiceFactory.getInstance();
		if (!service.isLoggedIn()) {
			// If the service reports no logged-in user, construction fails here, so any instance a
			// caller holds was built while the service was logged in.
			throw new PeerServiceException("User must be logged in");
		}
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#getMedia(com.norrovia.peer.catalog.ItemInfo)
	 */
	public ItemInfo getMedia(ItemInfo collectionItemInfo)
			throws CatalogException {
		// Media lookup throws in both overloads, so a collection's media item cannot be fetched
		// through this client.
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#getMedia(com.bririra.identity.PUID)
	 */
	public ItemInfo getMedia(PUID collectionPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByContentType(String contentType, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#getListItemsInOrder(com.bririra.identity.PUID)
	 */
	public List getListItemsInOrder(PUID listPUID) throws CatalogException {
		// Ordered reads throw whatever list PUID or page is given. A request for first result 0
		// and max results 25 still yields CatalogException, not a short or empty page.
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#getListItemsInOrder(com.bririra.identity.PUID, long, long)
	 */
	public List getListItemsInOrder(PUID collectionPUID, long firstResult,
			long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#resetOrder(com.bririra.identity.PUID, com.bririra.identity.PUID[])
	 */
	public void resetOrder(PUID listPUID, PUID[] queue) throws CatalogException {
		// Reordering is not forwarded. The queue array is never read, so a null or empty array
		// fails the same way as a full one.
		throw new CatalogException("Not Implemented");
	}

	public InviteeListInfo getInviteeList(ItemInfo targetItemInfo)
			throws InviterException {
		// Returns null for every target without consulting the service, so callers must check for
		// null before using the invitee list. No InviterException is raised from this body.
		return null;
	}

	public List getInviteeListItems(ItemInfo targetItemInfo, String whereClause) throws InviterException {
		// Both invitee-item reads return null rather than an empty list, so iterating the result
		// directly throws NullPointerException.
		return null;
	}

	public List getInviteeListItems(InviteeListInfo inviteeListInfo, String whereClause) throws InviterException {
		return null;
	}

	/**
	 * The invite and uninvite methods have empty bodies: they return normally and send or record
	 * nothing. Returning normally therefore does not mean an invitation reached the service.
	 */
	public void invite(ItemInfo targetItemInfo, Collection invitees,String inviterName,String inviterPhone)
			throws InviterException {
	}

	public void invite(ItemInfo targetItemInfo, UserInfo userInfo,String inviterName,String inviterPhone)
			throws InviterException {
	}

	public void invite(ItemInfo targetItemInfo, String sms,String inviterName,String inviterPhone)
			throws InviterException {
	}

	public void uninvite(ItemInfo targetItemInfo, UserInfo userInfo)
			throws InviterException {
	}

	public void uninvite(InviteeListInfo inviteeListInfo, UserInfo userInfo)
			throws InviterException {
	}

	public List findSubscribersByEventSubscription(ItemInfo targetItemInfo,
			String subscriptionClassName, String whereClausePostfix)
			throws PublisherException, ClassNotFoundException {
		// The subscriber and subscription queries return null without reading the class name or
		// postfix. ClassNotFoundException is declared but cannot come from these bodies.
		return null;
	}

	public List findSubscribersByEventSubscription(PUID targetPUID,
			String subscriptionClassName, String whereClausePostfix)
			throws PublisherException, ClassNotFoundException {
		return null;
	}

	public List findSubscribersByTarget(ItemInfo targetItemInfo,
			String whereClausePostfix) throws PublisherException {
		return null;
	}

	public List findSubscribersByTarget(PUID targetPUID,
			String whereClausePostfix) throws PublisherException {
		return null;
	}

	public SubscriptionListItemInfo findSubscription(
			ItemInfo subscriberItemInfo, ItemInfo targetItemInfo)
			throws PublisherException {
		return null;
	}

	public List findSubscriptionsBySubscriber(ItemInfo subscriberItemInfo,
			String whereClausePostfix) throws PublisherException {
		return null;
	}

	/**
	 * Subscribing, unsubscribing and updating a subscription return at once with no effect; the
	 * event-name set and subscription class are never read.
	 */
	public void subscribe(ItemInfo subscriberItemInfo, ItemInfo targetItemInfo)
			throws PublisherException {
	}

	public void subscribe(ItemInfo subscriberItemInfo,
			ItemInfo targetItemInfo, Set eventNames, Class subscriptionClass)
			throws PublisherException {
	}

	public void unsubscribe(ItemInfo subscriberItemInfo,
			ItemInfo targetItemInfo) throws PublisherException {
	}

	public void updateSubscription(ItemInfo subscriberItemInfo,
			ItemInfo targetItemInfo, Set eventNames, Class subscriptionClass)
			throws PublisherException {
	}

	public List findByName(String name, String orderBy)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByName(String name, String orderBy, long firstResult,
			long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#findByNameAndOwner(java.lang.String, com.bririra.identity.PUID)
	 */
	public ItemInfo findByNameAndOwner(String posterName, PUID ownerPUID)
			throws CatalogException {
		// Name-and-owner lookup throws. The two-argument findByOwner below is the lookup in this
		// class that reaches the service by owner.
		throw new CatalogException("Not Implemented");
	}

	public MetaListItemInfo getListMetaItem(PUID listPUID, PUID targetItemPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public String getListMetaItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListMetaItems(PUID listPUID, String whereClause)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListMetaItems(PUID listPUID, String whereClause,
			long firstResult, long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public MetaListItemInfo updateMetaItemInList(PUID listPUID,
			MetaListItemInfo listItemItemInfo) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getListItem(PUID listPUID, PUID listItemPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public String getListItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListItems(PUID listPUID, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListItems(PUID listPUID, String whereClausePostfix,
			long fromIndex, long resultCount) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListsIn(PUID ownerPUID, String whereClause)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListsIn(PUID ownerPUID, String whereClause, long fromIndex,
			long resultSize) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List getListsIn(PUID ownerPUID, PUID childCatalogPUID,
			String whereClause, long fromIndex, long resultSize)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Returns the item count of a collection list as the service reports it. The long passes
	 * through unchanged, and nothing is cached, so each call asks the service again.
	 */
	public long getNumberOfItemsInList(PUID collectionListPUID)
			throws CatalogException {
		try {
			return service.getNumberOfItemsInCollectionList(collectionListPUID);
		}
		catch (Exception ex) {
			// Any failure, including a runtime one, is wrapped in CatalogException, so the result
			// is either the service's value or an exception, never a default such as 0.
			throw new CatalogException(ex);
		}
	}

	public void addItemsToList(PUID parentPUID, Collection items)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Forwards one item to addToCollectionList and returns the service's ItemInfo. Bulk adds
	 * through addItemsToList throw, so several items need several calls.
	 */
	public ItemInfo addToList(PUID collectionListPUID, ItemInfo item) throws CatalogException {
		try {
			return service.addToCollectionList(collectionListPUID, item);
		}
		catch (Exception ex) {
			throw new CatalogException(ex);
		}
	}

	public void removeFromList(PUID parentPUID, PUID itemPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeFromList(PUID parentPUID, ItemInfo item)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * In-list updates and selects throw. updateInfo further down is the method that sends a list's
	 * own info to the service.
	 */
	public ItemInfo updateInList(PUID parentPUID, ItemInfo itemItemInfo)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public Collection selectListItems(PUID parentPUID) throws CatalogException {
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
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#getReferencedItem(com.norrovia.peer.catalog.ItemInfo, java.lang.String)
	 */
	public ItemInfo getReferencedItem(ItemInfo collectionInfo,
			String referenceName) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#getReferencedItem(com.bririra.identity.PUID, java.lang.String)
	 */
	public ItemInfo getReferencedItem(PUID collectionPUID, String referenceName)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#selectByPUID(com.bririra.identity.PUID)
	 */
	public ItemEntity selectByPUID(PUID collectionListPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public String getItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo create(ItemInfo collectionListItemInfo)
			throws CatalogException {
		try {
			// Hands the caller's ItemInfo to createCollectionListInfo and returns the service's
			// result rather than the argument.
			return service.createCollectionListInfo(collectionListItemInfo);
		}
		catch (Exception ex) {
			throw new CatalogException(ex);
		}
	}

	public List findAll(String whereClausePostfix) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findAll(String whereClausePostfix, long firstResult,
			long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByJoinQuery(String whereClause, String whereClausePostfix,
			String referenceWhereClause, long firstResult, long maxResults)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByJoinQuery(String whereClause, String whereClausePostfix,
			String referenceItemKey) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByOwner(PUID userPUID, String listName)
			throws CatalogException {
		try {
			// The second argument, named listName here, is passed unchanged as the second argument
			// of findCollectionByOwner, and the service's list is returned as is.
			return service.findCollectionByOwner(userPUID, listName);
		}
		catch (Exception ex) {
			throw new CatalogException(ex);
		}
	}

	public List findByOwner(PUID ownerPUID, String whereClause,
			long firstResult, long maxResults) throws CatalogException {
		// Paged owner lookup throws. A caller wanting first result 10 and max results 10 can
		// instead call the two-argument form and take that slice from the returned list.
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo findByPUID(PUID collectionListPUID) throws CatalogException {
		try {
			// Only the PUID-object overload reaches the service. The String overload below throws,
			// so a PUID held as text must first be turned into a PUID to be looked up here.
			return service.findCollectionListByPUID(collectionListPUID);
		}
		catch (Exception ex) {
			throw new CatalogException(ex);
		}
	}

	public ItemInfo findByPUID(String collectionListPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByQuery(String queryString, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByQuery(String queryString, String whereClause,
			long firstResult, long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Removal in every form throws before any service call, so list contents stay as they were.
	 */
	public void remove(PUID collectionListPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeAll() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeAllForOwner(PUID ownerPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo updateInfo(ItemInfo collectionListItemItemInfo)
			throws CatalogException {
		try {
			// Sends updates to updateCollectionListInfo and returns its result. Together with
			// create and findByPUID this gives create, read and update through the service, with
			// no delete.
			return service.updateCollectionListInfo(collectionListItemItemInfo);
		}
		catch (Exception ex) {
			throw new CatalogException(ex);
		}
	}

	public void setOwner(ItemInfo childItemInfo, PUID newParentPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo setOwner(PUID childItemPUID, PUID newParentPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.media.collection.CollectionListCatalog#findAllPublic(java.lang.String)
	 */
	public List findAllPublic(String whereClausePostfix) throws CatalogException {
		// Public listing throws like the other findAll forms, whatever postfix is passed.
		throw new CatalogException("Not Implemented");
	}

}
