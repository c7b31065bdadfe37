/*
 * Builds a tabbed editor over three preference objects and hands saving down to the tab panels.
 * The constructor makes one panel per tab, with the auto-settings, file-name and collection-name
 * tabs all built from the same AutoSettingsPreference, and saveChanges asks each panel in turn to
 * write its values back.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;
import com.norrovia.importer.upload.serverUtilities.FileTypePreference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel with tabs that let the user edit the importer preferences.
 */
public class EditUserPreferencePanel extends JPanel
{

	private EditAutoSettingsPanel mAutoSettingPane = null;

	private EditFileNameSettingsPanel mFileNameSettingPanel = null;

	private EditAlbumNameSettingsPanel mAlbumNameSettingPanel = null;

	private EditFileTypePanel mFileTypesPane = null;

	private EditCategoryPanel mPresetCategory = null;

	/**
	 * Constructor
	 * 
	 * @param autoSettingsInfo
	 * @param editableCategory
	 * @param fileTypePreference
	 */
	public EditUserPreferencePanel(AutoSettingsPreference autoSettingsInfo,
			CategoryEditorSelect editableCategory,
			FileTypePreference fileTypePreference)
	{
		super();

		// The auto-settings, file-name and collection-name panels are all given the same
		// autoSettingsInfo instance.
		mAutoSettingPane = new EditAutoSettingsPanel(autoSettingsInfo);
		mFileTypesPane = new EditFileTypePanel(fileTypePreference);
		mPresetCategory = new EditCategoryPanel(editableCategory);
		mFileNameSettingPanel = new EditFileNameSettingsPanel(autoSettingsInfo);
		mAlbumNameSettingPanel = new EditAlbumNameSettingsPanel(autoSettingsInfo);

		// Add each category panel as a tab
		JTabbedPane tabbedPane = new JTabbedPane();

		// This order sets the tabs left to right and is separate from the order saveChanges uses
		// to write the panels back.
		tabbedPane.addTab(Utils.mResourceBundle.getString("File_Name"),
				mFileNameSettingPanel);
		tabbedPane.addTab(Utils.mResourceBundle.getString("Collection_Name"),
				mAlbumNameSettingPanel);
		tabbedPane.addTab(Utils.mResourceBundle.getString("Preset_Category"),
				mPresetCategory);
		tabbedPane.addTab(Utils.mResourceBundle.getString("Auto_Settings"),
				mAutoSettingPane);
		tabbedPane.addTab(Utils.mResourceBundle.getString("File_Types"),
				mFileTypesPane);

		GridBagLayout gridBagLayout4 = new GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();

		c4.gridx = 0;
		c4.gridy = 4;
		c4.gridheight = 2;
		c4.gridwidth = 4;
		c4.anchor = GridBagConstraints.CENTER;

		// The tabbed pane is the only child; registering its constraints before setLayout works
		// because GridBagLayout keeps them per component inside the layout object.
		gridBagLayout4.setConstraints(tabbedPane, c4);

		this.add(tabbedPane);

		this.setLayout(gridBagLayout4);

	}

	/**
	 * Writes all five tabs back, visited or not, in a fixed order that differs from the tab order;
	 * the file-type and category panels are saved through their own method names.
	 */
	public void saveChanges()
	{
		mAutoSettingPane.saveChanges();
		mFileNameSettingPanel.saveChanges();
		mAlbumNameSettingPanel.saveChanges();
		mFileTypesPane.saveFileTypeValues();
		mPresetCategory.saveCategoryTableValues();
	}

}
