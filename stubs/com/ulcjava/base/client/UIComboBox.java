/*
 * Stand-in for the UI framework's client combo box (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JComboBox;

public class UIComboBox extends UIComponent {

    public JComboBox<?> getBasicComboBox() {
        return (JComboBox<?>) getBasicObject();
    }
}
