/*
 * Adapts the blob catalog interface to the importer service, so code written against BlobCatalog
 * can create, update and list blobs through that service. The constructor fetches the service from
 * ImporterServiceFactory and aborts unless the service reports a logged-in user. That check runs
 * once, and later calls reuse the stored service without checking again. Only create, the
 * two-argument findByOwner and updateInfo forward to the service, and each turns any exception
 * into a CatalogException. Every other method throws CatalogException with the message "Not
 * Implemented" before touching the service.
 */
package com.norrovia.peerServer.client;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.blob.BlobCatalog;
import com.norrovia.peer.blob.BlobInfo;
import com.norrovia.peer.catalog.ItemEntity;
import com.norrovia.peer.catalog.ItemInfo;

import java.util.List;

import org.apache.log4j.Logger;

public class BlobCatalogClient implements BlobCatalog {

	/**
	 * Logger named after the runtime class, so a subclass logs under its own name; in this class
	 * only create writes to it.
	 */
	protected Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Assigned in the constructor before the login check, so any instance that finishes
	 * construction holds the service it checked.
	 */
	private ImporterService service = null;

	public BlobCatalogClient() throws PeerServiceException{
		super();
		service = ImporterServiceFactory.getInstance();
		// Login is a precondition for the whole object: when isLoggedIn returns false the
		// constructor throws PeerServiceException, and the caller gets no client.
		if (!service.isLoggedIn()) {
			throw new PeerServiceException("User must be logged in");
		}
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#findByNameAndOwner(java.lang.String, com.bririra.identity.PUID)
	 */
	public BlobInfo findByNameAndOwner(String name, PUID ownerPUID)
			throws CatalogException {
		// Throws a CatalogException with a fixed message whatever the arguments, like most lookups
		// here, so callers get no BlobInfo from this path.
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#findByNameAndTarget(java.lang.String, com.bririra.identity.PUID)
	 */
	public BlobInfo findByNameAndTarget(String name, PUID targetPUID)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByName(String name, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public List findByName(String name, String whereClausePostfix,
			long firstResult, long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#findByTarget(com.bririra.identity.PUID, java.lang.String)
	 */
	public List findByTarget(PUID targetPUID, String whereClausePostfix)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#findByTarget(com.bririra.identity.PUID, java.lang.String, long, long)
	 */
	public List findByTarget(PUID targetPUID, String whereClausePostfix,
			long firstResult, long maxResults) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#getNumberOfItems()
	 */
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
	 * @see com.norrovia.peer.blob.BlobCatalog#getReferencedItem(com.norrovia.peer.catalog.ItemInfo, java.lang.String)
	 */
	public ItemInfo getReferencedItem(ItemInfo itemInfo, String referenceName)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#getReferencedItem(com.bririra.identity.PUID, java.lang.String)
	 */
	public ItemInfo getReferencedItem(PUID blobPUID, String referenceName)
			throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	/**
	 * @see com.norrovia.peer.blob.BlobCatalog#selectByPUID(com.bririra.identity.PUID)
	 */
	public ItemEntity selectByPUID(PUID blobPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public String getItemKey() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo create(ItemInfo blobItemInfo) throws CatalogException {
		try {
			// Passes the caller's ItemInfo to the service and returns the service's result rather
			// than the argument.
			return service.createBlobInfo(blobItemInfo);
		}
		catch (Exception ex) {
			// The failure is logged at info level before wrapping, so a failed create leaves a log
			// entry. The other forwarding methods here rethrow without logging.
			log.info(ex);
			// Any exception, checked or runtime, goes to the CatalogException constructor, so
			// callers of create deal with one exception type.
			throw new CatalogException(ex);
		}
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
		try {
			// The where-clause postfix reaches the service unchanged; this class adds nothing to
			// it and checks nothing about it.
			return service.findBlobByOwner(ownerPUID, whereClausePostfix);
		}
		catch (Exception ex) {
			throw new CatalogException(ex);
		}
	}

	public List findByOwner(PUID ownerPUID, String whereClausePostfix,
			long firstResult, long maxResults) throws CatalogException {
		// Paged owner lookup. A request for first result 0 and max results 10 throws
		// CatalogException, while the two-argument form above reaches the service and returns its
		// list.
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo findByPUID(PUID blobPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo findByPUID(String blobPUID) throws CatalogException {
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

	public void remove(PUID blobPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeAll() throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public void removeAllForOwner(PUID parentPUID) throws CatalogException {
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo updateInfo(ItemInfo blobItemInfo) throws CatalogException {
		try {
			// Follows the same pattern as create: the service's returned info is the result, and
			// any exception becomes a CatalogException, here without logging.
			return service.updateBlobInfo(blobItemInfo);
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

}
