/*
 * Stand-in for the UI framework's client text component (com.ulcjava).
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.internal.Anything;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class UITextComponent extends UIComponent {

    public JTextComponent getBasicTextComponent() {
        return (JTextComponent) getBasicObject();
    }

    public void restoreState(Anything state) {
        super.restoreState(state);
        getBasicTextComponent().setText(state.get("text").asString(""));
        if (state.isDefined("editable")) {
            setEditable(state.get("editable").asBoolean(true));
        }
    }

    public void setEditable(boolean editable) {
        getBasicTextComponent().setEditable(editable);
        switchBackgroundColor();
    }

    /**
     * Gives a read-only component the inactive background.
     */
    protected void switchBackgroundColor() {
        getBasicTextComponent().setBackground(UIManager.getColor(getBasicTextComponent().isEditable()
                ? "TextField.background" : "TextField.inactiveBackground"));
    }
}
