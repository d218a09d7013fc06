/*
 * Stand-in for the UI framework's client popup menu (com.ulcjava); menu items created with it as
 * their parent go into it.
 */
package com.ulcjava.base.client;

import javax.swing.JPopupMenu;

public class UIPopupMenu extends UIComponent {

    protected Object createBasicObject(Object[] arguments) {
        return new JPopupMenu();
    }

    protected void add(UIComponent child) {
        ((JPopupMenu) getBasicComponent()).add(child.getBasicComponent());
    }
}
