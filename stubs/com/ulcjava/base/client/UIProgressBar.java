/*
 * Stand-in for the UI framework's client progress bar (com.ulcjava): its Swing bar exists from
 * construction, so a subclass's constructor can already set it up.
 */
package com.ulcjava.base.client;

import java.awt.Component;

import javax.swing.JProgressBar;

public class UIProgressBar extends UIComponent {

    private final JProgressBar fBar = new JProgressBar();

    protected Object createBasicObject(Object[] arguments) {
        return fBar;
    }

    public Component getBasicComponent() {
        return fBar;
    }
}
