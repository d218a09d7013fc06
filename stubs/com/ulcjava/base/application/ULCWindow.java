/*
 * Stand-in for the UI framework's server-side window (com.ulcjava): size, location and visibility.
 * With no client to lay it out, pack() takes the preferred size as the size.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Dimension;

public class ULCWindow extends ULCRootPane {

    private Dimension fSize = new Dimension(0, 0);
    private int fX;
    private int fY;
    private boolean fVisible;

    public void pack() {
        if (getPreferredSize() != null) {
            fSize = getPreferredSize();
        }
    }

    public Dimension getSize() {
        return fSize;
    }

    public void setLocation(int x, int y) {
        fX = x;
        fY = y;
    }

    public int getX() {
        return fX;
    }

    public int getY() {
        return fY;
    }

    public boolean isVisible() {
        return fVisible;
    }

    public void setVisible(boolean visible) {
        fVisible = visible;
    }
}
