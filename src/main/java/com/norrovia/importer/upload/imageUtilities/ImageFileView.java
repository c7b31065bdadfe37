package com.norrovia.importer.upload.imageUtilities;

import com.norrovia.importer.parser.MediaFileParserFactory;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * File view of the chooser: image files get the icon and the
 * type description of the parser for their extension; anything
 * else is left to the look and feel (null).
 *
 */
public class ImageFileView extends FileView {
	private MediaFileParserFactory mParserFactory = null;

	public ImageFileView(MediaFileParserFactory parserFactory) {
		super();

		mParserFactory = parserFactory;
	}

	public String getTypeDescription(File f) {
		// The extension is lower-cased before lookup. A name without a dot looks up "".
		return mParserFactory.getDescription(ImageFilter.getExtension(f).toLowerCase());
	}

	public Icon getIcon(File f) {
		// Folders get null, so the look and feel shows its own folder icon.
		if(f.isDirectory()) {
			return null;
		}

		Icon icon = mParserFactory.getIcon(ImageFilter.getExtension(f).toLowerCase());

		// an icon whose image did not load is left to the look and feel
		if(icon != null && icon.getIconWidth() <= 0) {
			icon = null;
		}

		return icon;
	}
}
