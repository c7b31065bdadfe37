/*
 * Shows the preference tabs in a dialog with OK, Cancel and Apply buttons, and centers it over its
 * owner when it is shown. OK and Apply both call saveChanges on the one EditUserPreferencePanel
 * built in the constructor; OK then disposes the dialog, Apply leaves it open, and Cancel disposes
 * without saving, so anything already applied stays written.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;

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
 * Dialog that lets the user edit the importer preferences.
 */
public class EditUserPreferencesDialog extends JDialog
{
	// Logger
	private static final Logger log = Logger
			.getLogger(EditUserPreferencesDialog.class.getName());

	/**
	 * Creates a new instance of EditUserPreferencesDialog
	 * 
	 * @param parentFrame the parent frame
	 */
	public EditUserPreferencesDialog(final Frame parentFrame, AutoSettingsPreference autoSettingsInfo,
			CategoryEditorSelect editableCategory,
			FileTypePreference fileTypePreference)
	{
		super(parentFrame);
		setTitle(Utils.mResourceBundle.getString("Title_Edit_User_Preference"));

		// Declared final so every anonymous button listener below can reach this same panel
		// instance.
		final EditUserPreferencePanel preferencePanel = new EditUserPreferencePanel(
				autoSettingsInfo, editableCategory, fileTypePreference);
		// Set and create OK Button
		JButton okButton = new JButton(Utils.mResourceBundle.getString("OK"));
		// Pressing Enter while this button has focus runs the same action as clicking it; the
		// Cancel and Apply buttons get the same pairing.
		okButton.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				// Saves before dispose, so the panel's values are read while the dialog still
				// exists.
				preferencePanel.saveChanges();
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				preferencePanel.saveChanges();
				dispose();
			}
		});

		// Set and create Cancel Button
		final JButton cancelButton = new JButton(Utils.mResourceBundle
				.getString("Cancel"));
		cancelButton.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				// Cancel only closes the dialog; values written earlier by Apply are not rolled
				// back.
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();

			}
		});

		// Set and create Apply Button
		JButton applyButton = new JButton(Utils.mResourceBundle
				.getString("Apply"));
		applyButton.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent avt)
			{
				// Apply saves but keeps the dialog open, so each press writes the current values
				// again.
				preferencePanel.saveChanges();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				preferencePanel.saveChanges();
			}
		});

		// Set and create a panel to hold the three buttons
		JPanel buttonPanel = new JPanel();
		GridLayout gridLayout = new GridLayout(1, 3, 15, 5);
		buttonPanel.setLayout(gridLayout);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(applyButton);
		buttonPanel.setBorder(Utils.mEmptyBorder);

		Container contentPane = getContentPane();
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();

		int counter = 0;

		c0.gridx = 0;
		c0.gridy = counter;
		c0.gridheight = 3;
		c0.gridwidth = 1;
		c0.anchor = GridBagConstraints.CENTER;

		// setConstraints copies c0, so changing gridy to 5 afterwards does not move this panel;
		// the button panel then keeps the same column, three-row span and center anchor but sits
		// below it.
		gridBagLayout.setConstraints(preferencePanel, c0);
		contentPane.add(preferencePanel);

		counter = 5;
		c0.gridy = counter;
		gridBagLayout.setConstraints(buttonPanel, c0);
		contentPane.add(buttonPanel);

		contentPane.setLayout(gridBagLayout);

	}

	/**
	 * @param b
	 * @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean b)
	{
		// Centers on the parent's bounds; for a parent at (100,50) sized 800x600 and a 400x300
		// dialog, the location is (100+200, 50+150) = (300,200), and a dialog larger than its
		// parent gets a smaller or negative offset.
		if (b)
		{
			// Center dialog in parent component
			Rectangle rectangle = this.getParent().getBounds();
			Dimension size = getSize();

			// The dialog will be centered on the parent container
			setLocation(rectangle.x + (rectangle.width - size.width) / 2,
					rectangle.y + (rectangle.height - size.height) / 2);

		}
		// Runs for both true and false, so hiding skips the positioning and only calls the
		// superclass.
		super.setVisible(b);
	}

}
