/*
 * Runs the upload desktop client as a Swing frame: main sets up log4j and a custom Metal theme,
 * and the constructor builds the menus, a multi-select file chooser and the install buttons. The
 * constructor logs in before showing any of the main content, and exits the process if the login
 * fails. Each install click starts a worker thread that turns the chosen files into parsers and
 * opens either a GroupUpload frame (auto) or an InstallData frame (manual). Open upload frames are
 * counted in mUploadCount, which the exit paths consult before quitting. loginToServer flips
 * between login and logout, rebuilding or clearing the cached preference objects and the chooser's
 * file filter, then refreshes which controls are enabled.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.parser.MediaFileParserFactory;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.guiUtilities.UtilTheme;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.imageUtilities.ImageFileView;
import com.norrovia.importer.upload.imageUtilities.ImageFilter;
import com.norrovia.importer.upload.imageUtilities.ImagePreview;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.CreateFileParsers;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import javax.security.auth.login.LoginException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Main window of the client; all its fields are shared between the Swing event thread and the
 * install worker threads.
 */
public class UploadApp extends JFrame {
   private static Logger log = Logger.getLogger(UploadApp.class);

   /**
    * When true, timestamps labelled MAIN or installFiles are printed to standard output at fixed
    * points, so startup and install phases can be timed by subtracting them.
    */
   static boolean PERFORMANCETESTING = false;
   /**
    * Classpath resource path, resolved through ClassLoader.getSystemResource when the banner is
    * built.
    */
   private final static String LOGOFILENAME = "com/norrovia/importer/upload/images/norroviaLogo.png";
private ParserUtils mParserUtil = new ParserUtils();

   /**
    * File type names that drive the chooser's ImageFilter; its length and contents are passed
    * together, so the filter must be rebuilt whenever this array is replaced.
    */
   String[] mFileTypeListSelected;

   /**
    * One chooser serves both the layout and every install run; the worker thread reads its
    * selection when the run starts.
    */
   final JFileChooser mInstallDataChooser = new JFileChooser();

   private JMenu mEditMenu = new JMenu(Utils.mResourceBundle.getString("Edit"));
   private JMenuItem mExitItem = new JMenuItem(Utils.mResourceBundle.getString("Exit"));
   private JMenuItem mEditUserPreferenceItem = new JMenuItem(Utils.mResourceBundle.getString("Edit_User_Preference"));
   private JMenuItem mAboutItem = new JMenuItem(Utils.mResourceBundle.getString("About..."));
   /**
    * Cached category settings; null means not yet loaded, and loginToServer resets it to null on
    * every login change.
    */
   Hashtable mPresetCategoryMap;
   CategoryEditorSelect mEditableCategoryInfo;
   LoginHandler mLoginHandler = null;
   Frame mParentFrame = null;
   /**
    * Cached auto settings, loaded lazily the first time an install or the preference editor needs
    * them.
    */
   HashMap mAutoSettingsMap = null;
   private FileTypePreference mFileTypePreference;

   /**
    * Created only on a successful login in loginToServer and set back to null on logout or login
    * failure.
    */
   AutoSettingsPreference mAutoSettingsInfo = null;

   /**
    * Number of upload frames still open; it is raised before a frame is built and lowered in that
    * frame's windowClosed, both under the lock on this instance.
    */
   int mUploadCount = 0;
   private JButton mManualInstallButton = new JButton(Utils.mResourceBundle.getString("Manual_Install"));
   private JButton mAutoInstallButton = new JButton(Utils.mResourceBundle.getString("Auto_Install"));
   private JLabel mServerAddressField = new JLabel("");
   private JLabel mUserNameField = new JLabel("");
   /**
    * Written only by checkLogin from the login handler, and read by loginToServer to pick between
    * logging in and logging out.
    */
   private boolean mLoggedIn = false;
   /**
    * Set by MyAdapter when the progress window is being closed, cleared at the start of each
    * install run and checked before an upload frame is created.
    */
   boolean mCancelImport = false;

   /**
    * Field initializers run in declaration order before the constructor body, so this window is
    * built while mParentFrame is still null; it is reused for every install run.
    */
   final UtilProgressWindow mProgressWindow = new UtilProgressWindow(mParentFrame,
      Utils.mResourceBundle.getString("Searching_Files"), Utils.mResourceBundle.getString("Title_Searching_Files"));

   public static void main(String args[]) {
      long mainStartTime = System.currentTimeMillis();
      if (PERFORMANCETESTING) System.out.println("MAIN: main1 " + mainStartTime);

      // The log4j configuration is read from a path relative to the working directory.
      PropertyConfigurator.configure("log4j.properties");
      System.out.println("log4jConfig is " + System.getProperty("log4j.configuration"));
      System.out.println("authConfig is " + System.getProperty("java.security.auth.login.config"));
      System.out.println("classpath is " + System.getProperty("java.class.path"));
      log.debug("Starting application");

      try {
              //the look and feel is set to Metal by default
	  //then we initialize the custom theme to override the defaults
	  UtilTheme newTheme = new UtilTheme();
          // The theme has to be installed before the look and feel, so that the look and feel's
          // defaults are built from the theme's values.
          MetalLookAndFeel.setCurrentTheme(newTheme);
          UIManager.setLookAndFeel(new MetalLookAndFeel());
	  if (PERFORMANCETESTING) System.out.println("MAIN: main3 " + Long.toString(System.currentTimeMillis()));
         JFrame frame = new UploadApp();         if (PERFORMANCETESTING) System.out.println("MAIN: main4 " + Long.toString(System.currentTimeMillis()));
         frame.pack();
         frame.setVisible(true);
      } catch (Exception e) {
	 e.printStackTrace();
      }
      long mainEndTime = System.currentTimeMillis();
      if (PERFORMANCETESTING) {
         System.out.println("MAIN: mainEnd " + mainEndTime);
         System.out.println("MAIN: Difference " + Long.toString(mainEndTime - mainStartTime));
      }
   }

   public UploadApp() {
      super(Utils.mResourceBundle.getString("Title_Upload_Application"));

      if (PERFORMANCETESTING) System.out.println("MAIN: constructor1 " + Long.toString(System.currentTimeMillis()));
      // Closing the window does nothing by itself; the listener added at the end of the
      // constructor decides whether to exit.
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      mParentFrame = this;

	 // Launch progress window shown while the preferences, menus and login are set up; it is
	 // closed once the layout is finished.
	 UtilProgressWindow progressWindow = new UtilProgressWindow(mParentFrame,
		Utils.mResourceBundle.getString("Launching_Norrovia"),
		Utils.mResourceBundle.getString("Title_Upload_Application"));
		progressWindow.open();
	 progressWindow.setModal(true);
	 progressWindow.pack();
	 progressWindow.setVisible(true);

      // Constructed only for its side effects; the instance is not kept.
      new Utils(mParentFrame);

      initPreferences();

      //display the GUI application interface
      if (PERFORMANCETESTING) System.out.println("MAIN: constructor2 " + Long.toString(System.currentTimeMillis()));
      JMenuBar menuBar = new JMenuBar();
      setJMenuBar(menuBar);

      // One listener serves all three menu items and picks the action by comparing the event
      // source.
      menuAction menuBarAction = new menuAction();
      JMenu fileMenu = new JMenu(Utils.mResourceBundle.getString("File"));
      fileMenu.setMnemonic(KeyEvent.VK_F);
      menuBar.add(fileMenu);

      mExitItem.setMnemonic(KeyEvent.VK_F9);
      mExitItem.getAccessibleContext().setAccessibleDescription(Utils.mResourceBundle.getString("Exit_the_application."));
	 mExitItem.addActionListener(menuBarAction);
      fileMenu.add(mExitItem);

      mEditMenu.setMnemonic(KeyEvent.VK_E);
      menuBar.add(mEditMenu);

      // These action commands are set, but menuAction dispatches on the event source, not on the
      // command.
      mEditUserPreferenceItem.setActionCommand(Utils.mResourceBundle.getString("Edit_User_Preference"));
	 mEditUserPreferenceItem.addActionListener(menuBarAction);
      mEditMenu.add(mEditUserPreferenceItem);

      JMenu helpMenu = new JMenu(Utils.mResourceBundle.getString("Help"));
      helpMenu.setMnemonic(KeyEvent.VK_H);
      menuBar.add(helpMenu);

      mAboutItem.setActionCommand(Utils.mResourceBundle.getString("About..."));
      mAboutItem.setMnemonic(KeyEvent.VK_A);
	 mAboutItem.addActionListener(menuBarAction);
      helpMenu.add(mAboutItem);

      if (PERFORMANCETESTING) System.out.println("MAIN: constructor3 " + Long.toString(System.currentTimeMillis()));
      new ImageIcon(Utils.mResourceBundle.getString("images/jpgIcon.gif"));
      if (PERFORMANCETESTING) System.out.println("MAIN: constructor4 " + Long.toString(System.currentTimeMillis()));
      //jfileChooser section
      JPanel imagePane = new JPanel();
         GridBagLayout gridBagLayout1 = new GridBagLayout();
         GridBagConstraints c1 = new GridBagConstraints();
               // The chooser is the only component in this panel and sits in cell 0,0.
               c1.gridx = 0;            c1.gridy = 0;
         c1.gridwidth = 1;
         //constraints for the file chooser
         gridBagLayout1.setConstraints(mInstallDataChooser, c1);
         imagePane.add(mInstallDataChooser);
         imagePane.setLayout(gridBagLayout1);
         UtilTitledBorder imagePaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("Install_Data"));
      imagePane.setBorder(imagePaneTitle);

	    if (PERFORMANCETESTING) System.out.println("MAIN: constructor5 " + Long.toString(System.currentTimeMillis()));
      //set up the jFileChooser
      mInstallDataChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      mInstallDataChooser.setMultiSelectionEnabled(true);
      mInstallDataChooser.setAccessory(new ImagePreview(mInstallDataChooser));
      // The chooser's own approve and cancel buttons are hidden; the install buttons below act on
      // the current selection instead.
      mInstallDataChooser.setControlButtonsAreShown(false);
      mInstallDataChooser.setAcceptAllFileFilterUsed(false);
      mInstallDataChooser.setAutoscrolls(true);

      // Falls back to "localhost" when no address is stored; loginToServer reads the same key
      // again before each login.
      String serverAddress = Utils.mUserPreference.get("server_address", "localhost");
      mLoginHandler = new LoginHandler(this, serverAddress);
      // mLoggedIn is still false here, so this call takes the login branch.
      loginToServer();

      if (mLoggedIn) {
	 if (PERFORMANCETESTING) System.out.println("MAIN: constructor6 " + Long.toString(System.currentTimeMillis()));
	 //set up the help text
	 JTextArea helpText = new JTextArea(Utils.mResourceBundle.getString("Import_Wizard_Description"));
	 helpText.setLineWrap(false);
	 helpText.setEditable(false);
	 helpText.setPreferredSize(new Dimension(500,25));
	 helpText.setBorder(Utils.mEmptyBorder);
	 helpText.setBackground(getBackground());

	 Box installButtons = new Box(BoxLayout.X_AXIS);
	 installButtons.add(mAutoInstallButton);
	 installButtons.add(Box.createHorizontalStrut(50));
	 installButtons.add(mManualInstallButton);

	 Box loginBox = new Box(BoxLayout.X_AXIS);
	 loginBox.add(Box.createHorizontalStrut(8));

	 loginBox.add(Box.createHorizontalStrut(8));

	 Box installPanel = new Box(BoxLayout.Y_AXIS);
	 installPanel.setBorder(Utils.mEmptyBorder);
	 installPanel.add(loginBox);
	 installPanel.add(Box.createVerticalStrut(8));
	 installPanel.add(installButtons);

	 if (PERFORMANCETESTING) System.out.println("MAIN: constructor7 " + Long.toString(System.currentTimeMillis()));
	 //add action listeners to the install buttons
	 if (PERFORMANCETESTING) System.out.println("MAIN: constructor8 " + Long.toString(System.currentTimeMillis()));
	 // Enter on the focused button does the same as a click; the manual button passes false and
	 // the auto button passes true.
	 mManualInstallButton.registerKeyboardAction(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	       installFiles(false);
	    }
	 }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
	 mManualInstallButton.addActionListener(
	    new ActionListener() {
	       public void actionPerformed(ActionEvent e) {
		  installFiles(false);
	       }
	    }
	 );
	 mAutoInstallButton.registerKeyboardAction(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	       installFiles(true);
	    }
	 }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
	 mAutoInstallButton.addActionListener(
	    new ActionListener() {
	       public void actionPerformed(ActionEvent e) {
		  installFiles(true);
	       }
	    }
	 );
	 if (PERFORMANCETESTING) System.out.println("MAIN: constructor9 " + Long.toString(System.currentTimeMillis()));

	 // set up the norrovia bannerPanel section and add to the first section of the main panel
	 JButton banner = new JButton();
	 // The banner is a disabled button whose disabled icon is the same image, so the logo shows
	 // normally but ignores clicks.
	 ImageIcon bannerIcon = new ImageIcon(ClassLoader.getSystemResource(LOGOFILENAME));
	 banner.setIcon(bannerIcon);
	 banner.setBorder(Utils.mEmptyBorder);
	 banner.setDisabledIcon(bannerIcon);
	 banner.setEnabled(false);

	 if (PERFORMANCETESTING) System.out.println("MAIN: constructor10 " + Long.toString(System.currentTimeMillis()));
	 //set up the frame content
	 Container bannerPane = getContentPane();
	 GridBagLayout gridBagLayout4 = new GridBagLayout();
	 GridBagConstraints c4 = new GridBagConstraints();
	 // Grid layout: the banner takes column 1, rows 0 to 1; the chooser takes rows 3 to 5 across 2
	 // columns; the help text takes rows 7 to 8 and the install panel rows 9 to 10, each 4 columns
	 // wide.
	 c4.gridx = 1;            c4.gridy = 0;
	 c4.gridwidth = 1;	  c4.gridheight = 2;
	 c4.anchor = GridBagConstraints.CENTER;
	 gridBagLayout4.setConstraints(banner, c4);
	 bannerPane.add(banner);

	 c4.gridx = 0;            c4.gridy = 3;
	 c4.gridwidth = 2;        c4.gridheight = 3;
	 c4.anchor = GridBagConstraints.CENTER;
	 //set constraints in the panel for the image chooser and preview section
	 gridBagLayout4.setConstraints(imagePane, c4);
	 bannerPane.add(imagePane);

	 c4.gridx = 0;            c4.gridy = 7;
	 c4.gridheight = 2;      c4.gridwidth = 4;
	 c4.anchor = GridBagConstraints.CENTER;
	 //set the constraints for the help text
	 gridBagLayout4.setConstraints(helpText, c4);
	 bannerPane.add(helpText);

	 c4.gridx = 0;            c4.gridy = 9;
	 c4.gridheight = 2;      c4.gridwidth = 4;
	 c4.anchor = GridBagConstraints.CENTER;
	 //set the constraints for the install panel
	 gridBagLayout4.setConstraints(installPanel, c4);
	 bannerPane.add(installPanel);

	 //set up the container elements
	 bannerPane.setLayout(gridBagLayout4);
	 // The filter list is cleared so the filter built from mFileTypeListSelected is the only one
	 // offered.
	 mInstallDataChooser.resetChoosableFileFilters();
	 mInstallDataChooser.setFileFilter(new ImageFilter(mFileTypeListSelected.length, mFileTypeListSelected));
	 mInstallDataChooser.setFileView(new ImageFileView(new MediaFileParserFactory()));

	 if (PERFORMANCETESTING) System.out.println("MAIN: constructorEnd " + Long.toString(System.currentTimeMillis()));
      } else { //not logged in so exit from the program
	 // Reached when the login during construction did not succeed.
	 System.exit(0);
      }
      progressWindow.close();

      addWindowListener(
	 new WindowAdapter() {
	    // Quits unless checkInProgress reports that the user chose to keep running.
	    public void windowClosing(WindowEvent e) {
	       if (!checkInProgress()) {
		  System.exit(0);
	       }
	    }
	 }
      );
   }

   class menuAction implements ActionListener {
      public void actionPerformed(ActionEvent event) {
	 Object object = event.getSource();
	 if (object == mExitItem) {
	    if (!checkInProgress()) {
	       System.exit(0);
	    }
	 }

	 if (object == mEditUserPreferenceItem) {
	    editMenuAction(event);
	 }

	 if (object == mAboutItem) {
	    aboutItemAction(event);
	 }
      }
   }

   /**
    * Loads the category and auto settings if they are not cached, shows the editor modally, then
    * reads back the edited values once it closes.
    */
   void editMenuAction(ActionEvent event) {
      try {
	 if (mPresetCategoryMap == null) {
	    mEditableCategoryInfo.init();
	 }
	 if (mAutoSettingsMap == null) {
	    mAutoSettingsInfo.init();
	 }
	 JDialog editDialog = new EditUserPreferencesDialog(this, mAutoSettingsInfo, mEditableCategoryInfo, mFileTypePreference);
	 editDialog.setModal(true);
	 editDialog.pack();
	 editDialog.setVisible(true);
	 //AFTER the edit dialog has closed ... retrieve all of the settings
	 mPresetCategoryMap = (Hashtable)mEditableCategoryInfo.getSettings();

	 // The file view is saved and restored so the current one stays in place while the filter is
	 // rebuilt from the new type list.
	 FileView saveFileView = mInstallDataChooser.getFileView();
	 mInstallDataChooser.resetChoosableFileFilters();
	 mFileTypeListSelected = (String[])mFileTypePreference.getSettings();
	 mInstallDataChooser.setFileFilter(new ImageFilter(mFileTypeListSelected.length, mFileTypeListSelected));
	 mInstallDataChooser.setFileView(saveFileView);
	 mAutoSettingsMap = (HashMap)mAutoSettingsInfo.getSettings();
      } catch (LoginException le) {
	 // The Edit menu is enabled only while logged in, so this call takes the logout branch and
	 // disables the install controls.
	 loginToServer();
      }
   }

   void aboutItemAction(ActionEvent event) {
      AppAboutDialog aboutDialog = new AppAboutDialog(this);
      aboutDialog.setModal(true);
      aboutDialog.pack();
      aboutDialog.setVisible(true);
   }

   /**
    * Parsing and frame creation run on a new thread, while the calling thread opens the shared
    * progress window and makes it modal.
    */
   private void installFiles(final boolean autoParse) { //Create file to parser map.
      if (PERFORMANCETESTING) System.out.println("installFiles: install0 " + Long.toString(System.currentTimeMillis()));

      Thread t1 = new Thread(new Runnable() {
	 public void run() {
	    try {
	       mCancelImport = false;
	       // Closing the progress window during a run sets mCancelImport through this adapter.
	       UploadApp.MyAdapter winAdapter = new MyAdapter(UploadApp.this);
	       mProgressWindow.addWindowListener(winAdapter);

	       File[] selectedFiles = mInstallDataChooser.getSelectedFiles();
	       // Builds the parsers from the current selection, the cached category map, the category
	       // editor, the file type list and the auto/manual flag.
	       CreateFileParsers fs = new CreateFileParsers(mPresetCategoryMap, mEditableCategoryInfo, mFileTypeListSelected, autoParse, selectedFiles);
	       Parser[] selectedParsers = fs.getFileParsers();

	       // A null or empty parser array shows an error and closes the progress window instead of
	       // opening an upload frame.
	       if (!(selectedParsers == null) && selectedParsers.length > 0) {
		  mLoginHandler.updateParentFrame(mParentFrame);

	       //Load the auto settings if they are not cached yet.
		  if (mAutoSettingsMap == null) {
		     mAutoSettingsInfo.init();
		     mAutoSettingsMap = (HashMap)mAutoSettingsInfo.getSettings();
		  }

		  if (autoParse) {
		     if (PERFORMANCETESTING) System.out.println("installFiles: install3 " + Long.toString(System.currentTimeMillis()));
		     // If the user closed the progress window during parsing, no upload frame is created
		     // and the count stays unchanged.
		     if (!mCancelImport) {
			// Raised only where an upload frame is made, whose windowClosed lowers it again;
			// both lock this UploadApp.
			synchronized (UploadApp.this) { mUploadCount++; }
			mProgressWindow.updateMessage(Utils.mResourceBundle.getString("Searching_Files"));

		        // mCancelImport is passed by value, so the frame receives the flag as it stood at
		        // this moment.
		        final JFrame frame = new GroupUpload(selectedParsers, mLoginHandler, mAutoSettingsMap, mProgressWindow, false, mCancelImport);
		        frame.addWindowListener(
			   new WindowAdapter() {
			      // Lowers the count once the frame has closed, then removes all of its listeners,
			      // including this one, so the decrement cannot happen again.
			      public void windowClosed (WindowEvent e) {
				 synchronized (UploadApp.this) {
				    mUploadCount--;
				    WindowListener[] wl = frame.getWindowListeners();
				    for (int i1 = 0; i1 < wl.length; i1++) {
					     frame.removeWindowListener(wl[i1]);
				    }
				 }
			      }
			   }
			);
		     }
		  } else {
		     if (PERFORMANCETESTING) System.out.println("installFiles: install3 " + Long.toString(System.currentTimeMillis()));
		     if (!mCancelImport) {
			synchronized (UploadApp.this) { mUploadCount++; }
			// The manual path also hands the category editor to the frame, which the auto path
			// does not.
			final JFrame frame = new InstallData(selectedParsers, mEditableCategoryInfo, mLoginHandler, mAutoSettingsMap, mProgressWindow, mCancelImport);
			frame.addWindowListener(
			   new WindowAdapter() {
			      public void windowClosed (WindowEvent e) {
				 synchronized (UploadApp.this) {
				    mUploadCount--;
				    WindowListener[] wl = frame.getWindowListeners();
				    for (int i1 = 0; i1 < wl.length; i1++) {
				       frame.removeWindowListener(wl[i1]);
				    }
				 }
			      }
			   }
			);
		     }
		  }
		  selectedParsers = null;
	       } else {
		  JOptionPane.showMessageDialog(mParentFrame, Utils.mResourceBundle.getString("No_Files_Found"), Utils.mResourceBundle.getString("Error_Message_Title"), JOptionPane.ERROR_MESSAGE);
			 // The run's window listeners are removed before closing, so later runs do not inherit
			 // this adapter.
			 WindowListener[] wl = mProgressWindow.getWindowListeners();
			 for (int i = 0; i < wl.length; i++) {
			    mProgressWindow.removeWindowListener(wl[i]);
			 }
		  mProgressWindow.close();
	       }
	    } catch (LoginException le) {
		       WindowListener[] wl = mProgressWindow.getWindowListeners();
		       for (int i = 0; i < wl.length; i++) {
			  mProgressWindow.removeWindowListener(wl[i]);
		       }
		    mProgressWindow.close();
		    loginToServer();
	    }
	 }
      });
      t1.start(); //end of the worker thread.
      // The worker is already running when the window opens, so it may update or close the window
      // at any point after this.
      mProgressWindow.open();
      mProgressWindow.setModal(true);
   }

   /**
    * Static nested class that holds its UploadApp explicitly and writes the cancel flag on it when
    * the window it listens to is closing.
    */
   static class MyAdapter extends WindowAdapter {
      private final UploadApp uploadApp;

      public MyAdapter(UploadApp uploadApp) {
         this.uploadApp = uploadApp;
      }

      public void windowClosing(WindowEvent e) {
         uploadApp.mCancelImport = true;
      }
   }

   /**
    * Stamps version 1 into the system and user preferences when they hold an older or no value;
    * for example, a stored 0 (also the default when missing) becomes 1, and a stored 1 or higher
    * is left as it is.
    */
   private void initPreferences() {
      // Initialize System Preferences.
      long storedSysPrefVersion = Utils.mSystemPreference.getLong("sys_prefs_version", 0L);
      if (1L > storedSysPrefVersion) {
         Utils.mSystemPreference.putLong("sys_prefs_version", 1L);
      }

      // Initialize User Preferences.
      long storedUserPrefVersion = Utils.mUserPreference.getLong("user_prefs_version", 0L);
      if (1L > storedUserPrefVersion) {
         Utils.mUserPreference.putLong("user_prefs_version", 1L);
      }
   }

   /**
    * Copies the handler's login state into mLoggedIn and enables or disables the Edit menu and
    * both install buttons to match, filling or blanking the server and user labels.
    */
   private void checkLogin() {
      mLoggedIn = mLoginHandler.hasLoggedIn();

      if (mLoggedIn) {
	    mEditMenu.setEnabled(true);
	    mServerAddressField.setText(mLoginHandler.getServerAddress());
	    mUserNameField.setText(mLoginHandler.getUserName());

	    mAutoInstallButton.setEnabled(true);
	    mManualInstallButton.setEnabled(true);
      } else {
	    mEditMenu.setEnabled(false);
	    mServerAddressField.setText("");
	    mUserNameField.setText("");

	    mAutoInstallButton.setEnabled(false);
	    mManualInstallButton.setEnabled(false);
      }
   }

   /**
    * Toggles the session: when logged out it logs in and builds fresh preference objects, and when
    * logged in it logs out and drops them; every path then rebuilds the chooser filter and calls
    * checkLogin.
    */
   final void loginToServer() {
      try {
	 if (!mLoggedIn) {
	    mLoginHandler.setServerAddress(Utils.mUserPreference.get("server_address", "localhost"));
	    Utils.mUserPreference.get("user_id", "");

	    // using the server interface to log in
	    mLoginHandler.autoLogin();

	    // preferences objects
	    mFileTypePreference = new FileTypePreference(mLoginHandler);
	    mEditableCategoryInfo = new CategoryEditorSelect(mLoginHandler);
	    mAutoSettingsInfo = new AutoSettingsPreference(mLoginHandler);
	    // cache objects
	    mAutoSettingsMap = null;
	    mPresetCategoryMap = null;
	    mFileTypeListSelected = null;

	    // Initialize the File Type settings.
	    mFileTypePreference.init();
	    // The file type list comes from the server-backed preference object on this path.
	    mFileTypeListSelected = (String[])mFileTypePreference.getSettings();
	 } else {
	    mLoginHandler.logout();

	    // cache objects
	    mAutoSettingsMap = null;
	    mPresetCategoryMap = null;
	    mFileTypeListSelected = null;

	    // preferences objects
	    mFileTypePreference = null;
	    mEditableCategoryInfo = null;
	    mAutoSettingsInfo = null;

	    // After logout the type list falls back to the names from MediaFileParserFactory, so the
	    // chooser still gets a filter.
	    MediaFileParserFactory mediaFileFactory = new MediaFileParserFactory();
	    mFileTypeListSelected = mediaFileFactory.getMediaFileName();
	 }
      } catch (LoginException le) {
	 // Only this one failure message shows a dialog; any other login failure is handled silently
	 // by the cleanup below.
	 if (le.getMessage().equals(LoginHandler.PEERNOTREGISTERED)) {
	    JOptionPane.showMessageDialog(this, Utils.mResourceBundle.getString("Peer_Not_Registered"), Utils.mResourceBundle.getString("Error_Message_Register"), JOptionPane.ERROR_MESSAGE);
	 }

		// cache objects
	    mAutoSettingsMap = null;
	    mPresetCategoryMap = null;
	    mFileTypeListSelected = null;

	    // preferences objects
	    mFileTypePreference = null;
	    mEditableCategoryInfo = null;
	    mAutoSettingsInfo = null;

	    MediaFileParserFactory mediaFileFactory = new MediaFileParserFactory();
	    mFileTypeListSelected = mediaFileFactory.getMediaFileName();

	 try {
	    // Just in case, cleanup anything that may remain
	    // otherwise.
	    mLoginHandler.logout();
	 } catch (LoginException le1) { }
      }

      // Runs on all three paths, using whatever type list the branch left in
      // mFileTypeListSelected.
      FileView saveFileView = mInstallDataChooser.getFileView();
      mInstallDataChooser.resetChoosableFileFilters();
      mInstallDataChooser.setFileFilter(new ImageFilter(mFileTypeListSelected.length, mFileTypeListSelected));
      mInstallDataChooser.setFileView(saveFileView);

      // Called last so that the enabled state matches the handler after the login or logout
      // attempt.
      checkLogin();
   }

   /**
    * Returns true when the user wants to keep running: with mUploadCount at 2 and the answer No it
    * returns true and the caller does not exit; with Yes or a dismissed dialog it returns false;
    * with a count of 0 it returns false without asking.
    */
   final boolean checkInProgress() {
      boolean keepRunning = false;
      if (mUploadCount > 0) {
	 int userChoice = JOptionPane.showConfirmDialog(this, Utils.mResourceBundle.getString("Quit_Prompt"), Utils.mResourceBundle.getString("Title_Quit_Prompt"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	 if (userChoice == JOptionPane.NO_OPTION) {
	    keepRunning = true;
	 }
      }
      return keepRunning;
   }
}
