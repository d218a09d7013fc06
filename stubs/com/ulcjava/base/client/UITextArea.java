/*
 * Stand-in for the UI framework's client text area (com.ulcjava).
 */
package com.ulcjava.base.client;

import javax.swing.JTextArea;

public class UITextArea extends UITextComponent {

    public static class BasicTextArea extends JTextArea {

        public BasicTextArea(UITextArea textArea) {
            super(new UiPlainDocument(), null, 3, 20);
            setLineWrap(true);
            setWrapStyleWord(true);
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicTextArea(this);
    }

    public JTextArea getBasicTextArea() {
        return (JTextArea) getBasicObject();
    }
}
