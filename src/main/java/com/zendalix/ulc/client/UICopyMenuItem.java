/*
 * Copies the content of the menu's source to the clipboard. Text components use their own copy
 * action. For combo boxes, tables, trees, table trees and spinners, the text is built here and
 * placed on the system clipboard as a StringSelection, which also serves as its own owner. Table
 * cells are joined by tabs and rows by newlines.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIComboBox;
import com.ulcjava.base.client.UITable;
import com.ulcjava.base.client.UITableTree;
import com.ulcjava.base.client.UITextComponent;
import com.ulcjava.base.client.UITree;
import com.ulcjava.base.client.UITreeModelAdapter;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class UICopyMenuItem extends UISourceMenuItem {

	/**
	 * Invokes "Copy" action on the field depending on the field type.
	 * For non-text fields uses system clipboard.
	 */
	public void actionPerformed(ActionEvent e) {
		if(source instanceof UITextComponent){
			UITextComponent tf = (UITextComponent)source;
			JTextComponent textComponent = tf.getBasicTextComponent();
			textComponent.copy();
		} else if(source instanceof UIComboBox) {
			UIComboBox cb = (UIComboBox)source;
			// With no selected item, null text is placed on the clipboard, as for a tree.
			Object item = cb.getBasicComboBox().getSelectedItem();
			String text = item == null ? null : item.toString();
			StringSelection strSelection = new StringSelection(text);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSelection, strSelection);
		}  else if(source instanceof UITable) {
			UITable tbl = (UITable)source;
			String text = tableRowsAsText(tbl);
			StringSelection strSelection = new StringSelection(text);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSelection, strSelection);
		}  else if(source instanceof UITree) {
			UITree tree = (UITree)source;
			JTree jTree = tree.getBasicTree();
			// The cast throws ClassCastException for any other tree model; the adapter is needed
			// for getValueForNode.
			UITreeModelAdapter model = (UITreeModelAdapter)jTree.getModel();
			Object node = tree.getBasicTree().getLastSelectedPathComponent();
			Object value = model.getValueForNode(node);
			String nodeName = null;
			if(value != null)
				nodeName = value.toString();
			StringSelection strSelection = new StringSelection(nodeName);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSelection, strSelection);
		} 
		else if (source instanceof UITableTree) {
			UITableTree tableTree = (UITableTree)source;
			String text = tableTreeRowAsText(tableTree);
			StringSelection strSelection = new StringSelection(text);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSelection, strSelection);
		}
		else if (source instanceof UINumberSpinner) {
			UINumberSpinner spinner = (UINumberSpinner)source;
			String text = spinner.getValue().toString();
			StringSelection strSelection = new StringSelection(text);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSelection, strSelection);
		}
		else if (source instanceof UIDateSpinner) {
			UIDateSpinner spinner = (UIDateSpinner)source;
			// Only the text currently selected in the editor is copied, not the whole date, so
			// with no selection the clipboard receives null text.
			StringSelection strSelection = new StringSelection(spinner.getSelectedText());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSelection, strSelection);
		}
	}
	
	/**
	 * Builds one line per selected row, in ascending row order, each ending in "\n"; with no
	 * selected rows the result is "". For example, rows holding (a,b) and (e,f) give
	 * "a\tb\t\ne\tf\t\n".
	 */
	private String tableRowsAsText(UITable tbl) {
		TableModel model = tbl.getBasicTable().getModel();
		int[] rows = tbl.getBasicTable().getSelectedRows();
		ArrayList<String> lines = new ArrayList<String>();
		for(int i=0; i<rows.length; i++) {
			lines.add(rowAsText(model, rows[i], tbl.getBasicTable().getColumnCount()) + "\n");
		}
		StringBuilder text = new StringBuilder();
		for(String line : lines) {
			text.append(line);
		}
		return text.toString();
	}
	
	/**
	 * Copies only the single row reported by getSelectedRow, reading its values from the model of
	 * the inner table.
	 */
	private String tableTreeRowAsText(UITableTree tree) {
		int row = tree.getBasicTableTree().getSelectedRow();
		UITableTree.BasicTableTree tableTree = tree.getBasicTableTree();
		TableModel model = tableTree.getBasicTable().getModel();
		return rowAsText(model, row, tree.getBasicTableTree().getColumnCount());
		
	}
	/**
	 * Appends each non-null cell followed by a tab, so the result ends in a tab. Null cells are
	 * dropped entirely rather than left empty, which shifts later values left: cells "a", null,
	 * "c" give "a\tc\t".
	 */
	private String rowAsText(TableModel model, int row, int columnCount) {
		StringBuffer buffer = new StringBuffer();			
		for(int i=0; i<columnCount; i++) {
			Object value = model.getValueAt(row, i);
			if(value != null) {
				buffer.append(value.toString());
				buffer.append("\t");
			}
		}
		return buffer.toString();
	}
}
