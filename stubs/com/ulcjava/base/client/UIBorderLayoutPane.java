/*
 * Stand-in for the UI framework's client border layout pane (com.ulcjava): its children go into
 * the centre.
 */
package com.ulcjava.base.client;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UIBorderLayoutPane extends UIComponent {

    protected Object createBasicObject(Object[] arguments) {
        return new JPanel(new BorderLayout());
    }
}
