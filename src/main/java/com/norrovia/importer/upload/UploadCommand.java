package com.norrovia.importer.upload;

import com.norrovia.importer.parser.MediaFileParserFactory;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.guiUtilities.UtilTheme;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.CreateFileParsers;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.PropertyConfigurator;

public class UploadCommand extends JFrame {

    /**
     * When true, timestamps are printed at each startup stage so their elapsed times can be
     * compared.
     */
    static boolean PERFORMANCETESTING = false;
    private ParserUtils mParserUtil = new ParserUtils();
    String[] mFileTypeListSelected; // A list of file types

    public static void main(String[] args) {
        long mainStartTime = System.currentTimeMillis();
        if (PERFORMANCETESTING) {
            System.out.println("MAIN: main1 " + mainStartTime);
        }
        System.out.println("log4jConfig is " + System.getProperty("log4j.configuration"));
        System.out.println("authConfig is " + System.getProperty("java.security.auth.login.config"));
        System.out.println("classpath is " + System.getProperty("java.class.path"));
        // Configures log4j from a file in the working directory, whatever the log4j.configuration
        // property printed above says.
        PropertyConfigurator.configure("log4j.properties");
        try {
            if (PERFORMANCETESTING) {
                System.out.println("MAIN: main2 " + Long.toString(System.currentTimeMillis()));
            }
            UtilTheme newTheme = new UtilTheme();
            MetalLookAndFeel.setCurrentTheme(newTheme);
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            if (PERFORMANCETESTING) {
                System.out.println("MAIN: main3 " + Long.toString(System.currentTimeMillis()));
            }
            // run application
            JFrame frame = new UploadCommand(args);
            if (PERFORMANCETESTING) {
                System.out.println("MAIN: main4 " + Long.toString(System.currentTimeMillis()));
            }
            // Closing the main frame ends the whole JVM, including any upload thread still
            // running.
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            if (PERFORMANCETESTING) {
                System.out.println("MAIN: main5 " + Long.toString(System.currentTimeMillis()));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        long mainEndTime = System.currentTimeMillis();
        if (PERFORMANCETESTING) {
            System.out.println("MAIN: mainEnd " + mainEndTime);
            System.out.println("MAIN: Difference " + Long.toString(mainEndTime - mainStartTime));
        }
    }

    File[] mInputFiles = null;
    Hashtable mPresetCategoryMap;
    CategoryEditorSelect mEditableCategoryInfo;
    LoginHandler mLoginHandler = null;
    Frame mParentFrame = null;
    HashMap mAutoSettingsMap = null;
    private FileTypePreference mFileTypePreference;
    AutoSettingsPreference mAutoSettingsInfo = null;
    private JLabel mServerAddressField = new JLabel("");
    private JLabel mUserNameField = new JLabel("");
    private boolean mLoggedIn = false;
    boolean mCancelImport = false;
    
    public UploadCommand(String[] args) {
        if (PERFORMANCETESTING) {
            System.out.println("MAIN: constructor0 " + Long.toString(System.currentTimeMillis()));
        }
        // This frame is kept as the owner of every dialog opened during startup.
        mParentFrame = this;
        // show the splash screen
        UtilProgressWindow progressWindow = new UtilProgressWindow(mParentFrame, 
                Utils.mResourceBundle.getString("Launching_Norrovia"), 
                Utils.mResourceBundle.getString("Title_Upload_Application"));
        
        progressWindow.open();
        progressWindow.setModal(true);
        progressWindow.pack();
        progressWindow.setVisible(true);
        
        if (PERFORMANCETESTING) {
            System.out.println("MAIN: constructor1 " + Long.toString(System.currentTimeMillis()));
        }
        // initialize the environment
        new Utils(mParentFrame);
        // convert file names to files
        mInputFiles = new File[args.length];
        for (int i = 0; i < args.length; i++) {
        	String tempStr = args[i];
        	for (int j = 0; j < tempStr.length(); j++) {
        		// Strips one trailing space at a time, and appends a
        		// backslash after a trailing colon, so a bare drive such as "C:" becomes "C:\" and
        		// names that drive's root rather than its current directory.
        		char lastChar = tempStr.charAt(tempStr.length() - 1);
        		if (lastChar == ' ') {
            		tempStr = tempStr.substring(0, tempStr.length() - 1);
            	}
        		else if (lastChar == ':') {
        			tempStr += "\\";
        			break;
        		}
        		else
        			break;
        	}
            // absolute, so that a relative name still has a parent folder to name its album
            mInputFiles[i] = new File(tempStr).getAbsoluteFile();
        }
        initPreferences();
        if (PERFORMANCETESTING) {
            System.out.println("MAIN: constructor2 " + Long.toString(System.currentTimeMillis()));
        }
        // Falls back to "localhost" when no server address has been stored for the user.
        String serverAddress = Utils.mUserPreference.get("server_address", "localhost");
        mLoginHandler = new LoginHandler(mParentFrame, serverAddress);
        
        loginToServer();
        // If the login failed, or the user backed out of it, the application exits without
        // processing any files.
        if (mLoggedIn) {
            // at this point, we are logged in
            if (PERFORMANCETESTING) {
                System.out.println("MAIN: constructor6 " + Long.toString(System.currentTimeMillis()));
            }

            try {
                // if the automatic setting has not been retrieved
                if (mAutoSettingsMap == null) {
                	// retrieve the automatic settings
                	mAutoSettingsInfo.init();
                }
                // check if the import wizard is disabled
                Boolean bWizardValue = (Boolean) mAutoSettingsInfo.get(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY);
                if (bWizardValue == false) {
                    if (mPresetCategoryMap == null) {
                        // not preset
                        mEditableCategoryInfo.init();
                    }

                    // pop up the import wizard dialog box and retrieve user input
                    ImportWizard frame = new ImportWizard(mParentFrame, mAutoSettingsInfo, mEditableCategoryInfo);
//                  Place a window listener for the import wizard, overriding the window closing event.
                    frame.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });

                    frame.setModal(true);
                    frame.pack();
                    
                    frame.setVisible(true);
                    if (frame.isCanceled()) {
                        // user has canceled, quit
                        System.exit(0);
                    }

                    // the import wizard is a modal dialog window.
                    // This means, that the program execution will block after
                    // when setVisible(true) is called, it will only continue once the frame has been closed.
                    // it continues here when we are done
                    // retrieve the user preset information
                    mPresetCategoryMap = frame.getSettings();
                }

            } catch (LoginException le) {
                // A server disconnect while reading settings goes through loginToServer, which
                // logs out; with no session to search and upload in, the program ends as a failed
                // login does.
                loginToServer();
                System.exit(0);
            }
            // The search runs with no file arguments too: it finds no files, and the program ends
            // with the no-files message.
            {
                progressWindow.updateMessage(Utils.mResourceBundle.getString("Searching_Files"));
                
                // The file search and upload run on a separate thread so that the constructor
                // returns. Closing the progress window sets mCancelImport through MyAdapter, and
                // that flag is checked before the upload frame is built.
                Thread t1 = new Thread(new Runnable() {
                    public void run() {
                        try {
                        	// Reset before the close listener is attached, so that only a close
                        	// during this run cancels it.
                        	mCancelImport = false;
                        	 
                            MyAdapter winAdapter = new MyAdapter(UploadCommand.this);
                            // cancel the import when the progress window is closed
                            progressWindow.addWindowListener(winAdapter);
                        	// retrieve file parsers and other installation parameters
                            CreateFileParsers fs = new CreateFileParsers(mPresetCategoryMap, mEditableCategoryInfo, 
                                mFileTypeListSelected, true, mInputFiles);

                            Parser[] selectedParsers = fs.getFileParsers();

                            // A null array and an empty array are both treated as "no files
                            // found".
                            if ((selectedParsers == null) || (selectedParsers.length <= 0)) {
                            	JOptionPane.showMessageDialog(mParentFrame, Utils.mResourceBundle.getString("No_Files_Found"), 
                                        Utils.mResourceBundle.getString("Error_Message_Title"), 
                                        JOptionPane.ERROR_MESSAGE);
                                progressWindow.close();
                                System.exit(0);
                            } else {
                                // we found some files to import
                                // always try to refresh the parent frame before showing the result
                                mLoginHandler.updateParentFrame(mParentFrame);
                                
                                // Settings are fetched at most once per login; loginToServer nulls
                                // the map to force a refetch.
                                if (mAutoSettingsMap == null) {
                                    mAutoSettingsInfo.init();
                                    mAutoSettingsMap = (HashMap) mAutoSettingsInfo.getSettings();
                                }
                                if (PERFORMANCETESTING) {
                                    System.out.println("installFiles: install3 " + Long.toString(System.currentTimeMillis()));
                                }
                                if (!mCancelImport) {
                                	JFrame frame = new GroupUpload(selectedParsers, mLoginHandler, mAutoSettingsMap, progressWindow, true, mCancelImport);
                                	
                                    frame.addWindowListener(new WindowAdapter() {
                                        // Uses windowClosed rather than windowClosing, so the JVM
                                        // exits only after the upload frame has actually been
                                        // disposed.
                                        public void windowClosed(WindowEvent e) {
                                            System.exit(0);
                                        }
                                    });
                                }
                               
                                // let go of parser reference
                                selectedParsers = null;
                            }

                        } catch (LoginException le) {
                            // got disconnected: log out and end, as above
                            progressWindow.close();
                            loginToServer();
                            System.exit(0);
                        }
                    }
                });
                t1.start();
            }
        } else {
            System.exit(0);
        }
    }

    /**
     * A missing version key reads as 0. The value is raised to 1 only when the stored value is
     * lower, so a higher stored version is never overwritten.
     */
    private void initPreferences() {
        // retrieve system-wide preference
        long storedSysPrefVersion = Utils.mSystemPreference.getLong("sys_prefs_version", 0);
        if (1L > storedSysPrefVersion) {
            Utils.mSystemPreference.putLong("sys_prefs_version", 1L);
        }

        // retrieve user preference
        long storedUserPrefVersion = Utils.mUserPreference.getLong("user_prefs_version", 0);

        if (1L > storedUserPrefVersion) {
            Utils.mUserPreference.putLong("user_prefs_version", 1L);
        }
    }

    /**
     * The labels are cleared when logged out, so they never show a server or user name from an
     * earlier session.
     */
    private void checkLogin() {
        mLoggedIn = mLoginHandler.hasLoggedIn();

        if (mLoggedIn) {
            mServerAddressField.setText(mLoginHandler.getServerAddress());
            mUserNameField.setText(mLoginHandler.getUserName());
        } else {
            mServerAddressField.setText("");
            mUserNameField.setText("");
        }
    }


     /**
      * Each call toggles the session: when logged out it attempts an automatic login and rebuilds
      * the server-backed preference objects, and when logged in it logs out. checkLogin at the end
      * always resyncs mLoggedIn with the handler, whichever branch ran.
      */
     final void loginToServer() {
        try {
            if (!mLoggedIn) {
                // try to log in automatically
                mLoginHandler.autoLogin();
                mFileTypePreference = new FileTypePreference(mLoginHandler);
                mEditableCategoryInfo = new CategoryEditorSelect(mLoginHandler);
                mAutoSettingsInfo = new AutoSettingsPreference(mLoginHandler);
                // Cleared on every fresh login so that cached settings from an earlier session are
                // fetched again from the new one.
                mAutoSettingsMap = null;
                mPresetCategoryMap = null;
                mFileTypeListSelected = null;
                // get file type preference
                mFileTypePreference.init();
                mFileTypeListSelected = (String[]) mFileTypePreference.getSettings();
            } else {
                mLoginHandler.logout();
                mAutoSettingsMap = null;
                mPresetCategoryMap = null;
                mFileTypeListSelected = null;
                mFileTypePreference = null;
                mEditableCategoryInfo = null;
                mAutoSettingsInfo = null;
                MediaFileParserFactory mediaFileFactory = new MediaFileParserFactory();
                mFileTypeListSelected = mediaFileFactory.getMediaFileName(); // default to all supported types
            }
        } catch (LoginException le) {
            if (le.getMessage().equals(LoginHandler.PEERNOTREGISTERED)) {
                JOptionPane.showMessageDialog(this, Utils.mResourceBundle.getString("Peer_Not_Registered"), 
                        Utils.mResourceBundle.getString("Error_Message_Register"), 
                        JOptionPane.ERROR_MESSAGE);
            }
            mAutoSettingsMap = null;
            mPresetCategoryMap = null;
            mFileTypeListSelected = null;
            mFileTypePreference = null;
            mEditableCategoryInfo = null;
            mAutoSettingsInfo = null;

//            if not logged in, default to all supported file types
            MediaFileParserFactory mediaFileFactory = new MediaFileParserFactory();
            mFileTypeListSelected = mediaFileFactory.getMediaFileName(); // default to all supported types

            // A failing logout during this cleanup is ignored so that the fallback state above
            // still stands.
            try {
                mLoginHandler.logout();
            } catch (LoginException le1) {
            }
        }

        checkLogin();
    }
	/**
	 * A static nested class holding an explicit reference, so the flag it sets belongs to the
	 * instance that registered it.
	 */
	static class MyAdapter extends WindowAdapter {
        private final UploadCommand uploadCommand;

		public MyAdapter(UploadCommand uploadCommand) {
			this.uploadCommand = uploadCommand;
		}
		

		/**
		 * Only sets the cancel flag; the upload thread checks it before it builds the upload
		 * frame.
		 */
		public void windowClosing(WindowEvent e) {
        	
        	uploadCommand.mCancelImport = true;

        }
	}
}
