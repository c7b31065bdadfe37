package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 *  This JPanel is used to change the auto upload settings: send to
 *  clipboard, delete after install, display thumbnail and disable
 *  the import wizard.
 * 
 */

public class EditAutoSettingsPanel extends JPanel
{

    // Logging variable
    private static final Logger log = 
		Logger.getLogger(EditAutoSettingsPanel.class.getName());
	
	private boolean mDeleteAfterInstall;
	private boolean mDisplayThumbnail;
	private boolean mClipboardInstall;
	private boolean mDisableWizard;	

	private AutoSettingsPreference mAutoSettingsPreference = null;

	private JCheckBox mClipBoardBox       = new JCheckBox(Utils.mResourceBundle.getString("Send_To_Clipboard"));
	private JCheckBox mThumbnailBox       = new JCheckBox(Utils.mResourceBundle.getString("Display_Thumbnail"));
	private JCheckBox mDeleteBox          = new JCheckBox(Utils.mResourceBundle.getString("Delete"));
	private JCheckBox mDisableWizardBox   = new JCheckBox(Utils.mResourceBundle.getString("Disable_Import_Wizard"));
	
    /**
     * Constructor of the EditAutoSettingsPanel
     *
     * @param   autoSettingsPreference  the auto settings to edit
     * 
     */	
	public EditAutoSettingsPanel(AutoSettingsPreference autoSettingsPreference)
	{
		// init must run before the item listeners are added, so its setSelected calls fire no
		// listener; it also throws if any of the four keys is missing or not a Boolean.
		init(autoSettingsPreference);
	
		//-----------------------------------------------
		// The clipboard and delete item listeners keep
		// the clipboardInstall and deleteAfterInstall
		// bools in step with their check boxes
		//-----------------------------------------------

		mClipBoardBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{
				event.getItemSelectable();
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					mClipboardInstall = true;
				}
				else
				{
					mClipboardInstall = false;
				}
			}
		});

		mDeleteBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{
				event.getItemSelectable();
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					mDeleteAfterInstall = true;
				}
				else
				{
					mDeleteAfterInstall = false;
				}
			}
		});
			
		// initialize the components
		if (mDeleteAfterInstall)
			mDeleteBox.setSelected(true);

		//-----------------------------------------------
		// If selected the thumbnail item listener will
		// set the displayThumbnail bool to true
		//-----------------------------------------------

		mThumbnailBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{
				event.getItemSelectable();
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					mDisplayThumbnail = true;
				}
				else
				{
					mDisplayThumbnail = false;
				}
			}
		});
			
		// initialize the components
		if (mDisplayThumbnail)
			mThumbnailBox.setSelected(true);

		//-----------------------------------------------------		
		// If selected the disable wizard item listener will
		// set the disableWizard bool to true
		//-----------------------------------------------------

		mDisableWizardBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{
				event.getItemSelectable();
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					mDisableWizard = true;
				}
				else
				{
					mDisableWizard = false;
				}
			}
		});
			
		// initialize the components
		if (mDisableWizard)
			mDisableWizardBox.setSelected(true);

		// delete panel
		Box deleteChoiceBox = new Box(BoxLayout.Y_AXIS);
		// The glue before the clipboard box and after the thumbnail box takes up any extra height,
		// so the four boxes stay bunched together.
		deleteChoiceBox.add(Box.createGlue());
		deleteChoiceBox.add(mClipBoardBox);
		deleteChoiceBox.add(Box.createVerticalStrut(5));
		deleteChoiceBox.add(mDeleteBox);
		deleteChoiceBox.add(Box.createVerticalStrut(5));
		deleteChoiceBox.add(mThumbnailBox);
		deleteChoiceBox.add(Box.createGlue());
		deleteChoiceBox.add(Box.createVerticalStrut(5));
		deleteChoiceBox.add(mDisableWizardBox);
		deleteChoiceBox.setBorder(Utils.mEmptyBorder);

		// layout

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// The only component sits at row 4; empty rows get no height, so row 4 acts as the first
		// row.
		gbc.gridy = 4;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		layout.setConstraints(deleteChoiceBox, gbc);
		add(deleteChoiceBox);
		setLayout(layout);   
	}
    
    /**
     * Save the user changes to the settings map
     * 
     */
	public void saveChanges()
	{
		// The settings map is written in place and then handed back through setSettings; only the
		// four keys below change.
		HashMap autoSettingsHash = (HashMap)mAutoSettingsPreference.getSettings();
		// Flag values come from the listeners, so a box changed by the user is saved even if it
		// never lost focus.
		Boolean bValue = new Boolean(mDeleteAfterInstall);
		autoSettingsHash.put(AutoSettingsPreference.DELETECHOICEKEY, bValue);
        
		Boolean bThumbnailValue = new Boolean(mDisplayThumbnail);
		autoSettingsHash.put(AutoSettingsPreference.THUMBNAILCHOICEKEY, bThumbnailValue);
		
		Boolean bClipboardValue = new Boolean(mClipboardInstall);
		autoSettingsHash.put(AutoSettingsPreference.CLIPBOARDCHOICEKEY, bClipboardValue);
        
		Boolean bWizardValue = new Boolean(mDisableWizard);
		autoSettingsHash.put(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY, bWizardValue);

		mAutoSettingsPreference.setSettings(autoSettingsHash);
	}
	
	 /**
     * Set this panels component enabled/disabled
     *
     * @param   enabled  boolean enabled flag
     * 
     */
	public void setEnabled(boolean enabled)
	{
		mThumbnailBox.setEnabled(enabled);   
		mDeleteBox.setEnabled(enabled);
		mClipBoardBox.setEnabled(enabled);

		// Enabling only ever selects boxes again from the stored flags and never clears one; the
		// disable-wizard box is left untouched by this method.
		if (enabled)
		{
    
			if (mDisplayThumbnail)
				mThumbnailBox.setSelected(true);
        	
			if (mDeleteAfterInstall)
				mDeleteBox.setSelected(true);
			
			if (mClipboardInstall)
				mClipBoardBox.setSelected(true);

		}
	} 
	   
    /**
     * Initialize the settings flags and check boxes from the
     * given auto settings
     *
     * @param   autoSettingsPreference  the auto settings to edit
     * 
     */	
	public void init(AutoSettingsPreference autoSettingsPreference)
	{
	
		mAutoSettingsPreference = autoSettingsPreference;
        
		//-------------------------------------------
		// Get the auto settings from auto property
		//------------------------------------------
		HashMap autoSettingsHash = (HashMap)mAutoSettingsPreference.getSettings();
        
		Boolean bvalue;
		bvalue = (Boolean)autoSettingsHash.get(AutoSettingsPreference.DELETECHOICEKEY);
		// The unboxing here throws if the key is absent from the settings map.
		mDeleteAfterInstall = bvalue.booleanValue();
        
		bvalue = (Boolean)autoSettingsHash.get(AutoSettingsPreference.THUMBNAILCHOICEKEY); 
		mDisplayThumbnail = bvalue.booleanValue();

		bvalue = (Boolean)autoSettingsHash.get(AutoSettingsPreference.CLIPBOARDCHOICEKEY); 
		mClipboardInstall = bvalue.booleanValue();
        
		bvalue = (Boolean)autoSettingsHash.get(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY); 
		mDisableWizard = bvalue.booleanValue();

		// Re-enables the clipboard box in case setEnabled(false) turned it off.
		mClipBoardBox.setEnabled(true);
        
		// init only ever selects boxes; when it is called again on this panel, a box already
		// selected stays selected even if its new flag is false.
		if (mDisplayThumbnail)
			mThumbnailBox.setSelected(true);
    
		if (mDeleteAfterInstall)
			mDeleteBox.setSelected(true);

		if (mClipboardInstall)
			mClipBoardBox.setSelected(true);

		if (mDisableWizard)
			mDisableWizardBox.setSelected(true);
	 
	}
  
}
