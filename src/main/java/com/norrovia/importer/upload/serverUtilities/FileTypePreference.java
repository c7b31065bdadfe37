package com.norrovia.importer.upload.serverUtilities;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.importer.parser.MediaFileParserFactory;
import com.norrovia.importer.upload.guiUtilities.UtilPreferences;
import com.norrovia.peer.blob.BlobCatalog;
import com.norrovia.peer.blob.BlobInfo;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * Keeps the user's chosen image file types as a blob named by IMAGEFILETYPE in the server's blob
 * catalog, falling back to the media parser factory's defaults. init logs in, reads the catalog
 * through getFromServer and logs out in its finally block. set writes the list back under its own
 * login. The list is stored as a HashMap from position index to type name and rebuilt into a
 * String[] when read. get and getSettings return the in-memory list, so before init or set runs
 * they return null.
 */
public class FileTypePreference  implements UtilPreferences {
   public static final String IMAGEFILETYPE = "ImageFileType";
  /**
   * Current file type list. init, getFromServer and set each replace it as a whole.
   */
  private String[] mFileTypeListSelected;
  private MediaFileParserFactory mMediaFileFactory;

  private BlobCatalog mBlobCatalog = null;
   private PUID mUserPUID = null;
   private BlobInfo mBlobInfo = null;
   private LoginHandler mLoginHandler;

   private static final Logger log = Logger.getLogger(FileTypePreference.class.getName());

  public FileTypePreference(LoginHandler loginHandler) {
   mLoginHandler = loginHandler;
   mMediaFileFactory = new MediaFileParserFactory();
  }

  public void init() throws LoginException {
        try {
            mLoginHandler.login();
            // mBlobCatalog and mUserPUID are assigned only here, so set relies on init having run
            // first.
            mBlobCatalog = mLoginHandler.getBlobCatalog();
            mUserPUID = mLoginHandler.getUserPUID();
            getFromServer();
        } catch(LoginException le) {
            // A failed login still leaves the defaults in place before the exception reaches the
            // caller.
            mFileTypeListSelected = mMediaFileFactory.getMediaFileName();
            throw le;
        } finally {
            // Logout runs on success and failure alike. Its own failure is ignored so it does not
            // replace the outcome of the login block.
            try {
                mLoginHandler.logout();
            } catch(LoginException le) {
                // ignore
            }
        }
    }

   public void set(Object key, Object newObject) {
      // Other keys are ignored and leave the list unchanged.
      if (key.equals(IMAGEFILETYPE)) {
         // store the selected file types in the blob catalog, keyed by index
         mFileTypeListSelected = (String[])newObject;
         // Index keys keep the order: {"jpg", "tif"} is stored as 0 to "jpg" and 1 to "tif".
         HashMap hashMap = new HashMap();
         for (int i = 0; i < mFileTypeListSelected.length; ++i) {
            hashMap.put(new Integer(i), mFileTypeListSelected[i]);
         }
        try {
            // Call login() ... if success must call logout();
            mLoginHandler.login();

            List listI = mBlobCatalog.findByOwner(mUserPUID, "name");
            boolean cont = true;
            // Only the first blob of this owner named IMAGEFILETYPE is updated; the loop stops
            // there.
            if (!listI.isEmpty() && cont) {
               Iterator iter = listI.iterator();
               while (iter.hasNext() && cont) {
                  mBlobInfo = (BlobInfo)iter.next();
                  if (mBlobInfo.getName().equals(IMAGEFILETYPE)) {
                     cont = false;
                     mBlobInfo.setBlob(hashMap);
                     mBlobCatalog.updateInfo(mBlobInfo);
                  }
               }
            }
            // No matching blob was found, so a new one is created with the user as both owner and
            // target.
            if (listI.isEmpty() || cont) {
               // Add the new BlobInfo so it can be uploaded.
               mBlobInfo = new BlobInfo();
               mBlobInfo.setOwnerPUID(mUserPUID);
               mBlobInfo.setTargetPUID(mUserPUID);
               mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
               mBlobInfo.setName(IMAGEFILETYPE);
               mBlobInfo.setBlob(hashMap);
               mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);
            }
         } catch(LoginException le) {
            // Don't need to do anything since if there is an exception
            // nothing was done in the first place
         } catch(CatalogException ce) {
            // first time through -- no  category
            mBlobInfo = new BlobInfo();
            mBlobInfo.setOwnerPUID(mUserPUID);
            mBlobInfo.setTargetPUID(mUserPUID);
            mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
            mBlobInfo.setName(IMAGEFILETYPE);
            mBlobInfo.setBlob(hashMap);
            // A CatalogException from the lookup or the update falls back to creating the blob. If
            // that also fails, the trace is printed and the new list stays only in memory.
            try {
               mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);
            }catch(CatalogException ce1) {
               ce1.printStackTrace();
            }
         } finally {
            try {
                mLoginHandler.logout();
            } catch(LoginException le) {
             }
         }
      }
   }

   private void getFromServer() {
        try {
            // Check to see if info does exist on the server
            List listI = mBlobCatalog.findByOwner(mUserPUID, "name");
            boolean cont = true;
            HashMap hashMap = null;
            if (listI.size() > 0 && cont) {
               Iterator iter = listI.iterator();
               while (iter.hasNext() && cont) {
                  mBlobInfo = (BlobInfo)iter.next();
                  if (mBlobInfo.getName().equals(IMAGEFILETYPE))  {
                     cont = false;
                     hashMap =  (HashMap)mBlobInfo.getBlob();
                  }
               }
            }
           // With no stored blob, the factory defaults are used.
           if (cont) {
              mFileTypeListSelected = mMediaFileFactory.getMediaFileName();
           } else {
              // Rebuilds the array by reading keys 0 through size minus one, the layout that set
              // writes.
              mFileTypeListSelected = new String[hashMap.size()];
              for (int i = 0; i < hashMap.size(); ++i) {
                 mFileTypeListSelected[i] = (String)hashMap.get(new Integer(i));
              }
           }


       } catch(CatalogException ce) {
            mFileTypeListSelected = mMediaFileFactory.getMediaFileName();
            // This is where we "store" the defaults for the next
            // log in.
            set(IMAGEFILETYPE, mFileTypeListSelected );
       }
    }

   /**
    * The key is not checked; any key returns the file type list.
    */
   public Object get(Object key) {
      return mFileTypeListSelected;
   }

   public Object getSettings() {
    return mFileTypeListSelected;
   }
}
