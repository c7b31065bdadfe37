/*
 * Shows a read-only dialog listing the metadata of one parsed file. The constructor temporarily
 * clears the Parser's template, exports its metadata as a Hashtable of original values, converts a
 * copy of it to displayable values with HashtableExporter and restores the template, also when the
 * export fails. A non-editable UtilCategoryTable is built from the result, and the dialog shows it
 * in a scroll pane with an OK button, or an empty-table label when there are no rows. setVisible
 * centres the dialog over its parent each time it is shown.
 */
package com.norrovia.importer.upload;

import com.norrovia.importer.exporter.HashtableExporter;
import com.norrovia.importer.parser.Parser;
import com.norrovia.importer.upload.guiUtilities.UtilCategoryTable;
import com.norrovia.importer.upload.guiUtilities.UtilEditRowTableModel;
import com.norrovia.importer.upload.guiUtilities.Utils;
import com.norrovia.importer.upload.serverUtilities.CategoryEditorSelect;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Popup that shows the metadata of a file.
 */
public class MetadataView extends JDialog
{
    /**
     * Minimum category column width for the table; the scroll pane's preferred width adds 100,
     * giving 330 by 180.
     */
    private int mCategoryColumnWidth = 230;
    
    public MetadataView(Frame parentFrame, Parser currentFile, CategoryEditorSelect catEditorSelect )
    {
        super(parentFrame);
        
        setTitle(Utils.mResourceBundle.getString("Title_Metadata_Dialog"));       
        
        JTable catTable = null;
        // The template name is kept so it can be put back on the parser after the export, on both
        // the success and the failure path.
        String templatName = currentFile.getTemplateFile();
        try{
            // The template is cleared only for the export and then restored, so the parser keeps
            // its template afterwards, also when export throws.
            currentFile.setTemplateFile( null );
            //export metadata table without the template; a copy is made displayable, so the
            //parser keeps the original values that are uploaded
            Hashtable metadataTable = (Hashtable) new HashtableExporter().export( new Integer(HashtableExporter.DISPLAYABLEVALUE),
                new Hashtable( (Hashtable)currentFile.export( "hashtable", new Integer(HashtableExporter.ORIGINALVALUE) ) ) );
            //put template back
            currentFile.setTemplateFile( templatName );
            //build category table
            catTable = new UtilCategoryTable(metadataTable, false, catEditorSelect, mCategoryColumnWidth);
        }
        catch(IOException ioe)
        {
            // The metadata could not be read: the dialog shows its "empty" label.
            ioe.printStackTrace();
            // Restoring here mirrors the success path, so a failed export also leaves the parser
            // with its template.
            currentFile.setTemplateFile( templatName );
            // An empty Hashtable produces a table with no rows, which selects the empty-label
            // layout below.
            catTable = new UtilCategoryTable(new Hashtable(), false, catEditorSelect, mCategoryColumnWidth);
        }
        
        JButton okButton = new JButton(Utils.mResourceBundle.getString("OK"));
        okButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                dispose();
            }           
        });
        // Enter on the focused OK button closes the dialog like a click.
        okButton.registerKeyboardAction(
            new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    dispose();
                }
            }, Utils.mEnterKeyStroke,
            JComponent.WHEN_FOCUSED
        );
        
        Container contentPane = getContentPane();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        UtilEditRowTableModel catTableModel = (UtilEditRowTableModel)catTable.getModel();
        
        // With no rows the label takes column 1, rows 0 and 1, and OK goes to column 1, row 3;
        // otherwise the scroll pane spans columns 1 and 2, rows 0 to 3, and OK goes to column 2,
        // row 5.
        if(catTableModel.getRowCount() == 0)
        {
            //empty table
            constraints.gridwidth = 1;
            constraints.gridheight = 2;
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.CENTER;
            
            //emptytext
            JLabel emptyText = new JLabel( Utils.mResourceBundle.getString("Empty_Table") );
            gridBagLayout.setConstraints( emptyText, constraints );
            contentPane.add( emptyText );
            
            //configure okButton
            constraints.gridx = 1;
            constraints.gridy = 3;
        }
        else
    {        
            //define metadataField
            JScrollPane metadataField = new JScrollPane(catTable);
            metadataField.createHorizontalScrollBar();           
            metadataField.setBorder(Utils.mEmptyBorder);
            Dimension dimension = new Dimension(mCategoryColumnWidth + 100, 180);
            metadataField.setPreferredSize(dimension);
            
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.gridwidth = 2;
            constraints.gridheight = 4;
            constraints.anchor = GridBagConstraints.CENTER;
            gridBagLayout.setConstraints( metadataField, constraints );
            contentPane.add( metadataField );
            
            //configure okButton
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.gridx = 2;
            constraints.gridy = 5;
        }
        
        // Both branches leave the OK button's position in constraints, so it is registered once
        // here with a centred anchor.
        constraints.anchor = GridBagConstraints.CENTER;
        gridBagLayout.setConstraints( okButton, constraints );
        contentPane.add( okButton );        
        
        // The constraints stored per component by setConstraints make the late setLayout still
        // place both children.
        contentPane.setLayout(gridBagLayout);    
    }
        
    /**
     * Centres the dialog on its parent before showing it. Example: a parent at (100, 100) sized
     * 800 by 600 and a dialog of 330 by 250 give x = 100 + 470/2 = 335 and y = 100 + 350/2 = 275.
     * If the dialog has not been sized yet, its top-left corner lands at the parent's centre.
     */
    public void setVisible( boolean b ){
        if( b ){
            Rectangle bounds = getParent().getBounds();
            Dimension size = this.getSize();
            this.setLocation(
                bounds.x + (bounds.width - size.width)/2,
                bounds.y + (bounds.height - size.height)/2
            );
        }
        super.setVisible( b );
    }
}
