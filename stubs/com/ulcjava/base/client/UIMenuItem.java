/*
 * Stand-in for the UI framework's client menu item (com.ulcjava): choosing it calls
 * actionPerformed, which by default fires the action to the server.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.internal.Anything;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class UIMenuItem extends UIComponent {

    public static class BasicMenuItem extends JMenuItem {

        public BasicMenuItem(final UIMenuItem menuItem) {
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    menuItem.actionPerformed(event);
                }
            });
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicMenuItem(this);
    }

    public void restoreState(Anything state) {
        super.restoreState(state);
        ((JMenuItem) getBasicComponent()).setText(state.get("text").asString(""));
    }

    public void actionPerformed(ActionEvent event) {
        fireActionPerformedULC(event.getActionCommand(), event.getModifiers());
    }
}
