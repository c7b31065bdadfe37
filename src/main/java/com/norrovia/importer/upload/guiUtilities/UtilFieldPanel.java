/*
 * Shows a combo box of field type descriptions beside the data component of the matching
 * FieldComponent class, and swaps that component when the selection changes. Field types are class
 * names, each reached by reflection; a class's static getNameDescription gives the text shown in
 * the combo, and comparing that text is how descriptions and class names are mapped both ways. The
 * first class option acts as the unselected default, and reflection failures print a stack trace
 * and leave the result null.
 */
package com.norrovia.importer.upload.guiUtilities;

import com.norrovia.importer.upload.fieldNaming.FieldComponent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * This is used to allow a field be selected, 
 * to display the proper fields.  When the field
 * type changes so do the displayed fields.
 *
 */
public class UtilFieldPanel extends JPanel {
	private static final Logger log = Logger.getLogger(UtilFieldPanel.class.getName());
	private FieldComponent mFieldComponent = null;
	private JComboBox mFieldComboBox = null;
	/**
	 * Fully qualified class name of the current field type; it must resolve through Class.forName.
	 */
	private String mFieldClassName = null;
	private String mFieldDescriptionName = null;
	/**
	 * When set, the first component is built through its String constructor with this text.
	 */
	private String mFieldComponentData = null;
	/**
	 * Holds its own copy of the caller's array, so later changes to that array don't affect the
	 * panel.
	 */
	private String[] mClassOptions = null;
	
	//create a new panel
	public UtilFieldPanel(String[] fieldClassOptions, String[] fieldClassDescrptions) {
		super();
		
		mClassOptions = new String[fieldClassOptions.length];
		System.arraycopy(fieldClassOptions, 0, mClassOptions, 0, fieldClassOptions.length);
		
		// Defaults to the first option; an empty options array throws here.
		mFieldClassName = mClassOptions[0];

		this.setupPanel(fieldClassDescrptions);
	}
	
	//create a new panel and set selected option
	public UtilFieldPanel(String[] fieldClassOptions, String[] fieldClassDescrptions, String selectedOption) {
		super();
		
		mClassOptions = new String[fieldClassOptions.length];
		System.arraycopy(fieldClassOptions, 0, mClassOptions, 0, fieldClassOptions.length);
		
		mFieldClassName = selectedOption;

		this.setupPanel(fieldClassDescrptions);
	}
	
	//create a new panel, set selected option and component data (as string)
	public UtilFieldPanel(String[] fieldClassOptions, String[] fieldClassDescrptions, 
			String fieldOption, String componentData) {
		super();
		
		mClassOptions = new String[fieldClassOptions.length];
		System.arraycopy(fieldClassOptions, 0, mClassOptions, 0, fieldClassOptions.length);
		
		mFieldClassName = fieldOption;
		mFieldComponentData = componentData;

		this.setupPanel(fieldClassDescrptions);
	}
	
	//create the components in panel
	private void setupPanel(String[] descriptions) {
		// Each description must equal some class's getNameDescription result, since selection and
		// lookup compare them with equals.
		mFieldComboBox = new JComboBox(descriptions);
		
		mFieldDescriptionName = getClassDescription(mFieldClassName);
		// The selection is made before the listener is added, so this first choice doesn't trigger
		// a rebuild of the component.
		this.mFieldComboBox.setSelectedItem(mFieldDescriptionName);
		
		mFieldComboBox.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						UtilFieldPanel.this.updateFieldComponent();
					}
				}
		);
	
		// Must run before the panel is assembled, because the new component's data component is
		// added next.
		this.createClassComponent(mFieldClassName);
	
		JPanel tempPanel = new JPanel(new GridLayout(1,2));
		tempPanel.add(mFieldComboBox);
		tempPanel.add(mFieldComponent.getDataComponent()); 
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		
		c1.gridx = 0;
		c1.gridy = 0;
		c1.gridheight = 1;
		c1.gridwidth = 2;
				
		gridBagLayout.setConstraints(tempPanel, c1);
		
		this.add(tempPanel);
		this.setLayout(gridBagLayout);
	}

	//return the value contained in the panel
	public String getComponentDataValue() {
		// Delegates to the current field component.
		return mFieldComponent.getCurrentValue();
	}
	
	//return the class name of the selected field
	public String getSelectedFieldType() {
		String selectedItem = (String) mFieldComboBox.getSelectedItem();
		// Maps the shown description back to the class name it belongs to.
		return getClassName(selectedItem);
	}

	/**
	 * Overrides JPanel's setEnabled without calling super; only the combo box and the field
	 * component change state.
	 */
	public void setEnabled(boolean enabled) {
		mFieldComboBox.setEnabled(enabled);
		mFieldComponent.setEnabled(enabled);
	}
	
	//gets the description of a class
	public static String getClassDescription(String className) {
		String description = null;
		
		try {
			// The static no-argument method is invoked with a null receiver; on any caught failure
			// the trace is printed and null returned.
			description =  (String) (Class.forName(className)).
			getMethod("getNameDescription", null).invoke(null, null);
		} 
		catch (ClassNotFoundException cnf) {
			cnf.printStackTrace();
		}
		catch (NoSuchMethodException ine) {
			ine.printStackTrace();
		}
		catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
		catch (InvocationTargetException iae) {
			iae.printStackTrace();
		}
		
		return description;
	}
	
	//gets the text description of a class
	public static String getClassTextDescription(String className) {
		String description = null;
		
		try {
			// Same lookup as getClassDescription, using the static getTextDescription method
			// instead.
			description =  (String) (Class.forName(className)).
			getMethod("getTextDescription", null).invoke(null, null);
		} 
		catch (ClassNotFoundException cnf) {
			cnf.printStackTrace();
		}
		catch (NoSuchMethodException ine) {
			ine.printStackTrace();
		}
		catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
		catch (InvocationTargetException iae) {
			iae.printStackTrace();
		}
		
		return description;
	}
	
	//for a field description return the class name it represents
	private String getClassName(String description) {
		String tempClassName = null;
		
		try {
			// Returns the first option whose description equals the given one; if none matches,
			// the last option tried is returned, or null when there are no options.
			for(int i = 0; i < mClassOptions.length; ++i) {
				tempClassName = mClassOptions[i];
				
				String classDes = (String) (Class.forName(tempClassName)).
				getMethod("getNameDescription", null).invoke(null, null);
								
				if(description.equals(classDes)) {
					return tempClassName;
				}
			}
		} 
		catch (ClassNotFoundException cnf) {
			cnf.printStackTrace();
		}
		catch (NoSuchMethodException ine) {
			ine.printStackTrace();
		}
		catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
		catch (InvocationTargetException iae) {
			iae.printStackTrace();
		}
		
		return tempClassName;
	}
	
	//create the component from className
	private void createClassComponent(String className) {
		try {
			//use the constructor taking a String
			if(mFieldComponentData != null) {
				Class[] paramTypes = {String.class}; 
				Constructor tempConst = (Class.forName(className)).
				getConstructor(paramTypes);
				
				mFieldComponent = (FieldComponent) tempConst.newInstance(mFieldComponentData);
			}
			else {
				mFieldComponent = (FieldComponent) (Class.forName(className)).newInstance();
			}
		} 
		catch (ClassNotFoundException cnf) {
			cnf.printStackTrace();
		}
		catch (NoSuchMethodException ine) {
			ine.printStackTrace();
		}
		catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
		catch (InvocationTargetException iae) {
			iae.printStackTrace();
		}
		catch (InstantiationException ise) {
			ise.printStackTrace();
		}
	}
	
	//update the displayed field, update the field type
	private void updateFieldComponent() {
		// Cleared first, so if no option matches the selection the component stays null.
		mFieldComponent = null;
		String selectedItem = (String) mFieldComboBox.getSelectedItem();
		
		//search each defined class for matching description
		try {
			for(int i = 0; i < mClassOptions.length; ++i) {
				String tempClassName = mClassOptions[i]; 
				String description = getClassDescription(tempClassName);
								
				if(selectedItem.equals(description)) {
					// The new instance uses the no-argument constructor, so component data given
					// at construction is not carried over.
					mFieldComponent = (FieldComponent) (Class.forName(tempClassName)).newInstance();
					break;
				}
			}
		}
		catch (ClassNotFoundException cnf) {
			cnf.printStackTrace();
		}
		catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
		catch (InstantiationException ise) {
			ise.printStackTrace();
		}
		
		// The panel is rebuilt from scratch, re-adding the same combo box next to the new data
		// component.
		this.removeAll();
		
		//recreate the components
		JPanel tempPanel = new JPanel(new GridLayout(1,2));
		tempPanel.add(mFieldComboBox);
		tempPanel.add(mFieldComponent.getDataComponent()); 
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		
		c1.gridx = 0;
		c1.gridy = 0;
		c1.gridheight = 1;
		c1.gridwidth = 2;
				
		gridBagLayout.setConstraints(tempPanel, c1);
		
		this.add(tempPanel);
		this.setLayout(gridBagLayout);
		
		this.updateUI();
	}
	
	//remove the action listeners
	public void removeActions() {
		// Removes every listener, including the one setupPanel added, so later selections no
		// longer swap the component.
		ActionListener[] al = mFieldComboBox.getActionListeners();
		
		for(int i=0; i<al.length; ++i) {
			mFieldComboBox.removeActionListener(al[i]);
		}
	}
	
	//return true if a field other than the first option has been selected
	public boolean isSelected() {
		boolean selected = true;
		
		String selectedItem = (String) mFieldComboBox.getSelectedItem();
		// Only a selection equal to the first option's description counts as not selected.
		String description = getClassDescription(mClassOptions[0]);
		
		if(selectedItem.equals(description)) {
			selected = false;
		}
		
		return selected;
	}
}
