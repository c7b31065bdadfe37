package com.norrovia.importer.upload.serverUtilities;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.IdentityException;
import com.bririra.identity.PUID;
import com.norrovia.importer.exporter.HashtableExporter;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.fieldNaming.AlbumNameTemplate;
import com.norrovia.importer.upload.fieldNaming.FileNameTemplate;
import com.norrovia.peer.clipboard.ClipboardCatalog;
import com.norrovia.peer.identity.IdFactory;
import com.norrovia.peer.media.MediaInfo;
import com.norrovia.peer.media.collection.CollectionListCatalog;
import com.norrovia.peer.media.collection.CollectionListInfo;
import com.norrovia.peer.metadata.image.ImageMetaDataCatalog;
import com.norrovia.peer.metadata.image.ImageMetaDataInfo;
import com.norrovia.peer.registry.Registry;
import com.norrovia.peer.user.UserCatalog;
import com.norrovia.peer.user.UserInfo;
import com.norrovia.peerServer.client.MediaCatalogClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.activation.MimeTypeParseException;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * 
 * Class for uploading Image and video Files to the NORROVIA Server.
 *
 */
public class ServerUpload {

	
	/**
	 * String used for the action message that is broadcast after a file 
	 * has been successfully uploaded.  
	 */
	public static final String COMPLETEACTION = new String("File Upload Complete");
	
	/**
	 * String used for the action message that is broadcast after a 
	 * file has failed to upload.  
	 */
	public static final String FAILEDACTION = new String("File Upload Failed");

	/**
	 * String used for the action message that is broadcast periordically to 
	 * show progress of the current file being uploaded. 
	 */
	public static final String PROGRESSACTION = new String("Progress Update");
	
	/**
	 *  Logging tool
	 */
	private static Logger log = Logger.getLogger(ServerUpload.class.getName());
	
	
	//turn on or off for testing performance
	private boolean PERFORMANCETESTING = false;
	
	/**
	 * Published by the class when the status of the upload is changing.  
	 */
	private ActionEvent mActionProgress = 
		new ActionEvent(this, 2, PROGRESSACTION);
	
	/**
	 * List of PUIDs of AlbumList which the current file 
	 * will be added.
	 */
	private PUID[] mAlbumId;
	
	/**
	 * Size in bytes of the upload buffer.  
	 */
	private int mBufferSize= 0x80000;
	
	/**
	 *	Message that tells the importer to cancel the remain import files.
	 */
	private boolean mCancelGroup;
	
	/**
	 *   The Clip Board album ID
	 */
	private PUID mClipBoardId = null;
	
	
	/**
	 * Connection to the central AlbumCatalog
	 */
	private CollectionListCatalog mCollectionCatalog = null;
	
	
	/**
	 * Connection to the user's clipboard
	 */
	private ClipboardCatalog mClipboardCatalog = null;
		
	/**
	 * Published by the class when the current File has been successfully uploaded 
	 * to the Server.
	 */
	private ActionEvent mCompleteUpload = 
		new ActionEvent(this, 3, COMPLETEACTION);
	
	/**
	 * Current number of bytes that have been sent for the current file.  

	 */
	private long mCurrentByteOffset = 0;
	
	/** 
	 * Current File that is being updated.  
	 */
	private int mCurrentFile = 0;
	
	/** 
	 * Published by the class when the current File failed to upload.  
	 */
	private ActionEvent mFailedUpload = 
		new ActionEvent(this, 4, FAILEDACTION);
	
	
	/** 
	 * ID Factory used to create a user session id for importer uploads.
	 */
	private IdFactory mIdFactory = null;
	/**
	 * Current ImageInfo that has been sent to the Server.
	 */
	private MediaInfo mImageFile;
	
	
	/**
	 * Handle to the login and connection manager.
	 */
	private LoginHandler mLoginHandler = null;
	
	/** 
	 * Reference to the server's media catalog
	 */
	private MediaCatalogClient mMediaCatalog = null;
	
	/** 
	 * Reference to the server's image metadata catalog
	 */
	private ImageMetaDataCatalog mImageMetaDataCatalog = null;
	

	/** 
	 * Metadata table of the current file.  
	 */
	private Hashtable mMetaDataTable;
	
	/**
	 * The action worker which is delegated to process the ProgressAction events.
	 */
	private ActionListener mProgressCall = null;
	
	/**
	 * Registry reference
	 */
	private Registry mReg = null;
	
	
	/**
	 * Session id used to group imported images by session id
	 */
	private PUID mSessionPUID = null;

	/** 
	 * Files to the uploaded.
	 */
	private Parser[] mUploadFiles;
	
	/**
	 * Connection to the user catalog
	 */
	private UserCatalog mUserCatalog = null;

	/**  
	 * PUID of the user currently uploading the files.
	 */
	private PUID mUserId;
	
	/**
	 * User Information
	 */
	private UserInfo mUserInfo = null;
	
	/**  
	 * User name of the user currently uploading the files.
	 */
	private String mUserName = null;
	
	/**  
	 * Albums created during group uploads, keyed case-insensitively by name.
	 */
	private TreeMap mDirectoryAlbum = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	
	/**
	 * Paths of the files that failed to upload.
	 */
	private String[] mFailedImport = null;
	
	/**
	 * Number of entries used in mFailedImport.
	 */
	private int mFailedNumber = 0;
	
	/**
	 * Worker thread of the last single-file upload.
	 */
	private Thread mUploadThread = null;
	
	
	/**
	 * 
	 * @param inputFiles
	 * @param progressCallback
	 * @param loginHandler
	 */
	public ServerUpload(Parser[] inputFiles, ActionListener progressCallback, 
			LoginHandler loginHandler ) 
	{
		synchronized( this )
		{
			mUploadFiles = inputFiles;
			mCurrentFile = 0;
			mProgressCall = progressCallback;
			mLoginHandler = loginHandler;

		}
	}
		

	/**
	 * Constructor with a hander.
	 * @param progressCallback
	 * @param loginHandler	  
	 */
	public ServerUpload(ActionListener progressCallback, LoginHandler loginHandler )
	{
		synchronized( this )
		{
			// A single slot is used, which uploadFile fills for each call.
			mUploadFiles = new Parser[1]; 		
			mProgressCall = progressCallback;
			mLoginHandler = loginHandler;
		}
	}
	

/**
	 * Tells the <code>ServerUpload</code> that the current upload group must be stoped
	 */
	public void cancelGroup( )
	{
		synchronized(this)
		{
			mCancelGroup = true;
		}
	}
	
	
	/**
	 * Stores references to the <code>MediaCatalog</code>, the user's <code>CollectionCatalog</code>
	 * and the users <code>Clipboard</code>
	 * @throws LoginException
	 * @throws CatalogException
	 */
	private void createRegistryAndCatalog() throws LoginException, CatalogException
	{
		// Each catalog is fetched from the login handler only once and then cached for the life of
		// this object.
		if( mMediaCatalog == null )
		{
			mMediaCatalog = mLoginHandler.getMediaCatalog();
		}
		
		if ( mImageMetaDataCatalog == null )
		{
			mImageMetaDataCatalog = mLoginHandler.getImageMetaDataCatalog( );
		}
		
		if ( mCollectionCatalog == null )
		{
			mCollectionCatalog = mLoginHandler.getCollectionListCatalog( );
		}

		if( mUserCatalog == null )
		{
			mUserCatalog = mLoginHandler.getUserCatalog();
		}
		

		// The user name is read again on every call, so a change of login gets a fresh user id and
		// clipboard id.
		mUserName = mLoginHandler.getUserName( );
		
		if ( mClipboardCatalog == null )
		{
			mClipboardCatalog = mLoginHandler.getClipboardCatalog( );
		}
		
		
		// With no user name, mUserId and mClipBoardId keep their earlier values, which may be
		// null.
		if( mUserName != null )
		{
			try {
				mUserInfo = mUserCatalog.findByUsername( mUserName );
			} catch( CatalogException ce ) {
				throw ce;
				
			}
			
			mUserId = mUserInfo.getPUID();
			mClipBoardId = mUserInfo.getClipBoardPUID();
			
		}
		
		if ( mIdFactory == null )
		{
			 mIdFactory = mLoginHandler.getIDFactory( );		
		}
	}
	
	public PUID getClipBoardId()
	{
		return mClipBoardId;
	}
	
	

	/**
	 * Get the number of bytes sent to the server on the current uploading image.
	 * 
	 * @return the mCurrentByteOffset
	 */
	synchronized public long getCurrentBytesSent() 
	{
	    return mCurrentByteOffset;
	   
	}



	/**
	 * Platform independent <code>File</code> representing the current 
	 * file being uploaded to the server.
	 * 
	 * @return the current file, or null if there is none
	 */
	synchronized public File getCurrentFile()
	{
		// The index equals the length after a group finishes or is cancelled, and null is returned
		// then.
		if( mUploadFiles !=  null  && mCurrentFile < mUploadFiles.length )
		{
			return mUploadFiles[mCurrentFile].getInputFile( );
		}

		return null;
	}

	
	/**
	 * Get the index of the file currently being processed.
	 * 
	 * @return the mCurrentFile
	 */
	synchronized public long getFilesSent() 
	{
	    return mCurrentFile;
	   
	}

	
	/**
	 * Get the paths of the files that failed to upload.
	 * 
	 * @return copy of the failed file paths
	 */
	synchronized public String[] getFailedList() 
	{
		// Returns a copy of only the used entries, so callers cannot change the internal array.
		String[] failedString = new String[mFailedNumber];
	
		for ( int i=0; i < mFailedNumber; i++ ) {
			failedString[i] = mFailedImport[i];
		}
		
	    return failedString;
	   
	}
	
	
	/**
	 * 
	 * @return albums created during group uploads
	 * @throws LoginException
	 * @throws CatalogException
	 */
	public TreeMap getNewAlbumList() throws LoginException, CatalogException
	{
		synchronized( this )
		{
			// Calling this also loads the catalogs and user, so it can throw login or catalog
			// errors.
			createRegistryAndCatalog();
		}
		
		if ( PERFORMANCETESTING ) {
			System.out.println("getImageAlbumList: 1 " + Long.toString(System.currentTimeMillis()));
		}

		// The live map is returned, not a copy. It keeps growing across group uploads.
		return mDirectoryAlbum;
	}

	
	/**
	 * 
	 * @return album names of the user mapped to their PUIDs
	 * @throws LoginException
	 * @throws CatalogException
	 */
	public HashMap getImageAlbumList() throws LoginException, CatalogException
	{
		synchronized( this )
		{
			createRegistryAndCatalog();
		}
		
		if ( PERFORMANCETESTING ) {
			System.out.println("getImageAlbumList: 1 " + Long.toString(System.currentTimeMillis()));
		}
		
		HashMap hm = new HashMap();
		
		try {
	
			// Albums are looked up by the current user id. With duplicate names, the later one in
			// the list wins in the map.
			List catalogList = mCollectionCatalog.findByOwner( mUserId, "name" );
	
			if ( PERFORMANCETESTING ) {
				System.out.println("getImageAlbumList: 2 " + Long.toString(System.currentTimeMillis()));
			}
			
			Iterator i = catalogList.iterator();
			
			while ( i.hasNext( ) )
			{
				CollectionListInfo info = (CollectionListInfo) i.next( );
				String name = info.getName();
	
				PUID id = info.getPUID( );
				hm.put( name, id );
	
				log.debug("Image Album name = " + name + "  ID " +  id);
	
			}
		
		} catch( CatalogException ce ) {
			throw ce;
		}
		
		
		if ( PERFORMANCETESTING ) {
			System.out.println("getImageAlbumList: 3 " + Long.toString(System.currentTimeMillis()));
		}

		
		return hm;
	}

	
	/**
	 * Get the total number of bytes for the image that is being uploaded to the server.
	 * 
	 * @return the length of the current file
	 */
	synchronized public long getTotalCurrentBytes() 
	{
		if( mUploadFiles != null  && mCurrentFile < mUploadFiles.length )
		{
			File currentImage = mUploadFiles[mCurrentFile].getInputFile( );
			return currentImage.length( );
		}
		return 0;
	    
	   
	}

	
	/**
	 * Get the total number of files that will be uploaded to the server. 
	 * 
	 * @return the number of files
	 */
	synchronized public long getTotalFiles() 
	{
		if( mUploadFiles != null   )
		{
			return mUploadFiles.length;
		}
		return 0;
	   
	}
	
	
	/**
	 * @throws CatalogException 
	 * 
	 */
	private void newUpload( String fileNameString ) throws CatalogException
	{
		
		File currentFile = mUploadFiles[mCurrentFile].getInputFile( );
   
		log.debug("Original upload file: directory - " +  currentFile.getParent( ) + " filename - " +  currentFile.getName( ) );

		long totalSize = currentFile.length();
	
		String[] actionList = mUploadFiles[mCurrentFile].getActionList( );


		if ( PERFORMANCETESTING ) {
			System.out.println("SERVERUPLOAD: newUpload() " + Long.toString(System.currentTimeMillis()));
		}

		
		
		try  {
			
			/**
			 * Create a new image on the server.
			 */
			mImageFile = new MediaInfo();
			
			if ( mSessionPUID != null )
			{
				/**
				 * This is used to group together media that was uploaded within the same
				 * upload session id.  
				 * 
				 * If a PUID has not been created for the session then images 
				 * imported together won't be grouped together.
				 */
				mImageFile.setUploadSessionPUID( mSessionPUID );
			} //if ( mSessionPUID != null )
			
			/**
			 * Setup the name of the image file
			 */
			mImageFile.setName( fileNameString );
	
	    	// The returned record replaces the local one so that later calls use the PUID given by
	    	// the server.
	    	mImageFile = ( MediaInfo ) mMediaCatalog.create( mImageFile );
		
			/**
			 * Any failure during the import is recorded as a failed upload
			 * without being propagated.
			 */
			try{
				if ( PERFORMANCETESTING ) {
					System.out.println("SERVERUPLOAD: start upload " + Long.toString(System.currentTimeMillis()));
				}
				mImageFile = mMediaCatalog.importLocalImage(
						actionList, mImageFile, currentFile.getAbsolutePath( ) );

		
				if ( PERFORMANCETESTING ) {
					System.out.println("SERVERUPLOAD: end upload " + Long.toString(System.currentTimeMillis()));
				}
	
				mProgressCall.actionPerformed( mActionProgress );
				
				// The record is read again after import so that the image size and stored byte
				// counts are current.
				mImageFile = (MediaInfo) mMediaCatalog.findByPUID( mImageFile.getPUID() );
			
					
				/**
				 * Put the image height and width into the metadata table 
				 */
				if( !mMetaDataTable.containsKey( ParserUtils.IMAGEHEIGHT ) )
				{
					mMetaDataTable.put( ParserUtils.IMAGEHEIGHT, 
							mImageFile.getImageHeight( ) );
				}
				if( !mMetaDataTable.containsKey( ParserUtils.IMAGEWIDTH ) )
				{
					mMetaDataTable.put( ParserUtils.IMAGEWIDTH, 
							mImageFile.getImageWidth( ) );
				}
				
				ImageMetaDataInfo imageInfo =  new ImageMetaDataInfo( mMetaDataTable );
				
				/**
				 * Need to set the PUID of the file
				 */
				imageInfo.setSubjectPUID( mImageFile.getPUID( ) );
				
				
				/**
				 * Upload the image metadata table to the image catalog
				 */
				imageInfo = ( ImageMetaDataInfo )
					mImageMetaDataCatalog.create( imageInfo );
				imageInfo = null;

				
				if ( PERFORMANCETESTING ) {
					System.out.println("SERVERUPLOAD: newUpload6 " + Long.toString(System.currentTimeMillis()));
				}

				
				if ( mAlbumId != null )
				{
					/**
					 * Place the image into the list of albums 
					 */
					for ( int i = 0; i < mAlbumId.length; i++ )
					{
						// An album equal to the clipboard id goes to the clipboard catalog instead
						// of the collection catalog. A null entry in mAlbumId throws here, and
						// that is caught as a failed upload.
						if ( mAlbumId[i].equals( mClipBoardId ) )
						{
							mClipboardCatalog.addToList( mClipBoardId, mImageFile );
						}
						else
						{
							/**
							 * First image in a collection, update the album to 
							 * contain the image PUID 
							 */
							if ( mCollectionCatalog.getNumberOfItemsInList( mAlbumId[i] ) < 1 )
							{
								CollectionListInfo collectionInfo = (CollectionListInfo)
								mCollectionCatalog.findByPUID( mAlbumId[i] );
								collectionInfo.setMediaPUID( mImageFile.getPUID( ) );
								mCollectionCatalog.updateInfo( collectionInfo );
	
								collectionInfo = null;
							}
							mCollectionCatalog.addToList( mAlbumId[i], mImageFile );
	
						} //else
						
					} //for 
					
				} // if ( mAlbumId != null )
		

				
				if ( PERFORMANCETESTING ) {
					System.out.println("SERVERUPLOAD: newUpload7 " + Long.toString(System.currentTimeMillis()));
				}

				
				mCurrentByteOffset = totalSize;
				/**
				 * Let the indicate that the upload worker that a file has been sent.  
				 */
				mProgressCall.actionPerformed( mActionProgress );
				
				// Success needs stored size equal to total size, stored size not zero, and total
				// size equal to the local file length. Otherwise the file counts as failed even
				// though no exception was raised.
				if( mImageFile.getStoredSizeInBytes().equals(mImageFile.getTotalSizeInBytes())
					&&	!mImageFile.getStoredSizeInBytes().equals(new Long(0))
					&&	mImageFile.getTotalSizeInBytes().equals(new Long(currentFile.length()))  )
				{
					mProgressCall.actionPerformed( mCompleteUpload );				
				}
				else
				{
					mFailedImport[mFailedNumber++]= currentFile.getPath( );
					mProgressCall.actionPerformed( mFailedUpload );								
				}
				

					
			} catch( Exception ioexcept ) {				
				mFailedImport[mFailedNumber++]= currentFile.getPath( );
				mProgressCall.actionPerformed( mFailedUpload );				
			}
		} catch( CatalogException ce ) {
			mFailedImport[mFailedNumber++]= currentFile.getPath( );
			mProgressCall.actionPerformed( mFailedUpload );
		
			throw ce;
		} catch( Exception e ) {
			mFailedImport[mFailedNumber++]= currentFile.getPath( );
			mProgressCall.actionPerformed( mFailedUpload );
		}
		
		
		currentFile = null;
		


		mImageFile = null;
		
		
	}
	
	/**
	 * 
	 * @param inputFile
	 * @param metadataTable
	 * @param imageAlbumIdList
	 * @param filename
	 * @throws LoginException
	 * @throws CatalogException
	 */
	public void uploadFile( Parser inputFile, Hashtable metadataTable, 
			String[] imageAlbumIdList, final String filename ) 
		throws LoginException, CatalogException
	{

		// The slot, metadata and albums below are the worker's, so the next file waits until the
		// last one has been sent.
		if ( mUploadThread != null )
		{
			try {
				mUploadThread.join( );
			} catch( InterruptedException ie ) {
				Thread.currentThread( ).interrupt( );
			}
		}

		synchronized( this )
		{
			// The one-slot array from the second constructor is reused. With the first constructor
			// this overwrites the first file of the group.
			mUploadFiles[0] = inputFile;
			mCurrentFile = 0;
			mMetaDataTable = metadataTable;
	        mSessionPUID = null;
	        mFailedImport = new String[mUploadFiles.length];
	        mFailedNumber = 0;
	        
	        
			createRegistryAndCatalog();
			
			HashMap existingAlbum = null;
			
			try {
				existingAlbum = getImageAlbumList( );
			} catch( LoginException le ) {
				throw le;
			}
			 catch( CatalogException ce ) {
				 ce.printStackTrace( );
				throw ce;
			}
			 
			 
			// An empty list leaves mAlbumId null, as the last upload's worker thread left it.
			if ( imageAlbumIdList.length > 0) {				

				mAlbumId = new PUID[imageAlbumIdList.length];
				
				for ( int i=0; i < imageAlbumIdList.length; i++)
				{
					/**
					 * The name Clipboard is reserved for the ClipboardName
					 */
					if( imageAlbumIdList[i].equals( "Clipboard" ))
					{
						mAlbumId[i] = mClipBoardId;
					}
					else

					{
						PUID albumPUID =  (PUID) existingAlbum.get( imageAlbumIdList[i] );

						/**
						 * If the album name doesn't exist then it must be created
						 */
						if( albumPUID == null )
						{
							/**
							 * Create a new Collection On the server and store the 
							 * PUID.
							 */
							String albumName = imageAlbumIdList[i];
							CollectionListInfo collectionInfo = new CollectionListInfo();
							try {
								collectionInfo.setOwnerPUID( mUserId );
								collectionInfo.setContentType("image/*");
							} catch( MimeTypeParseException mtpe ) {
								mtpe.printStackTrace();
							}
							collectionInfo.setName( albumName );
							
							try {	
								if( mCollectionCatalog != null )
								{
									// If create fails, the slot stays null and newUpload later
									// fails on that null album.
									collectionInfo = (CollectionListInfo) mCollectionCatalog.create( collectionInfo );
									mAlbumId[i] = collectionInfo.getPUID( );
								}
							}
							catch( CatalogException ce ) {
								ce.printStackTrace( );
							}
							
							collectionInfo = null;
						}
						else
						{
							mAlbumId[i] = (PUID) existingAlbum.get( imageAlbumIdList[i] );
						}						
					}
				}
			}
			
			existingAlbum.clear( );
			existingAlbum = null;
		}
		
	    // The upload runs on its own thread, so this method returns before the file is sent.
	    // Results come only through the progress listener.
	    Thread t1 = new Thread( new Runnable(){
	        public void run( ){
				if ( PERFORMANCETESTING ) {
					System.out.println("SERVERUPLOAD: singleStart " + Long.toString(System.currentTimeMillis()));
				}

				mCurrentByteOffset = 0;
				
				try {
					newUpload(filename);					
				} catch( CatalogException ce ) {
					ce.printStackTrace( );
				}
				
				if ( PERFORMANCETESTING ) {
					System.out.println("SERVERUPLOAD: singleEnd " + Long.toString(System.currentTimeMillis()));
				}
				
				if ( mAlbumId != null )
				{
					for ( int i=0; i < mAlbumId.length; i++ )
					{
						mAlbumId[i] = null;
					}
				}
			
				mAlbumId = null;
			}		
	    });
	    
	    mUploadThread = t1;
	    t1.start( );

	}
	
	
	/**
	 * Uploads the entire group of files given at construction on a background thread.
	 * Album and file names are formed from the given naming preferences.
	 */
	public void uploadGroup( final ArrayList albumNamePreference, final ArrayList fileNamePreference,
			final boolean clipboardInstall ) 
		throws LoginException, CatalogException
	{
		synchronized( this )
		{
			createRegistryAndCatalog();
			mCancelGroup = false;
		}
		
		 Thread t = new Thread( new Runnable( ){
		        public void run( )
		        {
					if ( PERFORMANCETESTING ) {
						System.out.println("SERVERUPLOAD: groupStart " + Long.toString(System.currentTimeMillis()));
					}
   
					CollectionListInfo collectionInfo = new CollectionListInfo();
					try {
						collectionInfo.setOwnerPUID( mUserId );
						collectionInfo.setContentType("image/*");
					} catch( MimeTypeParseException mtpe ) {
						mtpe.printStackTrace();
					}
					
					if ( clipboardInstall ) {
						// Slot 0 holds the target album for the current file and slot 1 the
						// clipboard. newUpload walks this array to file each image.
						mAlbumId = new PUID[2];
					}
					else
					{
						mAlbumId = new PUID[1];						
					}
					
					HashMap existingAlbum = new HashMap( );
				
					try {
						// If the album lookup fails, existingAlbum stays empty: no album is
						// taken as existing.
						existingAlbum = getImageAlbumList( );
					}catch( LoginException le ) {					
					} catch( CatalogException ce ) {
						 ce.printStackTrace( );;
					}
					
					FileNameTemplate fnTemplate = new FileNameTemplate( fileNamePreference );
					AlbumNameTemplate abTemplate = new AlbumNameTemplate( albumNamePreference );
		   
			  		/**
			  		 * No upload has failed yet.
			  		 */
			  		mFailedImport = new String[mUploadFiles.length];
			  		mFailedNumber = 0;

					String folderName = null;
					HashMap tempAlbumName = new HashMap( );
			
					mCurrentFile = 0;
					while( mCurrentFile < mUploadFiles.length ) 
					{
						
						if ( PERFORMANCETESTING ) {
							System.out.println("SERVERUPLOAD: Group0 " + Long.toString(System.currentTimeMillis()));
						}
						
						mCurrentByteOffset = 0;
						
						// The first file sends no progress event here. Each later file first
						// reports that the previous one is done.
						if( mCurrentFile != 0 )
						{
							/**
							 * Let the indicate that the upload worker that a file has been sent.  
							 */
							mProgressCall.actionPerformed( mActionProgress );
						}
						
						if ( PERFORMANCETESTING ) {
							System.out.println("SERVERUPLOAD: Group1 " + Long.toString(System.currentTimeMillis()));
						}
						
						File currentImage = mUploadFiles[mCurrentFile].getInputFile( );
						
						// open the file and get the metadata for creating the album
						try {
							mUploadFiles[mCurrentFile].open();
			
							mUploadFiles[mCurrentFile].parse();
											
							// get the metadata info
							mMetaDataTable = (Hashtable) mUploadFiles[mCurrentFile].export( "hashtable", new Integer(HashtableExporter.ORIGINALVALUE) );

							mUploadFiles[mCurrentFile].close();
						
							// use the tempalte to form the new album/file names
							String albumName = abTemplate.getFormattedString( mUploadFiles[mCurrentFile] );
							String fileName =  fnTemplate.getFormattedString( mUploadFiles[mCurrentFile] );
							
							// see if new album is a duplicate of another album found thus so dar in this group
							if ( containCaseInsensitiveKey( tempAlbumName.keySet().iterator(), albumName ) )
							{
								mAlbumId[0] = getCaseInsensitiveValue( tempAlbumName, albumName );
							}
							else
							{
								// see if new album name is a duplicate of an album on the entire server
								folderName = new String ( albumName );
								// When the template does not force unique names, an existing
								// server album with the same name (in any case) receives the image
								// and no new album is created.
								if    ( !abTemplate.forceUniqueName( )
										&& containCaseInsensitiveKey( existingAlbum.keySet().iterator(), albumName ) )
								{
									// album is duplicate, so put image into rhe destination album
									
									mAlbumId[0] = getCaseInsensitiveValue( existingAlbum, albumName );
								}
								else
								{
									// see if new album name is a duplicate of an album on the entire server
									if ( containCaseInsensitiveKey( existingAlbum.keySet().iterator(), albumName ) )
									{
										Date date = new Date( System.currentTimeMillis() );
										SimpleDateFormat test = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss");
										String newDate = test.format( date );
										albumName = albumName.concat( newDate );
									}
						
									//Create a a new collection list
									collectionInfo.setName( albumName );
									
									try {	
										if( mCollectionCatalog != null )
										{
											// The same CollectionListInfo is reused for every
											// album in the group. Its PUID is cleared so that
											// create makes a new collection instead of carrying
											// over the previous one.
											collectionInfo.setPUID( (PUID) null );
											collectionInfo = (CollectionListInfo) mCollectionCatalog.create( collectionInfo );
											
											mAlbumId[0] = collectionInfo.getPUID( );
										}
									}
									catch( CatalogException ce ) {
										ce.printStackTrace( );
									}
								}

								/**
								 * Create the PUID for this session.  Used to identify all of the photos uploaded
								 * in the current group upload.
								 */
								try {
			        				
									// A new session PUID is made only when this file starts a new
									// album in the group. Later files that reuse the album keep
									// the current session id. If createPUID throws, the previous
									// session id stays.
									mSessionPUID = mIdFactory.createPUID( );
								}
								catch( IdentityException ide) {
			        					
								}					
			 					        					
								
								/**
								 * If the album wasn't found or was found it's PUID 
								 * wasn't stored in the hashmap store it
								 */
								if( mAlbumId[0] == null )
								{
									System.out.println( "mAlbumId[0] is null");
									mAlbumId[0] = new PUID();
								} else {
									//record folder name as key, along with its corresponding PUID for mapping photos to the album 
									tempAlbumName.put( folderName, mAlbumId[0] );
									mDirectoryAlbum.put( albumName, mAlbumId[0]) ;
									System.out.println( "New album " + albumName + " Id " + mAlbumId[0] );
								}
									
							}
							
							// check to add the image to clip board upon this upload
							if ( clipboardInstall ) {
								// Slot 1 exists only when clipboardInstall is true, because the
								// array was sized to 2 in that case.
								mAlbumId[1] = getClipBoardId();	
							}
							
							if ( PERFORMANCETESTING ) {
								System.out.println("SERVERUPLOAD: Group2 " + Long.toString(System.currentTimeMillis()));
							}
							
							// find the image, place it in its intended location and apply and metadat changes
							newUpload( fileName );

							if ( PERFORMANCETESTING ) {
								System.out.println("SERVERUPLOAD: Group3 " + Long.toString(System.currentTimeMillis()));
							}

						} catch( IOException | RuntimeException ioexcept ) {
							// Thrown before newUpload (open, parse or export): the file fails and the group goes on.
							ioexcept.printStackTrace( );
							mFailedImport[mFailedNumber++]= currentImage.getPath( );
							mProgressCall.actionPerformed( mFailedUpload );
						} catch( CatalogException ce ) {
							// newUpload has already reported this file as failed.
							ce.printStackTrace( );
						}
												
						// The counter advances even when the file failed or threw, so every parser
						// is visited once, under the lock of the synchronized getters.
						synchronized( ServerUpload.this )
						{
							mCurrentFile++;
						}

						if ( PERFORMANCETESTING ) {
							System.out.println("SERVERUPLOAD: IndividualEnd " + Long.toString(System.currentTimeMillis()));
						}
						
						// Cancellation is checked only after a file finishes, so the file in
						// progress always completes. Setting the index to the array length makes
						// getCurrentFile and getTotalCurrentBytes report no current file.
						if( mCancelGroup )
						{
							mCurrentFile = mUploadFiles.length;
							break;
						}
						
						currentImage = null;
			    	}

					tempAlbumName.clear( );
					tempAlbumName = null;
					
					existingAlbum.clear( );
					existingAlbum = null;
			    	// Once the group ends the parsers are dropped, so getTotalFiles returns 0 and
			    	// getCurrentFile returns null. Another uploadGroup call on this instance would
			    	// then fail when it reads mUploadFiles.length.
			    	mUploadFiles = null;
			    	mMetaDataTable = null;
					for ( int i=0; i < mAlbumId.length; i++ )
					{
						mAlbumId[i] = null;
					}
					mAlbumId = null;
					collectionInfo = null;
					fnTemplate = null;
					abTemplate = null;

					if ( PERFORMANCETESTING ) {
						System.out.println("SERVERUPLOAD: GroupEnd " + Long.toString(System.currentTimeMillis()));
					}
		        }
		    });
		    
		    t.start( );
		    
	}

	private boolean containCaseInsensitiveKey( Iterator iter, String value ) {
		boolean found = false;
		
		String key = null;
		while ( iter.hasNext( ) )
		{
			key = (String) iter.next( );
			// Keys are compared ignoring case, so "Summer" matches "SUMMER".
			if ( key.compareToIgnoreCase( value ) == 0 )
			{
				found = true;
				break;
			}
		}
		
		return found;
	}	
	
	/**
	 * Returns the value of the first key that matches ignoring case, or null if none does.
	 */
	private PUID getCaseInsensitiveValue(AbstractMap directory, String value)
	{
		PUID retValue = null;
		
		
		Iterator iter = directory.keySet().iterator( );
		String key = null;
		boolean found = false;
		while ( iter.hasNext( ) )
		{
			key = (String) iter.next( );
			if ( key.compareToIgnoreCase( value ) == 0 )
			{
				found = true;
				break;
			}
		}
		
		if ( found ) {
			retValue = (PUID) directory.get( key );
		}
		
		return retValue;
	}

}
