/*
 * Stand-in for the UI framework's client table (com.ulcjava): its column names and rows come from
 * the server ("columns", "rows").
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.internal.Anything;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class UITable extends UIComponent {

    public static class BasicTable extends JTable {

        public BasicTable(UITable table) {
        }
    }

    protected Object createBasicObject(Object[] arguments) {
        return new BasicTable(this);
    }

    public JTable getBasicTable() {
        return (JTable) getBasicObject();
    }

    public void restoreState(Anything state) {
        super.restoreState(state);
        getBasicTable().setModel(createModel(state));
    }

    static TableModel createModel(Anything state) {
        return new DefaultTableModel((Object[][]) state.get("rows").getValue(), (Object[]) state.get("columns").getValue()) {
            // All cells are read-only in this stub, unlike the framework's table, whose cells can
            // be editable.
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }
}
