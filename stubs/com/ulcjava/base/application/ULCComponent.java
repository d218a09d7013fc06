/*
 * Stand-in for the UI framework's server-side component (com.ulcjava): plain state with no client
 * behind it. requestFocus() only notes that focus was asked for.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.Font;

public class ULCComponent {

    private Color fBackground;
    private Font fFont = new Font("Dialog", Font.PLAIN, 12);
    private boolean fEnabled = true;
    private boolean fFocusRequested;
    private Dimension fPreferredSize;

    public Color getBackground() {
        return fBackground;
    }

    public void setBackground(Color background) {
        fBackground = background;
    }

    public Font getFont() {
        return fFont;
    }

    public void setFont(Font font) {
        fFont = font;
    }

    public boolean isEnabled() {
        return fEnabled;
    }

    public void setEnabled(boolean enabled) {
        fEnabled = enabled;
    }

    public void requestFocus() {
        fFocusRequested = true;
    }

    public boolean isFocusRequested() {
        return fFocusRequested;
    }

    public Dimension getPreferredSize() {
        return fPreferredSize;
    }

    public void setPreferredSize(Dimension preferredSize) {
        fPreferredSize = preferredSize;
    }
}
