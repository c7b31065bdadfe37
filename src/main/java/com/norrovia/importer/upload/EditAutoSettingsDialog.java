package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 *
 * This JDialog box is used to display the EditAutoSettingsPanel.
 * This dialog allows the user to change the auto upload settings.
 *
 */

public class EditAutoSettingsDialog extends JDialog
{
    private static final Logger log = Logger.getLogger(EditAutoSettingsDialog.class.getName());

    /**
     * Constructor of the EditAutoSettingsDialog
     *
     * @param   frame            Parent frame to be associated with this JDialog
     * @param   autoPreference   AutoSettingPreference object
     * 
     */
	public EditAutoSettingsDialog(Frame frame, AutoSettingsPreference autoPreference)
	{
		super(frame);
		setTitle(Utils.mResourceBundle.getString("Title_Edit_Auto_Settings"));

		// the auto settings panel
		final EditAutoSettingsPanel autoPanel = new EditAutoSettingsPanel(autoPreference);

		JButton save = new JButton(Utils.mResourceBundle.getString("Save"));
		// Enter on the focused Save button runs the same save-and-close path as a mouse click, so
		// both listeners must stay in step.
		save.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    autoPanel.saveChanges();
			    dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		// save button action
		save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    autoPanel.saveChanges();
			    dispose();
			}
		});
		
		JButton cancel = new JButton(Utils.mResourceBundle.getString("Cancel"));
		// Enter on the focused Cancel button closes without saving, the same as clicking it.
		cancel.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
			    dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    dispose();
			}
		});
	    
		// button panel
		JPanel buttonPanel = new JPanel();
		GridLayout buttonLayout = new GridLayout(1, 3, 15, 5);
		buttonPanel.setLayout(buttonLayout);
		buttonPanel.add(save);
		buttonPanel.add(cancel);
		buttonPanel.setBorder(Utils.mEmptyBorder);

		// dialog panel
		Container dialog = this.getContentPane();
	
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The settings panel spans rows 0 to 2; rows 3 and 4 stay empty, so GridBagLayout gives
		// them no height.
		gbc.gridheight = 3;  // requires 3 gridy slots
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(autoPanel, gbc);
		dialog.add(autoPanel);
        // Row 5 keeps the buttons below the settings panel whatever height that panel takes.
        gbc.gridy = 5;  // row 5, below the settings panel
		layout.setConstraints(buttonPanel, gbc);
		dialog.add(buttonPanel);

        // The constraints were stored in this layout before it was installed, so the adds above
        // still place correctly once it is set.
        dialog.setLayout(layout);
	}
    
    public void setVisible(boolean b)
    {
        if (b)
        {
            //---------------------------------------------
			// Center the dialog box to its parent window
            //---------------------------------------------
            Rectangle parent = getParent().getBounds();
            Dimension size = getSize();
            setLocation(parent.x + (parent.width - size.width)/2, parent.y + (parent.height - size.height)/2);
        }
        super.setVisible(b);
    }

	
}
