/*
 * Shows one checkbox per media file type known to MediaFileParserFactory and keeps them in step
 * with a FileTypePreference. The constructor and init both read the preference's settings as a
 * String array and tick each box whose label equals a stored name. saveFileTypeValues walks the
 * boxes, collects the labels of the ticked ones in display order and stores that array under the
 * "ImageFileType" key. The panel relies on the checkbox array and the available-name array sharing
 * the same index for each file type.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.parser.MediaFileParserFactory;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class EditFileTypePanel extends JPanel {
    /**
     * Count of file types reported by the factory; it sets the length of mFileTypeBox and bounds
     * every loop over the boxes.
     */
    private int mNumberOfFileTypes = 0;
    /**
     * Type names from the factory, indexed the same way as mFileTypeBox, so box i always shows
     * name i.
     */
    private String[] mFileTypeAvailable;
    /**
     * Number of ticked boxes; recomputed by saveFileTypeValues and init and used to size the saved
     * array.
     */
    private int mNumFileTypeSelected = 0;
    /**
     * Names currently stored in the preference; replaced by a freshly built array on each save.
     */
    private String[] mFileTypeListSelected;
    private JCheckBox[] mFileTypeBox;
    private MediaFileParserFactory mMediaFileFactory;
    
    private FileTypePreference mFileTypePreference = null;
    
    private static final Logger log = Logger.getLogger(EditFileTypePanel.class.getName());

    public EditFileTypePanel(FileTypePreference fileTypePreference) {

        mFileTypePreference = fileTypePreference;
        
        mMediaFileFactory = new MediaFileParserFactory();
        mNumberOfFileTypes = mMediaFileFactory.getMediaFileCount();
        mFileTypeAvailable = mMediaFileFactory.getMediaFileName();
        // The settings object is cast straight to String[], so the preference must hold a String
        // array here.
        mFileTypeListSelected = (String[]) mFileTypePreference.getSettings();
        mFileTypeBox = new JCheckBox[mNumberOfFileTypes];

        JPanel fileTypePane = new JPanel();
        fileTypePane.setLayout(new GridLayout(0, 1, 8, 8));
        for (int i = 0; i < mNumberOfFileTypes; i++) {
            mFileTypeBox[i] = new JCheckBox(mFileTypeAvailable[i]);
            fileTypePane.add(mFileTypeBox[i]);
            // Compares each stored name with this box's label; a name not among the available
            // types ticks nothing and is dropped on the next save.
            for (int j = 0; j < mFileTypeListSelected.length; j++) {
                if (mFileTypeListSelected[j].equals(mFileTypeAvailable[i])) {
                    mNumFileTypeSelected++;
                    mFileTypeBox[i].setSelected(true);
                }
            }
        }

        fileTypePane.setBorder(Utils.mEmptyBorder);

        JScrollPane fileTypeScroll = new JScrollPane(fileTypePane);
        fileTypeScroll.setBorder(new UtilTitledBorder(Utils.mResourceBundle.getString("Image_File_Types"), TitledBorder.DEFAULT_JUSTIFICATION));
        // Fixed 130x200 preferred size keeps the list compact; a long list of types scrolls inside
        // the titled border instead of growing the panel.
        fileTypeScroll.setPreferredSize(new Dimension(130, 200));

        GridBagLayout       gb = new GridBagLayout();
        GridBagConstraints  gc = new GridBagConstraints();

        gc.gridx                = 0;
        gc.gridy                = 0;
        gc.gridheight           = 3;
        gc.gridwidth            = 1;
        gc.anchor               = GridBagConstraints.CENTER;

        gb.setConstraints(fileTypeScroll, gc);
        this.add(fileTypeScroll);

        this.setLayout(gb);
    }

    /**
     * Writes the current checkbox state into the preference. Two passes are used: the first counts
     * ticked boxes to size the array exactly, the second fills it in display order. With types A,
     * B, C and only A and C ticked, the array is {A, C}; with none ticked it is empty, not null.
     */
    public void saveFileTypeValues() {

        mNumFileTypeSelected = 0;
        for (int i = 0; i < mNumberOfFileTypes; i++) {
            if (mFileTypeBox[i].isSelected()) {
                mNumFileTypeSelected++;
            }
        }

        mFileTypeListSelected = new String[mNumFileTypeSelected];
        int j = 0;
        for (int i = 0; i < mNumberOfFileTypes; i++) {
            if (mFileTypeBox[i].isSelected()) {
                mFileTypeListSelected[j] = mFileTypeAvailable[i];
                j++;
            }
        }

        // The key stored here is the one later read back via getSettings in the constructor and
        // init.
        mFileTypePreference.set("ImageFileType", mFileTypeListSelected);
    }
    
    /**
     * Enables or disables every type checkbox together, for example while another setting makes
     * the list irrelevant.
     */
    public void setEnabled(boolean onOff) {
        
        for (int i = 0; i < mFileTypeBox.length; i++) {
            mFileTypeBox[i].setEnabled(onOff);
        }
    }

    /**
    * Initialize the fields to reflect the file type preferences.
    */
    public void init(FileTypePreference fileTypePreference) {

        // Re-points the panel at a possibly different preference object, so later saves write to
        // this one.
        mFileTypePreference = fileTypePreference;
        mFileTypeListSelected = (String[]) mFileTypePreference.getSettings();
        boolean valueSet = false;
    	mNumFileTypeSelected = 0;
        for (int i = 0; i < mNumberOfFileTypes; i++) {
        	valueSet = false;
            // The break stops at the first matching name, so a name stored twice is counted only
            // once.
            for (int j = 0; j < mFileTypeListSelected.length; j++) {
                if (mFileTypeListSelected[j].equals(mFileTypeAvailable[i])) {
                    mNumFileTypeSelected++;
                    valueSet = true;
                    break;
                }
            }            
            // Boxes are explicitly cleared when not listed, so calling init again fully resets the
            // display instead of only adding ticks.
            if (valueSet) {
                mFileTypeBox[i].setSelected(true);
            } else {
            	mFileTypeBox[i].setSelected(false);
            }
        }
    }
}
