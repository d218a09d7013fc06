/*
 * Stand-in for the UI framework's client tree (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JTree;

public class UITree extends UIComponent {

    protected Object createBasicObject(Object[] arguments) {
        return new JTree(new UITreeModelAdapter());
    }

    public JTree getBasicTree() {
        return (JTree) getBasicObject();
    }
}
