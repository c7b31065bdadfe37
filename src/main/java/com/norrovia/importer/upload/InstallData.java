/*
 * Runs a Swing window that walks through an array of parsed files one at a time, showing a
 * thumbnail, an editable metadata table, an import name and album checkboxes, and uploads each
 * file through ServerUpload. The constructor logs in, builds the panels and fills them for the
 * first file via updateDisplay, then either shows the window or disposes it. uploadAction copies
 * table edits into the current Parser, exports and closes it, and starts a 100 ms timer.
 * ServerUpload reports through ProgressBarUpdate, which only sets the completion or failure flags.
 * On each tick the timer reads those flags and either restores the controls or advances
 * mCurrentFileNum to the next file, and skipUpload and cancelUpload close whichever parser is
 * still open.
 */
package com.norrovia.importer.upload;

import com.bririra.catalog.CatalogException;
import com.norrovia.importer.exporter.HashtableExporter;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.fieldNaming.AlbumNameTemplate;
import com.norrovia.importer.upload.fieldNaming.FileNameTemplate;
import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilEachRowEditor;
import com.norrovia.importer.upload.guiUtilities.UtilEditRowTableModel;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.imageUtilities.ImagePreview;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;
import com.norrovia.importer.upload.serverUtilities.ServerUpload;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.security.auth.login.LoginException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * This forms the main UI Window for the Uploader.
 */
public class InstallData extends JFrame {

  /**
   * When true, timestamps are printed to standard output at fixed points in the constructor,
   * updateDisplay and uploadAction.
   */
  private boolean PERFORMANCETESTING = false;
  private static Logger log = Logger.getLogger(InstallData.class.getName());
  /**
   * Classpath resource path, loaded with ClassLoader.getSystemResource in updateDisplay for files
   * that hasNoPreview reports.
   */
  private static final String NOPREVIEWFILE = "com/norrovia/importer/upload/images/no_preview.png";

  private File directory;
  /**
   * Input file of the first parser; its parent directory is shown in the window header, and a
   * non-null value lets the first updateDisplay run.
   */
  private File mSelectDataDir = null;
  /**
   * Files in upload order, indexed by mCurrentFileNum; an index equal to the length means every
   * file has been uploaded or skipped.
   */
  Parser mFileList[] = null;
  int mCurrentFileNum = 0;
  private JButton mSkipButton = new JButton(Utils.mResourceBundle.getString("Skip_to_Next_File"));
  private JButton mUploadButton = new JButton(Utils.mResourceBundle.getString("Upload_File"));
  private JButton mEditImageButton = new JButton(Utils.mResourceBundle.getString("Edit_Image"));
  private JButton mMetadataViewButton = new JButton(Utils.mResourceBundle.getString("View_Metadata"));
  private JButton mCancelButton = new JButton(Utils.mResourceBundle.getString("Cancel"));
  private JProgressBar mProgressBarField = new JProgressBar();
  private int mProgressValue;
  /**
   * Shows mThumbnail, or after an edit the rotated padded canvas that editImage draws.
   */
  final JButton mDataFileIconButton = new JButton();
  private final JLabel mCurrentFileNameField = new JLabel();
  private JEditorPane mMetadataText = new JEditorPane();
  private File mOutputMetaFile;
  private FileInputStream mInputStream;
  /**
   * Set true once updateDisplay opens the current parser, and cleared after uploadAction or
   * skipUpload, so a close is only attempted on an opened parser.
   */
  private boolean mCurrentFileOpen = false;
  /**
   * Rebuilt for each file in updateDisplay; uploadAction reads its model rows back into the
   * parser.
   */
  private UtilCategoryTable mCatTable = null;
  private JScrollPane mCategoryField = new JScrollPane();
  private CategoryEditorSelect mEditableCategoryInfo;
  private ServerUpload mServerUpload;
  /**
   * 100 ms poll started by uploadAction; it acts only once mCurrentFileComplete or
   * mCurrentFileFailed is set.
   */
  private Timer mStatusTimer;
  private String mPercentString = Utils.mResourceBundle.getString("%");
  /**
   * Square ARGB canvas with the thumbnail centered on it; editImage rotates this canvas rather
   * than the unpadded mThumbnail.
   */
  BufferedImage mBufImage;
  private LoginHandler mLoginHandler = null;
  private boolean mLoggedIn = false; //boolean to represent if user is logged in or not.
  private Frame parentFrame = null;
  /**
   * Texts of the album boxes checked at upload time, handed to ServerUpload.uploadFile.
   */
  private String mAlbumId[] = null;
  private JCheckBox mAlbumSelectBox[];
  /**
   * True while at least one album box is checked; the timer's failure path uses it to decide
   * whether Upload may be re-enabled.
   */
  private boolean mAlbumSelected = false;
  private JCheckBox mDeleteAfterCB = new JCheckBox (Utils.mResourceBundle.getString("Delete"));
  /**
   * Set by ProgressBarUpdate on COMPLETEACTION and cleared by updateDisplay or the timer's failure
   * path.
   */
  private boolean mCurrentFileComplete = false;
  /**
   * Set by ProgressBarUpdate on FAILEDACTION or by uploadAction's catch blocks, and checked by the
   * timer before completion.
   */
  private boolean mCurrentFileFailed = false;
  /**
   * Passed to each UtilCategoryTable; the scroll pane around it is 130 wider, so 220 gives 350.
   */
  private int mCategoryColumnWidth = 220;
  private JPanel mAlbumSelectPane = new JPanel();
	/**
	 * Preferences keyed by AutoSettingsPreference constants; read only in the constructor.
	 */
	private HashMap mAutoSettings;
	
	/**
	 * Default state of the delete checkbox, restored for every new file and on skip.
	 */
	private boolean mDeleteAfter;
	/**
	 * When true, the "Clipboard" box (slot 1) is pre-checked instead of the generated album (slot
	 * 0).
	 */
	private boolean mClipboardInstall;
  private JTextField mImportName = new JTextField();
	/**
	 * Formats the import name from the current Parser.
	 */
	private FileNameTemplate mFnTemplate;
	/**
	 * Formats the label of album box 0 from the current Parser.
	 */
	private AlbumNameTemplate mAnTemplate;
  ImageIcon mThumbnail = new ImageIcon();
  private File mCurrentFile = null;
  /**
   * Byte counts copied from ServerUpload to compute the percentage shown on the bar.
   */
  private long mBytesSent = 0;
  private long mTotalCurrentBytes = 0;

  
  /*InstallData constructor.
   *param: selectedFiles, catEditor, loginHandler, autoSettings, progressWindow, cancelImport
   *methodName: InstallData. Contains several listeners.*/
	public InstallData(Parser[] selectedFiles, CategoryEditorSelect catEditor, LoginHandler loginHandler, HashMap autoSettings, UtilProgressWindow progressWindow, boolean cancelImport) {
    // The constructor needs at least one parser, because index 0 is read below. All four
    // auto-setting keys must be present; a missing Boolean makes booleanValue throw
    // NullPointerException. cancelImport true means the caller abandoned the import while this
    // window was being built.
    super(Utils.mResourceBundle.getString("Title_Install_Data"));
   if(PERFORMANCETESTING) System.out.println("INSTALLDATA: start0 " + Long.toString(System.currentTimeMillis()));
    parentFrame = this;
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    mFileList = selectedFiles;
    mEditableCategoryInfo = catEditor;
    mLoginHandler = loginHandler;
  
	// Only the first file's location is used for the directory label and for the check that gates
	// the first updateDisplay.
	mSelectDataDir = mFileList[0].getInputFile();
    mAutoSettings = autoSettings;
		ArrayList albumNamePreference = (ArrayList)mAutoSettings.get(AutoSettingsPreference.ALBUMCHOICEKEY);
		Boolean bValue = (Boolean)mAutoSettings.get(AutoSettingsPreference.DELETECHOICEKEY);  
      		mDeleteAfter = bValue.booleanValue();
		bValue = (Boolean)mAutoSettings.get(AutoSettingsPreference.CLIPBOARDCHOICEKEY);
			mClipboardInstall = bValue.booleanValue(); 	
		ArrayList fileNamePreference = (ArrayList)mAutoSettings.get(AutoSettingsPreference.FILENAMECHOICEKEY);
		mFnTemplate = new FileNameTemplate(fileNamePreference);
		mAnTemplate = new AlbumNameTemplate(albumNamePreference);
		
    JLabel textDirectoryField = new JLabel(Utils.mResourceBundle.getString("Install_Directory:"));
    JLabel textDirectoryNameField = new JLabel();
		 
    // The header shows the directory containing the first file.
    textDirectoryNameField.setText( mSelectDataDir.getParent());
		
		// installation options panel
    JPanel textPanel = new JPanel();		
    // Constraints are stored in the GridBagLayout by component, so they still apply when the
    // layout is installed after the adds: the label sits in column 0 and the directory in columns
    // 1–2.
    GridBagLayout gridBagLayout1 = new  GridBagLayout();
    GridBagConstraints c1 = new GridBagConstraints();
    c1.gridx = 0;
    c1.gridy = 0;
    c1.gridwidth = 1;
    gridBagLayout1.setConstraints(textDirectoryField, c1);
    textPanel.add(textDirectoryField);		
    c1.gridx = 1;
    c1.gridy = 0;
    c1.gridwidth = 2;
    gridBagLayout1.setConstraints(textDirectoryNameField, c1);
    textPanel.add(textDirectoryNameField);		
    textPanel.setBorder(Utils.mEmptyBorder);	
    textPanel.setLayout(gridBagLayout1);	
	
	
    // The 100×100 button inside a 110×110 panel leaves room for the 90×90 thumbnail made in
    // updateDisplay.
    mDataFileIconButton.setPreferredSize(new Dimension(100, 100));
    JPanel dataFilePanel = new JPanel();
    dataFilePanel.add(mDataFileIconButton);		
    dataFilePanel.setLayout(new GridLayout(1,0));
    dataFilePanel.setPreferredSize(new Dimension(110, 110));
    dataFilePanel.setBorder(Utils.mEmptyBorder);	
    // Each action button is wired twice, to Enter while it has focus and to a click, and both call
    // the same method.
    mEditImageButton.registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        editImage();
      }
    },
    Utils.mEnterKeyStroke,
    JComponent.WHEN_FOCUSED);
    mEditImageButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        editImage();
      }
    });
    mMetadataViewButton.registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        metadataView();
      }
    },
    Utils.mEnterKeyStroke,
    JComponent.WHEN_FOCUSED);
    mMetadataViewButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        metadataView();
      }
    });
    mCategoryField.createHorizontalScrollBar();
    UtilTitledBorder categoryPaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("MetaData"));
    mCategoryField.setBorder(categoryPaneTitle);
    // 220 + 130 gives a 350×180 metadata pane.
    mCategoryField.setPreferredSize(new Dimension(mCategoryColumnWidth+130,180));
		mCurrentFileNameField.setPreferredSize(new Dimension(250,20));

    // Column 0 stacks the file name (rows 0–1), the thumbnail (rows 2–4), Edit (rows 5–6) and View
    // Metadata (rows 7–8), each three columns wide because c2 is reused; the table starts at
    // column 4 and spans ten rows and columns, anchored east.
    JPanel imagePanel = new JPanel();
    GridBagLayout gridBagLayout2 = new  GridBagLayout();
    GridBagConstraints c2 = new GridBagConstraints();
    c2.gridx = 0; // start in column 0
    c2.gridy = 0; // start in row 0
    c2.gridheight = 2; // span 2 rows
    c2.gridwidth = 3; // span 3 columns
    gridBagLayout2.setConstraints(mCurrentFileNameField, c2);
    imagePanel.add(mCurrentFileNameField);		
    c2.gridx = 0;
    c2.gridy = 2;
    c2.gridheight = 3;
    gridBagLayout2.setConstraints(dataFilePanel, c2);
    imagePanel.add(dataFilePanel);		
    c2.gridx = 0;
    c2.gridy = 5;
    c2.gridheight = 2;
    gridBagLayout2.setConstraints(mEditImageButton, c2);
    imagePanel.add(mEditImageButton);		
    c2.gridx = 0;
    c2.gridy = 7;
    c2.gridheight = 2;
    gridBagLayout2.setConstraints(mMetadataViewButton, c2);
    imagePanel.add(mMetadataViewButton);		
    c2.gridx = 4;
    c2.gridy = 0;
    c2.gridheight = 10;
    c2.gridwidth = 10;
    c2.anchor = GridBagConstraints.EAST;
    gridBagLayout2.setConstraints(mCategoryField, c2);
    imagePanel.add(mCategoryField);		
    UtilTitledBorder imagePaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("Current_File"));
    imagePanel.setBorder(imagePaneTitle);	
    imagePanel.setLayout(gridBagLayout2);	
    imagePanel.setPreferredSize(new Dimension(630, 210));
		// A failed login leaves mLoggedIn false, which routes to the last else branch: log out,
		// close the progress window and dispose without showing this window.
		try {
    	mLoginHandler.login();
			mLoggedIn = true;
		} catch (LoginException le) {
			mLoggedIn = false;
		}
    

    if(mLoggedIn){	   
      // ProgressBarUpdate is an instance field initializer, so it is already assigned when the
      // constructor body runs and can be passed here.
      mServerUpload = new ServerUpload(ProgressBarUpdate, mLoginHandler);
		 if(PERFORMANCETESTING) System.out.println("INSTALLDATA: start1 " + Long.toString(System.currentTimeMillis()));
			progressWindow.updateMessage(Utils.mResourceBundle.getString("Logging_Server"));
      // select upload options
    	JLabel importNameLabel = new JLabel(Utils.mResourceBundle.getString("Name"));	
      mImportName.setPreferredSize(new Dimension(200,20));
		 if(PERFORMANCETESTING) System.out.println("INSTALLDATA: start2 " + Long.toString(System.currentTimeMillis()));
      
      if(mLoggedIn){
				mAlbumSelectPane.setLayout(new GridLayout(0,1,2,2));
	
				// updateDisplay parses the first file, builds its table and fills
				// mAlbumSelectPane, so it has to run before that pane is wrapped in the scroll
				// pane below.
				if (mSelectDataDir != null) {
			  	progressWindow.updateMessage(Utils.mResourceBundle.getString("Create_Thumbnail"));
          updateDisplay();
				}		
	  		mAlbumSelectPane.setBorder(Utils.mEmptyBorder);;
      	UtilTitledBorder albumPaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("Collection_Help"),TitledBorder.DEFAULT_JUSTIFICATION);
	    	albumPaneTitle.setTitleJustification(TitledBorder.LEFT);
      	UtilTitledBorder albumSelectTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("Collection_Types"),TitledBorder.DEFAULT_JUSTIFICATION);
	    	albumSelectTitle.setTitleJustification(TitledBorder.CENTER);
	    	JScrollPane albumSelectScroll = new JScrollPane(mAlbumSelectPane);
	    	albumSelectScroll.setViewportBorder(albumPaneTitle);
	    	albumSelectScroll.setPreferredSize(new Dimension(320, 180));
	    	albumSelectScroll.setMaximumSize(new Dimension(320, 180));
	    	albumSelectScroll.setBorder(albumSelectTitle);
	
      // The bar starts at "0" plus the percent string and stays hidden until uploadAction shows
      // it.
      mProgressValue = 0;
      mProgressBarField.setString(mProgressValue + mPercentString);
      mProgressBarField.setStringPainted(true);
      mProgressBarField.setPreferredSize(new Dimension(100, 20));
	    mUploadButton.registerKeyboardAction(new ActionListener() {
	      public void actionPerformed(ActionEvent actionEvent) {
	        uploadAction();
	      }
	    },
	    Utils.mEnterKeyStroke,
	    JComponent.WHEN_FOCUSED);
	    mUploadButton.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent actionEvent) {
	        uploadAction();
	      }
	    });
	
	    // The delete checkbox, Upload button and progress bar are stacked vertically, with struts
	    // spacing them.
	    Box upProgress = new Box(BoxLayout.Y_AXIS);
	    BoxLayout boxLayout = new BoxLayout(upProgress, BoxLayout.Y_AXIS);
	    upProgress.add(mDeleteAfterCB);
	    upProgress.add(Box.createHorizontalStrut(100));
	    upProgress.add(mUploadButton);
	    upProgress.add(Box.createHorizontalStrut(100));
	    upProgress.add(mProgressBarField);
			upProgress.setBorder(Utils.mEmptyBorder);;
	    upProgress.setPreferredSize(new Dimension(240,100));
	
	    // Row 0 holds the name label and field (columns 1–3); the album scroll pane spans columns
	    // 0–3 and rows 1–3; the upload box sits at column 5, spanning four rows.
	    JPanel uploadPanel = new JPanel();
		GridBagLayout gridBagLayout4 = new  GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();
		c4.gridx = 0; // start in column 0
		c4.gridy = 0; // start in row 0
		c4.gridwidth = 1;
		c4.gridheight = 1;
		gridBagLayout4.setConstraints(importNameLabel, c4);
		uploadPanel.add(importNameLabel);
		c4.gridx = 1;
		c4.gridy = 0;
		c4.gridwidth = 3;
		c4.gridheight = 1;
		gridBagLayout4.setConstraints(mImportName, c4);
		uploadPanel.add(mImportName);
		c4.gridx = 0;
		c4.gridy = 1;
		c4.gridwidth = 4;
		c4.gridheight = 3;
		gridBagLayout4.setConstraints(albumSelectScroll, c4);
		uploadPanel.add(albumSelectScroll);		
		c4.gridx = 5;
		c4.gridy = 0;
		c4.gridwidth = 2;
		c4.gridheight = 4;
		gridBagLayout4.setConstraints(upProgress, c4);
		uploadPanel.add(upProgress);		
		
    uploadPanel.setBorder(new UtilTitledBorder(""));
		uploadPanel.setLayout(gridBagLayout4);
	    uploadPanel.setPreferredSize(new Dimension(630, 230));
      mSkipButton.registerKeyboardAction(new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          skipUpload();
            }
      },
      Utils.mEnterKeyStroke,
      JComponent.WHEN_FOCUSED
    );
    mSkipButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        skipUpload();
      }
    });
    mCancelButton.registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        cancelUpload();
      }
    },
    Utils.mEnterKeyStroke,
    JComponent.WHEN_FOCUSED);
    mCancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        cancelUpload();
      }
    });
		
    JPanel buttonPanel = new JPanel();
    // Skip and Cancel share one row with an 80-pixel gap.
    GridLayout gridLayout = new GridLayout(1,2,80,0);
    buttonPanel.setLayout(gridLayout);		
    buttonPanel.add(mSkipButton);
    buttonPanel.add(mCancelButton);
		buttonPanel.setBorder(Utils.mEmptyBorder);;
				
    Container contentPane = getContentPane();
		
    // The four panels stack in column 0: header row 0, image panel rows 2–9, upload panel rows
    // 10–15, buttons row 18.
    GridBagLayout gridBagLayout5 = new  GridBagLayout();
    GridBagConstraints c5 = new GridBagConstraints();
    c5.gridx = 0; // start in column 0
    c5.gridy = 0; // start in row 0
    c5.gridheight = 1; // span 1 row
    gridBagLayout5.setConstraints(textPanel, c5);
    contentPane.add(textPanel);		
    c5.gridx = 0;
    c5.gridy = 2;
    c5.gridheight = 8;
    gridBagLayout5.setConstraints(imagePanel, c5);
    contentPane.add(imagePanel);		
    c5.gridx = 0;
    c5.gridy = 10;
    c5.gridheight = 6;
    gridBagLayout5.setConstraints(uploadPanel, c5);
    contentPane.add(uploadPanel);		
    c5.gridx = 0;
    c5.gridy = 18;
    c5.gridheight = 1;
    gridBagLayout5.setConstraints(buttonPanel, c5);
    contentPane.add(buttonPanel);		
    contentPane.setLayout(gridBagLayout5);		
    
    // The listener is added after construction; the timer is not started here but in uploadAction.
    mStatusTimer = new Timer(100, null);
    mStatusTimer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        updateTimerProgressBar(actionEvent);
      }
    });
    // With coalescing off, queued ticks each fire instead of merging into one.
    mStatusTimer.setCoalesce(false);
    mProgressBarField.setVisible(false);

		 if(PERFORMANCETESTING) System.out.println("INSTALLDATA: start3 "  + Long.toString(System.currentTimeMillis()));
      // The progress window's listeners are removed before close so none of them react to this
      // close; the same is done on every exit path below.
      if(!cancelImport){	
				WindowListener[] wl = progressWindow.getWindowListeners();
				for(int i = 0; i < wl.length; i++){
					progressWindow.removeWindowListener(wl[i]);
				}
	    	progressWindow.close();
	    	// pack sizes the frame from the preferred sizes set above before it is shown.
	    	pack();
	    	setVisible(true);
			} else {
				// Cancelled import: the session opened above is logged out and the frame disposed
				// without being shown.
				try {
	    		mLoginHandler.logout();	
				} catch (LoginException le){}
				setVisible(false);
				WindowListener[] wl = progressWindow.getWindowListeners();
				for(int i = 0; i < wl.length; i++){
					progressWindow.removeWindowListener(wl[i]);
				}
				progressWindow.close();
				dispose();
			}					
      } else {
				try {
	    	mLoginHandler.logout();	
    	} catch (LoginException le){}
        setVisible(false);
				WindowListener[] wl = progressWindow.getWindowListeners();
				for(int i = 0; i < wl.length; i++){
					progressWindow.removeWindowListener(wl[i]);
				}
	    	progressWindow.close();
        dispose();
    }
    } else {
        // Login failed: the window is torn down exactly as on cancel.
        try {
	    	mLoginHandler.logout();	
    	} catch (LoginException le){}
        setVisible(false);
				WindowListener[] wl = progressWindow.getWindowListeners();
				for(int i = 0; i < wl.length; i++){
					progressWindow.removeWindowListener(wl[i]);
				}
	    	progressWindow.close();
        dispose();
    }
		
	
  }

  // a file too large to load or that Java can't decode
  private static boolean hasNoPreview(File file) {
    // The size check comes first, so the short-circuit avoids decoding an oversized file;
    // ImageIcon reports width -1 when its image failed to load.
    return ImagePreview.isImageTooLarge(file) || new ImageIcon(file.getPath()).getIconWidth() < 0;
  }

  /**
   * Fills every control for mFileList[mCurrentFileNum]: thumbnail, parsed metadata table, import
   * name, and album checkboxes fetched from the server. The caller must keep the index below the
   * array length. It is called from the constructor, from the timer after a completed upload, and
   * from skipUpload.
   */
  private void updateDisplay() {
    // Clears the flags so a finished or failed previous file cannot trigger the timer for this
    // one.
    mCurrentFileComplete = false;
    mCurrentFileFailed = false;
    mCurrentFileNameField.setText(mFileList[mCurrentFileNum].getInputFile().getName());
   if(PERFORMANCETESTING) System.out.println("INSTALLDATA: updatedisplay1 "  + Long.toString(System.currentTimeMillis()));
    // Oversized and undecodable files show a fixed placeholder, get no mBufImage refresh and cannot
    // be edited, so the edit dialog never runs on them.
    if (hasNoPreview(mFileList[mCurrentFileNum].getInputFile())) {
      mThumbnail = new ImageIcon(ClassLoader.getSystemResource(NOPREVIEWFILE));
      mEditImageButton.setEnabled(false);
    }
    else {
      // Decodes the full image once, then scales it to fit a 90×90 square.
      ImageIcon tmpIcon = new ImageIcon(mFileList[mCurrentFileNum].getInputFile().getPath());
      Image tmpImage = tmpIcon.getImage();
      int h = tmpIcon.getIconHeight();
      int w = tmpIcon.getIconWidth();
      int drawY = 0;
      int drawX = 0;
      Image scaleImage = null;
      // Only the longer side is capped at 90 and the other is passed as -1 so the scaled instance
      // keeps the aspect ratio; a square image is scaled by the first branch.
      if (w >= h && w > 90) {
        // Example: 400×300 scales to 90 wide and 300*90/400 = 67 high, so drawY = (90−67)/2 = 11
        // centers it vertically; 500×500 takes this branch with drawY 0.
        scaleImage = tmpImage.getScaledInstance(90, -1, Image.SCALE_DEFAULT);
        // TYPE_INT_ARGB keeps the unfilled margin of the square transparent.
        mBufImage = new BufferedImage(90, 90, BufferedImage.TYPE_INT_ARGB);
        drawY = (90 - ((h * 90) / w)) / 2;
      } else if (h > w && h > 90) {
        // Example: 300×600 scales to 90 high and 300*90/600 = 45 wide, so drawX = (90−45)/2 = 22.
        mBufImage = new BufferedImage(90, 90, BufferedImage.TYPE_INT_ARGB);
        scaleImage = tmpImage.getScaledInstance(-1, 90, Image.SCALE_DEFAULT);
        drawX = (90 - ((w * 90) / h)) / 2;
      } else {
        // Images 90 or smaller are not scaled; the canvas is the longer side squared and the image
        // is drawn at 0,0. For example, 60×40 gives a 60×60 canvas with the image at its top.
        scaleImage = tmpImage;
        if (w > h) {
          mBufImage = new BufferedImage(w, w, BufferedImage.TYPE_INT_ARGB);
        } else {
          mBufImage = new BufferedImage(h, h, BufferedImage.TYPE_INT_ARGB);
        }
      }
      // The button shows the unpadded scaled image; the padded mBufImage is only shown after
      // editImage.
      mThumbnail = new ImageIcon(scaleImage);
      Graphics2D  g2 = mBufImage.createGraphics();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_SPEED);
      g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
      g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_SPEED);
      g2.setRenderingHint(RenderingHints.KEY_DITHERING,RenderingHints.VALUE_DITHER_DISABLE);
      // getScaledInstance produces its pixels asynchronously; waiting on the tracker ensures the
      // drawImage below paints the finished image rather than a partial one.
      MediaTracker tracker = new MediaTracker (this);
      tracker.addImage(scaleImage,1);
      boolean imageValid = false;
      try {
        tracker.waitForID(1);
        imageValid = true;
      } catch (Exception oops) {
        imageValid = false;
      }
      // The offsets center the shorter side on the square canvas.
      g2.drawImage(scaleImage, drawX, drawY, this);
      g2 = null;
      tmpImage.flush();
      tmpImage = null;
      mEditImageButton.setEnabled(true);

    }
   if(PERFORMANCETESTING) System.out.println("INSTALLDATA: updatedisplay2 "  + Long.toString(System.currentTimeMillis()));
    mDataFileIconButton.setIcon(mThumbnail);
    try {
      // The parser is opened before parse and export, and mCurrentFileOpen records it so
      // skipUpload and cancelUpload know a close is owed. On IOException the table is left
      // empty, so neither another file's values nor a missing table stand for this file.
      mFileList[mCurrentFileNum].open();
      // The flag is set right after open, so if parse or export throws, skip and cancel still
      // close the parser.
      mCurrentFileOpen = true;
      mFileList[mCurrentFileNum].parse();
      // The table shows DISPLAYABLEVALUE forms; uploadAction later exports ORIGINALVALUE forms for
      // the server.
      Hashtable metadataTable = (Hashtable)mFileList[mCurrentFileNum].export("hashtable", new Integer(HashtableExporter.DISPLAYABLEVALUE));
	
      // Editability of rows comes from mEditableCategoryInfo; uploadAction only writes back rows
      // whose key is in its editor table.
      mCatTable = new UtilCategoryTable (metadataTable, true, mEditableCategoryInfo, mCategoryColumnWidth);
      mCatTable.setAutoscrolls(true);
      mCatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      mCatTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      mCategoryField.setViewportView(mCatTable);	

    } catch (IOException ioexcept) {
        ioexcept.printStackTrace();
        mCatTable = new UtilCategoryTable (new Hashtable(), true, mEditableCategoryInfo, mCategoryColumnWidth);
        mCategoryField.setViewportView(mCatTable);
    }
   if(PERFORMANCETESTING) System.out.println("INSTALLDATA: updatedisplay3 "  + Long.toString(System.currentTimeMillis()));
		
		// The import name is regenerated from the template for every file, so edits to it do not
		// carry over to the next file.
		mImportName.setText(mFnTemplate.getFormattedString(mFileList[mCurrentFileNum]));
		
		mImportName.setEditable(true);
    mDeleteAfterCB.setSelected(mDeleteAfter);
		
    mSkipButton.setEnabled(true);
    mMetadataViewButton.setEnabled(true);
    mCatTable.setEnabled(true);
    mDeleteAfterCB.setEnabled(true);
		mImportName.setEnabled(true);
		// The old boxes lose their listeners before the array is replaced and the pane cleared, so
		// albumSelectAction runs only for the new boxes.
		if(mAlbumSelectBox != null){
			for(int i = 0; i < mAlbumSelectBox.length; i++){
				ItemListener[] tmpListener = mAlbumSelectBox[i].getItemListeners();
				for(int j = 0; j < tmpListener.length; j++){
					mAlbumSelectBox[i].removeItemListener(tmpListener[j]);
				}
			}
		}
    // If the fetch throws, the map stays empty and mLoggedIn becomes false; uploadAction then logs
    // in again before uploading.
    HashMap imageAlbumMap = new HashMap();
		try {
    	imageAlbumMap = mServerUpload.getImageAlbumList();
			
		} catch (LoginException le){
			mLoggedIn = false;
			
		} catch (CatalogException ce){
			mLoggedIn = false;
			ce.printStackTrace();
		}
		// Slots 0 and 1 are fixed (generated album name and "Clipboard"); server albums fill slots
		// 2 and up in sorted key order. When the fetch above threw, there are none.
		mAlbumSelectBox = new JCheckBox[imageAlbumMap.size()+2];		
		// One listener instance is shared by every album box and rescans all of them on each
		// change.
		albumSelectAction albumTypeListener = new albumSelectAction();

		
		// Box 0 carries the template-generated album name for this file.
		String albumName = mAnTemplate.getFormattedString(mFileList[mCurrentFileNum]);
		
		mAlbumSelectBox[0] = new JCheckBox(albumName);
		mAlbumSelectBox[0].addItemListener(albumTypeListener);

		mAlbumSelectBox[1] = new JCheckBox("Clipboard");		
		mAlbumSelectBox[1].addItemListener(albumTypeListener);

			// TreeMap orders the album names. For example, server keys "b" and "a" become box 2
			// "a" and box 3 "b"; the loop starts at 2 and fills exactly size+2 slots.
			TreeMap sortedTable = new TreeMap(imageAlbumMap);
			String[] albumList = new String[imageAlbumMap.size()+1];	
      albumList[0] = new String (Utils.mResourceBundle.getString("Select_Album"));
			Set keySet = sortedTable.keySet();
 			Iterator it = keySet.iterator();
			String key = null;
			for(int i = 2; it.hasNext(); i++){
      	key = (String)it.next();
				mAlbumSelectBox[i] = new JCheckBox(key.toString());
				mAlbumSelectBox[i].addItemListener(albumTypeListener);
			}	
	JComboBox existingAlbums = new JComboBox(albumList);
			existingAlbums.setEditable(true);

    mAlbumSelectPane.removeAll();
  	for(int i = 0; i < mAlbumSelectBox.length; i++){
			// A server album whose name equals the generated name in box 0 is disabled so the same
			// album cannot be checked twice. For example, template "Trip" and server album "Trip"
			// greys out the server box.
			if((albumName.equals(mAlbumSelectBox[i].getText())) && (i != 0)) mAlbumSelectBox[i].setEnabled(false);
			else mAlbumSelectBox[i].setEnabled(true);
    	mAlbumSelectPane.add(mAlbumSelectBox[i]);
    }
		// Checking a box fires albumSelectAction, which enables Upload; mAlbumSelected is then set
		// directly as well.
		if(mClipboardInstall)
			mAlbumSelectBox[1].setSelected(true);
		else
    	mAlbumSelectBox[0].setSelected(true);
		mAlbumSelected = true;
    mUploadButton.setEnabled(true);
  }
  //progressBar updater
  private void updateTimerProgressBar(ActionEvent event) {
		// Each 100 ms tick does nothing until a flag is set; failure is tested first, so it wins
		// if both are set. The timer is stopped before the modal dialog so further ticks cannot
		// raise more dialogs.
		if (mCurrentFileFailed) {
			mStatusTimer.stop();
      JOptionPane.showMessageDialog(this, Utils.mResourceBundle.getString("Upload_Failed"), Utils.mResourceBundle.getString("Title_Delete_File"), JOptionPane.WARNING_MESSAGE);
      log.debug("upload of file has failed.");
			mUploadButton.setText(Utils.mResourceBundle.getString("Upload_File"));
      mProgressBarField.setVisible(false);
      mCurrentFileComplete = false;
      mCurrentFileFailed = false;
      mDeleteAfterCB.setSelected(false);
      // Edit is re-enabled only when a preview exists, matching the rule in updateDisplay.
      if (hasNoPreview(mFileList[mCurrentFileNum].getInputFile())) mEditImageButton.setEnabled(false);
      else mEditImageButton.setEnabled(true);
      mSkipButton.setEnabled(true);
      mMetadataViewButton.setEnabled(true);
      mCatTable.setEnabled(true);
      mDeleteAfterCB.setEnabled(true);
			mImportName.setEnabled(true);
			for(int i = 0; i < mAlbumSelectBox.length; i++){
				mAlbumSelectBox[i].setEnabled(true);
			}
		  // Upload comes back only if an album box is still checked.
		  if(mAlbumSelected) mUploadButton.setEnabled(true);
    } else if(mCurrentFileComplete) {
			
      // The final percentage uses integer math: 5,000 of 10,000 bytes gives 50; both counts zero
      // gives 100; exactly one zero gives 0.
      mBytesSent = mServerUpload.getCurrentBytesSent();
      mTotalCurrentBytes = mServerUpload.getTotalCurrentBytes();
      Long newProgress = new Long(0);
      if((mBytesSent != 0) && (mTotalCurrentBytes != 0)){
        newProgress = new Long((mBytesSent * 100)/mTotalCurrentBytes);
      } else if((mBytesSent == 0) && (mTotalCurrentBytes == 0)){
	newProgress = new Long (100);
      }
      mProgressValue = newProgress.intValue();
      mStatusTimer.stop();
      // The delete checkbox is read before the file index advances, so the prompt applies to the
      // file just uploaded.
      if(mDeleteAfterCB.isSelected()){
				int userChoice = JOptionPane.showConfirmDialog(this, Utils.mResourceBundle.getString("Delete_Single_File"), Utils.mResourceBundle.getString("Title_Delete_File"), JOptionPane.YES_NO_OPTION);
				// The source file is deleted only after the user confirms.
				if(userChoice == JOptionPane.YES_OPTION) {
				  log.debug("delete original file");
					mFileList[mCurrentFileNum].getInputFile().delete();
				}
      }	 
      // Only at 100 does the window move on: it shows the next file, or after the last one logs
      // out, disables every control and relabels Cancel as Done.
      if(mProgressValue == 100) {
				// Locks the bar object, the same lock updateProgressStatus holds while writing it.
				synchronized(mProgressBarField) {
	  			mProgressBarField.setString(mProgressValue + mPercentString);
	  			mProgressBarField.setValue(mProgressValue);
	  			mProgressBarField.repaint();
				}
				mUploadButton.setText(Utils.mResourceBundle.getString("Upload_File"));
				// Advancing the index here, before updateDisplay, is what selects the next parser.
				mCurrentFileNum++;
				if(mCurrentFileNum < mFileList.length) {
	  			updateDisplay();
				} else {
	    		if (mLoggedIn) {
						try {
            	mLoginHandler.logout();
						mLoggedIn = false;
						} catch (LoginException le){}
           }
		  		mCategoryField.removeAll();
		  		mCategoryField.repaint();
	    		mEditImageButton.setEnabled(false);
	    		mMetadataViewButton.setEnabled(false);
	    		mCatTable.setEnabled(false);
		  		mDeleteAfterCB.setEnabled(false);
	    		mUploadButton.setEnabled(false);
					mImportName.setEnabled(false);
					for(int i = 0; i < mAlbumSelectBox.length; i++){
						mAlbumSelectBox[i].setEnabled(false);
					}
		  		mCurrentFileNameField.setText("");
	    		mDataFileIconButton.setIcon(null);
		  		mMetadataText.setText("");
		    	mCancelButton.setText(Utils.mResourceBundle.getString("Done"));
	    		mSkipButton.setEnabled(false);
				}
      }
      // The bar is hidden whether or not the upload reached 100.
      mProgressBarField.setVisible(false);
    }
  }
  /**
   * Called for each PROGRESSACTION event: it reads the byte counts and current file from
   * ServerUpload and writes the percentage. For example, 2,048 of 8,192 bytes gives 25.
   */
  private void updateProgressStatus()  {
    mBytesSent = mServerUpload.getCurrentBytesSent();
    mTotalCurrentBytes = mServerUpload.getTotalCurrentBytes();
    mCurrentFile = mServerUpload.getCurrentFile();
    Long newProgress = new Long(0);
    if((mBytesSent != 0) && (mTotalCurrentBytes != 0)){
      newProgress = new Long((mBytesSent * 100)/mTotalCurrentBytes);
    } else if((mBytesSent == 0) && (mTotalCurrentBytes == 0)){
      newProgress = new Long (100);
    }
    mProgressValue = newProgress.intValue();
    synchronized(mProgressBarField){
      mProgressBarField.setString(mProgressValue + mPercentString);
      mProgressBarField.setValue(mProgressValue);
      mProgressBarField.repaint();
    }
  }
  /**
   * Handed to ServerUpload in the constructor. Completion and failure only set flags here, and the
   * timer acts on them. Commands are compared with ==, so events must carry the very String
   * constants ServerUpload defines.
   */
  public ActionListener ProgressBarUpdate = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      if(e.getActionCommand() == ServerUpload.PROGRESSACTION){
	updateProgressStatus();
      } else if (e.getActionCommand() == ServerUpload.COMPLETEACTION){
        mCurrentFileComplete = true;
      } else if (e.getActionCommand() == ServerUpload.FAILEDACTION){
        mCurrentFileFailed = true;
      }
    }
  };
  /**
   * The guard skips the call once every file is done. Controls are disabled first so nothing can
   * change the table, name or albums while the upload runs.
   */
  private void uploadAction(){
    if(mFileList.length > mCurrentFileNum){
			if(PERFORMANCETESTING) System.out.println("INSTALLDATA: uploadactionStart "  + Long.toString(System.currentTimeMillis()));
      mProgressValue = 0;
      mUploadButton.setText(Utils.mResourceBundle.getString("Uploading..."));
      mUploadButton.setEnabled(false);
      mProgressBarField.setString(mProgressValue + mPercentString);
      mProgressBarField.setValue(mProgressValue);
      mProgressBarField.setVisible(true);
      mEditImageButton.setEnabled(false);
			mSkipButton.setEnabled(false);
      mMetadataViewButton.setEnabled(false);
	    mCatTable.setEnabled(false);
			mDeleteAfterCB.setEnabled(false);
			mImportName.setEnabled(false);
			for(int i = 0; i < mAlbumSelectBox.length; i++){
				mAlbumSelectBox[i].setEnabled(false);
			}
			try {
				
				// stopCellEditing commits a cell still being edited into the model, so the loop
				// below sees the user's last keystrokes.
				UtilEachRowEditor cellEditor = (UtilEachRowEditor)mCatTable.getColumn("Information").getCellEditor();
					if (cellEditor != null) {
						cellEditor.stopCellEditing();
					}			
			
 				UtilEditRowTableModel catTableModel = (UtilEditRowTableModel)mCatTable.getModel();
				Hashtable editFieldTable = mEditableCategoryInfo.getEditorTable();
				if(PERFORMANCETESTING) System.out.println("INSTALLDATA: uploadaction1 " + Long.toString(System.currentTimeMillis()));

				Object newValue = null;
				Object oldValue = null;
				Vector newValueItem =null;
				// For each row whose key is editable, the table value is written back into the
				// parser: insert when the parser has no value, set when one exists, remove when
				// the table value is empty.
				for(int i = 0; i < catTableModel.getRowCount(); i ++){
					String key = (String)catTableModel.getValueAt(i,0);
					if(editFieldTable.containsKey(key)){
						oldValue = mFileList[mCurrentFileNum].getMetadata(key);
						// List-valued keys hold a Vector of strings; null or "" counts as an empty
						// list, and an empty list removes the key.
						if(mEditableCategoryInfo.isListOfValues(key)){
							newValue = catTableModel.getValueAt(i,1);
							if((newValue == null) || (newValue.toString().equals(""))){
								newValueItem = new Vector();
							}
							else {
								newValueItem = (Vector)newValue;
							}
							if(newValueItem.size() > 0 ) {
								String[] newValueString = new String[newValueItem.size()];
								for(int j = 0; j < newValueItem.size(); j++){
									newValueString[j] = (String)newValueItem.elementAt(j);
								}
								// Insert is used when there is no old value or the first entry is
								// null; otherwise the list replaces the old one.
								if(oldValue == null || newValueString == null || newValueString[0] == null){
									mFileList[mCurrentFileNum].insertMetadata(key, newValueString);
								} else {
									mFileList[mCurrentFileNum].setMetadata(key, newValueString);
								}
							} else {
								mFileList[mCurrentFileNum].removeMetadata(key);
							}
						} else {
							// Single-valued keys: "" removes the key; otherwise the value is set
							// only when it is not the same object as the stored one.
							newValue = catTableModel.getValueAt(i,1);
							if((newValue.toString() == "" ) || (((String)newValue).compareTo("")  == 0)){
								mFileList[mCurrentFileNum].removeMetadata(key);
							} else {
								if(oldValue == null){
									mFileList[mCurrentFileNum].insertMetadata(key, newValue);
								} else if(newValue != oldValue){
									mFileList[mCurrentFileNum].setMetadata(key, newValue);
								}
							}
						}
					}
				}						
				// Export happens after the edits above so the server gets the updated
				// ORIGINALVALUE table. The parser is then closed before the upload starts.
				Hashtable metadataTable = (Hashtable)mFileList[mCurrentFileNum].export("hashtable", new Integer(HashtableExporter.ORIGINALVALUE));
				mFileList[mCurrentFileNum].close();
				// Logs in again if the album fetch in updateDisplay had marked the session as
				// logged out.
				if (!mLoggedIn) {
					try {
    				mLoginHandler.login();
						mLoggedIn = true;
  				} catch (LoginException le) {}
				}
				
        // The timer runs on the event thread, so its ticks start only after this method returns
        // and then read the flags set by ProgressBarUpdate or by the catch blocks below.
        mStatusTimer.start();
							// Two passes collect the checked box texts. For example, with boxes 0
							// and 3 checked, mAlbumId holds those two labels in box order.
							int selectedCount = 0;
							for(int i = 0; i< mAlbumSelectBox.length; i++){
								if (mAlbumSelectBox[i].isSelected()) selectedCount++;
							}
							mAlbumId = new String[selectedCount];
							int j = 0;
							for(int i = 0; i < mAlbumSelectBox.length; i++){
								if(mAlbumSelectBox[i].isSelected())
								{
									mAlbumId[j] = mAlbumSelectBox[i].getText();
									j++;
								}
							}
				try {
        	// A LoginException disposes the window; a CatalogException marks failure so the timer
        	// restores the controls.
        	mServerUpload.uploadFile(mFileList[mCurrentFileNum], metadataTable, mAlbumId, mImportName.getText());
				} catch (LoginException logExc){
					this.dispose();
				} catch (CatalogException ce){
					ce.printStackTrace();
					mCurrentFileFailed = true;
				}
			} catch (IOException ioexcept) {
					// An IOException from the parser calls above skips the upload; the timer is
					// started so its failure path runs.
					ioexcept.printStackTrace();
					// the timer's failure path gives the controls back
					mCurrentFileFailed = true;
					mStatusTimer.start();
			}
      // Cleared even when the IOException came before close, so skip and cancel will not try to
      // close this parser.
      mCurrentFileOpen = false;
		}
  }
  /**
   * Stops polling, closes the parser if it is still open, resets the delete checkbox and moves the
   * index forward.
   */
  private void skipUpload() {
    if(mStatusTimer.isRunning()) mStatusTimer.stop();
    if(mCurrentFileOpen) {
      try {
					mFileList[mCurrentFileNum].close();
	 		} catch(IOException ioexcept) {
					ioexcept.printStackTrace();
			}
      mCurrentFileOpen = false;
    }
    mProgressBarField.setVisible(false);
		mDeleteAfterCB.setSelected(mDeleteAfter);
    mUploadButton.setText(Utils.mResourceBundle.getString("Upload_File"));
    // An index below the length shows the next file, an equal index enters the finished state
    // (logout, all controls disabled, Cancel relabelled Done), and a larger one disposes the
    // window.
    mCurrentFileNum++;
    if(mCurrentFileNum < mFileList.length) {
      updateDisplay();
    } else if(mFileList.length == mCurrentFileNum){
        if (mLoggedIn) {   
				try {
            mLoginHandler.logout();
						mLoggedIn = false;
				} catch (LoginException le){}
           }
			//Need to do something better than this.
        mCategoryField.removeAll();
        mCategoryField.repaint();
        mEditImageButton.setEnabled(false);
        mMetadataViewButton.setEnabled(false);
        mCatTable.setEnabled(false);
        mDeleteAfterCB.setEnabled(false);
        mUploadButton.setEnabled(false);
				mImportName.setEnabled(false);
				for(int i = 0; i < mAlbumSelectBox.length; i++){
					mAlbumSelectBox[i].setEnabled(false);
				}
        mCurrentFileNameField.setText("");
        mDataFileIconButton.setIcon(null);
        mMetadataText.setText("");
       	mCancelButton.setText(Utils.mResourceBundle.getString("Done"));
        mSkipButton.setEnabled(false);
    } else {
    	dispose();
    }
  }
  /**
   * Closes the open parser and stops the timer. It logs out only if files remain, because the
   * finished paths in the timer and skipUpload have already logged out.
   */
  private void cancelUpload(){
    if (mCurrentFileOpen){
      try {
					mFileList[mCurrentFileNum].close();
	 		} catch(IOException ioexcept) {
					ioexcept.printStackTrace();
			}
    }
    if(mStatusTimer.isRunning()) mStatusTimer.stop();
    if ((mFileList.length != mCurrentFileNum) && (mLoggedIn)) {
      try {
        mLoginHandler.logout();
				mLoggedIn = false;
      } catch (LoginException le) {}
    }
		// DISPOSE_ON_CLOSE matches this: the frame is released, not hidden.
		dispose();
  }
  /**
   * Opens the modal EditImage dialog for the current parser. When it closes, the thumbnail is
   * redrawn from the first entry of the parser's action list.
   */
  private void editImage() {
    JDialog editDialog = new EditImage(
      	parentFrame,
        mFileList[mCurrentFileNum]);
    editDialog.addWindowListener(new WindowAdapter() {
    public void windowClosed(WindowEvent we) {
        // With no actions, or an empty first action, the unpadded mThumbnail is kept.
        String[] actions = mFileList[mCurrentFileNum].getActionList();
        ImageIcon tmpIcon = mThumbnail;
        // mBufImage is null only if no file has yet been decoded; the icon is then cleared.
        if (mBufImage != null) {
          BufferedImage tempImage = new BufferedImage(mBufImage.getWidth(), mBufImage.getHeight(),BufferedImage.TYPE_INT_ARGB);
          Graphics2D gd2 = tempImage.createGraphics();
          gd2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
          gd2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_SPEED);
          gd2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
          gd2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_SPEED);
          gd2.setRenderingHint(RenderingHints.KEY_DITHERING,RenderingHints.VALUE_DITHER_DISABLE);
          // A first action other than the three rotate strings gives angle 0, so the padded canvas
          // is shown unrotated.
          if ((actions != null) &&(!(actions[0].equals("")))) {
            double angle = 0;
            if (actions[0].equals(" -rotate 90 ")) {
              angle = Math.PI/2;
            } else if (actions[0].equals(" -rotate 180 ")) {
              angle = Math.PI;
            } else if (actions[0].equals(" -rotate 270 ")) {
              // Graphics2D turns positive angles clockwise on screen, so 270° is drawn as a
              // quarter-turn counter-clockwise.
              angle = -Math.PI/2;
            }
            int w = mBufImage.getWidth();
            int h = mBufImage.getHeight();
            // Rotating about the center of a square canvas keeps the whole image inside the new
            // canvas.
            gd2.rotate(angle, w/2,h/2);
            gd2.drawImage(mBufImage, 0,0, null);
            tmpIcon = new ImageIcon(tempImage);
          }
          mDataFileIconButton.setIcon(tmpIcon);
        } else { mDataFileIconButton.setIcon(null); }
      }
    });
    // this block of actions must be carried out BEFORE the dialog is setVisible'd because the
    // dialog is modal
    editDialog.setModal(true);
    editDialog.pack();
    editDialog.setVisible(true);
  }
  /**
   * Opens a modal MetadataView for the current parser and category info; its close listener does
   * nothing.
   */
  private void metadataView() {
   JDialog metadataDialog = new MetadataView(parentFrame, mFileList[mCurrentFileNum], mEditableCategoryInfo);
    metadataDialog.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent we) {}
    });
    // this block of actions must be carried out BEFORE the dialog is setVisible'd because the
    // dialog is modal
  metadataDialog.setModal(true);
  metadataDialog.pack();
  metadataDialog.setVisible(true);
  }
	/**
	 * Keeps Upload enabled only while some album box is checked. It scans every box on each
	 * change, so the outcome does not depend on which box fired.
	 */
	class albumSelectAction implements ItemListener{
		
		public void itemStateChanged(ItemEvent e){
			ItemSelectable tmp = e.getItemSelectable();
			// the upload button is enabled only while at least one album box is checked
			boolean oneSelected = false;
			// The scan stops at the first checked box.
			for(int i = 0; i < mAlbumSelectBox.length; i++){
				if(mAlbumSelectBox[i].isSelected()){
					oneSelected = true;
					break;
				}
			}
			
			if(!oneSelected) {
				mUploadButton.setEnabled(false);
				mAlbumSelected = false;
			} else {
				mUploadButton.setEnabled(true);
				mAlbumSelected = true;
			}
      
    }
	}
}
