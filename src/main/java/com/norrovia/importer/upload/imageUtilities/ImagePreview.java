package com.norrovia.importer.upload.imageUtilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of the file chooser that shows a thumbnail of the
 * selected file; a file too large to load shows the no preview
 * image.
 *
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {
	private static final String NOPREVIEWFILE = "com/norrovia/importer/upload/images/no_preview.png";
	/**
	 * Files above this many bytes are not loaded for a preview.
	 */
	private static final long MAXIMAGESIZE = 10L * 1024 * 1024;
	private static final int THUMBNAILSIZE = 90;
	private ImageIcon mThumbnail = null;

	public ImagePreview(JFileChooser chooser) {
		super();

		// A 10-pixel margin around the 90-pixel thumbnail makes 100 by 100.
		setPreferredSize(new Dimension(THUMBNAILSIZE + 10, THUMBNAILSIZE + 10));
		chooser.addPropertyChangeListener(this);
	}

	//true if the file is too large to load as an image
	public static boolean isImageTooLarge(File f) {
		// 10 × 1024 × 1024 = 10,485,760 bytes. A missing file has length 0 and passes.
		return f.length() > MAXIMAGESIZE;
	}

	public void propertyChange(PropertyChangeEvent e) {
		if(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			loadImage((File) e.getNewValue());
			repaint();
		}
	}

	//load the thumbnail of the file, none for a folder or no file
	private void loadImage(File f) {
		// Cleared first, so a folder or a failed load shows an empty preview, not the previous
		// image.
		mThumbnail = null;

		if(f == null || f.isDirectory()) {
			return;
		}

		ImageIcon icon = null;

		if(isImageTooLarge(f)) {
			icon = new ImageIcon(ClassLoader.getSystemResource(NOPREVIEWFILE));
		}
		else {
			// ImageIcon blocks until the whole image is loaded.
			icon = new ImageIcon(f.getPath());
		}

		// only the longer side is scaled down, keeping the aspect ratio
		if(icon.getIconWidth() > THUMBNAILSIZE && icon.getIconWidth() >= icon.getIconHeight()) {
			// Height -1 keeps the ratio, so 180×120 becomes 90×60.
			icon = new ImageIcon(icon.getImage().getScaledInstance(THUMBNAILSIZE, -1, Image.SCALE_DEFAULT));
		}
		else if(icon.getIconHeight() > THUMBNAILSIZE) {
			// Width -1 keeps the ratio, so 60×180 becomes 30×90.
			icon = new ImageIcon(icon.getImage().getScaledInstance(-1, THUMBNAILSIZE, Image.SCALE_DEFAULT));
		}

		// An unreadable or non-image file gives a width of -1, so nothing is shown.
		if(icon.getIconWidth() > 0) {
			mThumbnail = icon;
		}
	}

	protected void paintComponent(Graphics g) {
		if(mThumbnail != null) {
			int x = (getWidth() - mThumbnail.getIconWidth()) / 2;
			int y = (getHeight() - mThumbnail.getIconHeight()) / 2;

			mThumbnail.paintIcon(this, g, x, y);
		}
	}
}
