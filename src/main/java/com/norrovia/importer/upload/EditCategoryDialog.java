/*
 * Shows an EditCategoryPanel in a dialog with Save and Cancel buttons below it. Save, by click or
 * by Enter while it has focus, writes the panel's table values back through
 * saveCategoryTableValues and then disposes the dialog. Cancel disposes it without saving. Showing
 * the dialog first centers it over its parent.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 *
 * This JDialog is used to display the EditCategoryPanel.
 *
 */

public class EditCategoryDialog extends JDialog 
{

    public EditCategoryDialog(Frame frame, CategoryEditorSelect  editCategoryInfo)
    {
        super(frame);  
        setTitle(Utils.mResourceBundle.getString("Title_Edit_Category"));  
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE); 
        
        // the edit category panel
        final EditCategoryPanel catPanel = new EditCategoryPanel(editCategoryInfo); 
          
          
		// save button action
		JButton save = new JButton(Utils.mResourceBundle.getString("Save"));
		save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Saving must come before dispose; saveCategoryTableValues also stops any cell
				// edit in progress, so a value still being typed is kept.
				catPanel.saveCategoryTableValues();
				dispose();
			}
		});
		
		// enter key action
		save.registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				catPanel.saveCategoryTableValues();
				dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);

		// cancel button action
		JButton cancel = new JButton(Utils.mResourceBundle.getString("Cancel"));
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		
		// enter key listener
		cancel.registerKeyboardAction(new ActionListener()
		{
			// Enter on a focused Cancel only closes, matching a click.
			public void actionPerformed(ActionEvent evt)
			{
			    dispose();
			}
		}, Utils.mEnterKeyStroke, JComponent.WHEN_FOCUSED);  

		// button panel
		JPanel buttonPanel = new JPanel();
		// With rows fixed at 1, GridLayout derives the column count from the components, so the
		// two buttons get two equal cells 15 pixels apart.
		GridLayout buttonLayout = new GridLayout(1, 3, 15, 5);
		buttonPanel.setLayout(buttonLayout);
		buttonPanel.add(save);
		buttonPanel.add(cancel);
		
        //-----------------------
		// Empty border
        //-----------------------
		buttonPanel.setBorder(Utils.mEmptyBorder);

		// dialog panel
		Container dialog = this.getContentPane();
		// The panel keeps its preferred height at the top, and the buttons sit at the bottom.
		dialog.setLayout(new BorderLayout(10, 10));
		dialog.add(catPanel, BorderLayout.NORTH);  
		dialog.add(buttonPanel, BorderLayout.SOUTH);
    } 
    
    public void setVisible(boolean b)
    {
        if (b)
        {
			//--------------------------------
            // Center the dialog to the parent  
			//--------------------------------
            Rectangle parent = getParent().getBounds();
            Dimension size = getSize();
            // Example: a parent at x=100 and 800 wide with a 400-wide dialog gives x = 100 + (800
            // - 400) / 2 = 300. An unsized 0x0 dialog puts its corner at the parent's center.
            setLocation(parent.x + (parent.width - size.width)/2, parent.y + (parent.height - size.height)/2);
        }
        // The location is set before showing, so the dialog appears already in place.
        super.setVisible(b);
    }
	
}
