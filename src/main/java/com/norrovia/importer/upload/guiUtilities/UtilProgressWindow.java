/*
 * Shows a small dialog with a message label above an endlessly animated progress bar, centred on
 * its parent frame whenever it is made visible. The constructor builds and packs the layout once,
 * sizing it to the first message, and updateMessage later changes the text without repacking. open
 * and close only toggle visibility, and both go through the overridden setVisible.
 */
package com.norrovia.importer.upload.guiUtilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class UtilProgressWindow extends JDialog
{
    private JProgressBar mProgressBar = null;
    private JLabel mMessageLabel      = new JLabel();
    
    /**
     * Creates a new progress window.
     * @param parent The 'parent' that will be used to set the location of the dialog.
     * @param message The text to be displayed in the dialog.
     * @param title The text to be displayed in the title bar of the dialog.
     */
    public UtilProgressWindow(Frame parent, String message, String title)
    {
        super(parent);        
        setTitle(title);
        mMessageLabel.setText(message);
        
        mProgressBar = new JProgressBar();
        mProgressBar.setPreferredSize(new Dimension(200, 20));
        mProgressBar.setStringPainted(false);
        // In indeterminate mode the bar animates on its own, so callers never have to feed it a
        // value, and with string painting off no percentage text is drawn.
        mProgressBar.setIndeterminate(true);
        
        Box groupBox = new Box(BoxLayout.Y_AXIS);
        groupBox.add(Box.createHorizontalStrut(10));
        groupBox.add(Box.createVerticalStrut(10));    
        groupBox.add(mMessageLabel);
        groupBox.add(Box.createVerticalStrut(10));
        groupBox.add(mProgressBar);
        groupBox.add(Box.createVerticalStrut(10));
        groupBox.add(Box.createHorizontalStrut(10));    
        // Reading Utils.mEmptyBorder runs Utils' static initialization, which also loads its
        // resource bundle.
        groupBox.setBorder(Utils.mEmptyBorder); 
        
        Container contentPane = getContentPane();
        contentPane.add(groupBox);
        pack();
    }
    
    public void open()
    {
        setVisible(true);
    }
    
    public void close()
    {
        setVisible(false);        
    }
    
    public void updateMessage(String message)
    {
        mMessageLabel.setText(message); 
    }
    
    public void setVisible(boolean visible)
    {
        if(visible)
        {
            Rectangle bounds = getParent().getBounds();
            Dimension size = this.getSize();
            
            // If the parent has no area or sits at the screen origin, the dialog's own size is
            // used as the origin. For example, an 800x600 parent at 0,0 with a 220x90 dialog gives
            // a location of 220+(800-220)/2 = 510 and 90+(600-90)/2 = 345.
            if(bounds.isEmpty() || (bounds.x == 0 && bounds.y == 0))
                bounds.setLocation(size.width, size.height);
            
            this.setLocation(bounds.x+(bounds.width - size.width)/2, bounds.y + (bounds.height - size.height)/2);           
        }
        
        // The location is set before the window is shown, so it appears already centred.
        super.setVisible(visible);
    }
 }
