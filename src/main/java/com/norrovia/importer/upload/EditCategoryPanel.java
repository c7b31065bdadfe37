package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilComboBoxModel;
import com.norrovia.importer.upload.guiUtilities.UtilEachRowEditor;
import com.norrovia.importer.upload.guiUtilities.UtilEditRowTableModel;
import com.norrovia.importer.upload.guiUtilities.UtilPanelCellEditor;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 *  This JPanel is used to edit the category data values in a table.  It also
 *  gives the user the option to clear out any values that have been previously
 *  selected or entered.
 *
 */

public class EditCategoryPanel extends JPanel
{

  
	private UtilCategoryTable mCatTable = null;
    private Hashtable mFinalCatTable;
 
    private CategoryEditorSelect  mCatEditorSelect;    
    private UtilEditRowTableModel mCategoryTableModel = null;
    private JButton mClearAllFieldsButton = null;

    /**
     * Minimum width of the value column; the scroll pane adds 140 to it, so 220 gives a 360 pixel
     * wide pane.
     */
    private int mMinFinalColumnWidth = 220;        


    /**
     * Constructor of the EditCategoryPanel
     *
     * @param   editCategoryInfo  CategoryEditorSelect object
     *             
     */	
    public EditCategoryPanel(CategoryEditorSelect  editCategoryInfo)
    {
        //----------------------------------------------  
        // Get the information from the hashtable that
        // contains all the category properties
        //----------------------------------------------  
        mCatEditorSelect = editCategoryInfo; 
        mFinalCatTable = (Hashtable)mCatEditorSelect.getSettings();
        
        //------------------------------------------------   
        // Create the category table with the properties
        // hashtable
        //----------------------------------------------- 
        mCatTable = new UtilCategoryTable(mFinalCatTable, true, editCategoryInfo, mMinFinalColumnWidth);      
        mCategoryTableModel = (UtilEditRowTableModel) mCatTable.getModel();
                    
		//-------------------------------------
		// create a scroll pane for the table
		//-------------------------------------
		JScrollPane categoryField;
		categoryField = new JScrollPane(mCatTable);

        // title border to the category table
        UtilTitledBorder categoryPaneTitle =
			new UtilTitledBorder(Utils.mResourceBundle.getString("Category_Data"));
        categoryField.setBorder(categoryPaneTitle);
			
		// Room for the name column next to the value column: 220 plus 140 makes 360 by 220 pixels.
		categoryField.setPreferredSize(new Dimension(mMinFinalColumnWidth + 140, 220));
		categoryField.createHorizontalScrollBar();
     
        //-------------------------------------------
		// Create button that will clear all values
		//-------------------------------------------   
		JButton clearAllFieldsButton = new JButton(Utils.mResourceBundle.getString("Clear_All_Fields"));
		mClearAllFieldsButton = clearAllFieldsButton;
        //-------------------------------------------
		// Listener for this button to clear values
		//-------------------------------------------    
		clearAllFieldsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearCategoryTableValues();
			}
		});
		
		clearAllFieldsButton.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearCategoryTableValues();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
        
		//---------------------
		// Create a button panel
		//---------------------
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(clearAllFieldsButton, "Center");    
		buttonPanel.setBorder(Utils.mEmptyBorder);
		
		//--------------------
		// Layout the panel
    	//--------------------
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		// The table spans rows 0 to 3 and columns 0 to 2, so the button at column 2, row 4 lines
		// up under its right edge.
		gbc.gridheight = 4;
		gbc.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(categoryField, gbc);
		add(categoryField);
       
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		layout.setConstraints(buttonPanel, gbc);
		add(buttonPanel);

		//set the parent panel's layout
		setLayout(layout);
        	
    }
    
    //-----------------------------------------
    // clear all the values from the category
    // Category TableModel
    //-----------------------------------------
    private void clearCategoryTableValues()
    {
        // stop editing the category table
        UtilEachRowEditor categoryTableEditor =
            (UtilEachRowEditor)mCatTable.getColumn("Information").getCellEditor();

        // Stopping the edit first means the cell editor does not write its old text back over the
        // cleared value.
        if (categoryTableEditor != null)
            categoryTableEditor.stopCellEditing();        
        
        // Column 1 holds the value and column 0 the property name.
        for (int i = 0; i < mCategoryTableModel.getRowCount(); i++)
        {
            // Clear out the data on each row of categorytable
            mCategoryTableModel.setValueAt("", i, 1);
				
			// Check if it is a listOfValue combo box
			boolean isList = mCatEditorSelect.isListOfValues(mCatTable.getValueAt(i, 0));             

			// A list-of-values row also needs its combo box selection cleared, or the editor would
			// show the old choice; this uses the table's editor, so that editor must exist when
			// any such row is present.
			if (isList)
			{
                UtilPanelCellEditor panelEditor =
                    (UtilPanelCellEditor)categoryTableEditor.getEditorAt(i);
                UtilComboBoxModel comboBoxModel = 
                    panelEditor.getModel(); 
			
				comboBoxModel.clearSelection();                  
			}    
        }                    
    }

    /**
     * Save the user changes to the Category Table Values
     * 
     */
    public void saveCategoryTableValues()
    { 
		Object propertyName = null;
    
        // stop editing the category table
        UtilEachRowEditor categoryTableEditor =
            (UtilEachRowEditor)mCatTable.getColumn("Information").getCellEditor();

        if (categoryTableEditor != null)
            categoryTableEditor.stopCellEditing();        

        // An empty value removes the property only when it was in the settings table, by setting
        // it to null; empty rows not present there are skipped.
        for (int i = 0; i < mCategoryTableModel.getRowCount(); i++)
        {
            propertyName = mCategoryTableModel.getValueAt(i, 0);                      
            Object value = mCategoryTableModel.getValueAt(i, 1);
            
            // Any value that is not an empty string, including a null from the model, is passed to
            // set as it is.
            if (!"".equals(value))
			{
                mCatEditorSelect.set(propertyName, value);                 
			}
            else
			{
				if (mFinalCatTable.containsKey(propertyName))
                {
                    mCatEditorSelect.set(propertyName, null);                      
                }
			}
        }           
    }
    
    /*
     * Set component enabled/disabled
     *
     *   @param  enabled  boolean enabled flag
     */
    public void setEnabled(boolean enabled)
    {
        //-------------------------------
        // Enable or disable the panel, its category table and its clear button
        //------------------------------
		super.setEnabled(enabled);
		mCatTable.setEnabled(enabled);
		mClearAllFieldsButton.setEnabled(enabled);
	}  

    /**
     * Rebuild the category table from the given category settings
     *
     * @param   editCategoryInfo  CategoryEditorSelect object
     * 
     */	
    public void init(CategoryEditorSelect editCategoryInfo)
    {
        //----------------------------------------------  
        // Get the information from the hashtable that
        // contains all the category properties
        //----------------------------------------------  
        mCatEditorSelect = editCategoryInfo; 
        // The new table takes the old one's place in the scroll pane built by the constructor.
        JViewport categoryView = (JViewport) mCatTable.getParent();
        mFinalCatTable = (Hashtable)mCatEditorSelect.getSettings();
        
        //------------------------------------------------   
        // Create the category table with the properties
        // hashtable
        //----------------------------------------------- 
        mCatTable = new UtilCategoryTable(mFinalCatTable, true, editCategoryInfo, mMinFinalColumnWidth);      
        mCategoryTableModel = (UtilEditRowTableModel) mCatTable.getModel();
        categoryView.setView(mCatTable);
    }   
}
