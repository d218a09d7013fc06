/*
 * Stand-in for the UI framework's server-side filler (com.ulcjava): an invisible component of a
 * fixed size.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Dimension;

public class ULCFiller extends ULCComponent {

    private ULCFiller(int width, int height) {
        setPreferredSize(new Dimension(width, height));
    }

    public static ULCFiller createVerticalStrut(int height) {
        return new ULCFiller(0, height);
    }

    public static ULCFiller createHorizontalStrut(int width) {
        return new ULCFiller(width, 0);
    }
}
