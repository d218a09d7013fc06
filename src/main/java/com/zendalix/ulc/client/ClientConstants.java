package com.zendalix.ulc.client;

import java.awt.Color;

/**
 * This interface contains some client-wide constants, especially UI colors.
 */
public interface ClientConstants 
{
    /**
     *  Default padding to be used on the client side
     */
    public static final int PAD_SIZE = 15;

    /**
     * Background for an overview page status panel (the part of the panel behind status info)
     */
    public static final java.awt.Color OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR = new java.awt.Color(207,212,220);
    
    /**
     * Background color for the admin console navigator
     */
    public static final Color NAVIGATOR_BACKGROUND_COLOR = new Color(232, 238, 247);
    
    /**
     * Title bar colors 
     */
    public static final Color TITLE_LIGHT_GRADIENT_COLOR = new Color(89, 135, 214);
    /**
     * Each title gradient runs between this dark color and the light one above it.
     */
    public static final Color TITLE_DARK_GRADIENT_COLOR = new Color(27, 78, 166);
    // error colors
    public static final Color ERROR_DARK_GRADIENT_COLOR = new Color(255, 26, 66);
    /**
     * The error pair mirrors the title gradient pair with red tones, so both can be painted by the
     * same code.
     */
    public static final Color ERROR_LIGHT_GRADIENT_COLOR = new Color(255, 164, 180);
}
