/*
 * Supplies a Metal look-and-feel theme that keeps the fonts and other settings of
 * DefaultMetalTheme but replaces its six primary and secondary palette colours with fixed RGB
 * values. Control text is drawn in the black primary1 colour.
 */
package com.norrovia.importer.upload.guiUtilities;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class UtilTheme extends DefaultMetalTheme
{
    private static final Color mLightGrayColor  = new Color(156,190,211);
    private static final Color mBlackColor      = new Color(0, 0, 0);
    private static final Color mDarkGreenColor  = new Color(66,135,50);
    private static final Color mLightGreenColor = new Color(213,238,181);
    private static final Color mDarkGrayColor   = new Color(132,128,129);

    /**
     * The colours are wrapped in ColorUIResource so that Swing treats them as look-and-feel
     * defaults, which a later look-and-feel change may replace, unlike colours an application sets
     * directly.
     */
    ColorUIResource primary1Color   = new ColorUIResource(mBlackColor);
    ColorUIResource primary2Color   = new ColorUIResource(mDarkGreenColor);
    ColorUIResource primary3Color   = new ColorUIResource(mLightGreenColor);
    /**
     * secondary1 and secondary2 share the same dark grey, so anything Metal paints with either one
     * looks the same.
     */
    ColorUIResource secondary1Color = new ColorUIResource(mDarkGrayColor);
    ColorUIResource secondary2Color = new ColorUIResource(mDarkGrayColor);
    ColorUIResource secondary3Color = new ColorUIResource(mLightGrayColor);
    ColorUIResource fontColor;
    
    /**
     * Only the colors of the default Metal theme are overridden.
     */
    
    protected ColorUIResource getPrimary1()
    {
        return primary1Color;
    }
    
    protected ColorUIResource getPrimary2()
    {
        return primary2Color;
    }
    
    protected ColorUIResource getPrimary3()
    {
        return primary3Color;
    }

    protected ColorUIResource getSecondary1()
    {
        return secondary1Color;
    }
    
    protected ColorUIResource getSecondary2()
    {
        return secondary2Color;
    }
    
    protected ColorUIResource getSecondary3()
    {
        return secondary3Color;
    }              
        
    /**
     * This getter is public, unlike the palette getters, because MetalTheme declares it public.
     */
    public ColorUIResource getControlTextColor()
    {
        return primary1Color;
    }       
}
