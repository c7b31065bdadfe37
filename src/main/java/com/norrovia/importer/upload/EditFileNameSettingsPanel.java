/*
 * Offers three preset file-name schemes as mutually exclusive check boxes and writes the chosen
 * one's field list into the same auto-settings entry, FILENAMECHOICEKEY, that
 * EditFileNameAdvancedPanel reads and writes. Each scheme is named by class in mSimpleChoice; its
 * check box text and example come from its static getNameDescription and getExample methods called
 * through reflection, while init and getCurrentSettings instantiate it as a SimpleComponent to
 * test or produce a saved list. mChoiceCheckBox, mChoiceLabel and mSimpleChoice share one index,
 * so position i in each refers to the same scheme. Nothing is stored until a caller invokes
 * saveChanges; the Default button only reselects the first scheme.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.fieldNaming.DirectoryFileSimpleComponent;
import com.norrovia.importer.upload.fieldNaming.DirectoryIndexSimpleComponent;
import com.norrovia.importer.upload.fieldNaming.FileNameSimpleComponent;
import com.norrovia.importer.upload.fieldNaming.SimpleComponent;
import com.norrovia.importer.upload.guiUtilities.UtilExampleLabel;
import com.norrovia.importer.upload.guiUtilities.UtilTitledBorder;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.AutoSettingsPreference;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class EditFileNameSettingsPanel extends JPanel {
	private static final Logger log =
		Logger.getLogger(EditFileNameSettingsPanel.class.getName());
	
	/**
	 * Class names of the three preset schemes; their order sets the check box order, and index 0
	 * is the one selected as the default.
	 */
	private static final String[] mSimpleChoice =
			{ FileNameSimpleComponent.class.getName(),
			  DirectoryFileSimpleComponent.class.getName(),
			  DirectoryIndexSimpleComponent.class.getName() };

    private JCheckBox[] mChoiceCheckBox = new JCheckBox[mSimpleChoice.length];
    private UtilExampleLabel[] mChoiceLabel = new UtilExampleLabel[mSimpleChoice.length];

	private AutoSettingsPreference mAutoSettingsPreference = null;
  	
	
	public EditFileNameSettingsPanel(AutoSettingsPreference autoSettingsPreference)
	{
		super();

		mAutoSettingsPreference = autoSettingsPreference;		
		HashMap autoSettings = (HashMap)mAutoSettingsPreference.getSettings();
		
		ArrayList fileNameChoices =
				  (ArrayList)autoSettings.get(AutoSettingsPreference.FILENAMECHOICEKEY);
		
		// Putting every check box in one ButtonGroup lets at most one be selected, so the loops
		// that look for a selected box act on a single scheme.
		ButtonGroup fileNameButtonGroup = new ButtonGroup();
		Box fileChoiceBox = new Box(BoxLayout.Y_AXIS);
		for (int i = 0; i < mSimpleChoice.length; i++)
		{
            String currentData = null; 
	  		
			try
        	{
        		Class tempClass = Class.forName(mSimpleChoice[i]);
        		
        		// getMethod with null parameter types finds the no-argument method, and invoke
        		// with a null target works only for static methods, so each scheme class must
        		// declare getNameDescription and getExample as static.
        		Method testMethod = tempClass.getMethod("getNameDescription",
        												null);
        		currentData = (String)testMethod.invoke(null, null);
        		mChoiceCheckBox[i] = new JCheckBox(currentData);

        		testMethod = tempClass.getMethod("getExample",
											 	 null);
        		currentData = (String)testMethod.invoke(null, null);
				mChoiceLabel[i] = new UtilExampleLabel(currentData, true);
        	}
        	catch (IllegalAccessException ile)
        	{
        		ile.printStackTrace();
        	}
        	catch (InvocationTargetException iae)
        	{
        		iae.printStackTrace();
        	}
        	catch (ClassNotFoundException cnf)
        	{
			   cnf.printStackTrace();
        	}
        	catch (NoSuchMethodException ine)
        	{
        		ine.printStackTrace();
        	}
	  		
	  		fileNameButtonGroup.add(mChoiceCheckBox[i]);

			mChoiceLabel[i].setPreferredSize(new Dimension(160, 20));
			mChoiceLabel[i].setBorder(new EmptyBorder(0, 20, 0, 0));
			
			UtilExampleLabel exampleLabel = null;
	        // currentData now holds the getExample result, so a scheme with an empty example gets
	        // a blank prefix label instead of the Example_ text.
	        if (currentData.equals("")) 
	    	{
	    		exampleLabel = new UtilExampleLabel("", false);
	    	}
	    	else
	        {
	        	exampleLabel =
	        		new UtilExampleLabel(Utils.mResourceBundle.getString("Example_"), false);
	        }
  		  	exampleLabel.setHorizontalAlignment(JTextField.RIGHT);    
			exampleLabel.setPreferredSize(new Dimension(60, 20));
			
			// Each scheme gets its own row panel: the check box across the top row, and below it
			// the prefix label in column 1 with the example in columns 2 to 4.
			JPanel tempPanel = new JPanel();
	        GridBagLayout gbLayout = new GridBagLayout();
	        GridBagConstraints c1 = new GridBagConstraints();
            
            c1.gridx = 0;
			c1.gridy = 0;
			c1.gridheight = 1;
			c1.gridwidth = 5;
			c1.anchor = GridBagConstraints.WEST;   
            gbLayout.setConstraints(mChoiceCheckBox[i], c1);
           	tempPanel.add(mChoiceCheckBox[i]);			

            c1.gridx = 1;
			c1.gridy = 1;
			c1.gridwidth = 1;
			c1.anchor = GridBagConstraints.EAST; 
            gbLayout.setConstraints(exampleLabel, c1);
           	tempPanel.add(exampleLabel);			

           	tempPanel.setLayout(gbLayout);
           		
  		  	c1.gridx = 2;
			c1.gridy = 1;
			c1.gridwidth = 3;
			c1.anchor = GridBagConstraints.WEST;
            gbLayout.setConstraints(mChoiceLabel[i], c1);
           	tempPanel.add(mChoiceLabel[i]);			
           	
           	tempPanel.setLayout(gbLayout);
           	fileChoiceBox.add(tempPanel); 	
           	fileChoiceBox.add(Box.createVerticalGlue());
           	fileChoiceBox.add(Box.createVerticalStrut(5));
		}
		fileChoiceBox.setBorder(
				new UtilTitledBorder(Utils.mResourceBundle.getString("Choose_One")));

		
		// init runs only after the check boxes exist, because it selects one of them.
		init(fileNameChoices);
		
		JButton defaultButton =
			new JButton(Utils.mResourceBundle.getString("Default"));
		
		defaultButton.addActionListener( new ActionListener()
		{
           	public void actionPerformed(ActionEvent e)
            {
           		restoreValues();
            }
        });        

		defaultButton.registerKeyboardAction( new ActionListener () 
		{
			public void actionPerformed ( ActionEvent e )
			{
				restoreValues();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED );	     


        JPanel buttonPanel = new JPanel();
        GridLayout gridLayout = new GridLayout(1, 1, 15, 5);
		buttonPanel.setLayout(gridLayout);
        buttonPanel.add(defaultButton);
        buttonPanel.setBorder(Utils.mEmptyBorder);

        GridBagLayout gridBagLayout = new GridBagLayout();

        GridBagConstraints c0 = new GridBagConstraints();
        c0.gridx = 0;
        c0.gridy = 0;
        c0.gridheight = 6;
        c0.gridwidth = 3;
        c0.anchor = GridBagConstraints.CENTER; 
        gridBagLayout.setConstraints(fileChoiceBox, c0);
        add(fileChoiceBox);

        c0.gridx = 0;
        c0.gridy = 6;
        c0.gridwidth = 3;
        c0.gridheight = 1;
        gridBagLayout.setConstraints(buttonPanel, c0);
        add(buttonPanel);

        setLayout(gridBagLayout);
	}

   /**
    * Stores the list built by getCurrentSettings under FILENAMECHOICEKEY, replacing the saved one,
    * and hands the map back through setSettings; with no box selected an empty list is stored.
    */
   public void saveChanges()
   {
		HashMap autoSettings = (HashMap)mAutoSettingsPreference.getSettings();
		autoSettings.put(AutoSettingsPreference.FILENAMECHOICEKEY,
						 getCurrentSettings());
		mAutoSettingsPreference.setSettings(autoSettings);
   }	
   
   /**
    * Returns the getNameDescription text of the selected scheme, found again by reflection, or
    * null when no box is selected or the call fails.
    */
   public String getCurrentChoiceTextDescription()
   {
   	  String textDescription = null;
   	  
   	  for (int i = 0; i < mChoiceCheckBox.length; i++)
      {
      	  if (mChoiceCheckBox[i].isSelected())
      	  {
      	  	try
        	{
        		  Class tempClass = Class.forName(mSimpleChoice[i]);
              	  
        		  Method testMethod = tempClass.getMethod("getNameDescription",
        												  null);
        		  textDescription = (String)testMethod.invoke(null, null);
        		  tempClass = null;
        	}
        	catch (ClassNotFoundException cnf)
        	{
        	   cnf.printStackTrace();
        	}	
        	catch (NoSuchMethodException ine)
        	{
        		ine.printStackTrace();
        	}
        	catch (IllegalAccessException iae)
        	{
        		iae.printStackTrace();
        	}
        	catch (InvocationTargetException iae)
        	{
        		iae.printStackTrace();
        	}
      	  }
      }   
   		
      return textDescription;
   }

	
	/**
	 * Instantiates the selected scheme through its no-argument constructor and returns its
	 * getFieldComponents list; the initial empty list is returned when nothing is selected or
	 * instantiation fails.
	 */
	private ArrayList getCurrentSettings()
	{
		ArrayList currentData = new ArrayList();
	  	
		for (int i = 0; i < mChoiceCheckBox.length; i++)
      	{
	  		if (mChoiceCheckBox[i].isSelected())
	  		{
	  			try
        		{
        	  		SimpleComponent tempSimple =
        	  				(SimpleComponent)Class.forName(mSimpleChoice[i]).newInstance();
              		currentData = tempSimple.getFieldComponents();
		  			tempSimple = null;
        		}
        		catch (InstantiationException ise)
        		{
        	  		ise.printStackTrace();
        		}
        		catch (IllegalAccessException ile)
        		{
        			ile.printStackTrace();
        		}
        		catch (ClassNotFoundException cnf)
        		{
			   		cnf.printStackTrace();
        		}	   
	  		}		 		
	  	}
	  	
	  	return currentData;
	}
	
	/**
	 * Toggles only the scheme check boxes; the Default button keeps its state.
	 */
	public void setEnabled(boolean enabled)
	{
		for (int i = 0; i < mSimpleChoice.length; i++)
      	{
      		mChoiceCheckBox[i].setEnabled(enabled);
      	}	
	}
	
	/**
	 * With a saved list, asks each scheme in mSimpleChoice order whether isChoosen matches it and
	 * selects the first that does, returning at once; if none matches, no box is selected, and
	 * with no saved list the first scheme is selected.
	 */
	private void init(ArrayList fileNameChoices)
	{
	    if ((fileNameChoices != null) && (fileNameChoices.size() != 0))
		{
	      for (int i = 0; i < mSimpleChoice.length; i++)
      	  {
      	  	try
        	{
        	  SimpleComponent tempSimple = 
        	  	(SimpleComponent)Class.forName(mSimpleChoice[i]).newInstance();
              Boolean choosen = tempSimple.isChoosen(fileNameChoices);
              if (choosen.booleanValue()) 
              {
              	mChoiceCheckBox[i].setSelected(true);
              	return;
              }
		  	  tempSimple = null;
        	}
        	catch (InstantiationException ise)
        	{
        	   ise.printStackTrace();
        	}
        	catch (IllegalAccessException ile)
        	{
        	   ile.printStackTrace();
        	}
        	catch (ClassNotFoundException cnf)
        	{
			   cnf.printStackTrace();
        	}	    		
      	  }
		}
		else
		{
		   // Restore defaults
		   mChoiceCheckBox[0].setSelected(true);
		}
	}	
	
	/**
	 * Only reselects the first scheme; the stored settings change only when saveChanges is called.
	 */
	private void restoreValues()
    {
    	mChoiceCheckBox[0].setSelected(true);   
    }
}
