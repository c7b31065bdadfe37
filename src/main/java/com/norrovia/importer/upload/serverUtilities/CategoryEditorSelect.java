package com.norrovia.importer.upload.serverUtilities;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.bririra.util.TypedStringTokenizer;
import com.norrovia.importer.upload.guiUtilities.UtilPreferences;
import com.norrovia.peer.blob.BlobCatalog;
import com.norrovia.peer.blob.BlobInfo;
import com.norrovia.peer.options.Options;
import com.norrovia.peer.options.OptionsException;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * Keeps the user's category values as a server-side blob named "CategoryList" and says which
 * editor widget each category uses.
 */
public class CategoryEditorSelect implements UtilPreferences {


   // Used for UserPrefs definition
   private Hashtable mEditTable = new Hashtable();
   /**
    * Compared by reference in isListOfValues, so callers must pass these exact instances, not
    * equal Integers.
    */
   public static final Integer JTEXTFIELD = new Integer(1);
   public static final Integer JCOMBOBOX = new Integer(2);
   public static final Integer JCHECKBOX = new Integer(3);

   private static final String CATEGORYLIST = "CategoryList";

   private static final Logger log = Logger.getLogger(CategoryEditorSelect.class.getName());

   private Hashtable mCategoryTable = null;

   private LoginHandler mLoginHandler;
   private BlobCatalog mBlobCatalog = null;
   private PUID mUserPUID = null;
   private BlobInfo mBlobInfo = null;
   private Map mKeywordMap = null;


   public CategoryEditorSelect(LoginHandler loginHandler) {
      mLoginHandler = loginHandler;
      fillEditorTable(mEditTable);
  }

   public Hashtable getEditorTable() {
      return mEditTable;
   }

/* Loads the category table and the keyword options from the server */
   public void init() throws LoginException {
      // Cleared first so that a failure part-way through never leaves the previous user's table in
      // place.
      mCategoryTable = null;
      try {
         mLoginHandler.login();
         mBlobCatalog = mLoginHandler.getBlobCatalog();
         mUserPUID = mLoginHandler.getUserPUID();
         getFromServer();
         Options options = mLoginHandler.getOptions();
         // Keyword options are read after the categories; an OptionsException only prints and
         // leaves mKeywordMap as it was, possibly null.
         mKeywordMap = options.systemOptions("com.bririra.keywords.properties");
      } catch(OptionsException oe) {
         oe.printStackTrace();
      } catch(LoginException le) {
         // An empty table is installed before rethrowing, so getSettings returns an empty table
         // rather than null after a failed login.
         mCategoryTable = new Hashtable();
         throw le;
      } finally {
         try {
             // Always runs, and a failed logout is ignored so it cannot hide the original
             // exception.
             mLoginHandler.logout();
         } catch(LoginException le1) {
         }
      }
   }

   /**
    * The local table is changed before the server is contacted, so a failed login or save still
    * keeps the change in memory.
    */
   public void set(Object catID, Object catValue) {
      if (catID != null) {
         // This is to guard against when the value of catKey == null
         if (catValue == null) {
           // A null value removes the key, because a Hashtable cannot hold null values.
           mCategoryTable.remove(catID);
         } else {
           mCategoryTable.put(catID, catValue);
         }
         log.debug("trying to set new values");
         try {
            // Call login() ... if success must call logout();
            mLoginHandler.login();

            List listI = mBlobCatalog.findByOwner(mUserPUID, "name");
            boolean cont = true;
            if (!listI.isEmpty() && cont) {
               Iterator iter = listI.iterator();
               while (iter.hasNext() && cont) {
                  mBlobInfo = (BlobInfo)iter.next();
                  // Only the first blob named "CategoryList" is updated; later duplicates are left
                  // alone.
                  if (mBlobInfo.getName().equals(CATEGORYLIST)) {
                     cont = false;
                     mBlobInfo.setBlob(mCategoryTable);
                     mBlobCatalog.updateInfo(mBlobInfo);
                  }
               }
            }
            // A new blob is created when the owner has no blob with this name.
            if (listI.isEmpty() || cont) {
               // Add the new BlobInfo so it can be uploaded.
               mBlobInfo = new BlobInfo();
               mBlobInfo.setOwnerPUID(mUserPUID);
               mBlobInfo.setTargetPUID(mUserPUID);
               mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
               mBlobInfo.setName(CATEGORYLIST);
               mBlobInfo.setBlob(mCategoryTable);
               mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);
            }
         } catch(LoginException le) {
            // Don't need to do anything since if there is an exception
            // nothing was done in the first place
         } catch(CatalogException ce) {
            // first time through -- no blob category
            mBlobInfo = new BlobInfo();
            mBlobInfo.setOwnerPUID(mUserPUID);
            mBlobInfo.setTargetPUID(mUserPUID);
            mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
            mBlobInfo.setName(CATEGORYLIST);
            mBlobInfo.setBlob(mCategoryTable);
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

   public Object get(Object catKey) {
      // Only the whole table is served, under the key "CategoryList"; every other key gives null.
      if (catKey.equals(CATEGORYLIST)) {
         return mCategoryTable;
      }
      return null;
   }

   /* Returns the table of user defined category values */
   public Object getSettings() {
      return mCategoryTable;
   }

   /**
    * Loads the first "CategoryList" blob owned by the user, or an empty table when none exists or
    * the lookup fails.
    */
   private void getFromServer() {
      try {
         // Check to see if info does exist on the server
         List listI = mBlobCatalog.findByOwner(mUserPUID, "name");
         boolean cont = true;
         if (listI.size() > 0 && cont) {
            Iterator iter = listI.iterator();
            while (iter.hasNext() && cont) {
               mBlobInfo = (BlobInfo)iter.next();
               if (mBlobInfo.getName().equals(CATEGORYLIST))  {
                  cont = false;
                  mCategoryTable =  (Hashtable)mBlobInfo.getBlob();
               }
            }
         }
         // cont stays true when nothing matched, so the table is never left null.
         if (cont) mCategoryTable = new Hashtable();
      } catch(CatalogException ce) {
         mCategoryTable = new Hashtable();
      }
   }


   private void fillEditorTable(Hashtable editorTable) {
      // Fill the mEditTable (TableModel) for the editor and renderer
      // xxx Need to have this only change when a different
      // preset settings apply.
      editorTable.put("ImageDescription", JTEXTFIELD);
      editorTable.put("Copyright", JTEXTFIELD);
      editorTable.put("Artist", JTEXTFIELD);
      editorTable.put("Keywords", JCOMBOBOX);
   }

   public Vector getComboValues(Object catKey) {
      // returns the data for the columns that are of type JComboBox
      Vector data = new Vector();
      // Only "Keywords" has combo values; any other key, or keyword options that init could not
      // load, gives an empty Vector.
      if (catKey.equals("Keywords") && mKeywordMap != null) {
         Iterator iter = mKeywordMap.keySet().iterator();
         while(iter.hasNext()) {
            Object readKey = iter.next();
            // Each option value is split into tokens, and every token becomes one combo entry, in
            // map order.
            TypedStringTokenizer st = new TypedStringTokenizer((String)mKeywordMap.get(readKey));
            String[] values = st.toStringArray();
            for (int i = 0; i < values.length; ++i) {
               data.addElement(values[i]);
            }
         }
      }
      return data;
   }

   /**
    * Returns whether the category is edited with a combo box
    * so it can be rendered and edited properly
    */
   public boolean isListOfValues(Object catID) {
      if (mEditTable.get(catID) == JCOMBOBOX) {
         return true;
      } else {
         return false;
      }
   }
}
