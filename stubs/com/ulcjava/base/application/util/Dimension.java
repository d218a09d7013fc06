/*
 * Stand-in for the UI framework's server-side dimension (com.ulcjava): a width and a height.
 */
package com.ulcjava.base.application.util;

public class Dimension {

    private final int fWidth;
    private final int fHeight;

    public Dimension(int width, int height) {
        fWidth = width;
        fHeight = height;
    }

    public int getWidth() {
        return fWidth;
    }

    public int getHeight() {
        return fHeight;
    }
}
