/*
 * Table tree whose inner Swing table gets a striped UI built with the tree. On a mouse trigger it
 * picks the popup menu itself, using popup settings it records next to the superclass's own.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIPopupMenu;
import com.ulcjava.base.client.UITableTree;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class UITableTreeExtension  extends UITableTree {

	
	private UITableTree.BasicTableTree tableTree = null;
	private boolean fInheritsPopupMenu = false;
	private UIPopupMenu fComponentPopupMenu = null;
	
	@Override
	protected Object createBasicObject(Object[] arg) {
		
		if (tableTree == null) {
			tableTree = new UITableTree.BasicTableTree(this);
			JTable table = tableTree.getBasicTable();
			table.setUI(new StripedTableTreeUI(tableTree));
		}
		return tableTree;
	}
	
	@Override
	protected void postInitializeState() {
		super.postInitializeState();
	}
	
	protected void showPopupMenu(MouseEvent event) {
		Component popupOwner = event.getComponent();
		
		JPopupMenu popupMenu = null;
		
		// When not inheriting, a menu set through setComponentPopupMenu wins; otherwise the
		// component popup's basic component is taken as a JMenu and its popup is used. When
		// inheriting, the component popup is used directly as a JPopupMenu. The chosen menu is
		// shown without a null check, so the branch taken needs a menu present.
		if(!getInheritsPopupMenu()) {
			if(fComponentPopupMenu == null) {
				popupMenu = ((JMenu)getComponentPopupMenu().getBasicComponent()).getPopupMenu();
			} else {
				popupMenu = (JPopupMenu) fComponentPopupMenu.getBasicComponent();
			}
		} else {
			popupMenu = (JPopupMenu) getComponentPopupMenu().getBasicComponent();
		}
		popupMenu.show(popupOwner, event.getX(), event.getY());
	}
	
	public boolean getInheritsPopupMenu() {
		return fInheritsPopupMenu;
	}
	
	public void setInheritsPopupMenu(boolean inheritsPopupMenu) {
		super.setInheritsPopupMenu(inheritsPopupMenu);
		fInheritsPopupMenu = inheritsPopupMenu;
	}
	
	public void setComponentPopupMenu(UIPopupMenu componentPopupMenu) {
		super.setComponentPopupMenu(componentPopupMenu);
		fComponentPopupMenu = componentPopupMenu;
	}
}
