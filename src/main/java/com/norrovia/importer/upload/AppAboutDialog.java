/*
 * Builds the modal About dialog once, in its constructor: the logo above the title text, above a
 * Close button. The dialog is sized by pack and centred on the owning frame, and closing it by the
 * button or by the window disposes it.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *
 * The Help > About dialog: the logo, the product name and a Close button.
 *
 */

public class AppAboutDialog extends JDialog 
{
    private static final String LOGOFILENAME = "com/norrovia/importer/upload/images/norroviaLogo.png";

    public AppAboutDialog(JFrame frame)
    {
        // true makes the dialog modal, so the frame is blocked until the dialog closes.
        super(frame, true);
        setTitle(Utils.mResourceBundle.getString("Title_Upload_Application"));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // The logo is found on the classpath through the system class loader.
        JLabel logo = new JLabel(new ImageIcon(ClassLoader.getSystemResource(LOGOFILENAME)));
        JLabel productName = new JLabel(Utils.mResourceBundle.getString("Title_Upload_Application"), SwingConstants.CENTER);

        // close button action
        JButton close = new JButton(Utils.mResourceBundle.getString("Close"));
        close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Disposing frees the dialog, the same as closing the window does under
                // DISPOSE_ON_CLOSE.
                dispose();
            }
        });

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(close);

        JPanel aboutPanel = new JPanel(new BorderLayout(10, 10));
        aboutPanel.setBorder(Utils.mEmptyBorder);
        aboutPanel.add(logo, BorderLayout.NORTH);
        aboutPanel.add(productName, BorderLayout.CENTER);
        aboutPanel.add(buttonPanel, BorderLayout.SOUTH);

        Container contentPane = getContentPane();
        contentPane.add(aboutPanel);
        // Pressing Enter presses Close.
        getRootPane().setDefaultButton(close);
        // pack comes first so that the dialog has its final size when it is centred on the frame.
        pack();
        setLocationRelativeTo(frame);
    }
}
