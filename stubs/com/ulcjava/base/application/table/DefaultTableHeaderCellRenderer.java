/*
 * Stand-in for the UI framework's server-side default table header renderer (com.ulcjava): its
 * horizontal alignment (0 centre, as the framework's default, 2 left, 4 right).
 */
package com.ulcjava.base.application.table;

public class DefaultTableHeaderCellRenderer {

    private int fHorizontalAlignment;

    public int getHorizontalAlignment() {
        return fHorizontalAlignment;
    }

    public void setHorizontalAlignment(int alignment) {
        fHorizontalAlignment = alignment;
    }
}
