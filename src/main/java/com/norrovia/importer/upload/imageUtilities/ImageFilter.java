package com.norrovia.importer.upload.imageUtilities;

import com.norrovia.importer.upload.guiUtilities.Utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and the files whose extension is one of the
 * selected file types, in any case. It serves the file chooser
 * and, as a java.io.FileFilter, the search through folders.
 *
 */
public class ImageFilter extends FileFilter implements java.io.FileFilter {
	private String[] mFileTypes = null;

	/**
	 * @param count: how many of the types are used
	 * @param fileTypes: the selected extensions, without the dot
	 */
	public ImageFilter(int count, String[] fileTypes) {
		super();

		// count must be between 0 and fileTypes.length, or array creation or arraycopy throws.
		// Entries after count are ignored.
		mFileTypes = new String[count];
		System.arraycopy(fileTypes, 0, mFileTypes, 0, count);
	}

	public boolean accept(File f) {
		// folders are accepted so they can be opened and searched
		if(f.isDirectory()) {
			return true;
		}

		String extension = getExtension(f);

		for(int i=0; i<mFileTypes.length; ++i) {
			// Case is ignored, so "JPG" matches "jpg". A file with no dot has extension "" and
			// matches only an empty type.
			if(mFileTypes[i].equalsIgnoreCase(extension)) {
				return true;
			}
		}

		return false;
	}

	public String getDescription() {
		// The result reads as the resource text followed by the types, for example "... (jpg,
		// png)".
		StringBuffer description = new StringBuffer(Utils.mResourceBundle.getString("Image_File_Types"));
		description.append(" (");

		for(int i=0; i<mFileTypes.length; ++i) {
			if(i > 0) {
				description.append(", ");
			}
			description.append(mFileTypes[i]);
		}
		description.append(")");

		return description.toString();
	}

	//the text after the last dot of the name, "" if none
	static String getExtension(File f) {
		String name = f.getName();
		// "a.tar.gz" gives "gz", and ".hidden" gives "hidden".
		int dot = name.lastIndexOf('.');

		if(dot < 0) {
			return "";
		}

		return name.substring(dot + 1);
	}

	//the name of the file without its extension
	public static String getFileName(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');

		// A leading dot is not treated as an extension, so ".hidden" stays whole while "photo.jpg"
		// gives "photo".
		if(dot <= 0) {
			return name;
		}

		return name.substring(0, dot);
	}
}
