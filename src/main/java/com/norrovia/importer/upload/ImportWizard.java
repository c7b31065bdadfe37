/*
 * Shows a dialog where the user edits category metadata values for an import, chooses whether the
 * edits apply to this import only or are saved for future imports, and chooses whether the dialog
 * is shown again. The constructor builds an editable category table from the settings of the given
 * CategoryEditorSelect and lays out every panel with GridBagLayout. Import runs importNow, which
 * stores the prompt checkbox in AutoSettingsPreference, then either writes the rows through the
 * CategoryEditorSelect or applies them to the settings Hashtable, and disposes the dialog. Callers
 * then read the outcome through isCanceled, getSettings and getCategoryTableValues, while init
 * swaps in a new CategoryEditorSelect and table inside the same scroll pane.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilComboBoxModel;
import com.norrovia.importer.upload.guiUtilities.UtilEachRowEditor;
import com.norrovia.importer.upload.guiUtilities.UtilEditRowTableModel;
import com.norrovia.importer.upload.guiUtilities.UtilPanelCellEditor;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

public class ImportWizard extends JDialog
{   
    /**
     * Model of mCatTable; the clear, save and import loops read and write column 0 (category name)
     * and column 1 (value) through it, and init replaces it together with the table.
     */
    private UtilEditRowTableModel mCategoryTableModel = null;
    /**
     * Settings Hashtable taken from mCatEditorSelect; the table is built from it, and in the
     * this-import-only path importNow puts and removes entries in it directly.
     */
    private Hashtable mFinalCatTable;
    private CategoryEditorSelect mCatEditorSelect;
    private UtilCategoryTable mCatTable = null;
    
    /**
     * Both radio buttons join one ButtonGroup in the constructor, so exactly one is selected;
     * importNow branches on mSaveFuture.
     */
    private JRadioButton mSaveFuture = new JRadioButton(Utils.mResourceBundle.getString("Save_Future"));
    private JRadioButton mThisImport = new JRadioButton(Utils.mResourceBundle.getString("Use_Values_Only"));
    /**
     * When checked, importNow stores true under DISABLEIMPORTWIZARDKEY, the flag for not showing
     * the wizard on later imports.
     */
    private JCheckBox mPromptFuture = new JCheckBox(Utils.mResourceBundle.getString("Dont_Prompt"));
    
    private AutoSettingsPreference mAutoSettings;
    private static final String LOGOFILENAME="com/norrovia/importer/upload/images/norroviaLogo.png";
    
    /**
     * Minimum width handed to each UtilCategoryTable; the scroll pane's preferred width adds 140
     * to it, giving 440 with the default 300.
     */
    private int mMinFinalColumnWidth = 300;
    
    /**
     * Set to true only by the Cancel button's click or Enter action; importNow leaves it false.
     */
    private boolean mCancel = false;
    
    public ImportWizard(Frame parentFrame, AutoSettingsPreference autoSettings, CategoryEditorSelect editCategoryInfo)
    {       
        super(parentFrame);
        
        setTitle(Utils.mResourceBundle.getString("Title_Import_Wizard"));       
        // Closing through the window frame disposes the dialog without setting mCancel, so
        // isCanceled then returns false.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        
        mAutoSettings = autoSettings;
        
        final JTextArea helpText = new JTextArea(Utils.mResourceBundle.getString("Import_Wizard_Description"));        
        helpText.setLineWrap(true);
        helpText.setEditable(false);
        helpText.setWrapStyleWord(true);
        
        helpText.setPreferredSize(new Dimension(450,45));
        helpText.setBorder(Utils.mEmptyBorder);
        
        // Giving the text area the dialog's own background makes the read-only help text look like
        // a label rather than an input field.
        helpText.setBackground(getBackground());
        //Build the main category component
        mCatEditorSelect = editCategoryInfo;
        mFinalCatTable = (Hashtable)mCatEditorSelect.getSettings();
        mCatTable = new UtilCategoryTable( mFinalCatTable, true, editCategoryInfo, mMinFinalColumnWidth);
        mCategoryTableModel = (UtilEditRowTableModel)mCatTable.getModel();
        JScrollPane categoryField=new JScrollPane(mCatTable);           
        UtilTitledBorder categoryPaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("Category_Data"));
        categoryField.setBorder(categoryPaneTitle);
        // Preferred size 440 by 220 with the default column width, so the value column fits
        // without crowding the name column.
        categoryField.setPreferredSize(new Dimension(mMinFinalColumnWidth+140,220));
        categoryField.createHorizontalScrollBar();
        
        ButtonGroup preferenceButton = new ButtonGroup();
        preferenceButton.add(mSaveFuture);
        preferenceButton.add(mThisImport);             
        // This-import-only is the default, so edits are not saved for future imports unless the
        // user selects the other button.
        mThisImport.setSelected(true);
        
        JPanel prefPanel = new JPanel();
        prefPanel.setLayout(new BorderLayout());       
        prefPanel.add(mThisImport, BorderLayout.NORTH);
        prefPanel.add(mSaveFuture, BorderLayout.SOUTH);        
        
        //Add Clear values Button and Box to Hold components together
        JButton clearAllFieldsButton = new JButton(Utils.mResourceBundle.getString("Clear_All_Fields"));        
        clearAllFieldsButton.addActionListener(new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                clearCategoryTableValues();
            }
        });
        
        // Pressing Enter while the button has focus runs the same clear as a mouse click.
        clearAllFieldsButton.registerKeyboardAction(
            new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    clearCategoryTableValues();
                }
            }, Utils.mEnterKeyStroke,
            JComponent.WHEN_FOCUSED
            );
        
        //Box to add RadioButtons and Clear Values Button
        Box buttonPanel = new Box(BoxLayout.X_AXIS);
        buttonPanel.add(prefPanel);
        buttonPanel.add(Box.createHorizontalStrut(100));
        buttonPanel.add(clearAllFieldsButton);       
        
        //Setup Information Panel
        JPanel infoPanel = new JPanel();
        UtilTitledBorder infoPaneTitle = new UtilTitledBorder(Utils.mResourceBundle.getString("MetaData_Wizard"));
        infoPanel.setBorder(infoPaneTitle);
        
        //Setup layout manager for info
        GridBagLayout infoLayout = new GridBagLayout();
        GridBagConstraints infoConstraints = new GridBagConstraints();
        
        //configure insert
        infoConstraints.gridx = 0;
        infoConstraints.gridy = 0;
        infoConstraints.gridwidth = 3;
        infoConstraints.gridheight = 4;
        infoConstraints.anchor = GridBagConstraints.CENTER;
        // The table's scroll pane takes column 0, rows 0 to 3, spanning three columns; the button
        // row below goes in column 2, row 4, so it sits under the right side of the table.
        infoLayout.setConstraints(categoryField,infoConstraints);
        infoPanel.add(categoryField);
         
        //configure buttonPad
        infoConstraints.gridx = 2;
        infoConstraints.gridy = 4;
        infoConstraints.gridwidth = 1;
        infoConstraints.gridheight = 1;
        infoLayout.setConstraints(buttonPanel, infoConstraints);
        infoPanel.add(buttonPanel);
        
        // GridBagLayout keeps the constraints registered per component with setConstraints, so
        // installing it after the adds still places each child where it was configured.
        infoPanel.setLayout(infoLayout);
        
        //Setup PictureInfo and AlbumInfo       
        JLabel picName = new JLabel(Utils.mResourceBundle.getString("Picture_Name_"));
        JLabel picValue = new JLabel();
        EditFileNameSettingsPanel fileNamePreference = new EditFileNameSettingsPanel(mAutoSettings);
        // The labels show the current file-name and album-name choices from the same
        // AutoSettingsPreference as read-only text; the settings panels themselves are not added
        // to the dialog.
        picValue.setText(fileNamePreference.getCurrentChoiceTextDescription());
        
        JLabel albumName = new JLabel(Utils.mResourceBundle.getString("Album_Name_"));
        JLabel albumValue = new JLabel();
        EditAlbumNameSettingsPanel albumNamePreference = new EditAlbumNameSettingsPanel(mAutoSettings);
        albumValue.setText(albumNamePreference.getCurrentChoiceTextDescription());
        
        Box picBox = new Box(BoxLayout.X_AXIS);
        picBox.add(Box.createHorizontalStrut(5));
        picBox.add(picName);
        picBox.add(Box.createHorizontalStrut(30));
        picBox.add(picValue);
        
        Box albumBox = new Box(BoxLayout.X_AXIS);
        albumBox.add(Box.createHorizontalStrut(5));
        albumBox.add(albumName);
        albumBox.add(Box.createHorizontalStrut(30));
        albumBox.add(albumValue);
        
        JPanel picPref = new JPanel(new GridLayout(2, 1, 10, 10));
        picPref.add(picBox);
        picPref.add(albumBox);
        
        picPref.setBorder(Utils.mEmptyBorder);
        
        //Setup prompt future value
        //if value == true dont prompt future
        Boolean promptFutureValue = (Boolean)mAutoSettings.get(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY);
        // The checkbox starts from the stored value, so a user who chose not to be prompted sees
        // that choice again.
        mPromptFuture.setSelected(promptFutureValue.booleanValue());
        
        JButton importButton = new JButton(Utils.mResourceBundle.getString("Import"));
        // Enter on the focused Import button triggers importNow, matching the click handler below.
        importButton.registerKeyboardAction(
            new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    importNow();
                }
            }, Utils.mEnterKeyStroke,
            JComponent.WHEN_FOCUSED
            );
        importButton.addActionListener(new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                importNow();               
            }
        });
        JButton cancelButton = new JButton(Utils.mResourceBundle.getString("Cancel"));
        // Enter on the focused Cancel button marks the dialog canceled before disposing, exactly
        // as the click handler does.
        cancelButton.registerKeyboardAction(
            new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    mCancel = true;
                    dispose();
                }
            }, Utils.mEnterKeyStroke,
            JComponent.WHEN_FOCUSED
            );      
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                mCancel = true;
                dispose();
            }
        });
        
        //Box To hold finish Button
        Box finishPanel = new Box(BoxLayout.X_AXIS);
        finishPanel.add(mPromptFuture);
        finishPanel.add(Box.createHorizontalStrut(50));
        finishPanel.add(importButton);
        finishPanel.add(Box.createHorizontalStrut(50));
        finishPanel.add(cancelButton);    
        
        //Final finishButton
        JPanel bottomButton = new JPanel();
        bottomButton.add(finishPanel);
        bottomButton.setBorder(Utils.mEmptyBorder);
        
        //Banner        
        JButton banner = new JButton();
        // The logo is loaded from the system class path by resource name, not from a file path.
        ImageIcon bannerIcon = new ImageIcon(ClassLoader.getSystemResource(LOGOFILENAME));        
        banner.setIcon(bannerIcon);
        banner.setBorder(Utils.mEmptyBorder);
        banner.setDisabledIcon(bannerIcon);
        // Disabling the button stops it reacting to clicks; the disabled icon is set to the same
        // image so the banner is not shown greyed out.
        banner.setEnabled(false);

        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        // Content pane grid: banner at column 1 row 0, help text at row 2, info panel at rows 3 to
        // 8, name preferences at row 9 and buttons at row 10, with the wide parts spanning columns
        // 0 to 3.
        Container contentPane = getContentPane();
        
        //configure banner (col 1,row 0)       
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBagLayout.setConstraints( banner, constraints );
        contentPane.add(banner);
        
        //configure HelpText
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints( helpText, constraints );
        contentPane.add( helpText );
        
        // configure infoPanel(cols 0-3, rows 3-8)
        constraints.gridx = 0;
        constraints.gridy = 3; 
        constraints.gridwidth = 4;
        constraints.gridheight = 6;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBagLayout.setConstraints( infoPanel, constraints );
        contentPane.add( infoPanel );
        
        //configure picPref
        constraints.gridx = 0;
        constraints.gridy = 9;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints( picPref, constraints );
        contentPane.add(picPref);
        
        //configure bottom panel button
        constraints.gridx = 0;
        constraints.gridy = 10;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints( bottomButton, constraints );
        contentPane.add(bottomButton);
        
        // Installing the layout last works for the same reason as on infoPanel: constraints are
        // already stored for each child.
        contentPane.setLayout(gridBagLayout);       
    }
    
    /**
     * Blanks every value in the table and clears the selection of each list-of-values editor;
     * nothing is written to the settings until importNow runs.
     */
    private void clearCategoryTableValues()
    {        
        Object name = null;
        UtilComboBoxModel panelModel = null;
        // getColumn looks the column up by its identifier "Information"; the row editor it returns
        // holds a separate editor for each row.
        UtilEachRowEditor cellEditor = (UtilEachRowEditor)mCatTable.getColumn("Information").getCellEditor();
        
        if(cellEditor != null){
            // Stopping an active edit commits it to the model first, so the loop's blank value is
            // not overwritten when that editor later finishes.
            cellEditor.stopCellEditing();
        }       
        
        for(int i = 0; i < mCategoryTableModel.getRowCount();i++)
        {
            // An empty string in column 1 is the marker that saveCategoryTableValues and importNow
            // treat as no value for the row.
            mCategoryTableModel.setValueAt( "", i,1);        
            name = mCatTable.getValueAt(i,0);
            // For rows whose category takes a list of values, the row's panel editor keeps its own
            // combo selection, so that selection is cleared too and no longer shows the earlier
            // choice.
            if(mCatEditorSelect.isListOfValues( name ) )
            {            
                UtilPanelCellEditor panelEditor = (UtilPanelCellEditor)cellEditor.getEditorAt(i);
                panelModel=panelEditor.getModel();
                panelModel.clearSelection();
            }
        }
    }
    
    /**
     * Writes each row through mCatEditorSelect.set, used when the user chose to keep the values
     * for future imports.
     */
    private void saveCategoryTableValues()
    {        
        Object name = null;
        Object metaValue = null;
        UtilEachRowEditor cellEditor = (UtilEachRowEditor)mCatTable.getColumn("Information").getCellEditor();
        
        // Committing any open edit first makes the value being typed part of the rows read below.
        if(cellEditor != null){
            cellEditor.stopCellEditing();
        }
        
        for(int i = 0; i < mCategoryTableModel.getRowCount();i++)
        {                   
            // Example: a row ("Title", "Summer") calls set("Title", "Summer"); a row ("Title", "")
            // calls set("Title", null) only if mFinalCatTable already holds "Title", and otherwise
            // the row is skipped.
            name = mCategoryTableModel.getValueAt(i,0);
            metaValue = mCategoryTableModel.getValueAt(i,1);
            //the model value is not "" if it is valid
            if(!"".equals(metaValue))
                mCatEditorSelect.set( name, metaValue );
            else if( mFinalCatTable.containsKey( name ) )                
                mCatEditorSelect.set( name, null);
        }
    }
    
    public CategoryEditorSelect getCategoryTableValues()
    {
        return mCatEditorSelect;
    }
    
    /**
     * Overrides the dialog's setEnabled without calling super, so only the category table is
     * enabled or disabled while the dialog and its buttons stay usable.
     */
    public void setEnabled(boolean enabled)
    {
        mCatTable.setEnabled(enabled);
    }
    
    /**
     * Rebinds the wizard to new settings; the new table takes the earlier one's place in the
     * dialog's scroll pane.
     */
    public void init(CategoryEditorSelect editCategoryInfo)
    {
        // The viewport must be read from the current table before mCatTable is reassigned; the
        // cast holds because the constructor placed the table inside a JScrollPane.
        JViewport categoryView = (JViewport)mCatTable.getParent();
        mCatEditorSelect = editCategoryInfo;
        mFinalCatTable = (Hashtable)mCatEditorSelect.getSettings();
        mCatTable = new UtilCategoryTable( mFinalCatTable, true, editCategoryInfo, mMinFinalColumnWidth);
        mCategoryTableModel = (UtilEditRowTableModel)mCatTable.getModel();
        // Putting the new table into the same viewport replaces the old one on screen without
        // rebuilding the layout.
        categoryView.setView(mCatTable);
    }
    
    public boolean isCanceled()
    {
        return mCancel;
    }
    
    /**
     * After an import with this-import-only selected, this Hashtable holds the rows as edited;
     * with the save option selected, importNow leaves it to mCatEditorSelect.
     */
    public Hashtable getSettings()
    {
        return mFinalCatTable;
    }
    
    /**
     * Runs for Import by click or Enter: stores the prompt choice, applies the table rows by one
     * of two paths, then disposes the dialog, leaving mCancel false.
     */
    private void importNow()
    {
        //Save Prompt Future in autoSettings
        Boolean bWizardValue = new Boolean(mPromptFuture.isSelected());
        // The checkbox state is stored whichever radio button is selected.
        mAutoSettings.set(AutoSettingsPreference.DISABLEIMPORTWIZARDKEY, bWizardValue);
        
        //Save Hashtable
        //if Save is selected call saveCategoryTableValues()
        if(mSaveFuture.isSelected())
        {
            saveCategoryTableValues();
        }
        else
        {
            //othersie do not save and just add values to the hashtable
            Object name = null;
            Object metaValue = null;            
            UtilEachRowEditor cellEditor = (UtilEachRowEditor)mCatTable.getColumn("Information").getCellEditor();            
            
            // As in the save path, the open edit is committed so its value reaches the model
            // before the rows are read.
            if(cellEditor != null)
                cellEditor.stopCellEditing();
            
            for(int i = 0; i < mCategoryTableModel.getRowCount();i++)
            {             
                name = mCategoryTableModel.getValueAt(i,0);
                metaValue = mCategoryTableModel.getValueAt(i,1);
                
                // Same comparison with "" as in saveCategoryTableValues.
                if(!"".equals(metaValue))
                {
                    // Example: a row ("Location", "Oslo") stores Location=Oslo in the settings; a
                    // blank row for a category already present removes that entry, and a blank row
                    // for an absent one changes nothing.
                    mFinalCatTable.put(name,metaValue);
                }
                else if( mFinalCatTable.containsKey(name) )
                {
                    mFinalCatTable.remove(name);                    
                }               
            }            
        }
        
        //dispose of this frame
        this.dispose();             
    }
}
