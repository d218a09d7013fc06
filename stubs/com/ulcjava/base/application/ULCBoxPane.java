/*
 * Stand-in for the UI framework's server-side box pane (com.ulcjava): a container that keeps its
 * children with the constraints they were added with.
 */
package com.ulcjava.base.application;

import java.util.ArrayList;
import java.util.List;

public class ULCBoxPane extends ULCComponent {

    public static final int BOX_CENTER_EXPAND = 1;
    public static final int BOX_EXPAND_BOTTOM = 2;
    public static final int BOX_EXPAND_EXPAND = 3;

    private static final int DEFAULT_CONSTRAINTS = 0;

    private final List<ULCComponent> fChildren = new ArrayList<ULCComponent>();
    private final List<Integer> fConstraints = new ArrayList<Integer>();

    public ULCBoxPane() {
        this(false, 0);
    }

    /**
     * With no client to lay it out, the direction and the gap are not kept.
     */
    public ULCBoxPane(boolean horizontal, int gap) {
    }

    public void add(ULCComponent component) {
        add(DEFAULT_CONSTRAINTS, component);
    }

    public void add(int constraints, ULCComponent component) {
        fChildren.add(component);
        fConstraints.add(Integer.valueOf(constraints));
    }

    public ULCComponent getComponent(int index) {
        return fChildren.get(index);
    }

    public int getConstraints(int index) {
        return fConstraints.get(index).intValue();
    }
}
