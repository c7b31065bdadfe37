/*
 * Exposes the media catalog interface over the shared ImporterService. Creating a record, looking
 * one up by PUID and importing a local image are forwarded to the matching remote operations, and
 * their failures are rewrapped as CatalogException. The constructor takes the factory's single
 * service instance and fails with PeerServiceException unless login() has already succeeded on it.
 * One login therefore serves this client, ImageMetaDataCatalogClient and OptionsClient.
 */
package com.norrovia.peerServer.client;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemEntity;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.media.MediaCatalog;
import com.norrovia.peer.media.MediaInfo;

import java.util.List;

public class MediaCatalogClient implements MediaCatalog {
  /**
   * The same instance the other clients in this package hold, obtained from
   * ImporterServiceFactory.
   */
  private ImporterService service = null;  

  /**
   * If this is the first client built, getInstance creates the service here, and a failure while
   * setting its WSDL escapes as PeerServiceException before the login check.
   */
  public MediaCatalogClient() throws PeerServiceException {
    super();
    service = ImporterServiceFactory.getInstance();
    if (!service.isLoggedIn()) {
      throw new PeerServiceException("User must be logged in");
    }
  }
  
  public MediaInfo findByAssetId(String arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByContentType(String arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByContentType(String arg0, String arg1, long arg2, long arg3) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByName(String arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByName(String arg0, String arg1, long arg2, long arg3) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByUploadSessionPUID(PUID arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByUploadSessionPUID(PUID arg0, String arg1, long arg2, long arg3) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findAllMetaDataJoin(String arg0, long arg1, long arg2) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public long getNumberOfItems() throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo getOwner(ItemInfo arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo getOwner(PUID arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo getReferencedItem(ItemInfo arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo getReferencedItem(PUID arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemEntity selectByPUID(PUID arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public String getItemKey() throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  /**
   * The ItemInfo goes to createMediaInfo unchanged, so the object itself, not its property map, is
   * sent. The result is whatever the service reply casts to MediaInfo.
   */
  public ItemInfo create(ItemInfo mediaInfo) throws CatalogException {
    try {
      return this.service.createMediaInfo(mediaInfo);
    } catch (Exception ex) {
      // Catching Exception covers the unchecked ClassCastException from a wrong reply type as well
      // as PeerServiceException, so callers see only CatalogException.
      throw new CatalogException(ex);
    }
  }

  public List findAll(String arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findAll(String arg0, long arg1, long arg2) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByJoinQuery(String arg0, String arg1, String arg2, long arg3, long arg4) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByJoinQuery(String arg0, String arg1, String arg2) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByOwner(PUID arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByOwner(PUID arg0, String arg1, long arg2, long arg3) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo findByPUID(PUID mediaPUID) throws CatalogException {
    try {
      // The result is the reply cast to MediaInfo in ImporterService.findMediaByPUID. A login
      // failure, a service failure or a wrong reply type all become the cause of a
      // CatalogException.
      return this.service.findMediaByPUID(mediaPUID);
    } catch (Exception ex) {
      throw new CatalogException(ex);
    }
  }

  public ItemInfo findByPUID(String arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByQuery(String arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByQuery(String arg0, String arg1, long arg2, long arg3) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public void remove(PUID arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public void removeAll() throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public void removeAllForOwner(PUID arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo updateInfo(ItemInfo arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public void setOwner(ItemInfo arg0, PUID arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo setOwner(PUID arg0, PUID arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public MediaInfo importLocalImage(String[] actionList, MediaInfo mediaInfo,
      String localFileName) throws CatalogException {
    try {
      // The action list, media record and local file name are passed in that order. The MediaInfo
      // returned comes from the service reply, not from the mediaInfo argument.
      return this.service.importLocalImage(actionList, mediaInfo, localFileName);
    } catch (Exception ex) {
      throw new CatalogException(ex);
    }
  }

}
