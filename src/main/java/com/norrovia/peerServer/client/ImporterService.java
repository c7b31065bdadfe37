/*
 * Wraps the importer web service, described by a WSDL on localhost port 8753, in typed Java
 * methods. Each method first names the remote operation with setOperation, then passes its
 * arguments to call as an Object array. Replies come back as maps, arrays of maps or objects that
 * are cast directly, and are rebuilt into info types such as UserInfo, BlobInfo and
 * CollectionListInfo. The loggedIn flag is the shared state: login() sets it, and every remote
 * operation except login and dump throws PeerServiceException until it is set.
 */
package com.norrovia.peerServer.client;

import com.bririra.identity.PUID;
import com.norrovia.peer.blob.BlobInfo;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.clipboard.ClipboardInfo;
import com.norrovia.peer.media.MediaInfo;
import com.norrovia.peer.media.collection.CollectionListInfo;
import com.norrovia.peer.metadata.image.ImageMetaDataInfo;
import com.norrovia.peer.user.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ImporterService extends Service {
  /**
   * Starts false and is set only by login(); nothing in this class clears it again.
   */
  protected boolean loggedIn = false;

  /**
   * Fixes the service name and WSDL location once per instance. Any exception while setting the
   * WSDL is rethrown as PeerServiceException with the original as its cause.
   */
  public ImporterService() throws PeerServiceException {
    super();
    this.setServiceName("ImporterService");
    try {
      this.setWSDL("http://localhost:8753/services/ImporterService?wsdl");
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public boolean isLoggedIn() {
    return this.loggedIn;
  }

  /**
   * loggedIn becomes true only after call returns, so if the call throws, the flag keeps its old
   * value. The remote call carries no arguments, so no credentials pass through this method.
   */
  public void login() throws PeerServiceException {
    this.setOperation("login");
    this.call(new Object[] {});
    this.loggedIn = true;
  }

  public boolean isPeerRegistered() throws PeerServiceException {
    // setOperation runs before the login check, here and in the methods below, so a call rejected
    // for not being logged in still leaves this operation name set.
    this.setOperation("isPeerRegistered");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    Boolean b = (Boolean) this.call(new Object[] {});
    return b.booleanValue();
  }

  public UserInfo findUserByUsername(String username) throws PeerServiceException {
    this.setOperation("findUserByUsername");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // The service answers with a property map, which UserInfo turns back into a typed record; the
    // username is sent unchanged.
    Map map = (Map) this.call(new Object[] { username });
    return new UserInfo(map);
  }

  public UserInfo findPeerOwner() throws PeerServiceException {
    this.setOperation("findPeerOwner");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    Map map = (Map) this.call(new Object[] {});
    return new UserInfo(map);
  }

  public List findBlobByOwner(PUID ownerPUID, String blobName) throws PeerServiceException {
    this.setOperation("findBlobByOwner");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    ArrayList list = new ArrayList();
    // Each element of the reply array is cast to Map and becomes one BlobInfo, in reply order; an
    // empty array gives an empty list.
    Object[] blobList = (Object[]) this.call(new Object[] { ownerPUID, blobName });
    for (int i = 0; i < blobList.length; i++) {
      Map userMap = (Map) blobList[i];
      BlobInfo bInfo = new BlobInfo(userMap);
      list.add(bInfo);
    }
    return list;
  }

  public List findCollectionByOwner(PUID ownerPUID, String name) throws PeerServiceException {
    this.setOperation("findCollectionByOwner");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    ArrayList list = new ArrayList();
    // Works the same way as findBlobByOwner, but each map becomes a CollectionListInfo.
    Object[] collectionList = (Object[]) this.call(new Object[] { ownerPUID, name });
    for (int i = 0; i < collectionList.length; i++) {
      Map userMap = (Map) collectionList[i];
      CollectionListInfo cInfo = new CollectionListInfo(userMap);
      list.add(cInfo);
    }
    return list;
  }

  public CollectionListInfo createCollectionListInfo(ItemInfo info) throws PeerServiceException {
    this.setOperation("createCollectionListInfo");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // Only the property map of info is sent. The reply map is rebuilt as a CollectionListInfo
    // whatever the concrete type of info.
    Map map = (Map) this.call(new Object[] { info.propertyMap() });
    return new CollectionListInfo(map);
  }

  public ItemInfo createBlobInfo(ItemInfo info) throws PeerServiceException {
    this.setOperation("createBlobInfo");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    Map map = (Map) this.call(new Object[] { info.propertyMap() });
    return new BlobInfo(map);
  }

  public Map systemOptions(String pathName) throws PeerServiceException {
    this.setOperation("systemOptions");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // The reply map is returned without conversion.
    return (Map) this.call(new Object[] { pathName });
  }

  public MediaInfo createMediaInfo(ItemInfo info) throws PeerServiceException {
    this.setOperation("createMediaInfo");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // Unlike the create methods above, the ItemInfo object itself is sent rather than its property
    // map, and the reply is cast straight to MediaInfo.
    return (MediaInfo) this.call(new Object[] { info });
  }

  public PUID createPUID() throws PeerServiceException {
    this.setOperation("createPUID");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // The new PUID is produced by the remote service; the reply is cast to PUID.
    return (PUID) this.call(new Object[] {});
  }

  // Cuts the string off at the first NUL character, if any.
  private String nullCheck(String value) {
    String returnValue = value;
    if (returnValue != null) {
      // For example, "ab" followed by a NUL and "cd" gives "ab". A leading NUL gives an empty
      // string, a value with no NUL is returned unchanged, and null stays null.
      int x = returnValue.indexOf((char) 0);
      if (x > -1) {
        returnValue = returnValue.substring(0, x);
      }
    }
    return returnValue;
  }

  /**
   * Cleans the record before sending it. Six text fields are cut at their first NUL, then the
   * property map drops a TransferFunction with no values and every entry whose value is null. Any
   * exception during cleaning is logged and rethrown as PeerServiceException, so nothing is sent.
   * The reply map becomes a new ImageMetaDataInfo.
   */
  public ImageMetaDataInfo createImageMetaDataInfo(ItemInfo info) throws PeerServiceException {
    this.setOperation("createImageMetaDataInfo");
    this.log.info("createImageMetaDataInfo");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    Map infoMap = null;
    try {
      // Throws ClassCastException if info is not an ImageMetaDataInfo; the catch below ends the
      // call with it.
      ImageMetaDataInfo metaDataInfo = (ImageMetaDataInfo) info;

      // The setters write the truncated values back into the caller's object, so those changes
      // stay even if the remote call later fails.
      metaDataInfo.setArtist(nullCheck(metaDataInfo.getArtist()));
      metaDataInfo.setCopyright(nullCheck(metaDataInfo.getCopyright()));
      metaDataInfo.setImageDescription(nullCheck(metaDataInfo.getImageDescription()));
      metaDataInfo.setMake(nullCheck(metaDataInfo.getMake()));
      metaDataInfo.setModel(nullCheck(metaDataInfo.getModel()));
      metaDataInfo.setSoftware(nullCheck(metaDataInfo.getSoftware()));
      infoMap = metaDataInfo.propertyMap();

      // A null array, or one containing only nulls, is dropped from the map, so the service never
      // receives an all-null TransferFunction.
      Short[] check = metaDataInfo.getTransferFunction();
      boolean nonNull = false;
      // The loop stops at the first non-null element. For {null, 5, null}, nonNull becomes true at
      // index 1 and the entry is kept; {null, null} or a null array leave it false.
      for (int i = 0; !nonNull && check != null && i < check.length; i++) {
        if (check[i] != null) {
          nonNull = true;
        }
      }
      if (!nonNull) {
        infoMap.remove("TransferFunction");
      }

      // Drop entries whose value is null before sending the map
      Set keys = infoMap.keySet();
      // Keys are collected first and removed in a second pass, because removing entries while
      // iterating the key set view would break the iteration for the standard Map implementations.
      Vector deleteTheseKeys = new Vector();
      Iterator it = keys.iterator();
      while (it.hasNext()) {
        Object key = it.next();
        Object o = infoMap.get(key);
        if (o == null) {
          deleteTheseKeys.add(key);
        }
      }
      it = deleteTheseKeys.iterator();
      while (it.hasNext()) {
        infoMap.remove(it.next());
      }
    } catch (Exception ex) {
      this.log.info(ex);
      throw new PeerServiceException(ex);
    }

    // The call sits outside the try block, so its PeerServiceException passes through unwrapped
    // and is not logged here.
    Map map = (Map) this.call(new Object[] { infoMap });
    return new ImageMetaDataInfo(map);
  }

  public MediaInfo findMediaByPUID(PUID mediaPUID) throws PeerServiceException {
    this.setOperation("findMediaByPUID");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    return (MediaInfo) this.call(new Object[] { mediaPUID });
  }

  public long getNumberOfItemsInCollectionList(PUID listPUID) throws PeerServiceException {
    this.setOperation("getNumberOfItemsInCollectionList");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // The reply is expected to be a Long and is unboxed to the count.
    Long n = (Long) this.call(new Object[] { listPUID });
    return n.longValue();
  }

  public ItemInfo findCollectionListByPUID(PUID listPUID) throws PeerServiceException {
    this.setOperation("findCollectionListByPUID");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    // Here the call and the rebuild sit inside a try, so an unchecked failure such as a wrong
    // reply type also arrives as a PeerServiceException wrapping it; the same holds for the
    // methods below.
    try {
      Map infoMap = (Map) this.call(new Object[] { listPUID });
      return new CollectionListInfo(infoMap);
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public ItemInfo updateCollectionListInfo(ItemInfo info) throws PeerServiceException {
    this.setOperation("updateCollectionListInfo");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    try {
      Map infoMap = info.propertyMap();
      // The returned CollectionListInfo is built from the map the service sends back, not from
      // info.
      Map newMap = (Map) this.call(new Object[] { infoMap });
      return new CollectionListInfo(newMap);
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public ItemInfo updateBlobInfo(ItemInfo info) throws PeerServiceException {
    this.setOperation("updateBlobInfo");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    try {
      Map infoMap = info.propertyMap();
      Map newMap = (Map) this.call(new Object[] { infoMap });
      return new BlobInfo(newMap);
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public ItemInfo addToCollectionList(PUID listPUID, ItemInfo item) throws PeerServiceException {
    this.setOperation("addToCollectionList");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    try {
      Map infoMap = item.propertyMap();
      // The reply is read as the updated collection list, not as the added item.
      Map newMap = (Map) this.call(new Object[] { listPUID, infoMap });
      return new CollectionListInfo(newMap);
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public ItemInfo addToClipboardList(PUID clipboardPUID, ItemInfo item) throws PeerServiceException {
    this.setOperation("addToClipboardList");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    try {
      Map infoMap = item.propertyMap();
      Map newMap = (Map) this.call(new Object[] { clipboardPUID, infoMap });
      // The reply is read as the updated clipboard, not as the added item.
      return new ClipboardInfo(newMap);
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public void sendInvitation(String emailAddresses, String albumLink) throws PeerServiceException {
    this.setOperation("sendInvitation");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    try {
      // Both strings are forwarded unchanged, and whatever the call returns is discarded.
      this.call(new Object[] { emailAddresses, albumLink });
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  public MediaInfo importLocalImage(String[] actionList, MediaInfo mediaInfo, String localFileName)
      throws PeerServiceException {
    this.setOperation("importLocalImage");
    if (!this.loggedIn) {
      throw new PeerServiceException("Log in to the service first");
    }
    try {
      // The action list, media record and local file name are sent in that order, and the reply is
      // cast to MediaInfo.
      return (MediaInfo) this.call(new Object[] { actionList, mediaInfo, localFileName });
    } catch (Exception ex) {
      throw new PeerServiceException(ex);
    }
  }

  /**
   * Apart from login, this is the only remote operation that does not check loggedIn; the raw
   * reply is returned uncast.
   */
  public Object dump() throws PeerServiceException {
    this.setOperation("dump");
    return this.call(new Object[] {});
  }

}
