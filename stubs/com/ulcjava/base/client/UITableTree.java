/*
 * Stand-in for the UI framework's client table tree (com.ulcjava): a table in a scroll pane whose
 * column names and rows, the tree's nodes in display order, come from the server ("columns",
 * "rows").
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.internal.Anything;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class UITableTree extends UIComponent {

    public static class BasicTableTree extends JScrollPane {

        public BasicTableTree(UITableTree tableTree) {
            super(new JTable());
        }

        public JTable getBasicTable() {
            return (JTable) getViewport().getView();
        }

        public int getSelectedRow() {
            return getBasicTable().getSelectedRow();
        }

        public int getColumnCount() {
            return getBasicTable().getColumnCount();
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicTableTree(this);
    }

    public BasicTableTree getBasicTableTree() {
        return (BasicTableTree) getBasicObject();
    }

    public void restoreState(Anything state) {
        super.restoreState(state);
        getBasicTableTree().getBasicTable().setModel(UITable.createModel(state));
    }

    protected void postInitializeState() {
        super.postInitializeState();
        installPopupTrigger(getBasicTableTree().getBasicTable());
    }
}
