/*
 * Adapts the image metadata catalog interface to the shared importer web-service client. Creating
 * a record is forwarded to the service, and any failure there is rewrapped as a CatalogException.
 * The constructor takes the single instance held by ImporterServiceFactory and refuses to build
 * unless login() has already succeeded on it. Callers must therefore log in through
 * ImporterService before creating this client; otherwise construction fails with
 * PeerServiceException.
 */
package com.norrovia.peerServer.client;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.catalog.ItemEntity;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.metadata.image.ImageMetaDataCatalog;

import java.util.List;

public class ImageMetaDataCatalogClient implements ImageMetaDataCatalog  {
  /**
   * The same ImporterService object that MediaCatalogClient and OptionsClient obtain from the
   * factory, so all of them share one login state.
   */
  private ImporterService service = null;  

  /**
   * The first construction in a process also builds the service and sets its WSDL through
   * getInstance, so a PeerServiceException from that setup escapes here before the login check
   * runs.
   */
  public ImageMetaDataCatalogClient() throws PeerServiceException {
    super();
    service = ImporterServiceFactory.getInstance();
    if (!service.isLoggedIn()) {
      throw new PeerServiceException("User must be logged in");
    }
  }
  
  public List findByKeywords(String arg0, String arg1) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findByKeywords(String arg0, String arg1, long arg2, long arg3) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo getSubject(ItemInfo arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public ItemInfo getSubject(PUID arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
  }

  public List findBySubject(PUID arg0, String arg1) throws CatalogException {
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
   * Cleaning of the text fields, pruning of null entries and the remote call all happen in
   * ImporterService.createImageMetaDataInfo. Any exception from there reaches the caller as a
   * CatalogException wrapping it, including the wrapped ClassCastException raised when
   * metaDataInfo is not an ImageMetaDataInfo. The returned info is rebuilt from the map the
   * service sends back, not the argument.
   */
  public ItemInfo create(ItemInfo metaDataInfo) throws CatalogException {
    try {
      return this.service.createImageMetaDataInfo(metaDataInfo);
    } catch (Exception ex) {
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

  public ItemInfo findByPUID(PUID arg0) throws CatalogException {
    throw new CatalogException("Not Implemented");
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

}
