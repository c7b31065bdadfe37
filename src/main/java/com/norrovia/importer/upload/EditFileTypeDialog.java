/*
 * Builds a modal-style dialog that lets the user tick which image file types are used, then writes
 * the choice back to the given FileTypePreference. The checkbox grid and the saving are handled by
 * an EditFileTypePanel placed at the top of the content pane, with a Save and a Cancel button
 * below it. Save calls the panel's saveFileTypeValues before disposing, so the preference is
 * updated only on that path. Cancel and the window's own close leave the preference untouched.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class EditFileTypeDialog extends JDialog {
    
    private static final Logger log = Logger.getLogger(EditFileTypeDialog.class.getName());

    public EditFileTypeDialog(Frame parent, FileTypePreference fileTypePreference) {
        super(parent);
        setTitle(Utils.mResourceBundle.getString("Title_Edit_File_Types"));

        final EditFileTypePanel panel = new EditFileTypePanel(fileTypePreference);

        JButton saveButton = new JButton(Utils.mResourceBundle.getString("Save"));
        // Pressing Enter while Save has focus runs the same save-then-dispose sequence as clicking
        // it, so the preference is written before the window goes away.
        saveButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                panel.saveFileTypeValues();
                dispose();
            }
        }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                panel.saveFileTypeValues();
                dispose();
            }
        });
        JButton cancelButton = new JButton(Utils.mResourceBundle.getString("Cancel"));
        // Enter on a focused Cancel button closes the dialog without calling saveFileTypeValues,
        // so no selection changes reach the preference.
        cancelButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dispose();
            }
        }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dispose();
            }
        });

        JPanel buttonPanel = new JPanel();
        GridLayout gl = new GridLayout(1, 3, 15, 5);
        buttonPanel.setLayout(gl);
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(Utils.mEmptyBorder);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(10, 10));
        contentPane.add(panel, BorderLayout.NORTH);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }


// Override setVisible so that it is centered to the parent each time.
    public void setVisible(boolean doShow) {
        // Centering only happens when showing, so hiding never moves the window; the current size
        // is used, so it should be packed or sized before showing.
        if (doShow) {
            
        // Center the dialog's content within the application's frame.
        // Other containers can be used instead of a frame.
         	    
            Rectangle parentFrame = getParent().getBounds();

            Dimension size = this.getSize();

            // Worked example: parent at x=100, width 800 and a dialog 400 wide gives x = 100 +
            // (800 - 400)/2 = 300; the same rule applies vertically.
            setLocation(parentFrame.x + (parentFrame.width - size.width)/2,
                        parentFrame.y + (parentFrame.height - size.height)/2);
        }
        super.setVisible(doShow);
    }
}
