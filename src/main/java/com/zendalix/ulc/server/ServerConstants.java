package com.zendalix.ulc.server;

import com.ulcjava.base.application.util.Color;

/**
 * This interface contains some server-wide constants, especially UI colors.
 */
public interface ServerConstants 
{
    /**
     * Background of a field whose value is invalid (light red)
     */
    public static final Color ERROR_BACKGROUND_COLOR = new Color(255, 204, 204);
}
