/*
 * Stand-in for the UI framework's client password field (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JPasswordField;

public class UIPasswordField extends UITextField {

    public static class BasicPasswordField extends JPasswordField {

        public BasicPasswordField(UIPasswordField passwordField) {
            super(new UiPlainDocument(), null, 20);
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicPasswordField(this);
    }

    public JPasswordField getBasicPasswordField() {
        return (JPasswordField) getBasicObject();
    }
}
