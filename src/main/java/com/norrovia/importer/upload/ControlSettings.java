/*
 * A desktop settings window for the upload application. main configures log4j from a system
 * property, sets the Swing look and feel from the resource bundle, then builds and shows the
 * frame. The constructor first brings the stored preference versions up to date. It then logs in
 * through LoginHandler against the server address kept in user preferences. Only if that login
 * succeeds does it lay out three stacked areas: the server and user labels, the user-preference
 * panel, and the OK/Cancel/Apply buttons; otherwise the process exits. loginToServer decides what
 * mUserPanel holds, and checkLogin copies the handler's state into mLoggedIn and the two labels,
 * so both must run before the layout reads them.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.security.auth.login.LoginException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.log4j.xml.DOMConfigurator;

public class ControlSettings extends JFrame {
    
    /**
     * When true, main and the constructor print wall-clock millisecond timestamps at labelled
     * stages; it is not final, but nothing shown changes it.
     */
    private static boolean PERFORMANCETESTING = false;
    private static final String LOGOFILENAME = "com/norrovia/importer/upload/images/AppBottom.gif";
        
    public static void main(String[] args) {
        long mainStartTime = System.currentTimeMillis();
        if (PERFORMANCETESTING) System.out.println("MAIN: main1 "+mainStartTime);
        
        // Echo the log4j, JAAS login configuration and classpath properties to the console before
        // anything uses them, so a bad start can be diagnosed.
        System.out.println("log4jConfig is " + System.getProperty("log4j.configuration"));
        System.out.println("authConfig is " + System.getProperty("java.security.auth.login.config"));
        System.out.println("classpath is " + System.getProperty("java.class.path"));
        
        // Log4j is configured from the XML file named by the log4j.configuration property before
        // any class logs.
        DOMConfigurator.configure(System.getProperty("log4j.configuration"));
        
        try {
            if (PERFORMANCETESTING) System.out.println("MAIN: main2 "+Long.toString(System.currentTimeMillis()));
            
            // The look-and-feel class name comes from the bundle key LookAndFeelFile, and it is
            // set before the frame is constructed so every component picks it up.
            UIManager.setLookAndFeel(Utils.mResourceBundle.getString("LookAndFeelFile"));
            
            if (PERFORMANCETESTING) System.out.println("MAIN: main3 "+Long.toString(System.currentTimeMillis()));
            
            // Construction performs the server login and calls System.exit(0) if it fails, so
            // nothing after this line runs in that case.
            JFrame frame = new ControlSettings();
            
            if (PERFORMANCETESTING) System.out.println("MAIN: main4 "+Long.toString(System.currentTimeMillis()));
                        
            // Closing the window ends the JVM rather than only disposing of the frame.
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {System.exit(0);}});
            
            if (PERFORMANCETESTING) System.out.println("MAIN: main5 "+Long.toString(System.currentTimeMillis()));
            
            frame.pack();
            frame.setVisible(true);

            
        } catch (Exception e) {e.printStackTrace();}
        
        // Reached even when setup threw, since the catch above only prints the stack trace.
        long mainEndTime = System.currentTimeMillis();
        if (PERFORMANCETESTING) System.out.println("MAIN: mainEnd "+mainEndTime);
        // Elapsed milliseconds since main began; for example, a start of 1000 and an end of 1450
        // print 450.
        if (PERFORMANCETESTING) System.out.println("MAIN: Difference "+Long.toString(mainEndTime - mainStartTime));
        
    }
    
    /**
     * Set only by checkLogin from the handler's state; the constructor reads it right after
     * loginToServer to choose between building the window and exiting.
     */
    private boolean mLoggedIn = false;
    /**
     * Created once in the constructor with the stored server address and reused for login and
     * logout.
     */
    private LoginHandler mLoginHandler = null;
    
    /**
     * Display-only labels that checkLogin fills with the handler's server address and user name,
     * or clears when not logged in.
     */
    private JLabel mServerAddressField = new JLabel("");
    private JLabel mUserNameField = new JLabel("");
    
    /**
     * Non-null only after a successful login; saveValues skips saving when it is null.
     */
    private EditUserPreferencePanel mEditUserPreference = null;
    
    /**
     * Either the preference panel or a blank placeholder, chosen by loginToServer; it fills the
     * middle cell of the content layout.
     */
    private JPanel mUserPanel = null;
    private JPanel mButtonPanel = new JPanel();
    private Box mInstallPanel = new Box(BoxLayout.Y_AXIS);
    
    
    //==========================
    // Constructor
    //==========================
    
    public ControlSettings() {
        // The window title comes from the resource bundle.
        super(Utils.mResourceBundle.getString("Title_Upload_Application"));
        
        // set up the utilities
        new Utils(this);
        
        // get the preferences ready
        initPreferences();
        
        if (PERFORMANCETESTING) System.out.println("MAIN: constructor2 "+Long.toString(System.currentTimeMillis()));
        
        // attempt the login
        String serverAddress = Utils.mUserPreference.get("server_address","localhost");
        // The server address is the user preference server_address, or localhost when none is
        // stored.
        mLoginHandler = new LoginHandler(this, serverAddress);
        // This must run before mLoggedIn is read below, since loginToServer ends with checkLogin,
        // which sets it; it also assigns the mUserPanel that the layout adds.
        loginToServer();
        
        if (mLoggedIn) {
            if (PERFORMANCETESTING) System.out.println("MAIN: constructor6 "+Long.toString(System.currentTimeMillis()));
            
            // get info for the label
            JLabel serverAddressLabel = new JLabel(Utils.mResourceBundle.getString("Server_Address"));
            JLabel userNameLabel = new JLabel(Utils.mResourceBundle.getString("UserName"));
            
            // A fixed 100 by 20 size keeps the value labels the same width whether they are empty
            // or filled.
            mServerAddressField.setPreferredSize(new Dimension(100, 20));
            mUserNameField.setPreferredSize(new Dimension(100, 20));
            
            // The row uses 20-pixel outer struts, glue after each caption to absorb extra width,
            // and 10-pixel struts between each caption and its value.
            Box serverConfig = new Box(BoxLayout.X_AXIS);
            serverConfig.add(Box.createHorizontalStrut(20));
            serverConfig.add(serverAddressLabel);
            serverConfig.add(Box.createGlue());
            serverConfig.add(Box.createHorizontalStrut(10));
            serverConfig.add(mServerAddressField);
            serverConfig.add(Box.createHorizontalStrut(10));
            serverConfig.add(userNameLabel);
            serverConfig.add(Box.createGlue());
            serverConfig.add(Box.createHorizontalStrut(10));
            serverConfig.add(mUserNameField);
            serverConfig.add(Box.createHorizontalStrut(20));
            
            mInstallPanel.setBorder(new UtilTitledBorder(Utils.mResourceBundle.getString("Server_Install")));
            
            // A horizontal strut in a Y_AXIS box adds no height, only an 8-pixel minimum width.
            mInstallPanel.add(Box.createHorizontalStrut(8));
            mInstallPanel.add(serverConfig);
            
            // Sub-panels done, make the button panel
            if (PERFORMANCETESTING) System.out.println("MAIN: constructor7 "+Long.toString(System.currentTimeMillis()));
            
            // Set up the buttons
            JButton okButton = new JButton(Utils.mResourceBundle.getString("OK"));
            JButton cancelButton = new JButton(Utils.mResourceBundle.getString("Cancel"));
            JButton applyButton = new JButton(Utils.mResourceBundle.getString("Apply"));
            
            // add listeners
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // OK saves and exits, Cancel exits without saving, and Apply saves and keeps
                    // the window open.
                    saveValues();
                    System.exit(0);
                }
            });
            // Pressing Enter while this button has focus runs the same action as clicking it;
            // Cancel and Apply follow the same pattern.
            okButton.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    saveValues();
                    System.exit(0);
                }
            }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
            
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });
            cancelButton.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
            
            applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    saveValues();
                }
            });
            applyButton.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    saveValues();
                }
            }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
            
            // configure the layout
            
            GridLayout gridLayout = new GridLayout(1, 3, 15, 5);
            // One row of three equal cells with gaps of 15 pixels horizontally and 5 pixels
            // vertically.
            mButtonPanel.setLayout(gridLayout);
            mButtonPanel.add(okButton);
            mButtonPanel.add(cancelButton);
            mButtonPanel.add(applyButton);
            
            mButtonPanel.setBorder(Utils.mEmptyBorder);
            
            // ========================================
            // Build the main content panel
            // ========================================
            
            if (PERFORMANCETESTING) System.out.println("MAIN: constructor9 "+Long.toString(System.currentTimeMillis()));
            
            
            // get the content pane
            Container contentPane = getContentPane();
            // set up the layout manager
            GridBagLayout gridBagLayout4 = new GridBagLayout();
            // One constraints object is reused for all three panels; GridBagLayout.setConstraints
            // stores a copy, so later changes to c4 don't affect panels already assigned.
            GridBagConstraints c4 = new GridBagConstraints();
            
            // The install panel takes rows 0-2, the user panel rows 4-5 and the buttons rows 6-8,
            // leaving row 3 empty; with no weights set, the grid keeps preferred sizes and centres
            // in the pane.
            c4.gridx = 0;
            c4.gridy = 0;
            c4.gridwidth = 2;
            c4.gridheight = 3;
            c4.anchor = GridBagConstraints.CENTER;
            gridBagLayout4.setConstraints(mInstallPanel, c4); // assign constraints
            contentPane.add(mInstallPanel);
            
            c4.gridx = 0;
            c4.gridy = 4;
            c4.gridheight = 2;
            c4.gridwidth = 4;
            c4.anchor = GridBagConstraints.CENTER;
            // mUserPanel is non-null here because the successful login path in loginToServer
            // assigned it.
            gridBagLayout4.setConstraints(mUserPanel, c4); // assign constraints
            contentPane.add(mUserPanel);
            
            c4.gridx = 0;
            c4.gridy = 6;
            c4.gridwidth = 8;
            c4.gridheight = 3;
            gridBagLayout4.setConstraints(mButtonPanel, c4); // assign constraints
            contentPane.add(mButtonPanel);
            
            // set the pane's layout manager
            contentPane.setLayout(gridBagLayout4);
            
            if (PERFORMANCETESTING) System.out.println("MAIN: constructorEnd "+Long.toString(System.currentTimeMillis()));
        } else {
            // A failed login leaves the window unbuilt and ends the process.
            System.exit(0); // early exit
        }
    }
    
    //=========================
    // Utility Routines
    //=========================
    
    
    private void initPreferences() {
        // A missing version key reads as 0 and is raised to 1; for example, a stored 0 becomes 1
        // while a stored 2 stays 2. The system and user trees are handled the same way.
        long storedSysPrefVersion = Utils.mSystemPreference.getLong("sys_prefs_version", 0);
        if (1L > storedSysPrefVersion) {
            Utils.mSystemPreference.putLong("sys_prefs_version", 1L);
        }
        long storedUserPrefVersion = Utils.mUserPreference.getLong("user_prefs_version", 0);
        if (1L > storedUserPrefVersion) {
            Utils.mUserPreference.putLong("user_prefs_version", 1L);
        }
    }
    
    /**
     * Treats the handler as the source of truth for mLoggedIn and refreshes both labels to match
     * it.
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
     * True until the first loginToServer call completes; the constructor builds the layout itself,
     * so only later calls rebuild the content pane.
     */
    private boolean firstCall = true;
    /**
     * Toggles the session: it logs in when mLoggedIn is false and logs out when it is true, then
     * runs checkLogin and, after the first call, rebuilds the content pane.
     */
    private void loginToServer(){
        
        try {
            if (!mLoggedIn) {
                // login
                mLoginHandler.login();
                
                // The three server-backed preference objects share the handler, and all three init
                // calls must succeed before the panel is built.
                FileTypePreference fileTypePreference = new FileTypePreference(mLoginHandler);
                CategoryEditorSelect editableCategoryInfo = new CategoryEditorSelect(mLoginHandler);
                AutoSettingsPreference autoSettingsInfo = new AutoSettingsPreference(mLoginHandler);
                
                try {
                    editableCategoryInfo.init();
                    autoSettingsInfo.init();
                    fileTypePreference.init();
                    
                } catch (LoginException le) {
                    // try to log in again; the nested call finishes this one with its own
                    // preference objects, so this call's failed ones are dropped
                    loginToServer();
                    // The return skips checkLogin and the relayout here because the nested call
                    // already did them; when this is the constructor's call, firstCall is still
                    // true inside the nested call, so that call skips the relayout too.
                    return;
                }
                
                // The same panel object serves as mUserPanel for the layout and as
                // mEditUserPreference for saving.
                mEditUserPreference = new EditUserPreferencePanel(autoSettingsInfo, editableCategoryInfo, fileTypePreference);
                mUserPanel = mEditUserPreference;

            } else {
                // logout
                mLoginHandler.logout();
                mEditUserPreference = null;
                mUserPanel = new JPanel();
                // The blank placeholder gets a fixed minimum and preferred size of 365 by 308.
                mUserPanel.setMinimumSize(new Dimension(365, 308));
                mUserPanel.setPreferredSize(new Dimension(365, 308));
                mUserPanel.setBorder(Utils.mEmptyBorder);
            }
            
        } catch (LoginException le) {
            mEditUserPreference = null;
            mUserPanel = new JPanel();
            mUserPanel.setMinimumSize(new Dimension(365, 308));
            mUserPanel.setPreferredSize(new Dimension(365, 308));
            mUserPanel.setBorder(Utils.mEmptyBorder);
            
            try {
                // Logout is attempted to reset the handler and its own failure is ignored;
                // checkLogin then reads whatever state the handler reports.
                mLoginHandler.logout();
            } catch (LoginException le1) { // do nothing, just make sure
            }
            
        }
        
        // This runs on every path through the method except the early return after a retry.
        checkLogin();
        
        if (!firstCall) {
            // install panel with appopriate panel
            
            Container contentPane = getContentPane();
            // All three panels are removed and re-added so a new mUserPanel replaces the old one,
            // at the same grid positions the constructor uses.
            contentPane.removeAll();
            // set up the layout manager
            GridBagLayout gridBagLayout4 = new GridBagLayout();
            GridBagConstraints c4 = new GridBagConstraints();
            
            c4.gridx = 0;
            c4.gridy = 0;
            c4.gridwidth = 2;
            c4.gridheight = 3;
            c4.anchor = GridBagConstraints.CENTER;
            gridBagLayout4.setConstraints(mInstallPanel, c4); // assign constraints
            contentPane.add(mInstallPanel);
            
            c4.gridx = 0;
            c4.gridy = 4;
            c4.gridheight = 2;
            c4.gridwidth = 4;
            c4.anchor = GridBagConstraints.CENTER;
            gridBagLayout4.setConstraints(mUserPanel, c4); // assign constraints
            contentPane.add(mUserPanel);
            
            c4.gridx = 0;
            c4.gridy = 6;
            c4.gridwidth = 8;
            c4.gridheight = 3;
            gridBagLayout4.setConstraints(mButtonPanel, c4); // assign constraints
            contentPane.add(mButtonPanel);
            
            // set the pane's layout manager
            contentPane.setLayout(gridBagLayout4);
            // doLayout and repaint make the swap visible without re-packing, so the frame keeps
            // its size.
            contentPane.doLayout();
            contentPane.repaint();
        }
                
        firstCall = false;
    }
    
    private void saveValues() {
        // Without a logged-in preference panel, OK and Apply have nothing to save.
        if (mEditUserPreference != null) mEditUserPreference.saveChanges();
    }
}
