/*
 * Stand-in for the UI framework's client combo box (com.ulcjava): its items are the creation
 * arguments.
 */
package com.ulcjava.base.client;

import javax.swing.JComboBox;

public class UIComboBox extends UIComponent {

    protected Object createBasicObject(Object[] arguments) {
        return new JComboBox<Object>(arguments);
    }

    public JComboBox<?> getBasicComboBox() {
        return (JComboBox<?>) getBasicObject();
    }
}
