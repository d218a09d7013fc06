/*
 * Stand-in for the UI framework's server-side table column (com.ulcjava): preferred width and
 * header renderer (typed Object here, standing for the framework's renderer interface).
 */
package com.ulcjava.base.application.table;

public class ULCTableColumn {

    private int fPreferredWidth = 75;
    private Object fHeaderRenderer;

    public int getPreferredWidth() {
        return fPreferredWidth;
    }

    public void setPreferredWidth(int preferredWidth) {
        fPreferredWidth = preferredWidth;
    }

    public Object getHeaderRenderer() {
        return fHeaderRenderer;
    }

    public void setHeaderRenderer(Object headerRenderer) {
        fHeaderRenderer = headerRenderer;
    }
}
