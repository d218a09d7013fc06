/*
 * Stand-in for the UI framework's client tree (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JTree;

public class UITree extends UIComponent {

    public JTree getBasicTree() {
        return (JTree) getBasicObject();
    }
}
