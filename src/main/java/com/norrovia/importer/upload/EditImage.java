/*
 * Shows a preview of the parser's input image and lets the user choose a rotation of none, 90
 * degrees right, 90 degrees left or 180 degrees. The constructor loads the file, scales it to fit
 * a 320-pixel square buffer, reads any existing rotation from the parser's action list, and lays
 * out the file name, the radio buttons, the preview and the Apply, Save and Cancel buttons. Radio
 * buttons only change mRotateOption; Apply redraws the preview through updateEditDisplay, and Save
 * writes the chosen rotation string back to the parser's action list. When saving moves the image
 * between landscape and portrait, the stored height and width metadata are swapped.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.parser.ParserUtils;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class EditImage extends JDialog {

    private Parser mParserFile;
    private final JButton mDataFileIconButton = new JButton();
    private ImageIcon mScreenView = new ImageIcon();
    private final JLabel mCurrentFileNameField = new JLabel();


    /**
     * Rotation currently selected by the radio buttons, one of the four ROTATE* codes below.
     */
    private int mRotateOption;
    /**
     * Rotation read from the parser when the dialog opened; saveActionList compares against it to
     * decide whether width and height metadata must be swapped.
     */
    private int mOrigRotateOption;
    private JRadioButton mRotateLeft= new JRadioButton(Utils.mResourceBundle.getString("Edit_Rotate_Left"));
    private JRadioButton mRotateRight90= new JRadioButton(Utils.mResourceBundle.getString("Edit_Rotate_Right_90"));
    private JRadioButton mRotateRight180= new JRadioButton(Utils.mResourceBundle.getString("Edit_Rotate_Right_180"));
    private JRadioButton mRotateNone= new JRadioButton(Utils.mResourceBundle.getString("Edit_Rotate_None"));
    /**
     * Codes 1 to 4 only need to be distinct; they are compared, never used as angles.
     */
    private int ROTATELEFT = 1;
    private int ROTATERIGHT = 2;
    private int ROTATERIGHT180 = 3;
    private int ROTATENONE = 4;
    
    /**
     * Rotation actions as stored in the parser's action list; the constructor recognises a saved
     * rotation by exact string equality, leading and trailing spaces included. Left is expressed
     * as 270 degrees clockwise.
     */
    public static final String ROTATELEFTSTRING = " -rotate 270 ";
    public static final String ROTATERIGHTSTRING = " -rotate 90 ";
    public static final String ROTATE180STRING = " -rotate 180 ";

    private BufferedImage mBufImage;

    /**
     * The parser must already have an input file; its path is read directly for the preview.
     */
    public EditImage(Frame fr, Parser inputParser) {
        super(fr);
        setTitle(Utils.mResourceBundle.getString("Title_Edit_Image"));

// Create a listener for the radio buttons.
        RadioListener myRotateListener = new RadioListener();
        // None is pre-selected so the group always has a choice even when the parser has no saved
        // rotation.
        mRotateNone.setSelected(true);
        mRotateNone.addActionListener(myRotateListener);
        mRotateRight90.addActionListener(myRotateListener);
        mRotateLeft.addActionListener(myRotateListener);
        mRotateRight180.addActionListener(myRotateListener);
                
        // Putting the four buttons in one ButtonGroup makes them mutually exclusive, so
        // mRotateOption always matches exactly one selected button.
        ButtonGroup group = new ButtonGroup();
        group.add(mRotateNone);
        group.add(mRotateRight90);
        group.add(mRotateLeft);
        group.add(mRotateRight180);

        JPanel radioRotatePanel = new JPanel();
        radioRotatePanel.setLayout(new GridLayout(0, 1));
        radioRotatePanel.add(mRotateNone);
        radioRotatePanel.add(mRotateRight90);
        radioRotatePanel.add(mRotateLeft);
        radioRotatePanel.add(mRotateRight180);
        UtilTitledBorder rotationPaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("Image_Rotation"));
        radioRotatePanel.setBorder(rotationPaneTitle);
        
        mParserFile = inputParser;

        File currentFile = mParserFile.getInputFile();
        // Closing the window disposes it without saving, the same outcome as Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JLabel currentFileNameLabel = new JLabel(Utils.mResourceBundle.getString("Current_File_"));
        mCurrentFileNameField.setText(currentFile.getName());

        JPanel currentFileInfoPanel = new JPanel();

        GridBagLayout       gb = new GridBagLayout();
        GridBagConstraints  gc = new GridBagConstraints();

        gc.gridx                = 0;
        gc.gridy                = 0;
        gc.gridwidth            = 1;
        gb.setConstraints(currentFileNameLabel, gc);
        currentFileInfoPanel.add(currentFileNameLabel);

        gc.gridx                = 1;
        gc.gridy                = 0;
        gc.gridwidth            = 2;
        gb.setConstraints(mCurrentFileNameField, gc);
        currentFileInfoPanel.add(mCurrentFileNameField);

        currentFileInfoPanel.setBorder(Utils.mEmptyBorder);
        currentFileInfoPanel.setLayout(gb);

        // The image is loaded from the file path; the icon's width and height drive the scaling
        // decision below.
        ImageIcon tmpIcon = new ImageIcon(currentFile.getPath());
        Image tmpImage, originalImage;
        tmpImage = originalImage = tmpIcon.getImage();

        int h = tmpIcon.getIconHeight();
        int w = tmpIcon.getIconWidth();
                
        int drawY = 0;
        int drawX = 0;
        Image scaleImage = null;
        // Landscape or square images wider than 320 are scaled to 320 wide; getScaledInstance with
        // -1 keeps the aspect ratio.
        if (w >= h && w > 320) {
            scaleImage = tmpImage.getScaledInstance(320, -1, Image.SCALE_DEFAULT);      
            mBufImage = new BufferedImage(320, 320, BufferedImage.TYPE_INT_ARGB);
            // Centers vertically in the square buffer. Example: 640x480 scales to 320x240, so
            // drawY = (320 - 480*320/640)/2 = (320 - 240)/2 = 40.
            drawY = (320 - h*320/w)/2;
        } else if (h > w && h > 320) {
            mBufImage = new BufferedImage(320, 320, BufferedImage.TYPE_INT_ARGB);
            scaleImage = tmpImage.getScaledInstance(-1, 320, Image.SCALE_DEFAULT);  
            // Example: 600x800 scales to 240x320, so drawX = (320 - 600*320/800)/2 = 40.
            drawX = (320 - w*320/h)/2;
        } else {
            // Images that already fit inside 320x320 are used unscaled in a square buffer whose
            // side is the larger dimension; drawX and drawY stay 0, so the image is drawn at the
            // buffer's top-left corner.
            scaleImage = tmpImage;
            if (w > h) {
                mBufImage = new BufferedImage(w, w, BufferedImage.TYPE_INT_ARGB);
            } else {
                mBufImage = new BufferedImage(h, h, BufferedImage.TYPE_INT_ARGB);
            }
        }
        
        mScreenView = new ImageIcon(scaleImage);
                
        // The rendering hints favour speed over quality since the result is only an on-screen
        // preview.
        Graphics2D g2 = mBufImage.createGraphics();  
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,     
                        RenderingHints.VALUE_ANTIALIAS_OFF);     
        g2.setRenderingHint(RenderingHints.KEY_RENDERING,     
                        RenderingHints.VALUE_RENDER_SPEED);     
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,     
                        RenderingHints.VALUE_FRACTIONALMETRICS_OFF);     
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,     
                        RenderingHints.VALUE_COLOR_RENDER_SPEED);     
        g2.setRenderingHint(RenderingHints.KEY_DITHERING,     
                        RenderingHints.VALUE_DITHER_DISABLE);  
      
        // Wait for the scaled image to load, then draw it centered in the square buffer
        MediaTracker loader = new MediaTracker(this);
        // The tracker blocks until the scaled image is fully produced, because getScaledInstance
        // may deliver pixels asynchronously and drawing too early could leave the buffer partly
        // blank.
        loader.addImage(scaleImage, 1);
        boolean imageValid = false;
        try {
            loader.waitForID(1);
            imageValid = true;
        } catch (Exception e) {
            imageValid = false;
        }
        // The buffer is square so that any quarter or half turn in updateEditDisplay stays inside
        // the same bounds.
        g2.drawImage(scaleImage, drawX, drawY, this);
        
        // The full-size source image is flushed once the preview buffer holds its own copy,
        // releasing the decoded pixels of a possibly large file.
        g2 = null;
        originalImage.flush();
        originalImage = null;

        // Load any action list associated with this file
        String[] actions = mParserFile.getActionList();
        // Starts from no rotation; an action list that is null, empty in its first entry or
        // holding an unrecognised string keeps this default.
        mRotateOption = ROTATENONE;;
        // Only the first action entry is examined; saveActionList only ever stores a single
        // rotation string.
        if (actions != null && !actions[0].equals("")) {
            if (actions[0].equals(ROTATERIGHTSTRING)) {
                mRotateNone.setSelected(false);
                mRotateRight90.setSelected(true);
                mRotateOption = ROTATERIGHT;
            } else if (actions[0].equals(ROTATE180STRING)) {
                mRotateNone.setSelected(false);
                mRotateRight180.setSelected(true);
                mRotateOption = ROTATERIGHT180;
            } else if (actions[0].equals(ROTATELEFTSTRING)) {
                mRotateNone.setSelected(false);
                mRotateLeft.setSelected(true);
                mRotateOption = ROTATELEFT;
            }
        }
        
        // Remembered before any user change so Save can tell whether the orientation class
        // changed.
        mOrigRotateOption = mRotateOption;

        // Draws the preview with the rotation loaded from the parser, so the dialog opens showing
        // the saved orientation.
        updateEditDisplay();
        // The button is slightly larger than the 320-pixel buffer so the preview fits inside its
        // borders.
        mDataFileIconButton.setPreferredSize(new Dimension(350, 350));

        JPanel dataFilePanel = new JPanel();
        dataFilePanel.setLayout(new GridLayout(1, 0));
        dataFilePanel.setPreferredSize(new Dimension(355, 355));
        dataFilePanel.setBorder(Utils.mEmptyBorder);
        dataFilePanel.add(mDataFileIconButton);

        // Apply only refreshes the preview; nothing is written to the parser until Save.
        JButton applyButton = new JButton(Utils.mResourceBundle.getString("Apply"));
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateEditDisplay();
            }
        });
        applyButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateEditDisplay();
            }
        }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

        // Save writes the current radio choice even if Apply was never pressed, so the saved
        // rotation can differ from what the preview last showed.
        JButton saveButton = new JButton(Utils.mResourceBundle.getString("Save"));
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveActionList();
                dispose();
            }
        });
        saveButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveActionList();
                dispose();
            }
        }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

        // Cancel discards the radio choice; the parser's action list and metadata stay as they
        // were.
        JButton cancelButton = new JButton(Utils.mResourceBundle.getString("Cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dispose();
            }
        });
        cancelButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dispose();
            }
        }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

        JPanel buttonPanel = new JPanel();
        GridLayout gl = new GridLayout(1, 3, 15, 5);
        buttonPanel.setLayout(gl);
        buttonPanel.add(applyButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(Utils.mEmptyBorder);

        Container contentPane = getContentPane();

        GridBagLayout       gbc = new GridBagLayout();
        GridBagConstraints  gcc = new GridBagConstraints();

// currentFileInfoPanel
        gcc.gridx                = 1;
        gcc.gridy                = 0;
        gcc.gridwidth            = 3;
        gcc.gridheight           = 1;
        gcc.anchor               = GridBagConstraints.CENTER;

        gbc.setConstraints(currentFileInfoPanel, gcc);
        contentPane.add(currentFileInfoPanel);


// Rotation options panel
        gcc.gridx                = 0;
        gcc.gridy                = 1;
        gcc.gridwidth            = 1;
        gcc.gridheight           = 1;
        
        gbc.setConstraints(radioRotatePanel, gcc);
        contentPane.add(radioRotatePanel);
                
// Image preview panel
        gcc.gridx                = 1;
        gcc.gridy                = 1;
        gcc.gridwidth            = 3;
        gcc.gridheight           = 4;
 
        gbc.setConstraints(dataFilePanel, gcc);
        contentPane.add(dataFilePanel);
        
// Action button panel
        gcc.gridx                = 0;
        // Row 6 places the buttons below the preview, which spans rows 1 to 4.
        gcc.gridy                = 6;
        gcc.gridwidth            = 4;
        gcc.gridheight           = 3;

        gbc.setConstraints(buttonPanel, gcc);
        contentPane.add(buttonPanel);

        // The GridBagLayout's stored constraints are applied once it becomes the content pane's
        // layout, so every component keeps the cell set above.
        contentPane.setLayout(gbc);
    }

    /**
     * Maps the clicked radio button to its rotation code; the preview is not redrawn here.
     */
    class RadioListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
              
            if (source == mRotateNone) {
                mRotateOption = ROTATENONE;
            } else if (source == mRotateRight90) {
                mRotateOption = ROTATERIGHT;
            } else if (source == mRotateLeft) {
                  mRotateOption = ROTATELEFT;
            } else if (source == mRotateRight180) {
                mRotateOption = ROTATERIGHT180;
            }
        }
    }
    
    /**
     * Returns the action string for the current option, or null for ROTATENONE, which
     * saveActionList never requests.
     */
    private String getEditString() {
        String editString = null;
        if (mRotateOption == ROTATELEFT) {
            editString = new String(ROTATELEFTSTRING);
        } else if (mRotateOption == ROTATERIGHT) {
            editString = new String(ROTATERIGHTSTRING);
        } else if (mRotateOption == ROTATERIGHT180) {
            editString = new String(ROTATE180STRING);
        } 
        return editString;
    }
    
    /**
     * Stores the chosen rotation as a one-element action list, or clears the list when no rotation
     * is chosen, then adjusts size metadata.
     */
    private void saveActionList() {
        String[] editsSelected = null;
        if (mRotateOption != ROTATENONE) {
            editsSelected = new String[1];
            editsSelected[0] = getEditString();
            // Guards against a null string so an unknown option never overwrites an existing
            // action list.
            if (editsSelected[0] != null) {
                mParserFile.setActionList(editsSelected);
            }
        } else {
            // Clear all edits to this file
            mParserFile.clearActionList();
        }
        
        // Width and height are swapped only when the orientation changes between upright (none or
        // 180) and sideways (left or right). Example: none to right swaps; left to right does not,
        // since both are quarter turns; right to 180 swaps back.
        if (mRotateOption != mOrigRotateOption) {
            // Only if there is a change in whether the image was rotated or not do we
            // swap the width and the height.
            boolean swap = false;
            if ((mOrigRotateOption == ROTATENONE || mOrigRotateOption == ROTATERIGHT180) 
                  && (mRotateOption == ROTATELEFT || mRotateOption == ROTATERIGHT)) {
                swap = true;
            } else if ((mOrigRotateOption == ROTATELEFT || mOrigRotateOption == ROTATERIGHT) 
                  && (mRotateOption == ROTATENONE || mRotateOption == ROTATERIGHT180)) {
                swap = true;
            }
            
            if (swap == true) {
                // The height is held in a local first because the next call overwrites it with the
                // width.
                Integer height = (Integer) mParserFile.getMetadata(ParserUtils.IMAGEHEIGHT);
                mParserFile.setMetadata(ParserUtils.IMAGEHEIGHT, mParserFile.getMetadata(ParserUtils.IMAGEWIDTH));
                mParserFile.setMetadata(ParserUtils.IMAGEWIDTH, height);
            }
        }
    }
    
    /**
     * Redraws the preview from the square buffer, rotated by the current option. The buffer itself
     * is never modified, so each call starts from the unrotated image and repeated Apply presses
     * do not accumulate turns.
     */
    private void updateEditDisplay() {
        ImageIcon tmpIcon = mScreenView;
        
        if (mBufImage != null) {
            // A fresh buffer of the same size receives the rotated drawing, leaving mBufImage
            // unchanged.
            BufferedImage tempImage = new BufferedImage(mBufImage.getWidth(), mBufImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D tempGraphics = tempImage.createGraphics(); 
            
            tempGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,     
                    RenderingHints.VALUE_ANTIALIAS_OFF);     
            tempGraphics.setRenderingHint(RenderingHints.KEY_RENDERING,     
                    RenderingHints.VALUE_RENDER_SPEED);     
            tempGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,     
                    RenderingHints.VALUE_FRACTIONALMETRICS_OFF);     
            tempGraphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,     
                    RenderingHints.VALUE_COLOR_RENDER_SPEED);     
            tempGraphics.setRenderingHint(RenderingHints.KEY_DITHERING,     
                    RenderingHints.VALUE_DITHER_DISABLE);  
          
           // With no rotation the stored mScreenView icon is shown as is.
           if (mRotateOption != ROTATENONE) {
                double angle = 0;
                if (mRotateOption == ROTATERIGHT) {
                    angle = Math.PI/2;
                } else if (mRotateOption == ROTATERIGHT180) {
                    angle = Math.PI;
                } else if (mRotateOption == ROTATELEFT) {
                    // Java2D angles are clockwise on screen, so right is +PI/2 and left is -PI/2.
                    angle = -Math.PI/2;
                }
                int w = mBufImage.getWidth();
                int h = mBufImage.getHeight();
                // Rotating about the center of the square buffer keeps the whole image inside it;
                // a non-square buffer would clip corners on quarter turns.
                tempGraphics.rotate(angle, w/2, h/2);
                tempGraphics.drawImage(mBufImage, 0, 0, null);
                tmpIcon = new ImageIcon(tempImage);
            }
           
            mDataFileIconButton.setIcon(tmpIcon);

        } else {
            mDataFileIconButton.setIcon(null);
        }       
    }

// Override setVisible so that it is centered to the parent each time.
    public void setVisible(boolean doShow) {
        // Centers on the parent each time the dialog is shown, using the same arithmetic as
        // EditFileTypeDialog; the dialog's current size must already be set.
        if (doShow) {
    
// Center the dialog's content within the application's frame.
// Other containers can be used instead of a frame.
        
            Rectangle parentFrame = getParent().getBounds();

            Dimension size = this.getSize();

            setLocation(parentFrame.x + (parentFrame.width - size.width)/2,
                        parentFrame.y + (parentFrame.height - size.height)/2);

        }

        // Hiding calls straight through without moving the window.
        super.setVisible(doShow);
    }
}
