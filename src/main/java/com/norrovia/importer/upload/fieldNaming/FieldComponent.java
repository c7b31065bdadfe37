/*
 * Base Swing component for one part of a generated name, holding a description and a data-entry
 * widget whose value is that part's optional data. The first two constructors install a disabled
 * placeholder text field, and subclasses may swap in their own widget. The static methods are
 * defaults that subclasses hide rather than override, so a call resolves to the class named at the
 * call site.
 */
package com.norrovia.importer.upload.fieldNaming;

import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.Utils;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class FieldComponent
extends JComponent {
    private static final String DEFAULTFIELDDESCRIPTIONSTRING = Utils.mResourceBundle.getString("Select_Pattern");
    private JTextField mDefaultComponet = new JTextField(Utils.mResourceBundle.getString("Optional_Data"));
    private String mDescription = DEFAULTFIELDDESCRIPTIONSTRING;
    private JComponent mDataComponent = null;
    private static final Logger log = Logger.getLogger(FieldComponent.class.getName());
    
    public FieldComponent() {
        this.mDataComponent = this.mDefaultComponet;
        this.mDataComponent.setEnabled(false);
    }
    
    public FieldComponent(String newDescription) {
        this.mDescription = newDescription;
        this.mDataComponent = this.mDefaultComponet;
        this.mDataComponent.setEnabled(false);
    }
    
    public FieldComponent(String newDescription, JComponent newDataComponent) {
        this.mDescription = newDescription;
        this.mDataComponent = newDataComponent;
    }
    
    /**
     * Returns null whenever the data component is disabled. The class checks are exact, so a
     * subclass of JComboBox or JTextField matches no branch and also gives null. A combo box
     * returns its selected item cast to String.
     */
    public String getCurrentValue() {
        String setString = null;
        if (this.mDataComponent.isEnabled()) {
            if (this.mDataComponent.getClass().equals(JComponent.class)) {
                JTextComponent jep = (JTextComponent)this.mDataComponent;
                setString = jep.getSelectedText();
            }
            else if (this.mDataComponent.getClass().equals(JComboBox.class)) {
                JComboBox jep = (JComboBox)this.mDataComponent;
                setString = (String)jep.getSelectedItem();
            }
            else if (this.mDataComponent.getClass().equals(JTextField.class)) {
                JTextField jep = (JTextField)this.mDataComponent;
                setString = jep.getText();
            }
        }
        return setString;
    }

    public static String getNameDescription() {
        return DEFAULTFIELDDESCRIPTIONSTRING;
    }
    
    public JComponent getDataComponent() {
        return this.mDataComponent;
    }
    
    /**
     * Only the reference changes and enabled state is left alone, so a newly created combo box,
     * which is enabled by default, is read by getCurrentValue.
     */
    public void setDataComponent(JComponent component) {
        this.mDataComponent = component;
    }
    
    /**
     * Default for parts with nothing to produce; subclasses declare their own static version with
     * the same parser and data parameters.
     */
    public static String getFormattedString(Parser fileParser, String optionalData) {
        return null;
    }
    
    public static boolean isUnique() {
        return true;
    }
    
    public static boolean isIncrementing() {
        return false;
    }
}
