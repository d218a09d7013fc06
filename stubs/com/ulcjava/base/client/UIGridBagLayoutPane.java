/*
 * Stand-in for the UI framework's client grid bag layout pane (com.ulcjava): its children stack
 * from top to bottom, each as wide as the pane.
 */
package com.ulcjava.base.client;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class UIGridBagLayoutPane extends UIComponent {

    public static class BasicGridBagLayoutPane extends JPanel {

        public BasicGridBagLayoutPane(UIGridBagLayoutPane pane) {
            super(new GridBagLayout());
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicGridBagLayoutPane(this);
    }

    protected void add(UIComponent child) {
        Component component = child.getBasicComponent();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(2, 2, 2, 2);
        ((JPanel) getBasicComponent()).add(scrolled(component), constraints);
    }
}
