/*
 * Stand-in for the UI framework's client frame (com.ulcjava): a JFrame whose children stack in its
 * content pane and whose menu items go into its menu bar; closing it tells the server.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.internal.Anything;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

public class UIFrame extends UIComponent {

    protected Object createBasicObject(Object[] arguments) {
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new GridBagLayout());
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                fireEventULC("window", "windowClosing", EMPTY_ARGUMENTS);
            }
        });
        return frame;
    }

    public JFrame getBasicFrame() {
        return (JFrame) getBasicObject();
    }

    public void restoreState(Anything state) {
        super.restoreState(state);
        getBasicFrame().setTitle(state.get("title").asString(""));
        if (state.isDefined("menu")) {
            getBasicFrame().setJMenuBar(new JMenuBar());
            getBasicFrame().getJMenuBar().add(new JMenu(state.get("menu").asString("")));
        }
    }

    public void setVisible(boolean visible) {
        if (visible && !getBasicFrame().isVisible()) {
            getBasicFrame().pack();
            getBasicFrame().setLocationRelativeTo(null);
        }
        getBasicFrame().setVisible(visible);
    }

    protected void add(UIComponent child) {
        Component component = child.getBasicComponent();
        if (component instanceof JMenuItem) {
            getBasicFrame().getJMenuBar().getMenu(0).add(component);
            return;
        }
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        getBasicFrame().getContentPane().add(scrolled(component), constraints);
    }
}
