/*
 * Stand-in for the UI framework's server-side colour (com.ulcjava): red, green and blue.
 */
package com.ulcjava.base.application.util;

public class Color {

    public static final Color white = new Color(255, 255, 255);

    private final int fRed;
    private final int fGreen;
    private final int fBlue;

    public Color(int red, int green, int blue) {
        fRed = red;
        fGreen = green;
        fBlue = blue;
    }

    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).fRed == fRed && ((Color) other).fGreen == fGreen
                && ((Color) other).fBlue == fBlue;
    }

    public int hashCode() {
        return (fRed << 16) | (fGreen << 8) | fBlue;
    }

    public String toString() {
        return "Color[" + fRed + "," + fGreen + "," + fBlue + "]";
    }
}
