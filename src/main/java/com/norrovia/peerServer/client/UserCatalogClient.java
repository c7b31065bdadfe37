/*
 * Provides a UserCatalog whose working operations forward to an ImporterService obtained from
 * ImporterServiceFactory. Construction fetches the service and refuses to finish unless the
 * service reports a logged-in session. The methods isPeerRegistered, findByUsername and
 * findPeerOwner each call the matching service method and wrap any exception from it in a
 * CatalogException, so callers handle one checked exception type whatever the service throws. The
 * service reference is the only state the class keeps, and it is assigned only in the constructor.
 */
package com.norrovia.peerServer.client;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemEntity;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.user.UserCatalog;
import com.norrovia.peer.user.UserEntity;
import com.norrovia.peer.user.UserInfo;
import com.norrovia.peer.user.UserSettings;

import java.util.List;

public class UserCatalogClient implements UserCatalog 
{
	/**
	 * Assigned in the constructor and read by the three delegating methods; the null initializer
	 * never reaches a caller, because the constructor either replaces it or throws.
	 */
	private ImporterService service = null;
	
	/**
	 * Requires an active login on the shared service at construction time; without one it throws
	 * PeerServiceException, so callers must log in through the service before creating this
	 * catalog.
	 */
	public UserCatalogClient() throws PeerServiceException 
	{
		service = ImporterServiceFactory.getInstance();
		
		// The login state is checked only here, once. The methods below do not recheck it, so a
		// session that ends after construction is reported, if at all, by the service calls
		// themselves.
		if (!service.isLoggedIn())
		{
			throw new PeerServiceException("User must be logged in");
		}
	}

	public void changePassword(UserInfo userInfo, String newPassword) throws CatalogException 
	{
	}

	/**
	 * Not Implemented
	 */
	public UserSettings getCallerSettings() throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getClipboard(ItemInfo fromItem) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getClipboard(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getImageCollection(ItemInfo fromItem) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getImageCollection(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getMusicCollection(ItemInfo fromItem) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getMusicCollection(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public boolean isPeerRegistered() throws CatalogException 
	{
		// Catching Exception instead of a specific type means runtime exceptions from the service
		// are converted as well as checked ones.
		try
		{
			// The service's boolean is returned unchanged; this class adds no caching, so each
			// call asks the service again.
			return service.isPeerRegistered();
		}
		catch (Exception ex)
		{
			// Builds the CatalogException from the caught exception, which keeps the service
			// failure available to the caller instead of discarding it.
			throw new CatalogException(ex);
		}
	}

	public ItemInfo getPhoto(ItemInfo fromInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getPhoto(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getVideoCollection(ItemInfo fromItem) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getVideoCollection(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserInfo findByCallerPrincipalName(String callerPrincipal) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserInfo findByUsername(String username) throws CatalogException 
	{
		// Follows the same delegate-and-wrap pattern as isPeerRegistered, so a caller sees only
		// CatalogException whatever the service throws.
		try
		{
			// The username goes to the service exactly as given, with no trimming, empty check or
			// null check here. An empty or null name gets whatever answer the service returns, and
			// the service's result, null included, is handed back as is.
			return service.findUserByUsername(username);
		}
		catch (Exception ex)
		{
			// Wrapping here converts a lookup failure into the catalog's exception type; it does
			// not distinguish a missing user from a service error, so any such difference must
			// come from the service's own result or exception.
			throw new CatalogException(ex);
		}
	}

	public List findGuests(String criteria, long offset, long maxResults) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserInfo findPeerOwner() throws CatalogException 
	{
		// Same delegate-and-wrap pattern; no argument is needed because the service itself
		// determines which user owns the peer.
		try
		{
			// The owner record comes straight from the service without copying or checks, so a
			// null result reaches the caller unchanged and only thrown exceptions are converted.
			return service.findPeerOwner();
		}
		catch (Exception ex)
		{
			// Any exception during the owner lookup surfaces as a CatalogException built from the
			// original, matching how the other delegating methods report failures.
			throw new CatalogException(ex);
		}
	}

	public List findPeers(String criteria, long offset, long maxResults) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserSettings findUserSettings(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserSettings findUserSettings(String userName) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserInfo registerPeer(UserInfo peerOwner) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public UserInfo setPeerName(UserInfo userInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void sendPasswordReminder(String address, String userName, String subject) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void updateCallerSettings(UserSettings settings) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void updateUserSettings(PUID puid, UserSettings settings) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void updateUserSettings(String userName, UserSettings settings) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public String getItemKey() throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo create(ItemInfo newItemInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findAll(String orderBy) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findAll(String orderBy, long offset, long maxResults) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findByJoinQuery(String joinedClassName, String as2, String p3) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findByJoinQuery(String joinedClassName, String as2, String p3, long p4, long p5) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findByOwner(PUID ownerPUID, String orderBy) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findByOwner(PUID ownerPUID, String orderBy, long offset, long maxResults) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo findByPUID(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo findByPUID(String puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findByQuery(String criteria, String orderBy) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public List findByQuery(String criteria, String orderBy, long offset, long maxResults) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	/**
	 * Not Implemented
	 */
	public long getNumberOfItems() throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getOwner(ItemInfo fromInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getOwner(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getReferencedItem(ItemInfo ii, String fieldInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo getReferencedItem(PUID puid, String fieldInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void remove(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void removeAll() throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void removeAllForOwner(PUID ownerPuid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo updateInfo(ItemInfo newItemInfo) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemEntity selectByPUID(PUID puid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public void setOwner(ItemInfo ownerInfo, PUID childPuid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public ItemInfo setOwner(PUID ownerPuid, PUID childPuid) throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public String getPeerName() throws CatalogException 
	{
		return null;
	}

	public UserInfo getUserInfoForCaller() throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public PUID getPeerPUID() throws CatalogException 
	{
		throw new CatalogException("Not Implemented");
	}

	public PUID getPUIDForCaller() throws CatalogException 
	{
		return null;
	}

	public UserEntity selectByUsername(String name) throws CatalogException 
	{
		return null;
	}

	public void sendMail(UserEntity user, String address, String subject, String body) throws CatalogException 
	{
	}
}
