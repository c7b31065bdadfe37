/*
 * A panel that lets the user pick one album-naming rule from three SimpleComponent classes listed
 * by name. Each class is loaded reflectively: its static getNameDescription and getExample give
 * the check box caption and the example text. A fresh instance of each answers isChoosen for the
 * stored list, and the selected one supplies getFieldComponents when saving. The stored choice is
 * read from the AutoSettingsPreference map under ALBUMCHOICEKEY at construction, and saveChanges
 * writes the selected rule's field list back under the same key. The check boxes share one
 * ButtonGroup, and Default reselects the first rule.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.fieldNaming.DayYearSimpleComponent;
import com.norrovia.importer.upload.fieldNaming.DirNameSimpleComponent;
import com.norrovia.importer.upload.fieldNaming.MonthYearSimpleComponent;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class EditAlbumNameSettingsPanel extends JPanel {
    
    private static final Logger log = Logger.getLogger(EditAlbumNameSettingsPanel.class.getName());
    
    /**
     * Order matters: index 0, the directory-name rule, is the default used by init and
     * restoreValues, and each index lines up with mChoiceCheckBox and mChoiceLabel.
     */
    private static final String mSimpleChoice[] = {DirNameSimpleComponent.class.getName(),
    DayYearSimpleComponent.class.getName(),
    MonthYearSimpleComponent.class.getName()};
    
    /**
     * Parallel arrays sized to mSimpleChoice and filled in the constructor loop.
     */
    private JCheckBox []mChoiceCheckBox = new JCheckBox[mSimpleChoice.length];
    private UtilExampleLabel []mChoiceLabel = new UtilExampleLabel[mSimpleChoice.length];
    
    
    private AutoSettingsPreference mAutoSettingsPreference = null;
    
    public EditAlbumNameSettingsPanel(AutoSettingsPreference autoSettingsPreference) {
        
        // save parameters
        
        mAutoSettingsPreference = autoSettingsPreference;
        
        // get current values from preferences
        
        HashMap autoSettings = (HashMap)mAutoSettingsPreference.getSettings();
        // May be null when no choice has been stored; init then falls back to index 0.
        ArrayList albumNameChoices = (ArrayList)autoSettings.get(AutoSettingsPreference.ALBUMCHOICEKEY);
        
        // configure default panel
        
        ButtonGroup albumNameButtonGroup = new ButtonGroup();
        
        Box albumChoiceBox = new Box(BoxLayout.Y_AXIS);
        Class tempClass = null;
        String currentData;
        
        // For each class, the caption and example come from its static methods, then a two-row
        // panel is built with the check box on top and the example caption and text below.
        for (int i = 0; i < mSimpleChoice.length; i++){
            currentData = null;
            try{
                tempClass = Class.forName(mSimpleChoice[i]);
                // getMethod with a null parameter list and invoke with a null target call a static
                // method that takes no arguments.
                Method testMethod = tempClass.getMethod("getNameDescription", null);
                    currentData = (String)testMethod.invoke(null, null);
                mChoiceCheckBox[i] = new JCheckBox(currentData);
                testMethod = tempClass.getMethod("getExample", null);
                // currentData now holds the example text, which the empty-string test below reads.
                currentData = (String)testMethod.invoke(null, null);
                mChoiceLabel[i] = new UtilExampleLabel(currentData, true);
            }
            catch (IllegalAccessException ile){
                ile.printStackTrace();
            }
            catch (InvocationTargetException iae){
                iae.printStackTrace();
            }
            catch(ClassNotFoundException cnf){
                cnf.printStackTrace();
            }
            catch(NoSuchMethodException ine){
                ine.printStackTrace();
            }
            
            // add check box to group
            albumNameButtonGroup.add(mChoiceCheckBox[i]);
            
            // set up label for the example
            mChoiceLabel[i].setPreferredSize(new Dimension(160, 20));
            // Indents the example text by 20 pixels on the left.
            mChoiceLabel[i].setBorder(new EmptyBorder(0,20,0,0));
            
            UtilExampleLabel exampleLabel = null;
            // An empty example leaves the caption blank, so a rule without an example shows only
            // its check box text.
            if (currentData.equals(""))
                exampleLabel = new UtilExampleLabel("", false);
            else
                exampleLabel = new UtilExampleLabel(Utils.mResourceBundle.getString("Example_"), false);
            exampleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            exampleLabel.setPreferredSize(new Dimension(60, 20));
            
            // set up panel for current item
            JPanel tempPanel = new JPanel();
            GridBagLayout gbLayout = new GridBagLayout();
            GridBagConstraints c1 = new GridBagConstraints();
            
            c1.gridx = 0;
            c1.gridy = 0;
            c1.gridheight = 1;
            // The check box takes row 0 across 5 columns, anchored west; below it the example
            // caption sits in column 1, right-aligned, and the example text spans columns 2-4.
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
            
            // add panel to the mChoiceBox
            albumChoiceBox.add(tempPanel);
            // Glue and a 5-pixel strut separate the choice rows.
            albumChoiceBox.add(Box.createVerticalGlue());
            albumChoiceBox.add(Box.createVerticalStrut(5));
        }
        albumChoiceBox.setBorder(new UtilTitledBorder(Utils.mResourceBundle.getString("Choose_One")));
        
        // update panel with current values
        init(albumNameChoices);
        
        // set up the restore button
        JButton defaultButton = new JButton(Utils.mResourceBundle.getString("Default"));
        // add listeners
        
        defaultButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                restoreValues();
            }
        });
        // Pressing Enter on the focused Default button does the same as clicking it.
        defaultButton.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                restoreValues();
            }
        }, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);
        
        JPanel buttonPanel = new JPanel();
        // A one-by-one grid stretches the single button to fill the button panel.
        GridLayout gridLayout = new GridLayout(1, 1, 15, 5);
        buttonPanel.setLayout(gridLayout);
        buttonPanel.add(defaultButton);
        buttonPanel.setBorder(Utils.mEmptyBorder);
        
        // build the layout
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        // The choice box takes rows 0-5 and the button row 6, both 3 columns wide.
        c0.gridx = 0;
        c0.gridy = 0;
        c0.gridheight = 6;
        c0.gridwidth = 3;
        c0.anchor = GridBagConstraints.CENTER;
        gridBagLayout2.setConstraints(albumChoiceBox, c0); // assign constraints
        add(albumChoiceBox);
        
        
        c0.gridx = 0;
        c0.gridy = 6;
        c0.gridwidth = 3;
        c0.gridheight = 1;
        
        gridBagLayout2.setConstraints(buttonPanel, c0); // assign constraints
        add(buttonPanel);
        
        
        // set the pane's layout manager
        setLayout(gridBagLayout2);
    }
    
    /**
     * Read-modify-write: it fetches the whole map, replaces only the album-choice entry, then
     * hands the map back with the other keys unchanged.
     */
    public void saveChanges(){
        HashMap autoSettings = (HashMap)mAutoSettingsPreference.getSettings();
        autoSettings.put(AutoSettingsPreference.ALBUMCHOICEKEY, getCurrentSettings());
        mAutoSettingsPreference.setSettings(autoSettings);
    }
    
    /**
     * Returns the description of the selected rule, or null when none is selected; the ButtonGroup
     * allows at most one box to match.
     */
    public String getCurrentChoiceTextDescription() {
        String textDescription = null;
        
        for (int i = 0; i < mChoiceCheckBox.length; i++)
            if (mChoiceCheckBox[i].isSelected()){
                try {
                    Class tempClass = Class.forName(mSimpleChoice[i]);
                    textDescription = (String)tempClass.getMethod("getNameDescription", null).invoke(null, null);
                    tempClass = null;
                }
                catch(ClassNotFoundException cnf){
                    cnf.printStackTrace();
                }
                catch(NoSuchMethodException ine){
                    ine.printStackTrace();
                }
                catch(IllegalAccessException iae){
                    iae.printStackTrace();
                }
                catch(InvocationTargetException iae){
                    iae.printStackTrace();
                }
            }
            return textDescription;
    }
    
    /**
     * A fresh instance of the selected class supplies its field list; with nothing selected an
     * empty list is returned, which init later treats like no stored choice and defaults to index
     * 0.
     */
    private ArrayList getCurrentSettings() {
        ArrayList currentData = new ArrayList();
        
        for (int i = 0; i < mChoiceCheckBox.length; i++)
            if (mChoiceCheckBox[i].isSelected()){
                try {
                    SimpleComponent tempSimple =  (SimpleComponent)Class.forName(mSimpleChoice[i]).newInstance();
                    currentData = tempSimple.getFieldComponents();
                    tempSimple = null;
                }
                catch (IllegalAccessException ile){
                    ile.printStackTrace();
                }
                catch(InstantiationException ise){
                    ise.printStackTrace();
                }
                catch(ClassNotFoundException cnf){
                    cnf.printStackTrace();
                }
            }
            return currentData;
    }
    
    // add a method to enable or disable the panel
    public void setEnabled(boolean enabled){
        // Only the check boxes are toggled; super.setEnabled isn't called, so JPanel's own enabled
        // flag is left unchanged.
        for (int i=0; i < mSimpleChoice.length; i++)
            mChoiceCheckBox[i].setEnabled(enabled);
        
    }
    
    /**
     * Selects the first rule, in mSimpleChoice order, whose isChoosen accepts the stored list; for
     * example, if only the month-year rule matches, index 2 is selected. If no rule matches,
     * nothing is selected.
     */
    private void init(ArrayList albumNameChoices) {
        // no stored choices, so do some defaulting.
        if (albumNameChoices == null || albumNameChoices.size() == 0) {
            // do a default of parent dir name
            mChoiceCheckBox[0].setSelected(true);
            return;
        }
        
        for (int i = 0; i < mSimpleChoice.length; i++){
            try{
                SimpleComponent tempSimple = (SimpleComponent)Class.forName(mSimpleChoice[i]).newInstance();
                Boolean choosen = tempSimple.isChoosen(albumNameChoices);
                if (choosen) {
                    mChoiceCheckBox[i].setSelected(true);
                    return;
                }
                tempSimple = null;
            }
            catch (IllegalAccessException ile){
                ile.printStackTrace();
            }
            catch(InstantiationException ise){
                ise.printStackTrace();
            }
            catch(ClassNotFoundException cnf){
                cnf.printStackTrace();
            }
        }
    }
    //=========================
    private void restoreValues() {
        // Selecting through the group clears any other box, and nothing is stored until
        // saveChanges runs.
        mChoiceCheckBox[0].setSelected(true);
    }
}
