/*
 * Manages one JAAS LoginContext and the shared ImporterService, counting nested logins so the
 * context logs in only on the first login and out only when the count returns to zero. autoLogin
 * logs in twice: under a fixed system account to find the peer owner in the user catalog, then
 * under the owner's name or a fallback name. MyHandler copies the name and password fields into
 * the JAAS callbacks, after showing a modal EditServerConfig dialog whenever they are incomplete
 * or a new login is flagged. The catalog getters build remote clients in loops that retry through
 * a server-up prompt until they succeed or the shared cancel flag ends them.
 */
package com.norrovia.importer.upload.serverUtilities;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.importer.upload.EditServerConfig;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.peer.blob.BlobCatalog;
import com.norrovia.peer.clipboard.ClipboardCatalog;
import com.norrovia.peer.identity.IdFactory;
import com.norrovia.peer.media.collection.CollectionListCatalog;
import com.norrovia.peer.metadata.image.ImageMetaDataCatalog;
import com.norrovia.peer.options.Options;
import com.norrovia.peer.registry.Registry;
import com.norrovia.peer.security.auth.login.LoginContextFactory;
import com.norrovia.peer.user.UserCatalog;
import com.norrovia.peer.user.UserInfo;
import com.norrovia.peerServer.client.BlobCatalogClient;
import com.norrovia.peerServer.client.ClipboardCatalogClient;
import com.norrovia.peerServer.client.CollectionListCatalogClient;
import com.norrovia.peerServer.client.IdFactoryClient;
import com.norrovia.peerServer.client.ImageMetaDataCatalogClient;
import com.norrovia.peerServer.client.ImporterService;
import com.norrovia.peerServer.client.MediaCatalogClient;
import com.norrovia.peerServer.client.ImporterServiceFactory;
import com.norrovia.peerServer.client.OptionsClient;
import com.norrovia.peerServer.client.PeerServiceException;
import com.norrovia.peerServer.client.UserCatalogClient;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 *
 * This class handles the login stuff in a durable way. It will check for incomplete
 * or corrupt login information and display a dialog prompting the users to
 * correct their login information or to retry the login in case the server
 * went down.
 */
public class LoginHandler
{
    private static final Logger log = Logger.getLogger(LoginHandler.class.getName());

    /**
     * Rebuilt by checkForNewInfo whenever the server address changes; stays null if the factory
     * fails in the constructor.
     */
    private LoginContext mLoginContext;
    /**
     * Credentials handed to the JAAS callbacks and to the service; clearLogin empties them and
     * autoLogin refills them before each full login.
     */
    private String mUserName = null;
    private char[] mPassword = null;
    private String mServerAddress = null;
    private CallbackHandler mHandler = new MyHandler();
    /**
     * Reference count of nested logins: login and autoLogin add one per call and logout removes
     * one. The context itself is only logged in when the count is zero and logged out when it
     * returns to zero.
     */
    private int mLoggedInCount = 0;
    /**
     * Always this object; it is passed to each EditServerConfig dialog, including the ones
     * MyHandler opens.
     */
    private LoginHandler mLoginHandler = null;
    private Frame mParentFrame = null;
    private Registry mReg = null;

    /**
     * Forces the credential dialog in checkForNewInfo and MyHandler even when all fields are
     * filled. It is set by clearLogin and by the final logout, and cleared by autoLogin and after
     * a completed dialog.
     */
    private boolean mNewLoginRequired = true;
    /**
     * Set by setServerAddress; tells checkForNewInfo to build a new LoginContext for the new
     * provider URL, after which it is reset.
     */
    private boolean mNewServerAddress = false;
    /**
     * Package-visible cancel flag shared by the dialogs, loginRetry and the catalog getters; once
     * it is true, each getter throws LoginException "Login Canceled" instead of retrying.
     */
    boolean mLoginCanceled = false;


    public static final String PEERNOTREGISTERED = new String("Peer Not Registered");
    /**
     * Set by loginService to the instance returned by ImporterServiceFactory.
     */
    private ImporterService service = null;

    /**
     * Builds the initial LoginContext. With a null address no provider URL is put in the
     * environment, so the factory gets an empty map.
     */
    public LoginHandler(Frame parentFrame, String serverAddress)
    {
        try {
            Map env = new HashMap();
            mServerAddress = serverAddress;
            if (mServerAddress != null)
            {
                String providerStr = new String("jnp://" + mServerAddress + ":1098");
                env.put(Context.PROVIDER_URL, providerStr);
            }
            LoginContextFactory ctxFactory = new LoginContextFactory(env);
            mLoginContext = ctxFactory.createLoginContext(mHandler);
        }
        catch (LoginException le)
        {
	        // On failure the context stays null, but the parent frame and handler are still set.
	        le.printStackTrace();
        }
        mLoginHandler = this;
        mParentFrame = parentFrame;
    }

    /**
     * Tears down the current login, clears the credentials and asks whether the server is back up.
     * On Yes it runs a full autoLogin; on No it sets the cancel flag that stops the callers' retry
     * loops.
     */
    private void loginRetry() throws  LoginException
    {
        log.debug("loginRetry called");
        int tempLogInCount = mLoggedInCount;
        try
        {
            // Forcing the count to 1 makes logout reach zero and really log the context out,
            // however many nested logins were open.
            mLoggedInCount = 1; // pretend we are logged in
            logout();
        }    // shut down our jaas interface
        catch(LoginException lex){;} // just in case we aren't logged in
        // Resets the address to localhost, so autoLogin's setServerAddress sees a change and
        // rebuilds the context when the saved preference differs.
        clearLogin(); // clear out user info.
        int userChoice = JOptionPane.showConfirmDialog(mParentFrame,
                                                       Utils.mResourceBundle.getString("ServerUp_Prompt"),
                                                       Utils.mResourceBundle.getString("Title_ServerUp_Prompt"),
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE);
        if (userChoice == JOptionPane.YES_OPTION)
        {
            // The count is zero here after the logout above, so autoLogin does a full login rather
            // than just counting.
            autoLogin();                 // login to the net again.
            // Restores the callers' nested logins plus this new one, overwriting the increment
            // autoLogin made; with 3 open logins before the retry, the count ends at 4.
            mLoggedInCount = tempLogInCount + 1;    // Increment our login count by one.
        } else
        {
            mLoginCanceled = true;
        }
    }


    /**
     * Leaves the handler needing a new login; the empty name also makes checkIncompleteInfo report
     * incomplete info.
     */
    private void clearLogin()
    {
        mUserName = new String("");
        mServerAddress = "localhost";
        mPassword = null;
        mNewLoginRequired = true;

    }

    /**
     * Adds one login. Only the first, at count zero, runs autoLogin; later calls just raise the
     * count.
     */
    public void login() throws LoginException
    {
        synchronized (this)
        {
            if (mLoggedInCount == 0)
            {
                try {
                    autoLogin();
                }
                catch (LoginException e)
                {
                    log.debug("Exception from login " + e);
                    throw e;
                }
            }
            else
            {
                mLoggedInCount++;
            }
        log.debug("Log in count " + mLoggedInCount);
        }
    }

    /**
     * Performs the full two-stage login at count zero and otherwise only counts. The address
     * always comes from the server_address preference, falling back to localhost.
     */
    public void autoLogin() throws LoginException
    {
        synchronized (this) {
            if (mLoggedInCount == 0) {
                // Cleared first so that checkForNewInfo and MyHandler show no dialog when the
                // credentials filled in below are complete.
                mNewLoginRequired = false;
                // an earlier No to the server-up prompt does not cancel this login
                mLoginCanceled = false;
                try {
                    log.debug("Logging into context for address " + mServerAddress);
                    setServerAddress(Utils.mUserPreference.get("server_address", "localhost"));
                    setUserName("peerSystem");
                    setPassword("PASSWORD_PLACEHOLDER".toCharArray());
                    checkForNewInfo(); // a changed server address gets a new context
                    // JAAS calls MyHandler.handle here, which supplies the name and password
                    // fields.
                    mLoginContext.login();
                    // Counted now so that logout can undo this login if the catalog lookup fails.
                    mLoggedInCount++;
                    try {
                        loginService();
                    } catch (LoginException le) {
                        // the service stays logged out: getUserCatalog asks whether the server is up
                        log.debug("Exception from service login " + le);
                    }
                    // getUserCatalog retries through the server-up prompt and throws
                    // LoginException if the user cancels.
                    UserCatalog userCatalog = getUserCatalog();
                    UserInfo userInfo = userCatalog.findPeerOwner();
                    // log out and change user
                    mLoginContext.logout();
                    // The context is logged out directly rather than through logout(), so
                    // mNewLoginRequired stays false and the second login's callback shows no
                    // dialog.
                    mLoggedInCount--;

                    // now log back in as the user
                    setServerAddress(Utils.mUserPreference.get("server_address", "localhost"));
                    // No owner was found, so the fixed fallback name is used.
                    if (userInfo == null)
                    {
                        setUserName("norrovia");
                    }
                    else
                    {
                        setUserName(userInfo.getUsername());
                    }
                    setPassword("PASSWORD_PLACEHOLDER".toCharArray());
                    // checkForNewInfo is not called again, so the context built before the system
                    // login is reused.
                    mLoginContext.login();
                    mLoggedInCount++;
                    // Unlike the first call, a service login failure now propagates as
                    // LoginException.
                    loginService();

                } catch (LoginException e) {
                    log.debug("Exception from login " + e);
                    throw e;
                }
                catch (CatalogException ce)
                {
                    log.debug("Exception from login " + ce);
                    logout(); // the system login is not kept
                    // The catalog error is replaced by a generic LoginException, so callers only
                    // have to handle one exception type.
                    throw new LoginException("Exception from login");
                }
            } else {
                // Already logged in, so only the count grows.
                mLoggedInCount++;
            }
            log.debug("Log in count " + mLoggedInCount);
        }
    }

    /**
     * Hands the name and password of the LoginContext's login on to the shared service and logs
     * it in, so that the catalog clients can be created.
     */
    private void loginService() throws LoginException
    {
        try {
            // Needs a non-null mPassword, which autoLogin sets just before each call; new String
            // would throw on null.
            service = ImporterServiceFactory.getInstance();
            service.setUsername(mUserName);
            service.setPassword(new String(mPassword));
            service.login();
        } catch (PeerServiceException pe) {
            throw new LoginException(pe.getMessage());
        }
    }

    /**
     * Refuses with "Still logged in" while any login is counted; at zero it calls logout, which
     * then only logs the count.
     */
    public void disconnect() throws LoginException
    {
        if (mLoggedInCount == 0)
        {
            logout();
        }
        else
        {
            throw new LoginException("Still logged in");
        }

    }

    /**
     * Removes one counted login; only the call that reaches zero logs the JAAS context out. When
     * the count is already zero it does nothing but log.
     */
    public void logout() throws LoginException
    {
        synchronized (this)
        {
            if (mLoggedInCount > 0)
            {
                mLoggedInCount--;
                if (mLoggedInCount == 0)
                {
                    try {
                        log.debug("Logout of server address "+mServerAddress);
                        // Set before the context logout, so even a failed logout leaves the next
                        // login needing new info; the count has already been lowered when the
                        // exception is rethrown.
                        mNewLoginRequired = true;
                        mLoginContext.logout();
                    } catch (LoginException e) {
                        log.debug("loginexception " + e);
                        throw e;
                    }
                }
            }
        log.debug("Log in count " + mLoggedInCount);
        }
    }


    public void setUserName(String userName)
    {
        mUserName = userName;
        log.debug("New username is "+mUserName);
    }

    /**
     * Stores a fresh copy of the characters, so later changes to the caller's array do not reach
     * the stored password; a null array throws NullPointerException.
     */
    public void setPassword(char[] passWord)
    {
        String convert = new String(passWord);
        mPassword = convert.toCharArray();
    }

    /**
     * Ignored while any login is counted, so the address of a live context is never changed. The
     * comparison uses the argument as given, before the port is cut off.
     */
    public void setServerAddress(String serverAddress)
    {
        if ((mServerAddress == null) || (!mServerAddress.equals(serverAddress)))
        {  // only set flat if server address is different
            // and we are not logged on.
            if (mLoggedInCount == 0) { // only allow to change address if login is 0
                // A null address is stored as it is; checkIncompleteInfo later turns it into an
                // empty string and reports incomplete info.
                if (serverAddress != null)
                {
                    // For example, "server1:1099" has its colon at index 7 and becomes "server1";
                    // a colon at index 0 is left in place.
                    int indexColon = serverAddress.indexOf(":");
                    if (indexColon > 0)
                    {  // if the port number was included the
                        // only get server address portion
                        serverAddress = serverAddress.substring(0, indexColon);
                    }
                }
                mServerAddress = serverAddress;
                // Makes the next checkForNewInfo build a LoginContext for this address.
                mNewServerAddress = true;
                log.debug("New Server Address is " + mServerAddress);
            }
        }
    }

    public String getUserName()
    {
        return mUserName;
    }

    public char[] getPassword()
    {
        return mPassword;
    }

    public String getServerAddress()
    {
        return mServerAddress;
    }

    /**
     * Later dialogs from checkForNewInfo, MyHandler and loginRetry use this frame as their parent.
     */
    public void updateParentFrame(Frame parent)
    {
        mParentFrame = parent;
    }

    /**
     * True while at least one counted login is open.
     */
    public boolean hasLoggedIn()
    {
        return mLoggedInCount != 0;
    }

    /**
     * Creates a media catalog client, retrying until it succeeds. On any exception, loginRetry
     * logs out, asks whether the server is up and logs in again. The loop ends only with a client
     * or with a LoginException once the cancel flag is set.
     */
    public MediaCatalogClient getMediaCatalog() throws LoginException
    {

        boolean succeeded = false;
        MediaCatalogClient mCatalog = null;
        while (!succeeded)
        {
            try {
                mCatalog = new MediaCatalogClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("Exception in getMediaCatalog received");
                try {
                    // A LoginException from the retry is not fatal: unless the user canceled, it
                    // is printed and the loop tries again, prompting again on the next failure.
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            } finally
            {
                // Checked after every attempt, successful or not, so a set cancel flag always ends
                // the loop with an exception.
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return mCatalog;
    }

    /**
     * Uses the same retry-and-prompt loop as getMediaCatalog, for the image metadata client.
     */
    public ImageMetaDataCatalog getImageMetaDataCatalog() throws LoginException
    {

        boolean succeeded = false;
        ImageMetaDataCatalog mdCatalog = null;
        while (!succeeded)
        {
            try {

                mdCatalog = new ImageMetaDataCatalogClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("Exception in getMetaDataCatalog received");
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            } finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return mdCatalog;
    }

    /**
     * Uses the same retry-and-prompt loop as getMediaCatalog, for the collection list client.
     */
    public CollectionListCatalog getCollectionListCatalog() throws LoginException
    {

        boolean succeeded = false;
        CollectionListCatalog clCatalog = null;
        while (!succeeded)
        {
            try {

                clCatalog = new CollectionListCatalogClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("Exception in getCollectionListCatalog received");
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            } finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return clCatalog;
    }

    /**
     * Uses the same loop as getMediaCatalog; autoLogin also calls it between its two logins to
     * find the peer owner.
     */
    public UserCatalog getUserCatalog() throws LoginException
    {
        boolean succeeded = false;
        UserCatalog uCatalog = null;
        while (!succeeded)
        {
            try {

                uCatalog =  new UserCatalogClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("Exception in getUserCatalog received");
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            } finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return uCatalog;
    }

    /**
     * Looks up the PUID of the current user name, retrying through loginRetry on any failure. A
     * null or empty name returns null without a lookup.
     */
    public PUID getUserPUID() throws LoginException
    {
        PUID userPUID = null;
        boolean succeeded = false;
        while (!succeeded)
        {

            try {
                try {
                    // Exceptions from getUserCatalog, including its own cancel exception, are also
                    // caught by the catch below.
                    UserCatalog userCatalog = getUserCatalog();
                    if (mUserName != null && !mUserName.equals("")) {

                        UserInfo userInfo = userCatalog.findByUsername(mUserName);
                        // If the catalog returns null for the name, the resulting
                        // NullPointerException is caught below like any other failure.
                        userPUID = userInfo.getPUID();
                    }
                }
                catch(Exception re)
                {
                    log.debug("Exception in getUserPUID received");
                    try {
                        loginRetry();
                    } catch (LoginException le) {
                        if (!mLoginCanceled)
                        {
                            le.printStackTrace();
                        }
                    }
                    // continue skips marking success, but the finally block still runs first, so a
                    // cancel from the prompt ends the loop.
                    continue; // try again after the retry
                }
                succeeded = true;
            }
            finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return userPUID;
    }

    /**
     * Uses the same retry-and-prompt loop as getMediaCatalog, for the blob catalog client.
     */
    public BlobCatalog getBlobCatalog() throws LoginException
    {
        boolean succeeded = false;
        BlobCatalog bCatalog = null;
        while (!succeeded)
        {
            try {

                bCatalog = new BlobCatalogClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("RegistryException in getBlobCatalog received");
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            }
            finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return bCatalog;
    }

    /**
     * Uses the same retry-and-prompt loop as getMediaCatalog, for the id factory client.
     */
    public IdFactory getIDFactory() throws LoginException
    {
        boolean succeeded = false;
        IdFactory idFactory = null;
        while (!succeeded)
        {
            try {

                idFactory = new IdFactoryClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("RegistryException in getBlobCatalog received");
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            }
            finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return idFactory;
    }

    /**
     * Uses the same retry-and-prompt loop as getMediaCatalog, for the clipboard catalog client.
     */
    public ClipboardCatalog getClipboardCatalog() throws LoginException
    {
        boolean succeeded = false;
        ClipboardCatalog clCatalog = null;
        while (!succeeded)
        {
            try {

                clCatalog = new ClipboardCatalogClient();
                succeeded = true;

            } catch (Exception re) {
                log.debug("RegistryException in getClipboardCatalog received");
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled) {
                        le.printStackTrace();
                    }
                    ;
                }
            }
            finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return clCatalog;
    }

    /**
     * Uses the same loop as getMediaCatalog, except that each failure's stack trace is printed
     * rather than logged at debug level.
     */
    public Options getOptions() throws LoginException
    {
        boolean succeeded = false;
        Options options = null;
        while (!succeeded)
        {
            try {


                options = new OptionsClient();
                succeeded = true;

            } catch (Exception re) {
                re.printStackTrace();
                try {
                    loginRetry();
                } catch (LoginException le) {
                    if (!mLoginCanceled)
                    {
                        le.printStackTrace();
                    }
                    ;
                }
            }
            finally
            {
                if (mLoginCanceled)
                {
                    throw new LoginException("Login Canceled");
                }
            }
        }
        return options;
    }



    /**
     * Reports whether the name, password or address is empty. As a side effect, a null name or
     * address becomes an empty string, while a null password stays null; for example, name
     * peerSystem, address localhost and a null password give true.
     */
    private boolean checkIncompleteInfo()
    {
        boolean inComplete = false;
        String passwordConvert = null;
        if (mPassword == null)
        {
            passwordConvert = new String("");
        }
        else
        {
            passwordConvert = new String(mPassword);
        }
        if (mUserName == null)
        {
            mUserName = new String("");
        }
        if (mServerAddress == null)
        {
            mServerAddress = new String("");
        }
        if (mUserName.equals("") || passwordConvert.equals("")|| mServerAddress.equals(""))

                inComplete = true;
        return inComplete;
    }

    /**
     * Shows the login dialog when the credentials are incomplete or a new login is flagged, then
     * rebuilds the LoginContext if the address changed. Cancelling or closing the window sets the
     * cancel flag and throws LoginException.
     */
    private void checkForNewInfo() throws LoginException
    {
        if (checkIncompleteInfo() || mNewLoginRequired)
        {
            mLoginCanceled = false;
            EditServerConfig loginConfig = new EditServerConfig(mParentFrame, mLoginHandler, EditServerConfig.LOGINSERVER);
            // Modal, so setVisible below blocks until the dialog closes and the fields can be
            // checked right after.
            loginConfig.setModal(true);
            loginConfig.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        // Closing the window counts as a cancel, just like the dialog's own cancel
                        // result.
                        mLoginCanceled = true;
                    }
                }
            );
	        loginConfig.pack();
            loginConfig.setVisible(true);
            if (loginConfig.isCanceled() || mLoginCanceled)
            {
                mLoginCanceled = true;
                log.debug("Login canceled.");
                throw new LoginException("Login Canceled");
            }
            mLoginCanceled = false;
            // The fields as left after the dialog decide the flag: incomplete fields keep a new
            // login required, so MyHandler prompts again.
            if (checkIncompleteInfo())
            {
                mNewLoginRequired = true;
            }
            else
            {
                mNewLoginRequired = false;
            }
        }
        if (mNewServerAddress)
        {
            log.debug("new server address requires new context "+mServerAddress);
            // Cleared before the rebuild; if the factory fails, the field stays null.
            mLoginContext = null;
            mNewServerAddress = false;
	        mReg = null;
            try {
                log.debug("creating new context");
                Map env = new HashMap();
                if (mServerAddress != null)
                {
                    String providerStr = new String("jnp://" + mServerAddress + ":1098");
                    env.put(Context.PROVIDER_URL, providerStr);
                }
                LoginContextFactory ctxFactory = new LoginContextFactory(env);
                mLoginContext = ctxFactory.createLoginContext(mHandler);
            }
            catch (LoginException le)
            {
                log.debug("exception from either new context or login");
                le.printStackTrace();
            }
        }

    }

    /**
     * JAAS callback handler passed to every LoginContext built here; LoginContext.login calls
     * handle to get the credentials.
     */
    class MyHandler implements CallbackHandler
    {
        private MyHandler()
        {
        }

        public void handle(Callback[] callbacks) throws IOException,
		                                       UnsupportedCallbackException
        {
               // Applies the same prompt rule as checkForNewInfo, with the dialog in
               // LOGINSERVERNOADDRESS mode.
               if (checkIncompleteInfo() || mNewLoginRequired)
               {
                   mLoginCanceled = false;
                   EditServerConfig loginConfig = new EditServerConfig(mParentFrame, mLoginHandler, EditServerConfig.LOGINSERVERNOADDRESS);
                   loginConfig.setModal(true);
                   loginConfig.addWindowListener(
                       new WindowAdapter()
                       {
                           public void windowClosing(WindowEvent e)
                           {
                               mLoginCanceled = true;
                           }
                       }
                   );
	               loginConfig.pack();
                   loginConfig.setVisible(true);
                   if (loginConfig.isCanceled() || mLoginCanceled)
                   {
                       mLoginCanceled = true;
                       log.debug("Login canceled");
                       // The handle signature allows only IOException and
                       // UnsupportedCallbackException, so a cancel is reported as IOException.
                       throw new IOException("Login Canceled");
                   }
                   mLoginCanceled = false;
                   // Cleared without rechecking completeness, unlike in checkForNewInfo.
                   mNewLoginRequired = false;
               }
                 // Fills every name and password callback from the fields; any other callback type
                 // aborts with UnsupportedCallbackException.
                 for (int i = 0; i < callbacks.length; i++) {
                     if (callbacks[i] instanceof NameCallback) {
                         NameCallback nc = (NameCallback)callbacks[i];
                         nc.setName(mUserName);
                     }
                     else if (callbacks[i] instanceof PasswordCallback) {
                         PasswordCallback pc = (PasswordCallback)callbacks[i];
                         pc.setPassword(mPassword);
                     }
                     else {
                         throw new UnsupportedCallbackException(
                                           callbacks[i],
				                           "Unrecognized Callback");
                     }
                 }

        }
    }
}
