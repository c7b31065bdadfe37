/*
 * Holds static values shared by the upload GUI: a resource bundle, an Enter key stroke, a 10-pixel
 * empty border, a system preference node and the preference key names. The bundle and the system
 * node are resolved during class initialization. The static user node stays null until a Utils is
 * constructed, and each construction replaces it.
 */
package com.norrovia.importer.upload.guiUtilities;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class Utils
{
    private static String mResourceFileLocation = "com.norrovia.importer.upload.properties";

    /**
     * getBundle throws MissingResourceException when no bundle matches this base name, which makes
     * the initialization of Utils fail.
     */
    public static final ResourceBundle mResourceBundle  = ResourceBundle.getBundle(mResourceFileLocation);
    public static final KeyStroke      mEnterKeyStroke  = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    public static final EmptyBorder    mEmptyBorder     = new EmptyBorder(10, 10, 10, 10);

    private static final String STSTEMPREFERENCEROOT = "com/norrovia/importer/upload";
    public static Preferences mSystemPreference = Preferences.systemRoot().node(STSTEMPREFERENCEROOT);
    public static Preferences mUserPreference   = null;

    /*
     *  Various preference Keys
     */
        
    public static final long SYSPREFSVERSION  = 1;
    public static final long USERPREFSVERSION = 1;  
    public static final String SERVERADDRESSKEY = "server_address";
    public static final String USERIDKEY        = "user_id";
    public static final String PASSWORDKEY      = "password";
    public static final String SYSPREFSVERSIONKEY = "sys_prefs_version";
    public static final String DEFAULTSERVERADDRESS = "localhost";
    public static final String USERPREFSVERSIONKEY = "user_prefs_version";
    
    public Utils(Frame parent)
    {
        // The node is chosen from the package of the parent's runtime class, so frames from
        // different packages get different user nodes.
        mUserPreference = Preferences.userNodeForPackage(parent.getClass());
    }
}
