/*
 * Builds one Parser per selected image file, each pre-filled with preset category metadata. The
 * constructor takes the user's selection of files and directories. When no preset table is given,
 * it loads the user's saved categories through CategoryEditorSelect.init, which needs a server
 * login. It then sizes one parser array with countFiles and fills it in selection order: plain
 * files directly, and directories through getFilteredFiles, which flattens their subtree with
 * getFileList. countFiles and getFileList skip hidden and dot files by the same rule, so each
 * count matches the array it sizes. The finished array is read with getFileParsers.
 */
package com.norrovia.importer.upload.serverUtilities;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.imageUtilities.ImageFilter;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.login.LoginException;

public class CreateFileParsers {

   /**
    * When true, timestamps for the main steps are printed to standard output.
    */
   private static boolean PERFORMANCETESTING = false;
   /**
    * File type names passed to every ImageFilter built here and in getFilteredFiles, so each
    * directory listing is filtered the same way.
    */
   private String[] mFileTypeListSelected;
   private static final String TEMPLATEFILENAME = "com/norrovia/importer/upload/template.txt"; // name of the template file
   /**
    * Category name to value, inserted into every parser. The constructor and getFilteredFiles
    * share it, so it must be set before any parser is built.
    */
   private Hashtable mPresetCategoryMap;

   private CategoryEditorSelect mEditableCategoryInfo;
   private Parser mSelectedFileParser[] = null;

   /**
    * dirName mixes files and directories. If it is null or empty, or nothing in it is countable,
    * getFileParsers returns null.
    */
   public CreateFileParsers(Hashtable presetTable, CategoryEditorSelect userCategoryData, String[] fileTypeSelected,
                               boolean autoEnter, File[] dirName) throws LoginException {

      /*
       * Need to separate the individual files from the
       * selected directories
       */

      mFileTypeListSelected = fileTypeSelected;
      mPresetCategoryMap = presetTable;
      mEditableCategoryInfo = userCategoryData;

      try {
         // With no preset table, the saved user categories become the presets. A LoginException
         // from init leaves the constructor before any parser is built.
         if (mPresetCategoryMap == null) {
            mEditableCategoryInfo.init();
            mPresetCategoryMap = (Hashtable)mEditableCategoryInfo.getSettings();
         }
         if (dirName == null)
            return;
         if (dirName.length != 0) {
            int selectedFileCount = dirName.length;
            // The count over the whole selection sizes the parser array. For example, a file a.jpg
            // plus a directory whose filtered listing holds two files gives 3.
            ImageFilter tempFilter = new ImageFilter(mFileTypeListSelected.length, mFileTypeListSelected);
            int count = countFiles(dirName, tempFilter);
            if(PERFORMANCETESTING)
                     System.out.println("installFiles: install2 " + Long.toString(System.currentTimeMillis()));
            if (selectedFileCount != 0 && count != 0) {
               mSelectedFileParser = new Parser[count];

               // Next free slot in mSelectedFileParser. Directory and file entries share it, so
               // their parsers stay in selection order.
               int j =0;

               for (int i = 0; i < selectedFileCount; ++i) {

                  // A directory -- add parsers for all files below it
                  if (dirName[i].isDirectory()) {
                     File[] tempFile = new File[1];
                     tempFile[0] = dirName[i];
                     int tempCount = countFiles(tempFile, tempFilter);
                     Parser[] tempParser = new Parser[tempCount];
                     // getFilteredFiles lists and counts this directory exactly as countFiles did
                     // above, so it returns tempCount parsers and j stays within the array.
                     tempParser = getFilteredFiles(dirName[i], autoEnter);
                     for (int k = 0; k < tempParser.length; ++k) {
                        mSelectedFileParser[j] = tempParser[k];
                        ++j;
                     }
                  } else if (dirName[i].isFile() && !dirName[i].isHidden() && !dirName[i].getName().startsWith(".")) {
                     // A selected file gets a parser under the same rule by which countFiles counted it.
                     mSelectedFileParser[j] = new Parser(dirName[i], TEMPLATEFILENAME);

                     Object key = "";
                     Object newData = null;
                     Enumeration t = mPresetCategoryMap.keys();
                     while (t.hasMoreElements()) {
                        key = t.nextElement();
                        // With autoEnter, a combo category's value must be a Vector of Strings. It
                        // is copied into a String[] and skipped when it is null, an empty string
                        // or an empty Vector. Other categories, and every category when autoEnter
                        // is off, are inserted as stored, null included.
                        if (autoEnter) {
                           if (mEditableCategoryInfo.isListOfValues(key)) {
                              newData = mPresetCategoryMap.get(key);
                              if (newData == null || newData.toString().equals("")) {
                              } else {
                                 // A Vector holding "sea" and "sky" becomes the array {"sea",
                                 // "sky"}.
                                 Vector vectorData = (Vector)newData;
                                 String[] stringData = new String[vectorData.size()];
                                 if (vectorData.size() > 0) {
                                    for (int k = 0; k < vectorData.size(); ++k) {
                                       stringData[k] = (String)vectorData.elementAt(k);
                                    }
                                    mSelectedFileParser[j].insertMetadata(key, stringData);
                                 }
                              }
                           } else {
                              mSelectedFileParser[j].insertMetadata(key, mPresetCategoryMap.get(key));
                           }
                        } else {
                           mSelectedFileParser[j].insertMetadata(key, mPresetCategoryMap.get(key));
                        }
                     } 
                     j++;
                  }
               }
            }
         }
      } catch (LoginException le) {
         throw le;
      }
   }

   /**
    * Parsers for every countable file anywhere under one directory, filled with metadata by the
    * same rules as the constructor.
    */
   private Parser[] getFilteredFiles(File dirName, boolean autoEnter) {

      if(PERFORMANCETESTING)
         System.out.println("getFilteredFiles: begin " + Long.toString(System.currentTimeMillis()));
      int selectedFileCount = 0;
      ImageFilter filter = new ImageFilter(mFileTypeListSelected.length, mFileTypeListSelected);
      // Null if dirName is not a readable directory, which then gives no parsers.
      File[] selectedFiles = dirName.listFiles(filter);
      if (selectedFiles == null)
         return new Parser[0];
      // countFiles recurses into subdirectories, so selectedFileCount covers the whole subtree and
      // not just the direct listing.
      selectedFileCount = countFiles(selectedFiles, filter);
      Parser[] selectedFileParser = new Parser[selectedFileCount];
      // Flattens the subtree into selectedFileCount files, depth first in listing order, so
      // completeFiles[i] pairs with selectedFileParser[i].
      File[] completeFiles = getFileList(selectedFiles, filter, selectedFileCount);


      Enumeration t;
      Object key = "";
      Object newData = null;

      for (int i = 0; i < selectedFileCount; ++i) {
         selectedFileParser[i] = new Parser(completeFiles[i], TEMPLATEFILENAME);

         // A fresh Enumeration per file, since walking the keys uses up the previous one.
         t = mPresetCategoryMap.keys();
         while (t.hasMoreElements()) {
            key = t.nextElement();
            if (autoEnter) {
               if (mEditableCategoryInfo.isListOfValues(key)) {
                  newData = mPresetCategoryMap.get(key);
                  if (newData == null || newData.toString().equals("")) {
                  } else {
                     Vector vectorData = (Vector)newData;
                     String[] stringData = new String[vectorData.size()];
                     if (vectorData.size() > 0) {
                        for (int j = 0; j < vectorData.size(); ++j) {
                           stringData[j] = (String)vectorData.elementAt(j);
                        }
                        selectedFileParser[i].insertMetadata(key, stringData);
                     }
                  }
               } else {
                  selectedFileParser[i].insertMetadata(key, mPresetCategoryMap.get(key));
               }
            } else {
               selectedFileParser[i].insertMetadata(key, mPresetCategoryMap.get(key));
            }
         }
      }

      if(PERFORMANCETESTING)
         System.out.println("getFilteredFiles: end " + Long.toString(System.currentTimeMillis()));
      return selectedFileParser;
   }

   /**
    * Counts non-hidden, non-dot files recursively; directories count only through their contents,
    * and unreadable ones, like names that are no file, add nothing.
    */
   private int countFiles(File[] files, ImageFilter filter) {
      // pass a FileFilter in
      int count = 0;


	   for(int i = 0; i < files.length; i++){
        if (files[i].isFile()) {
            if (files[i].isHidden() == false && !files[i].getName().startsWith(".")) {
					  count ++;
            }
		} else {
			// get new directory if there is one
         File[] subFiles = files[i].listFiles(filter);
			if (subFiles != null){
				count += countFiles(subFiles, filter);
			}
		}
	  }
      return count;
   }

   // Returns an array of files that the user wants to upload
   //  does a recursive search through the whole subTree and gets all files, putting
   //  them in  one large array.
   private File[] getFileList(File[] files, ImageFilter filter, int length) {
      // length must equal countFiles(files, filter), because the same hidden and dot-file rule
      // fills exactly that many slots.
      File[] tempFiles = new File[length];
      int newSize = 0;
      int j = 0;
      for (int i = 0; i < files.length; ++i) {
         if (files[i].isFile()) {
            if (files[i].isHidden() == false && !files[i].getName().startsWith(".")) {
               tempFiles[j++] = files[i];
            }
         } else {
            // get new directory if there is one
            File[] subFiles = files[i].listFiles(filter);
            if (subFiles != null){
               // Each subdirectory is counted again to size its own flattened array, which is then
               // copied in after the files already placed.
               newSize = countFiles(subFiles, filter);
               File[] subTempFiles = new File[newSize];
               subTempFiles = getFileList(subFiles, filter, newSize);
               for (int m = 0; m < newSize; ++m) {
                  tempFiles[j++] = subTempFiles[m];
               }
            }
         }
      }
      return tempFiles;
   }

    /**
     * Null when no files were given or none were countable; otherwise one parser per counted file,
     * in selection order.
     */
    public Parser[] getFileParsers() {
      return mSelectedFileParser;
   }
}
