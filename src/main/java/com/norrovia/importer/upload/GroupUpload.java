/*
 * Uploads a group of parsed input files to the server and shows progress and results in a frame.
 * The constructor reads the auto-upload settings, logs in, and hands the files to a ServerUpload
 * whose events reach ProgressBarUpdate; a 100 ms Swing timer calls updateTimerProgressBar. While
 * files go out, updateProgressStatus copies the ServerUpload counters into this object's fields
 * and updates the bar, thumbnail and border title. Once the sent count equals the number of
 * inputs, the timer stops and the frame is rebuilt with a panel for each new album, invite and
 * registration controls, delete prompts, a failed-file dialog and a logout. The counters shared by
 * these methods, mFileStatus and the per-album arrays also decide what MyAdapter does when the
 * window is closed.
 */
package com.norrovia.importer.upload;

import com.bririra.catalog.CatalogException;
import com.bririra.util.TypedStringTokenizer;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.UtilExampleLabel;
import com.norrovia.importer.upload.guiUtilities.UtilFocusListener;
import com.norrovia.importer.upload.guiUtilities.UtilProgressWindow;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.imageUtilities.ImagePreview;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.BrowserLauncher;
import com.norrovia.importer.upload.serverUtilities.LoginHandler;
import com.norrovia.importer.upload.serverUtilities.ServerUpload;
import com.norrovia.peer.options.Options;
import com.norrovia.peer.options.OptionsException;
import com.norrovia.peerServer.client.ImporterService;
import com.norrovia.peerServer.client.ImporterServiceFactory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.login.LoginException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/* The GroupUpload class handles the automatic uploading of a group of files. The
 * class launches the process of importing files into Norrovia and provides feedback on
 * progress via the JProgressbar. A timer is launched to update the progress bars and this
 * timer is stopped when all selected files are imported. Upon completion, a GUI is built
 * to show user not only all the albums created for this import, but also additional parameters
 * for the users to be able to share these albums. The 'failed' files are listed in the end file
 * status window.
*/
public class GroupUpload extends JFrame {
	
	/**
	 * Only switches on the timing printouts in updateProgressStatus; while it is false nothing is
	 * printed.
	 */
	private boolean PERFORMANCETESTING = false;
	private static Logger log = Logger.getLogger(GroupUpload.class.getName());
	/**
	 * Classpath image shown instead of a thumbnail when ImagePreview reports the current file as
	 * too large.
	 */
	private static final String NOPREVIEWFILE = "com/norrovia/importer/upload/images/no_preview.png";
	/**
	 * Inputs for the upload; the array length sets the bar maximum and the size of mFileStatus,
	 * and the upload is finished when the sent count reaches it; it is set to null once the
	 * completion view is built.
	 */
	private Parser[] mSelectedFiles = null;
	private ImageIcon mThumbnail = null;
	private JPanel mInstallPanel = new JPanel();
	private JProgressBar mTotalProgressBar = new JProgressBar();
	/**
	 * Percentage, 0 to 100, of the current file's bytes already sent, computed in
	 * updateProgressStatus and set to 100 on completion.
	 */
	private int mProgressValue;
	private JButton mDataFileIconButton = new JButton();
	private ServerUpload mServerUpload;
	private Timer mStatusTimer;
	/**
	 * Number of files already sent, as last seen by updateProgressStatus; it is both the bar value
	 * and the number in the bar label.
	 */
	private int mCurrentImageNumber;
	private boolean mDeleteAfter;
	/**
	 * Localized pieces joined with the counts into a label such as "File 2 of 5" on the total bar.
	 */
	private String mFileString = Utils.mResourceBundle.getString("File_");
	private String mOfString = Utils.mResourceBundle.getString("of");
	private LoginHandler mLoginHandler = null;
	private HashMap mAutoSettings;
	private boolean mDisplayThumbnail;
	/**
	 * One success flag per input, filled in the order COMPLETE and FAILED events arrive, so the
	 * partial delete treats the j-th status received as belonging to the j-th selected file.
	 */
	private boolean[] mFileStatus;
	private int mFileStatusReceived = 0;   //File status retriever 
	private int mFileUploadSuccess = 0;   // Keep track of successful imports
	private boolean mClipboardInstall;
	private JButton mCloseButton = new JButton(Utils.mResourceBundle.getString("Close"));
	private JButton mChooseIDButton = new JButton(Utils.mResourceBundle.getString("ChooseID"));
	private static final String LOGOFILENAME = "com/norrovia/importer/upload/images/norroviaLogo.png";
	private File mCurrentFile = null;
	/**
	 * Copies of the ServerUpload counters; MyAdapter compares mTotalFiles and mFilesSent to decide
	 * whether closing needs a confirmation.
	 */
	private long mTotalFiles = 0;
	private long mFilesSent = 0;
	private long mBytesSent = 0;
	private long mTotalCurrentBytes = 0;
	/**
	 * Parallel arrays indexed by album position in the sorted key order of the new-album map; they
	 * are filled on completion and read by the button listeners and inviteToAlbum.
	 */
	private String[] mAlbumViewLink = null;
	private String[] mAlbumInviteLink = null;
	private String[] mAlbumName = null;
	private JTextField[] mAlbumInviteList = null;
	/**
	 * First token of the web port system option, read on completion; if that option is missing it
	 * stays null and the concatenated addresses contain the text null.
	 */
	private String port = null;

/**
 * Basic info from the GroupUpload objects being passed into this function are the progress bar, the setting preference for 
 * a given auto upload and login info. Controls of display for thumbnail images, call to delete the image file on the folder
 * used for the import, and whether to paste the album share info onto the clipboard...
 */
	public GroupUpload(Parser[] inputFiles, LoginHandler loginHandler, 
			HashMap autoSettings, UtilProgressWindow progressWindow, 
			boolean displayServerInfo, boolean cancelImport) {
		super(Utils.mResourceBundle.getString("Title_Upload_Status"));
		// Closing the frame does nothing by default, so a close request is handled only by
		// MyAdapter, which asks before cancelling a running upload.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		mSelectedFiles = inputFiles;
		// One status slot per input file, all false until events arrive.
		mFileStatus = new boolean[mSelectedFiles.length];
		mCurrentImageNumber = 0;
		
		mLoginHandler = loginHandler;
		mAutoSettings = autoSettings;
		
		// The settings map must hold all five keys with these types; a missing Boolean entry
		// throws NullPointerException at booleanValue and a wrong type throws ClassCastException.
		ArrayList albumNamePreference = (ArrayList)mAutoSettings.get(AutoSettingsPreference.ALBUMCHOICEKEY);
		mDeleteAfter = ((Boolean)mAutoSettings.get(AutoSettingsPreference.DELETECHOICEKEY)).booleanValue();
		mDisplayThumbnail = ((Boolean)mAutoSettings.get(AutoSettingsPreference.THUMBNAILCHOICEKEY)).booleanValue();
		mClipboardInstall = ((Boolean)mAutoSettings.get(AutoSettingsPreference.CLIPBOARDCHOICEKEY)).booleanValue();
		ArrayList fileNamePreference = (ArrayList)mAutoSettings.get(AutoSettingsPreference.FILENAMECHOICEKEY);
		// Update thumbnails of the files being imported
		if (mDisplayThumbnail==true)
		    updateThumbnail(mSelectedFiles[mCurrentImageNumber].getInputFile());
		
		mProgressValue = 0;
		// The maximum is the file count, so the bar measures files, not bytes: with 5 files and 2
		// sent it is 40% full and reads "File 2 of 5".
		mTotalProgressBar.setMaximum(mSelectedFiles.length);
		mTotalProgressBar.setString(mFileString+mCurrentImageNumber+" "+mOfString+" "+mSelectedFiles.length);
		mTotalProgressBar.setValue(mCurrentImageNumber);
		mTotalProgressBar.setPreferredSize(new Dimension(200, 20));
		mTotalProgressBar.setStringPainted(true);
		
		// Set up new boxes for upload info display...
		Box progressBars = new Box(BoxLayout.Y_AXIS);
		progressBars.add(mTotalProgressBar);
		
		Box installProgress = new Box(BoxLayout.X_AXIS);
		if (mDisplayThumbnail==true){
            // The thumbnail button is added only when thumbnails are on, sized 70 by 70 to hold an
            // image whose longer side updateThumbnail scales to 60.
            installProgress.add(mDataFileIconButton);
			installProgress.add(Box.createHorizontalStrut(8));
			mDataFileIconButton.setMinimumSize(new Dimension(70, 70));
			mDataFileIconButton.setPreferredSize(new Dimension(70, 70));	
		} 
		installProgress.add(progressBars);
		
		// The border title starts as the first file's name and is replaced as each later file
		// starts; an empty input array fails here with ArrayIndexOutOfBoundsException.
		mInstallPanel.setBorder(new UtilTitledBorder(mSelectedFiles[0].getInputFile().getName()));
    	mInstallPanel.setPreferredSize(new Dimension(350, 100));
    	
    	// Set layout of information box (mInstallPanel)
    	GridBagLayout gridBagLayout2 = new GridBagLayout();
   	 	GridBagConstraints c2 = new GridBagConstraints(); 
    	c2.gridx = 0;
    	c2.gridy = 0;
    	c2.anchor = GridBagConstraints.CENTER;
    	// GridBagLayout stores constraints per component, so registering them before the layout is
    	// set on the panel still applies them.
    	gridBagLayout2.setConstraints(installProgress, c2);
    	mInstallPanel.add(installProgress);
    	mInstallPanel.setLayout(gridBagLayout2);
    	
    	//Basic verification and the start up of Timer for upload progress bar.
    	boolean loginSucceeded = false;
	   	// Login comes first; if it throws, nothing is uploaded and the last else branch closes the
	   	// progress window and disposes this frame.
	   	try {   
			mLoginHandler.login();
 		    loginSucceeded = true;		    
	    } 
  	    catch (LoginException e) {
	    	loginSucceeded = false;
	   	}
		//Proceed with the rest of the operation only if login has succeeded.
    	if (loginSucceeded) {
    		// Label with the server address and user name; it is placed in the window only when
    		// displayServerInfo is true.
    		JLabel serverInfoField = new JLabel(new String(mLoginHandler.getServerAddress()+" : "+mLoginHandler.getUserName()));
    	    JPanel infoPanel = new JPanel();
    	    infoPanel.add(serverInfoField);
    	    
    	    // ProgressBarUpdate is a field initializer, so it already holds its listener when the
    	    // constructor body passes it to ServerUpload.
    	    mServerUpload = new ServerUpload(mSelectedFiles, ProgressBarUpdate, mLoginHandler);
    	    // The timer polls the sent count every 100 ms; coalescing is turned off so queued
    	    // ticks are delivered one by one rather than merged.
    	    mStatusTimer = new Timer(100, null);
    	    mStatusTimer.addActionListener(new ActionListener() {
    	    		public void actionPerformed(ActionEvent e) {
    	    			updateTimerProgressBar(e);
    	    		}
    	    });
    	    mStatusTimer.setCoalesce(false);
    	    // The timer starts before uploadGroup is called, so completion checks run from the
    	    // moment the request is made.
    	    mStatusTimer.start();
    	    
    	    // Proceed with import request!!
	    	try {
			    // A login or catalog failure from the upload request sets loginSucceeded to false,
			    // which selects the cleanup branch below.
			    mServerUpload.uploadGroup(albumNamePreference, fileNamePreference, mClipboardInstall);
		    }
	    	catch (LoginException logExc) {
	    		loginSucceeded = false;
    	    }
    	    catch (CatalogException ce) {
    	    		ce.printStackTrace();
    	    		loginSucceeded = false;
    	    }
		    if (loginSucceeded) {	    
	    		Container contentPane = getContentPane();
		    
			    GridBagLayout gridBagLayout1 = new GridBagLayout();
 			    GridBagConstraints c1 = new GridBagConstraints();   	
 		    
 			    // With server info, the info panel sits at column 1, row 0, spanning 2 by 3, and
 			    // the install panel goes below it at row 3 in the same column; without it, the
 			    // install panel sits at column 0, row 0.
 			    c1.gridy = 0;
			    c1.anchor = GridBagConstraints.CENTER;
		    
			    if (displayServerInfo) {   
    			    c1.gridx = 1;
    			    c1.gridheight = 3;
    			    c1.gridwidth = 2;
    			    gridBagLayout1.setConstraints(infoPanel,c1);
    			    contentPane.add(infoPanel);
			    }
			    if (displayServerInfo) {
    			    c1.gridy = 3;
    			    c1.gridheight = 3;
    			    c1.gridwidth = 4;
			    }
			    else {
    			    c1.gridx = 0;
    			    c1.gridheight = 3;
    			    c1.gridwidth = 4;
			    } 
			    gridBagLayout1.setConstraints(mInstallPanel,c1);
			    contentPane.add(mInstallPanel);
		    
			    contentPane.setLayout(gridBagLayout1);
			    
			    // When cancelImport is true, the request has still been made, but the timer is
			    // stopped and the session logged out, so this frame is never shown and no
			    // completion view is built.
			    if (!cancelImport) {
			        MyAdapter winAdapter = new MyAdapter(this);
			        addWindowListener(winAdapter);			    			    
			        // The progress window's listeners are removed before it is closed, so closing
			        // it does not run the handlers it had registered.
			        WindowListener[] wl = progressWindow.getWindowListeners();
			        for(int i=0; i<wl.length; i++) 
			            progressWindow.removeWindowListener(wl[i]);
			        progressWindow.close();
			        pack();			    
			        setVisible(true);
			    }
			    else {
			        mStatusTimer.stop();
			        try {
					    mLoginHandler.logout();
			        }
			        catch (LoginException le) {}
			    }  
	    	}//END if 
	    	else {
	    		// Upload request failed after a successful login: the timer is stopped, logout
	    		// errors are ignored, the progress window is closed and this frame disposed.
	    		mStatusTimer.stop();
	    		try {
	        		mLoginHandler.logout();
	    		}
	    	    catch (LoginException le) {}
	    		this.setVisible(false);
	    		WindowListener[] wl = progressWindow.getWindowListeners();
	    		for(int i=0; i<wl.length; i++)
	    			progressWindow.removeWindowListener(wl[i]);
	    		progressWindow.close();
	    		dispose();
	    	}//END if
    	}//END if
    	else {
    	    // Login failed, so no timer exists; the same cleanup runs without stopping one.
    	    try {
    			mLoginHandler.logout();
    	    }
    	    catch (LoginException le) {}
    		this.setVisible(false);
    		WindowListener[] wl = progressWindow.getWindowListeners();
    		for(int i=0; i<wl.length; i++)
    		    progressWindow.removeWindowListener(wl[i]);
    		progressWindow.close();
    		dispose();
    	}
	}

	/** Event handler for when a progress bar event is triggered. If the type of
	 * event was a progress update, then call updateProgressStatus, else if it was a
	 * COMPLETE or FAILED event then record the upload status for that specific file.
	 */
	public ActionListener ProgressBarUpdate = new ActionListener() {
		// PROGRESS events refresh the counters and bar; COMPLETE and FAILED fill the next
		// mFileStatus slot, and only COMPLETE raises the success count.
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand() == ServerUpload.PROGRESSACTION) {
				updateProgressStatus();
			} 
			else if (e.getActionCommand() == ServerUpload.COMPLETEACTION) {//Receive file status from the upload
				// More COMPLETE or FAILED events than input files would run past the end of
				// mFileStatus and throw.
				mFileStatus[mFileStatusReceived] = true;
				mFileStatusReceived = mFileStatusReceived + 1;
				mFileUploadSuccess = mFileUploadSuccess + 1; 
			} else if (e.getActionCommand() == ServerUpload.FAILEDACTION) {
				mFileStatus[mFileStatusReceived] = false;
				mFileStatusReceived = mFileStatusReceived + 1;
				log.debug("File upload failed for an image in the automatic upload option");
			}
		}
	};
	
	/**
	 * Runs on every timer tick; it does nothing until the sent count reaches the number of inputs,
	 * then replaces the window content with the album view and finishes the session.
	 */
	private void updateTimerProgressBar(ActionEvent e) {
		mTotalFiles = mSelectedFiles.length;
        mFilesSent = mServerUpload.getFilesSent(); 
        boolean peerRegistered;
        
        // Verify if the peer is registered or not...
        if (mLoginHandler.getUserName().equalsIgnoreCase("norrovia"))
		    peerRegistered = false;
        else
		    peerRegistered = true;
        
	    // Completion is judged against the input array length, not the total reported by
	    // ServerUpload.
	    if ((mTotalFiles == 0) || (mTotalFiles == mFilesSent)) {
	    		mProgressValue = 100;
	    		synchronized(mTotalProgressBar) {    		
	    			// Shows one more than the last recorded count, so if the last progress event
	    			// saw 4 of 5 sent, the bar reads "File 5 of 5" and is full.
	    			mTotalProgressBar.setString(mFileString+(mCurrentImageNumber+1)+" "+mOfString+" "+mTotalFiles);
			    mTotalProgressBar.setValue(mCurrentImageNumber+1);
	    		}
	    		
	    		// Stopping the timer first keeps this completion block from running on later
	    		// ticks.
	    		mStatusTimer.stop();
	    		Box allAlbumBox = new Box(BoxLayout.Y_AXIS);
	    		allAlbumBox.add(Box.createHorizontalStrut(8));
	    		
	    		//Creating objects corresponding to album buttons for import operations...
	    		int newAlbumSize = 0;
	    		try {
					// The new albums are keyed by album name with the album id as value; TreeMap
					// iterates names in sorted order, and that order sets index i for every
					// per-album array.
					TreeMap newAlbums = mServerUpload.getNewAlbumList();
					newAlbumSize = newAlbums.size();		
					final JPanel[] albumPanel = new JPanel[newAlbumSize];
					final JButton[] albumViewButton = new JButton[newAlbumSize];
					mAlbumViewLink = new String[newAlbumSize];
					final JButton[] albumInviteButton = new JButton[newAlbumSize];
					mAlbumInviteLink = new String[newAlbumSize];		
					mAlbumName = new String[newAlbumSize];	
					mAlbumInviteList = new JTextField[newAlbumSize];
					final Box[] albumInviteBox = new Box[newAlbumSize]; 
					Box[] albumButtonBox = new Box[newAlbumSize];
					
					// Scans the system options for the web port key and keeps the first token of
					// its value for the album and registration addresses.
					Options options = mLoginHandler.getOptions();
					Map portMap = options.systemOptions("com.bririra.config.system.properties");
					Iterator iter = portMap.keySet().iterator();
					while (iter.hasNext()) {
						Object readKey = iter.next();
						if (readKey.equals("com.bririra.web.port")) {
							TypedStringTokenizer st = new TypedStringTokenizer((String)portMap.get(readKey));
							String values[] = st.toStringArray();
							port = values[0];
						}
					} 
					//Completed creating objects for album buttons
							
					int i=0;						
					Iterator t = newAlbums.keySet().iterator();
					while(t.hasNext()) {
						// Set action listener for View button for each album object and use same logic for Enter button
						Object key = t.next();
					    // View address built from the server address, the port and this album's
					    // id.
					    mAlbumViewLink[i] = new String("http://" + mLoginHandler.getServerAddress()+":"+port+"/peerServer/albums/explode.jsp?id="+newAlbums.get(key));
						albumViewButton[i] = new JButton(Utils.mResourceBundle.getString("View"));
						albumViewButton[i].setPreferredSize(new Dimension(80,25));
						// The final copy of i lets each listener keep its own album index after
						// the loop moves on.
						final int savedI = i;
						albumViewButton[i].addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									try {
										BrowserLauncher.openURL(mAlbumViewLink[savedI]);
									}
									catch (IOException ioe) {
										ioe.printStackTrace();
									}
								}
						});
						// Enter on the focused button does the same as a click.
						albumViewButton[i].registerKeyboardAction(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									try {
										BrowserLauncher.openURL(mAlbumViewLink[savedI]);
								    }
									catch(IOException ioe) {
										ioe.printStackTrace();
									}	  
								}
						},Utils.mEnterKeyStroke,JComponent.WHEN_FOCUSED);
						
						// Invite controls are made only for registered peers; for others the
						// invite button, field and link entries at this index stay null.
						if (peerRegistered) {
							albumInviteButton[i] = new JButton(Utils.mResourceBundle.getString("Invite"));
							albumInviteButton[i].setPreferredSize(new Dimension(80,25));
							albumInviteButton[i].addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									inviteToAlbum(savedI);
								}
							});
							albumInviteButton[i].registerKeyboardAction(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									inviteToAlbum(savedI);
								}
		   		            },Utils.mEnterKeyStroke,JComponent.WHEN_FOCUSED);
						
		   		            // The field starts with the prompt text; inviteToAlbum treats that
		   		            // text like an empty field.
		   		            mAlbumInviteList[i] = new JTextField(Utils.mResourceBundle.getString("Enter_email_address"));
		   		            mAlbumInviteList[i].setHorizontalAlignment(JTextField.LEFT);
		   		            mAlbumInviteList[i].addFocusListener(new UtilFocusListener(mAlbumInviteList[i]));
		   		            mAlbumInviteList[i].setMinimumSize(new Dimension(250,25));
		   		            mAlbumInviteList[i].setPreferredSize(new Dimension(300,25));
		   		            mAlbumInviteList[i].setMaximumSize(new Dimension(300,25));;
		   		            // Invite link is the view link plus an invite flag after '&';
		   		            // inviteToAlbum cuts at the last '&' to recover the base address.
		   		            mAlbumInviteLink[i] = new String("http://" + mLoginHandler.getServerAddress()+":"+port+"/peerServer/albums/explode.jsp?id="+newAlbums.get(key)+"&invite=true");
		   		            albumInviteBox[i] = new Box(BoxLayout.Y_AXIS);
		   		            albumInviteBox[i].add(Box.createRigidArea(new Dimension(50,25)));
		   		            albumInviteBox[i].add(Box.createVerticalStrut(10));
		   		            albumInviteBox[i].add(mAlbumInviteList[i]);
		   		            albumInviteBox[i].add(Box.createVerticalStrut(3));
						}
	
						albumButtonBox[i] = new Box(BoxLayout.Y_AXIS);
						albumButtonBox[i].add(albumViewButton[i]);
						if (peerRegistered) {
		   		            albumButtonBox[i].add(Box.createVerticalStrut(10));
		   		            albumButtonBox[i].add(albumInviteButton[i]);
						}
							albumButtonBox[i].add(Box.createVerticalStrut(3));
						
							// The album name is kept for the confirmation message shown after an
							// invitation is sent.
							mAlbumName[i] = new String((String)key);
							albumPanel[i] = new JPanel();							
							albumPanel[i].setBorder(new UtilTitledBorder(Utils.mResourceBundle.getString("Album_Name")+(String)key));						
							BoxLayout albumLayout = new BoxLayout(albumPanel[i], BoxLayout.X_AXIS);
							albumPanel[i].setLayout(albumLayout);
						
							albumPanel[i].add(Box.createHorizontalStrut(10));
							albumPanel[i].add(albumButtonBox[i]);						
							albumPanel[i].add(Box.createHorizontalStrut(10));
							if (peerRegistered) 
		   		                albumPanel[i].add(albumInviteBox[i]);
						
							albumPanel[i].add(Box.createHorizontalStrut(10));
							allAlbumBox.add(albumPanel[i]);
							allAlbumBox.add(Box.createGlue());
							allAlbumBox.add(Box.createHorizontalStrut(8));
						
							i++;
					}
				}//END try
	    		catch (OptionsException oe) {
	    			oe.printStackTrace();
	    		}
	    		catch (LoginException le) {
	    			le.printStackTrace();
	    		}
	    		catch (CatalogException ce) {
	    			ce.printStackTrace();
	    		}
	    	
	    		JScrollPane albumLinkScroll = new JScrollPane(allAlbumBox);
	    		albumLinkScroll.createVerticalScrollBar();
	    		albumLinkScroll.setPreferredSize(new Dimension(450, 250));		
	    		JPanel albumLinkPanel = new JPanel();
	   		    albumLinkPanel.setBorder(new UtilTitledBorder(Utils.mResourceBundle.getString("Created_Albums")));
	   		    albumLinkPanel.add(albumLinkScroll);
	    		
	   		    // Close, by click or Enter, only disposes the frame; logout already happens at the
	   		    // end of this method.
	   		    mCloseButton.registerKeyboardAction(new ActionListener() {
	   		    		public void actionPerformed(ActionEvent e) {
	   		    			dispose();
	   		    		}
	   		    },Utils.mEnterKeyStroke,JComponent.WHEN_FOCUSED);
	    		mCloseButton.addActionListener(new ActionListener() {
	    		    	public void actionPerformed(ActionEvent e) {
	    		    		dispose();
	    		    	}
	    		});
	    		
	    		// Only one of the two labels is created, matching peerRegistered, and only that
	    		// one is added to the layout below.
	    		JLabel chooseIDLabel = null;
	    		UtilExampleLabel exampleLabel = null;
	    		if (!peerRegistered) {
	    			chooseIDLabel = new JLabel(Utils.mResourceBundle.getString("Registration_Hint"));
	    			chooseIDLabel.setHorizontalAlignment(JLabel.LEFT);
	    			chooseIDLabel.setHorizontalTextPosition(JLabel.LEFT);
				    chooseIDLabel.setPreferredSize(new Dimension(300, 25));
				    chooseIDLabel.setMaximumSize(new Dimension(300, 25));
	    		
				    mChooseIDButton.addActionListener(new ActionListener() {
				    		public void actionPerformed(ActionEvent e) {
				    			try {
				    				// Opens the registration page on the same server and port in
				    				// the browser.
				    				BrowserLauncher.openURL(new String("http://" + mLoginHandler.getServerAddress()+":"+port+"/peerServer/home/home.jsp?register"));
				    			}
				    			catch(IOException ioe) {
				    				ioe.printStackTrace();
				    			}
				    		}
				    });
	    		
				    mChooseIDButton.registerKeyboardAction(new ActionListener() {
				    		public void actionPerformed(ActionEvent e) {
				    			try {
				    				BrowserLauncher.openURL(new String("http://" + mLoginHandler.getServerAddress()+":"+port+"/peerServer/home/home.jsp?register"));
				    		    }
				    			catch(IOException ioe) {
				    				ioe.printStackTrace();
				    			}	    		
				    		}
				    },Utils.mEnterKeyStroke,JComponent.WHEN_FOCUSED);
	    		}
	    		else {
	    			exampleLabel = new UtilExampleLabel(Utils.mResourceBundle.getString("Invitation_Hint"), false);
	    		    exampleLabel.setHorizontalAlignment(JLabel.LEFT);
	    		    exampleLabel.setHorizontalTextPosition(JLabel.LEFT);
			        exampleLabel.setPreferredSize(new Dimension(250, 25));
			        exampleLabel.setMaximumSize(new Dimension(300, 25));
                }
	    	
	    		JButton banner = new JButton(); 
	    		ImageIcon bannerIcon = new ImageIcon(ClassLoader.getSystemResource(LOGOFILENAME));
	    		banner.setIcon(bannerIcon);
	     		banner.setBorder(Utils.mEmptyBorder);
	    		banner.setDisabledIcon(bannerIcon);
	    		banner.setEnabled(false);
	    	
	    		Container contentPane = getContentPane();
	    		// The content is cleared and the GridBagLayout set in the constructor is reused,
	    		// so this cast relies on that layout still being in place.
	    		contentPane.removeAll();
		    
		    	GridBagLayout gridBagLayout1 = (GridBagLayout)contentPane.getLayout();	
		    	GridBagConstraints c1 = new GridBagConstraints();
		    	
		    	// Layout rows: banner at rows 0 to 1, album list at rows 2 to 5, hint at rows 7 to
		    	// 8, close button at row 9.
		    	c1.gridx = 2;
		    	c1.gridy = 0;
		    	c1.gridheight = 2;
		    	c1.gridwidth = 2;
		    	c1.anchor = GridBagConstraints.CENTER;
		    	gridBagLayout1.setConstraints(banner, c1);
		    	contentPane.add(banner);
		    
		    	c1.gridx = 0;
		    	c1.gridy = 2;
		    	c1.gridheight = 4;
		    	c1.gridwidth = 4;
		    	c1.anchor = GridBagConstraints.CENTER;
		    	gridBagLayout1.setConstraints(albumLinkPanel, c1);
		    	contentPane.add(albumLinkPanel);
		    	
		    	c1.gridx = 0;
			    c1.gridy = 7;
			    c1.gridwidth = 4;
			    c1.gridheight = 2;
			    if (!peerRegistered) {
			    	c1.anchor = GridBagConstraints.CENTER;
			    	Box emptyBox = new Box(BoxLayout.Y_AXIS);
			    	emptyBox.add(Box.createVerticalStrut(10));
			    	Box chooseIDBox = new Box(BoxLayout.X_AXIS);
			    	chooseIDBox.setBorder(new UtilTitledBorder(""));
			    	chooseIDBox.add(chooseIDLabel);
			    	chooseIDBox.add(Box.createHorizontalStrut(30));
			    	chooseIDBox.add(mChooseIDButton);
			    	emptyBox.add(chooseIDBox);
			    	emptyBox.add(Box.createVerticalStrut(10));
			    	gridBagLayout1.setConstraints(emptyBox,c1);
			    	contentPane.add(emptyBox);
			    }
			    else {
			    	c1.anchor = GridBagConstraints.CENTER;
			    	gridBagLayout1.setConstraints(exampleLabel, c1);
			    	contentPane.add(exampleLabel);
			    }
		    	
			    c1.gridheight = 1;
		    	c1.gridx = 1;
		    	c1.gridy = 9;
		    	Box closeBox = new Box(BoxLayout.Y_AXIS);
		    	closeBox.add(Box.createVerticalStrut(10));
		    	closeBox.add(mCloseButton);
				gridBagLayout1.setConstraints(closeBox, c1);
				contentPane.add(closeBox);
				closeBox.add(Box.createVerticalStrut(10));
		    	contentPane.setLayout(gridBagLayout1);
			    
		    	// With the delete setting on, a full success asks once and deletes every input; a
		    	// partial success, such as 3 of 5, names the counts and deletes only inputs whose
		    	// status flag is true.
		    	if (mDeleteAfter) {
		    		if (mSelectedFiles.length == mFileUploadSuccess) {
		    			int userChoice = JOptionPane.showConfirmDialog(this, Utils.mResourceBundle.getString("Delete_Multiple_Files"),Utils.mResourceBundle.getString("Title_Delete_File") ,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE );
		    			if (userChoice == JOptionPane.YES_OPTION) {
		    				log.debug("delete original files");
		    				// The result of File.delete is ignored, so a file that cannot be
		    				// deleted stays without any message.
		    				for (int j=0; j < mSelectedFiles.length ; j++)
		    		    		mSelectedFiles[j].getInputFile().delete();
		    			}
		    		}	
		    		else {		    		
		    		    String dialogMessage = new String(mFileUploadSuccess+" "+Utils.mResourceBundle.getString("of")+" "+mSelectedFiles.length+" "+Utils.mResourceBundle.getString("Delete_Multiple_Files_Partial"));
		    		    int userChoice = JOptionPane.showConfirmDialog(this, dialogMessage,Utils.mResourceBundle.getString("Title_Delete_File") ,JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE );
		    		    if (userChoice == JOptionPane.YES_OPTION) {
		    			    for (int j=0; j < mSelectedFiles.length ; j++) 
		    		    		if(mFileStatus[j]) {
		    		    			mSelectedFiles[j].getInputFile().delete();
		    		    		}	
		    		    }	        		    		
		    		}	
		    	}
		    	else {
    		       	// Without the delete setting, any failure opens a modal dialog with the
    		       	// success count and the names from getFailedList.
    		       	if(mSelectedFiles.length != mFileUploadSuccess) {
    		       		JTextField dialogMessage = new JTextField(mFileUploadSuccess+" "+Utils.mResourceBundle.getString("of")+" "+mSelectedFiles.length+" "+Utils.mResourceBundle.getString("Failed_Upload"));
    		       		dialogMessage.setEditable(false);
    		       		dialogMessage.setBorder(Utils.mEmptyBorder);
    		       		String[] failedFiles = mServerUpload.getFailedList();
    		       		System.out.println("GroupUpload: failed import number:"+failedFiles.length);
    		       		Box failedBox = new Box(BoxLayout.Y_AXIS);
    		       		for (int i=0; i < failedFiles.length ; i++) {
    		       			System.out.println("GroupUpload: fileName:"+failedFiles[i]);
    		       			JTextField textField = new JTextField(failedFiles[i]);
    		       			failedBox.add(textField);
    		       		} 
    		    	    	
    		       		JScrollPane failedScroll = new JScrollPane(failedBox);
    		       		failedScroll.setPreferredSize(new Dimension(360, 100));
    		       		JPanel finalFail = new JPanel();
    		       		finalFail.add(failedScroll);
    		       		finalFail.setBorder(new UtilTitledBorder(Utils.mResourceBundle.getString("Failed_Files")));
    		    	    	
    		       		JButton okButton = new JButton(Utils.mResourceBundle.getString("OK"));
    		       		final JDialog failDialog = new JDialog();
    					okButton.registerKeyboardAction(new ActionListener() {
    							public void actionPerformed(ActionEvent e) {
    								failDialog.dispose();
    							}	    				
    					},Utils.mEnterKeyStroke,JComponent.WHEN_FOCUSED);	    				
    					okButton.addActionListener(new ActionListener() {
    							public void actionPerformed(ActionEvent e) {
    							    failDialog.dispose();
    							}
    					});	
    					    
    					    
    					JPanel failPanel = new JPanel();	
    					GridBagLayout gridBagLayout2 = new GridBagLayout(); 
    					GridBagConstraints c2 = new GridBagConstraints(); 
    					    

    					c2.gridy = 0;
    					c2.gridx = 0;
    					c2.anchor = GridBagConstraints.CENTER;
    					c2.gridheight = 1;
    					c2.gridwidth = 3;
    					gridBagLayout2.setConstraints(dialogMessage,c2);
    					failPanel.add(dialogMessage);
    					    
    					c2.gridx = 0;
    					c2.gridy = 1;
    					c2.gridheight = 2;
    					c2.gridwidth = 3;
    					gridBagLayout2.setConstraints(finalFail, c2);
    					failPanel.add(finalFail);
    					    
    					c2.gridx = 2;
    					c2.gridy = 3;
    					c2.gridheight = 1;
    					c2.gridwidth = 1;
    					gridBagLayout2.setConstraints(okButton, c2);
    					failPanel.add(okButton);
    					    
    					failPanel.setLayout(gridBagLayout2);
    					Container contentPane1 = failDialog.getContentPane();
    					contentPane1.add(failPanel);
    					    
    					failDialog.setTitle(Utils.mResourceBundle.getString("Error_Message_Title"));
    					// The dialog is modal, so setVisible blocks here until OK, Enter or
    					// closing dismisses it.
    					failDialog.setModal(true);
    					failDialog.pack();
    					failDialog.setVisible(true);   
    					
    		       	}
		    	}	
		    	// If nothing succeeded there are no albums to show and the frame is disposed;
		    	// otherwise it is packed to fit the new content.
		    	if (mFileUploadSuccess > 0)
		    	    pack();  
		    	else
		    		dispose();
		    	
		    	// Logout runs after all prompts and dialogs have closed; its errors are ignored.
		    	try {
				    mLoginHandler.logout();
			    }
		    	catch (LoginException le) {}
	    	
	    	    //** GC for memory management
		    	mSelectedFiles = null;	    		
		    	mServerUpload = null;
	    }// END if
	}//END updateTimerProgressBar(ActionEvent)

	/** Funtion to update progress bars in the progress window. This includes the number of files/groups
	 * uploaded so far as well as the percentage of data uploaded for the currently uploading file.
	 */
	private void updateProgressStatus() {
	    	
		// Copies the ServerUpload counters and current file into fields, where the timer and
		// MyAdapter also read them.
		mTotalFiles = mServerUpload.getTotalFiles();
    	mFilesSent = mServerUpload.getFilesSent();
    	mBytesSent = mServerUpload.getCurrentBytesSent();
    	mTotalCurrentBytes = mServerUpload.getTotalCurrentBytes();
    	mCurrentFile = mServerUpload.getCurrentFile();
        	   	
    	// Only a change in the sent count moves the bar; the long count is narrowed to int through
    	// a Long.
    	if (mFilesSent != mCurrentImageNumber) {
    		Long newFilesSent = new Long(mFilesSent);		
    		mCurrentImageNumber = newFilesSent.intValue();	
	 
    		// While files remain, the thumbnail and border title switch to the file now being
    		// sent.
    		if (mCurrentImageNumber < mTotalFiles) {
    		     if (PERFORMANCETESTING) System.out.println("GROUPSTATUS: Progress1 "+ Long.toString(System.currentTimeMillis()));
    		     if (mDisplayThumbnail) updateThumbnail(mCurrentFile); 
    		     if (PERFORMANCETESTING) System.out.println("GROUPSTATUS: Progress2 "+ Long.toString(System.currentTimeMillis()));
    			 mInstallPanel.setBorder(new UtilTitledBorder(mCurrentFile.getName()));
            }
    	    	
    		synchronized(mTotalProgressBar) {
    			mTotalProgressBar.setString(mFileString+(mCurrentImageNumber)+" "+mOfString+" "+mTotalFiles);
    			mTotalProgressBar.setValue(mCurrentImageNumber);
    		}
    	   		
    		mProgressValue = 0;
    		if (PERFORMANCETESTING) System.out.println("GROUPSTATUS: progressEnd "+ Long.toString(System.currentTimeMillis()));
       	}
    	else  
    	{
    	    // With no new file sent but the upload finished, the label and value are refreshed
    	    // with the current count.
    	    if ((mTotalFiles == 0) || (mTotalFiles == mFilesSent)) {
    	    	synchronized(mTotalProgressBar) {
    	    		mTotalProgressBar.setString(mFileString+mCurrentImageNumber+" "+mOfString+" "+mTotalFiles);
    	    		mTotalProgressBar.setValue(mCurrentImageNumber);
    	    	}
    	    }
    	} 
      
    	// Percent of the current file: 512 of 2048 bytes gives 25; both zero gives 100; only one
    	// zero gives 0. The multiplication by 100 is done in long.
    	if ((mBytesSent != 0) && (mTotalCurrentBytes != 0))
    	    mPercentProgress = new Long((mBytesSent*100)/mTotalCurrentBytes);
    	else
    		if ((mBytesSent == 0) && (mTotalCurrentBytes == 0))
       		    mPercentProgress = new Long(100);
    		else
    		    mPercentProgress = new Long(0);
    	// To comply with the progress bar measured in %
       	mProgressValue = mPercentProgress.intValue();
       		
    	// GC after all this data update for memory management
    	mCurrentFile = null;
    	// The field is nulled after use, since it only carries the value within this method.
    	mPercentProgress = null;
    }	
	
	private Long mPercentProgress;
	
	/** Function to display the generated thumbnail on the progress window
	 * 
	 * @param currentFile
	 */
	private void updateThumbnail(File currentFile) {
		ImageIcon tmpIcon = null;
		if (ImagePreview.isImageTooLarge(currentFile)) 
			tmpIcon = new ImageIcon(ClassLoader.getSystemResource(NOPREVIEWFILE));
		else
		    tmpIcon = new ImageIcon(currentFile.getPath());
	
		Image tmpImage = tmpIcon.getImage();
	
		if ((tmpIcon.getIconWidth() >= tmpIcon.getIconHeight()) && (tmpIcon.getIconWidth() > 60))
			mThumbnail = new ImageIcon(tmpImage.getScaledInstance(60, -1, Image.SCALE_DEFAULT));
		else if ((tmpIcon.getIconHeight() > tmpIcon.getIconWidth()) && (tmpIcon.getIconHeight() > 60)) 
	    	mThumbnail = new ImageIcon(tmpImage.getScaledInstance(-1, 60, Image.SCALE_DEFAULT)); 
    	else 
    		mThumbnail = tmpIcon;
    	// The source image is flushed and references dropped before the scaled icon goes on the
    	// button.
    	tmpImage.flush();
    	tmpImage = null;;
    	mDataFileIconButton.setIcon(mThumbnail);
    	mThumbnail = null;
	}
	
	
	/** This function verifies if the email addresses to which invitations have to be sent
	 * are valid or not. The options are; post invitation if the email addresses are valid or open the invitation link
	 * in a browser.
	 * @param i
	 */
	private void inviteToAlbum(int i) {
		String emailInvite = mAlbumInviteList[i].getText();
		boolean emailAddress = false;

		if ((emailInvite.equals("") == false) && (emailInvite.equals(Utils.mResourceBundle.getString("Enter_email_address")) == false)) {
			emailAddress = true;
			TypedStringTokenizer st = new TypedStringTokenizer(emailInvite, ",");
			String[] values = st.toStringArray();
			
			for (int j=0; j < values.length; j++) {
				values[j] = values[j].trim();
				if (values[j].indexOf(" ") == -1) {	
					int retv = values[j].indexOf("@");
					if (retv > 0) {
						if ((values[j].indexOf("@",retv+1) == -1)) {
							int sretv = values[j].lastIndexOf(".");
							if ((sretv > retv+1) && (values[j].length()-sretv > 2) && (values[j].length()-sretv < 6)) {
								emailAddress = true;
							}
							else {		
								emailAddress = false;
								break;
							}
						}
						else {					
							emailAddress = false;
							break;
						}
					}
					else {		
						emailAddress = false;
						break;
					}
				}
				else {		
					emailAddress = false;
					break;
				}
			}
		}
		
		// An empty, prompt or invalid entry opens the invite link in the browser, so the
		// invitation is made there.
		if (emailAddress == false) {
			try {
				BrowserLauncher.openURL(mAlbumInviteLink[i]);
		    }
			catch(IOException ioe) {
				ioe.printStackTrace();
			}
		}
		else {
			try {		
				ImporterService service = ImporterServiceFactory.getInstance();
				// The base link, cut at the last '&' with the page name swapped, is sent to the
				// service together with the raw comma-separated text.
				String inviteStr = mAlbumInviteLink[i].substring(0, mAlbumInviteLink[i].lastIndexOf('&'));
				inviteStr = inviteStr.replaceAll("explode.jsp","invite.jsp");	
				service.sendInvitation(emailInvite, inviteStr);						
				JOptionPane.showMessageDialog(this, Utils.mResourceBundle.getString("Invitation_Sent")+mAlbumName[i]+Utils.mResourceBundle.getString("Invitation_Sent_2"),Utils.mResourceBundle.getString("Invite"),JOptionPane.INFORMATION_MESSAGE);
				// The field is cleared only after a successful send; any exception is printed and
				// the text stays in place.
				mAlbumInviteList[i].setText("");
			}
			catch(Exception ex) {
				ex.printStackTrace();
		    }	
		}
	}
    
	/**
	 * If the import operation has not been completed (mTotalFiles is neither 0 nor equal to mFilesSent) then query the user
	 * to determine if she wants to quit the import, else close the window.
	 *
	 */
	class MyAdapter extends WindowAdapter {
		private JFrame mParentFrame;

		public MyAdapter(JFrame parent) {
			mParentFrame = parent;
		}
		
		public void windowClosing(WindowEvent e) {
			if ((mTotalFiles == 0) || (mTotalFiles == mFilesSent)) {
	    		dispose();
			}
			else {
				int userChoice = JOptionPane.showConfirmDialog(mParentFrame, Utils.mResourceBundle.getString("Quit_Prompt"),Utils.mResourceBundle.getString("Title_Quit_Prompt"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if (userChoice == JOptionPane.YES_OPTION) {
				    mServerUpload.cancelGroup();
				}
			}	    		
		}
	}
}
