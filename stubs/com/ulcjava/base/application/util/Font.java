/*
 * Stand-in for the UI framework's server-side font (com.ulcjava): name, style and point size.
 */
package com.ulcjava.base.application.util;

public class Font {

    public static final int PLAIN = 0;
    public static final int BOLD = 1;

    private final String fName;
    private final int fStyle;
    private final float fSize;

    public Font(String name, int style, int size) {
        this(name, style, (float) size);
    }

    private Font(String name, int style, float size) {
        fName = name;
        fStyle = style;
        fSize = size;
    }

    public String getName() {
        return fName;
    }

    public int getStyle() {
        return fStyle;
    }

    public int getSize() {
        return (int) fSize;
    }

    public float getSize2D() {
        return fSize;
    }

    /**
     * The same font in another style.
     */
    public Font deriveFont(int style) {
        return new Font(fName, style, fSize);
    }

    /**
     * The same font in another size.
     */
    public Font deriveFont(float size) {
        return new Font(fName, fStyle, size);
    }
}
