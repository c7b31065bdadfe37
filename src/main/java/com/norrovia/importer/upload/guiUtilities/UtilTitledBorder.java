/*
 * A TitledBorder whose title is centred on its top edge; both constructors apply the same
 * justification and position right after setting the title.
 */
package com.norrovia.importer.upload.guiUtilities;

import javax.swing.border.TitledBorder;

public class UtilTitledBorder extends TitledBorder 
{
    public UtilTitledBorder(String title)
    {
        super(title);
        setTitleJustification(TitledBorder.CENTER);
        setTitlePosition(TitledBorder.TOP);        
    }
    
    public UtilTitledBorder(String title, int boundarywidth)
    {
        super(title);
        setTitleJustification(TitledBorder.CENTER);
        setTitlePosition(TitledBorder.TOP);       
    }    
}
