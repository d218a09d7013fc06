/*
 * Stand-in for the UI framework's client tree model (com.ulcjava): the value of a node is its user
 * object.
 */
package com.ulcjava.base.client;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class UITreeModelAdapter extends DefaultTreeModel {

    public UITreeModelAdapter() {
        super(new DefaultMutableTreeNode());
    }

    public Object getValueForNode(Object node) {
        return node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) node).getUserObject() : null;
    }
}
