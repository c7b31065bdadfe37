/*
 * Lets the user build a file-name template as an ordered list of field panels, each pairing a
 * chosen field class with a data value, and stores the selected ones back into the shared
 * auto-settings map. The constructor reads the saved list under FILENAMECHOICEKEY, and init turns
 * each entry whose class is among FileNameTemplate's options into a UtilFieldPanel, falling back
 * to FileNameTemplate's default classes when nothing is saved. The count field drives
 * updateFieldNumber, which grows or shrinks mFieldPanelVector from its end and re-lays out
 * mFieldPanel, while mCurrentNumberOfFields records the count the panels last matched. OK runs
 * saveValues, which gathers the selected panels as two-string arrays and hands the updated map to
 * setSettings before the dialog is disposed; Cancel only disposes it.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.fieldNaming.FileNameTemplate;
import com.norrovia.importer.upload.guiUtilities.UtilFieldPanel;
import com.norrovia.importer.upload.guiUtilities.UtilWholeNumberField;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class EditFileNameAdvancedPanel extends JDialog  
{
	private static final Logger log =
		Logger.getLogger(EditFileNameAdvancedPanel.class.getName());
	
	/**
	 * Number of panels the layout last matched; updateFieldNumber compares the count field against
	 * it to know how many panels to add or drop, and resets it once they agree.
	 */
	private int mCurrentNumberOfFields;
	private UtilWholeNumberField mNumberOfFields = null;
    private static final int MAXNUMBEROFDIGITS = 1;	

	private Box mNumberBox = new Box(BoxLayout.X_AXIS);
	
 	private Vector mFieldPanelVector = null; 		
	// A vector made up of UtilFieldPanel's
	// Keeps track of all panels.
	
	private String[] mFieldClassOptions = null;
	// A pointer to the class list for UtilFieldPanel's
	
	private String[] mFieldDescriptionOptions = null;
	// A pointer to the class description list for UtilFieldPanel's
	
	private JPanel mFieldPanel = new JPanel();
	
	private AutoSettingsPreference mAutoSettingsPreference = null;
  	
	
	public EditFileNameAdvancedPanel(AutoSettingsPreference autoSettingsPreference)
	{
		super();

		mAutoSettingsPreference = autoSettingsPreference;		
		// The FILENAMECHOICEKEY entry is read as an ArrayList of two-element String arrays, class
		// name then data value, matching what getCurrentSettings writes; a missing entry yields
		// null, which init treats as no saved settings.
		HashMap autoSettings = (HashMap)mAutoSettingsPreference.getSettings();
		
		ArrayList fileNameChoices =
				(ArrayList)autoSettings.get(AutoSettingsPreference.FILENAMECHOICEKEY);

		// Both option arrays must be loaded before init, which hands them to every UtilFieldPanel
		// it creates.
		mFieldClassOptions = 
				FileNameTemplate.getClassNameOptions();
		mFieldDescriptionOptions = 
				FileNameTemplate.getClassDescptionOptions();
		// init also creates mNumberOfFields, so it has to run before the count box and the
		// listeners below use that field.
		init(fileNameChoices);

		JLabel numberField = new JLabel(Utils.mResourceBundle.getString("Field_Number"));
        mNumberBox.add(Box.createHorizontalStrut(20));	
		mNumberBox.add(numberField);
        mNumberBox.add(Box.createGlue());	
        mNumberBox.add(Box.createHorizontalStrut(10));	
        mNumberBox.add(mNumberOfFields);
        mNumberBox.add(Box.createHorizontalStrut(20));	
        
        // Enter in the count field and losing focus both call updateFieldNumber; when both fire
        // for one edit, the second call finds the count unchanged and does nothing.
        mNumberOfFields.addActionListener (new ActionListener () 
        {
            public void actionPerformed( ActionEvent ae )
            { 
           		updateFieldNumber();
            }
        } );			  

        mNumberOfFields.addFocusListener (new FocusListener () 
        {
            public void focusGained( FocusEvent e )
            { 
            }

            public void focusLost( FocusEvent e )
            { 
           		updateFieldNumber();
            }
        } );			  
       
  		GridBagLayout gridBagLayout1 = new GridBagLayout();
	    GridBagConstraints c1 = new GridBagConstraints();
	    c1.gridx = 0;
	    c1.gridy = 0;
	    c1.gridheight = 1;
	    c1.gridwidth = 2;

		// Panels are stacked in one column starting at row 1, since gridy is bumped before each is
		// placed; updateFieldNumber later swaps this layout for a GridLayout.
		Iterator iter = mFieldPanelVector.iterator();
		
		while (iter.hasNext())
		{
            UtilFieldPanel tempFieldPanel = (UtilFieldPanel)iter.next();
			c1.gridy++;
			gridBagLayout1.setConstraints(tempFieldPanel, c1);
           	mFieldPanel.add(tempFieldPanel);			
		}	 

        mFieldPanel.setLayout(gridBagLayout1);

	    JScrollPane fieldScroll = null;
	    fieldScroll = new JScrollPane(mFieldPanel);
	    // Setting preferred, minimum and maximum size alike keeps the scroll area at 320 by 150
	    // pixels whatever number of panels it holds.
	    fieldScroll.setPreferredSize(new Dimension(320, 150));
	    fieldScroll.setMinimumSize(new Dimension(320, 150));
	    fieldScroll.setMaximumSize(new Dimension(320, 150));
		
		JButton okButton = new JButton(Utils.mResourceBundle.getString("OK"));
		JButton cancelButton = new JButton(Utils.mResourceBundle.getString("Cancel"));
        
		// A click or the Enter keystroke on the focused OK button saves and then closes; Cancel
		// gets the same pair of triggers but closes without saving.
		okButton.addActionListener( new ActionListener()
		{
           	public void actionPerformed(ActionEvent e)
            {
           		saveValues();
				dispose();
            }
        });        

		okButton.registerKeyboardAction( new ActionListener () 
		{
			public void actionPerformed ( ActionEvent e )
			{
				saveValues();
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED );	     

		cancelButton.addActionListener( new ActionListener()
		{
           	public void actionPerformed(ActionEvent e)
            {
           		dispose();
            }
        });        

		cancelButton.registerKeyboardAction( new ActionListener () 
		{
			public void actionPerformed ( ActionEvent e )
			{
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED );	     


        JPanel buttonPanel = new JPanel();
        GridLayout gridLayout = new GridLayout(1, 3, 15, 5);
		buttonPanel.setLayout(gridLayout);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(Utils.mEmptyBorder);

		Container contentPane = getContentPane();
        GridBagLayout gridBagLayout = new GridBagLayout();

        GridBagConstraints c0 = new GridBagConstraints();
        c0.gridx = 0;
        c0.gridy = 0;
        c0.gridheight = 1;
        c0.gridwidth = 1;
        c0.anchor = GridBagConstraints.CENTER;

        // Count box in row 0, scroll pane across rows 1 to 5, buttons in row 6 spanning three
        // columns.
        gridBagLayout.setConstraints(mNumberBox, c0);
        contentPane.add(mNumberBox);
        
        c0.gridy = 1;
        c0.gridheight = 5;
        gridBagLayout.setConstraints(fieldScroll, c0);
        contentPane.add(fieldScroll);

        c0.gridx = 0;
        c0.gridy = 6;
        c0.gridwidth = 3;
        c0.gridheight = 1;
        gridBagLayout.setConstraints(buttonPanel, c0);
        contentPane.add(buttonPanel);
        
        contentPane.setLayout(gridBagLayout);
	}
	
	/**
	 * Returns a new list with one {selected field type, data value} array per selected panel, in
	 * panel order; unselected panels are left out, so the list is empty when none is selected.
	 */
	private ArrayList getCurrentSettings()
	{
		ArrayList currentData = new ArrayList();

		Iterator iter = mFieldPanelVector.iterator();
		
		while (iter.hasNext())
		{
            UtilFieldPanel tempFieldPanel = (UtilFieldPanel)iter.next();
			
			// Get class name and save it...
			if (tempFieldPanel.isSelected())
			{
				String temp[] = new String[2];
				temp[0] = tempFieldPanel.getSelectedFieldType();
				temp[1] = tempFieldPanel.getComponentDataValue();
				currentData.add(temp);
			}
		}
		
		return currentData;
	}
	
	/**
	 * Overrides the dialog's setEnabled to toggle the count box and each panel currently in
	 * mFieldPanelVector.
	 */
	public void setEnabled(boolean enabled)
	{
		mNumberBox.setEnabled(enabled);
      
		Iterator iter = mFieldPanelVector.iterator();
		
		while (iter.hasNext())
		{
            UtilFieldPanel tempFieldPanel = (UtilFieldPanel)iter.next();
			tempFieldPanel.setEnabled(enabled);
		}	
	}	
	
	/**
	 * Builds mFieldPanelVector and the count field from the saved list, or from FileNameTemplate's
	 * defaults when the list is null or empty; default panels get a null data value.
	 */
	private void init(ArrayList fileNameChoices)
	{
      mFieldPanelVector = new Vector();
      mCurrentNumberOfFields = 0;

	  if ((fileNameChoices == null) || (fileNameChoices.size() == 0))
	  {
	  	// Get defaults
		String defaultFields[] = FileNameTemplate.getDefaultClassName();
		mNumberOfFields = 
				new UtilWholeNumberField(defaultFields.length, MAXNUMBEROFDIGITS);
	  	
		for (int i = 0; i < defaultFields.length; i++)
        {
            UtilFieldPanel tempFieldPanel =
            		new UtilFieldPanel(mFieldClassOptions,
							   		   mFieldDescriptionOptions, 
							   		   defaultFields[i],
									   null);
		
            mFieldPanelVector.add(tempFieldPanel);
        }        	
	  }
	  else
	  {
	  	// Use saved settings			
		mNumberOfFields = 
				new UtilWholeNumberField(fileNameChoices.size(), MAXNUMBEROFDIGITS);
 
        // A saved entry whose class name matches none of mFieldClassOptions gets no panel, so
        // three saved entries with one unknown class leave two panels.
        for (int j = 0; j < fileNameChoices.size(); j++)
	  	{
	  		String key[] = (String[])fileNameChoices.get(j);
            UtilFieldPanel tempFieldPanel = null;

	  		// See if can find the saved class among the options
	  		for (int i = 0; i < mFieldClassOptions.length; i++)
	  		{
              String tempClassName = mFieldClassOptions[i];
		  		if (tempClassName.equals(key[0]))
		  		{
        		  // Match
            	  tempFieldPanel =
					new UtilFieldPanel(mFieldClassOptions,
							   		   mFieldDescriptionOptions, 
							   		   key[0],
									   key[1]);
                  mFieldPanelVector.add(tempFieldPanel);
		  		  break;
		  		}
	  		}
	  	}       	
	  }

      mNumberOfFields.setHorizontalAlignment(JTextField.RIGHT);
      // The count is the panels' own: a saved class that was skipped has no panel.
      mNumberOfFields.setText(String.valueOf(mFieldPanelVector.size()));
      // Starting from this value means updateFieldNumber does nothing until the user actually
      // changes the count.
      mCurrentNumberOfFields = mNumberOfFields.getValue();	
	}


	/**
	 * Brings mFieldPanelVector to the count typed in mNumberOfFields: blank panels are appended,
	 * or panels are dropped from the end, and mFieldPanel is rebuilt from the vector.
	 */
	private void updateFieldNumber()
	{
		if (mCurrentNumberOfFields != mNumberOfFields.getValue())
		{
			if (mCurrentNumberOfFields < (mNumberOfFields.getValue()))
			{
				// Add fields
	           	for (int i = mCurrentNumberOfFields; 
	           			 i < (mNumberOfFields.getValue()); i++)
    	       	{
    	       		UtilFieldPanel tempFieldPanel = 
							new UtilFieldPanel(mFieldClassOptions,
											   mFieldDescriptionOptions);
        	      	mFieldPanelVector.add(tempFieldPanel);
        	   	}
       		}
			else if (mCurrentNumberOfFields > (mNumberOfFields.getValue()))
			{
				// Take away fields
				for (int i = (mCurrentNumberOfFields - 1); 
						 i >= (mNumberOfFields.getValue()); i--)
				{
					// Walking down from the last index keeps lower indices valid while removing;
					// going from 4 to 2 removes index 3 and then 2, leaving panels 0 and 1.
					UtilFieldPanel tempFieldPanel = 
							(UtilFieldPanel)mFieldPanelVector.get(i);
					tempFieldPanel.removeActions(); 
					mFieldPanelVector.remove(i);	
				}			   			
			}		

			// All panels are removed and re-added under a one-column GridLayout with one row per
			// panel, replacing the GridBagLayout set up in the constructor.
			mFieldPanel.removeAll();
			
	        GridLayout gridLayout = 
					new GridLayout(mFieldPanelVector.size(), 1, 15, 5);
    	    mFieldPanel.setLayout(gridLayout);
	            	
	  		Iterator iter = mFieldPanelVector.iterator();
		
			while (iter.hasNext())
			{
        		UtilFieldPanel tempFieldPanel = (UtilFieldPanel)iter.next();
           		mFieldPanel.add(tempFieldPanel);			
			}	       				
			
 	       	mFieldPanel.updateUI();
			mCurrentNumberOfFields = mNumberOfFields.getValue();
		}  
	}	
	
	/**
	 * Writes the selected panels into the map from getSettings under FILENAMECHOICEKEY, replacing
	 * any earlier list, and passes that map back through setSettings.
	 */
	private void saveValues()
	{
		HashMap autoSettings = (HashMap)mAutoSettingsPreference.getSettings();
		autoSettings.put(AutoSettingsPreference.FILENAMECHOICEKEY,
						 getCurrentSettings());
		mAutoSettingsPreference.setSettings(autoSettings);
    }
}
