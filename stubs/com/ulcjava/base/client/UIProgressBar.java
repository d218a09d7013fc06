/*
 * Stand-in for the UI framework's client progress bar (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JProgressBar;

public class UIProgressBar extends UIComponent {

    protected Object createBasicObject(Object[] arguments) {
        return new JProgressBar();
    }
}
