/*
 * Stand-in for the UI framework's client component (com.ulcjava): a proxy whose basic object is a
 * Swing component. A component created with a parent goes into that parent; a component popup
 * menu shows on the popup trigger through showPopupMenu (a spinner's on its editor's text field).
 */
package com.ulcjava.base.client;

import com.ulcjava.base.client.util.IEnablingTarget;
import com.ulcjava.base.shared.internal.Anything;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;

public class UIComponent extends UIProxy implements IEnablingTarget {

    private UIPopupMenu fComponentPopupMenu;

    public Component getBasicComponent() {
        return (Component) getBasicObject();
    }

    public void setEnabled(boolean enabled) {
        getBasicComponent().setEnabled(enabled);
    }

    public UIPopupMenu getComponentPopupMenu() {
        return fComponentPopupMenu;
    }

    public void setComponentPopupMenu(UIPopupMenu componentPopupMenu) {
        fComponentPopupMenu = componentPopupMenu;
    }

    /**
     * The popup menu set on this component is always its own here.
     */
    public void setInheritsPopupMenu(boolean inheritsPopupMenu) {
    }

    public void restoreState(Anything state) {
        super.restoreState(state);
        if (state.isDefined("preferredSize")) {
            getBasicComponent().setPreferredSize((Dimension) state.get("preferredSize").getValue());
        }
    }

    protected void postInitializeState() {
        super.postInitializeState();
        if (getBasicComponent() != null) {
            installPopupTrigger(getBasicComponent());
        }
    }

    protected void showPopupMenu(MouseEvent event) {
        ((JPopupMenu) fComponentPopupMenu.getBasicComponent()).show(event.getComponent(), event.getX(), event.getY());
    }

    /**
     * Puts the child's component into this one's.
     */
    protected void add(UIComponent child) {
        ((Container) getBasicComponent()).add(scrolled(child.getBasicComponent()));
    }

    /**
     * A table goes into a scroll pane that shows it at its preferred size.
     */
    static Component scrolled(Component component) {
        if (!(component instanceof JTable)) {
            return component;
        }
        ((JTable) component).setPreferredScrollableViewportSize(component.getPreferredSize());
        return new JScrollPane(component);
    }

    void installPopupTrigger(Component component) {
        if (component instanceof JSpinner) {
            component = ((JSpinner.DefaultEditor) ((JSpinner) component).getEditor()).getTextField();
        }
        component.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                showPopup(event);
            }

            public void mouseReleased(MouseEvent event) {
                showPopup(event);
            }
        });
    }

    private void showPopup(MouseEvent event) {
        if (event.isPopupTrigger() && getComponentPopupMenu() != null) {
            showPopupMenu(event);
        }
    }
}
