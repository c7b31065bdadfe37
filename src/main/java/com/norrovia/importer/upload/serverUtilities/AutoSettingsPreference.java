/*
 * Keeps a user's upload choices in a HashMap seeded with defaults and mirrors the whole map to a
 * blob catalog as one blob owned by that user and named AUTOSETTINGSTYPE. The constructor fills
 * the defaults. init logs in through the LoginHandler, caches the catalog and the user PUID,
 * merges the stored values over the defaults and logs out. set and setSettings change the map
 * first, then log in, update the matching blob or create one, and log out. Until init has obtained
 * a catalog, changes stay in memory only. get and getSettings read only the map.
 */
package com.norrovia.importer.upload.serverUtilities;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.importer.upload.guiUtilities.UtilPreferences;
import com.norrovia.peer.blob.BlobCatalog;
import com.norrovia.peer.blob.BlobInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

public class AutoSettingsPreference implements UtilPreferences
{
    private static final String AUTOSETTINGSTYPE = "AutoSettingsType";
    
    public static final String ALBUMCHOICEKEY      = new String("UserAlbumChoice");
    public static final String DELETECHOICEKEY     = new String("DeleteFileChoice");
    public static final String THUMBNAILCHOICEKEY  = new String("DisplayThumbnail");
    public static final String FILENAMECHOICEKEY   = new String("FileNameChoice");
    public static final String CLIPBOARDCHOICEKEY  = new String("ClipBoardChoice");
    public static final String DISABLEIMPORTWIZARDKEY = new String("DisableImportWizard");
    
    /**
     * By default the album and file-name keys hold Lists and the other keys hold Booleans.
     * getSettings hands out this same object.
     */
    private HashMap mAutoHashMap      = null;
    /**
     * This stays null until init gets past login. set and setSettings test it to skip all server
     * work.
     */
    private BlobCatalog mBlobCatalog  = null;
    private PUID mUserPUID            = null;
    /**
     * Holds the last blob record scanned or created, and is overwritten on each pass through a
     * blob list.
     */
    private BlobInfo mBlobInfo        = null;    
    private LoginHandler mLoginHandler;
    private static final Logger log = Logger.getLogger(AutoSettingsPreference.class.getName());
    
    public AutoSettingsPreference(LoginHandler loginHandler)
    {
        mLoginHandler = loginHandler;
        mBlobInfo     = new BlobInfo();
        setDefaults();      
    }
    
    public void init() throws LoginException
    {
        try
        {
            // If login throws, the catalog and PUID are not cached, so later saves remain in
            // memory.
            mLoginHandler.login();
            mBlobCatalog = mLoginHandler.getBlobCatalog();
            mUserPUID    = mLoginHandler.getUserPUID();                  
            // The server is read while still logged in, before the finally block logs out.
            getFromServer();      
        }
        catch(LoginException le)
        {
            throw le;
        }
        finally
        {
            try
            {
                // Logout runs even when login failed. Swallowing its own LoginException keeps it
                // from replacing a login error that is on its way out.
                mLoginHandler.logout();
            }
            catch(LoginException le)
            {
                ; // Do Nothing.
            }                      
        }
    }
          
    /**
     *
     * Set an individual preference and store the whole HashMap to blob server 
     * 
     * @param key - key to be set
     * @param value - corresponding value
     */

    public void set(Object key, Object value)
    {
        List listI;
        Iterator iter;
        
        // A null key or value changes nothing, either in memory or on the server.
        if (key == null || value == null) return;

        // The map is updated before any server call, so get returns the new value even if the save
        // fails.
        mAutoHashMap.put(key, value);
        // Without the catalog (init could not log in) the value stays only in memory.
        if (mBlobCatalog == null) return;
        log.debug("trying to set a new value");
        try
        {
            mLoginHandler.login();
            // Every blob owned by the user is fetched, and the settings blob is picked out by name
            // below.
            listI = mBlobCatalog.findByOwner(mUserPUID, "name");
            if(listI.isEmpty())
            {
                mBlobInfo = new BlobInfo();
                mBlobInfo.setOwnerPUID(mUserPUID);
                mBlobInfo.setTargetPUID(mUserPUID);
                mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
                mBlobInfo.setName(AUTOSETTINGSTYPE);
                mBlobInfo.setBlob(mAutoHashMap);
                mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);

            }
            else{
                boolean found = false;
                iter = listI.iterator();
                while(iter.hasNext())
                {
                    // After a loop with no match, this field holds the last blob scanned until the
                    // create below replaces it.
                    mBlobInfo = (BlobInfo) iter.next();                    
                    if(mBlobInfo.getName().equals(AUTOSETTINGSTYPE))
                    {
                        mBlobInfo.setBlob(mAutoHashMap);
                        // The whole map is written each time, not just the changed key.
                        mBlobCatalog.updateInfo(mBlobInfo);
                        found = true;
                        break;
                    }
                }
                if(!found)
                {
                    mBlobInfo = new BlobInfo();
                    mBlobInfo.setOwnerPUID(mUserPUID);
                    mBlobInfo.setTargetPUID(mUserPUID);
                    mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
                    mBlobInfo.setName(AUTOSETTINGSTYPE);
                    mBlobInfo.setBlob(mAutoHashMap);
                    mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);
                }                
            }                       
        }
        catch(LoginException le)
        {
            // If login fails, the save is skipped without notice and the value lives only in
            // memory; the finally block still calls logout.
            ;
        }
        catch(CatalogException ce)
        {
            // A catalog error from the lookup, the update or the create falls back to creating a
            // fresh blob. If that create also fails, only a stack trace is printed.
            mBlobInfo = new BlobInfo();
            mBlobInfo.setOwnerPUID(mUserPUID);
            mBlobInfo.setTargetPUID(mUserPUID);
            mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
            mBlobInfo.setName(AUTOSETTINGSTYPE);
            mBlobInfo.setBlob(mAutoHashMap);
            try
            {       
                mBlobInfo = (BlobInfo) mBlobCatalog.create(mBlobInfo);
            }
            catch (CatalogException e)
            {
                e.printStackTrace();
            }                          
        }
        finally
        {
            try
            {
                mLoginHandler.logout();
            }
            catch(LoginException le)
            {
                ;
            }     
        }
    }

    /**
     * 
     * Get the saved HashMap from blob server and install the values of 
     * the corresponding keys in the default  HashMap
     * 
     */
    
    @SuppressWarnings("unchecked")
    private void getFromServer()
    {
        Iterator iter,t;
        HashMap table;
        Object key;
        Object[] objectArray;

        List listI;
        try
        {
            // Only keys that already exist in mAutoHashMap are copied from the stored table.
            // Stored keys without a default are dropped, and keys missing from the table keep
            // their defaults.
            listI = mBlobCatalog.findByOwner(mUserPUID, "name");
            if(listI.size() > 0)
            {
                boolean found = false;
                iter = listI.iterator();
                while(iter.hasNext())
                {
                    mBlobInfo = (BlobInfo) iter.next();                    
                    if(mBlobInfo.getName().equals(AUTOSETTINGSTYPE))
                    {
                        // The blob is assumed to be the HashMap that set or setSettings stored.
                        table = (HashMap) mBlobInfo.getBlob();
                        t = mAutoHashMap.keySet().iterator();
                        while(t.hasNext())
                        {                                
                            key = t.next();
                            if(table.containsKey(key))
                            {
                                // These two values are stored as lists and may come back as Object[];
                                // either is copied to a List here, so callers always get a List for them.
                                if((key.equals(FILENAMECHOICEKEY))|| (key.equals(ALBUMCHOICEKEY))) {                                    
                                    // For example, a stored Object[] {"Trip","Family"} becomes an
                                    // ArrayList ["Trip","Family"] under the same key. A stored
                                    // List goes through toArray and is copied the same way.
                                    objectArray = table.get(key) instanceof List ? ((List)table.get(key)).toArray() : (Object[])table.get(key);
                                    List list = new ArrayList();
                                    for (int i= 0; i<objectArray.length ;i++){
                                        list.add(objectArray[i]);
                                    }
                                    mAutoHashMap.put(key, list);
                                }
                                else{
                                    mAutoHashMap.put(key, table.get(key));                                       
                                }
                            }
                        }
                        found = true;
                        // Only the first blob whose name matches is read.
                        break;
                    }
                }
            }
        }
        catch (CatalogException ce)
        {  
            // A failed lookup leaves the defaults in place and is logged only at debug level.
            log.debug("exception in findByOwner");    
        }       
    }

    /**
     *
     * Set default values of various preferences
     * 
     */

    private void setDefaults()
    {
        // A new map is built on each call, so any map an earlier getSettings returned no longer
        // reflects later changes.
        mAutoHashMap = new HashMap();
        mAutoHashMap.put(ALBUMCHOICEKEY, new ArrayList());
        mAutoHashMap.put(DELETECHOICEKEY, new Boolean(false));
        mAutoHashMap.put(THUMBNAILCHOICEKEY, new Boolean(false));
        mAutoHashMap.put(FILENAMECHOICEKEY, new ArrayList()); 
        mAutoHashMap.put(CLIPBOARDCHOICEKEY, new Boolean(false));
        mAutoHashMap.put(DISABLEIMPORTWIZARDKEY, new Boolean(false));
    }

    /**
     *
     * Return the value of a particular key
     * 
     * @param key - key whose value needs to be fetched
     */

    public Object get(Object key)
    {
        // A null result means either the key is unknown or setSettings stored a null value for it.
        if(mAutoHashMap.containsKey(key))
            return mAutoHashMap.get(key);
        else
            return null;
    }

    /**
     *
     * Return all the current saved values in the HashMap
     * 
     */
    
    public Object getSettings()
    {
        // This returns the live map, not a copy. Changes made through it show up in get but reach
        // the server only on the next set or setSettings.
        return mAutoHashMap;
    }

    /**
     *
     * Used to set all the values in one shot. 
     * 
     * @param table - A HashMap containing values for various preferences
     */

    @SuppressWarnings("unchecked")
    public void setSettings(HashMap table)
    {
        Iterator iter, t;
        Object key;
        List listI;

        // A null table is ignored, and the current values are kept.
        if (table == null) return;

        // Resetting first means that keys absent from the table go back to their defaults. For
        // example, a DeleteFileChoice of true becomes false if the table lacks it.
        setDefaults();
        t = mAutoHashMap.keySet().iterator();
        while(t.hasNext())
        {                                
            key = t.next();
            if(table.containsKey(key))
            {                          
                // Values are stored exactly as given, without the List conversion that
                // getFromServer applies, and only known keys are taken.
                mAutoHashMap.put(key, table.get(key));                                    
            }
        }
        // As in set, without a catalog the new values remain in memory only.
        if (mBlobCatalog == null) return;
          
        try
        {
            mLoginHandler.login();
            listI = mBlobCatalog.findByOwner(mUserPUID, "name");
            // This follows the same save sequence as set: create a blob if the user has none, else
            // update the blob with the matching name, else create one.
            if(listI.isEmpty())
            {
                mBlobInfo = new BlobInfo();
                mBlobInfo.setOwnerPUID(mUserPUID);
                mBlobInfo.setTargetPUID(mUserPUID);
                mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
                mBlobInfo.setName(AUTOSETTINGSTYPE);
                mBlobInfo.setBlob(mAutoHashMap);
                mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);

            }
            else{
                boolean found = false;
                iter = listI.iterator();
                while(iter.hasNext())
                {
                    mBlobInfo = (BlobInfo) iter.next();                    
                    if(mBlobInfo.getName().equals(AUTOSETTINGSTYPE))
                    {
                        mBlobInfo.setBlob(mAutoHashMap);
                        mBlobCatalog.updateInfo(mBlobInfo);
                        found = true;
                        break;
                    }
                }
                if(!found)
                {
                    mBlobInfo = new BlobInfo();
                    mBlobInfo.setOwnerPUID(mUserPUID);
                    mBlobInfo.setTargetPUID(mUserPUID);
                    mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
                    mBlobInfo.setName(AUTOSETTINGSTYPE);
                    mBlobInfo.setBlob(mAutoHashMap);
                    mBlobInfo = (BlobInfo)mBlobCatalog.create(mBlobInfo);
                }
            }                       
        }
        catch(LoginException le)
        {
            // A login failure skips the save without notice, and the finally block still logs out.
            ;
        }
        catch(CatalogException ce)
        {
            // Any catalog error falls back to creating a fresh blob that holds the whole map. A
            // failure there only prints a stack trace.
            mBlobInfo = new BlobInfo();
            mBlobInfo.setOwnerPUID(mUserPUID);
            mBlobInfo.setTargetPUID(mUserPUID);
            mBlobInfo.setCreated(new Timestamp(System.currentTimeMillis()));
            mBlobInfo.setName(AUTOSETTINGSTYPE);
            mBlobInfo.setBlob(mAutoHashMap);
            try
            {       
                mBlobInfo = (BlobInfo) mBlobCatalog.create(mBlobInfo);
            }
            catch (CatalogException e)
            {
                e.printStackTrace();
            }                          
        }
        finally
        {
            try
            {
                mLoginHandler.logout();
            }
            catch(LoginException le)
            {
                ;
            }     
        }                    
    }
}
