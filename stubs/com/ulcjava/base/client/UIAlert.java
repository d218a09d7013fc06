/*
 * Stand-in for the UI framework's client-side alert (com.ulcjava): the server's alert as a modal
 * message box over the active window, with its title, message, message-type icon and buttons, the
 * default button preselected. It sends the label of the button that closed it (null when it was
 * closed otherwise).
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.internal.Anything;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class UIAlert extends UIProxy {

    private String fTitle;
    private JOptionPane fPane;

    public void restoreState(Anything state) {
        fTitle = state.get("title").asString(null);
        fPane = new JOptionPane(state.get("message").getValue(), (int) state.get("messageType").asLong(JOptionPane.PLAIN_MESSAGE),
                JOptionPane.DEFAULT_OPTION, null, (Object[]) state.get("buttonLabels").getValue(), state.get("initialValue").getValue());
    }

    /**
     * Shows the dialog once the request that asks for it is done: a modal dialog holds its caller
     * until it closes, and the round trip that carries the request must end first.
     */
    public void show() {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                JDialog dialog = fPane.createDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), fTitle);
                dialog.setVisible(true);
                dialog.dispose();
                Object value = fPane.getValue();
                invokeULC("closed", new Object[] {value instanceof String ? value : null});
            }
        });
    }
}
