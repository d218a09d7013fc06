/*
 * Stand-in for the UI framework's server-side text area (com.ulcjava): whether it is editable.
 */
package com.ulcjava.base.application;

public class ULCTextArea extends ULCComponent {

    private boolean fEditable = true;

    public boolean isEditable() {
        return fEditable;
    }

    public void setEditable(boolean editable) {
        fEditable = editable;
    }
}
