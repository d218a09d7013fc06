/*
 * Stand-in for the UI framework's client text field (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JTextField;

public class UITextField extends UITextComponent {

    public static class BasicTextField extends JTextField {

        public BasicTextField(UITextField textField) {
            super(new UiPlainDocument(), null, 20);
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicTextField(this);
    }

    public JTextField getBasicTextField() {
        return (JTextField) getBasicObject();
    }
}
