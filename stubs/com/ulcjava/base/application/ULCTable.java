/*
 * Stand-in for the UI framework's server-side table (com.ulcjava): its column model.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.table.ULCTableColumnModel;

public class ULCTable extends ULCComponent {

    private final ULCTableColumnModel fColumnModel = new ULCTableColumnModel();

    public ULCTableColumnModel getColumnModel() {
        return fColumnModel;
    }
}
