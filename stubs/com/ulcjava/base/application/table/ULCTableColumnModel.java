/*
 * Stand-in for the UI framework's server-side table column model (com.ulcjava): the columns of a
 * table or table tree.
 */
package com.ulcjava.base.application.table;

import java.util.ArrayList;
import java.util.List;

public class ULCTableColumnModel {

    private final List<ULCTableColumn> fColumns = new ArrayList<ULCTableColumn>();

    public void addColumn(ULCTableColumn column) {
        fColumns.add(column);
    }

    public int getColumnCount() {
        return fColumns.size();
    }

    public ULCTableColumn getColumn(int index) {
        return fColumns.get(index);
    }
}
