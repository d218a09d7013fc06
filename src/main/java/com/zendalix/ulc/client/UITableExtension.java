/*
 * Table whose Swing table is created once with a striped UI. On a mouse trigger it picks the popup
 * menu itself, using popup settings it records next to the superclass's own.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIPopupMenu;
import com.ulcjava.base.client.UITable;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class UITableExtension extends UITable {

	private BasicTable table = null;
	private boolean fInheritsPopupMenu = false;
	private UIPopupMenu fComponentPopupMenu = null;

	@Override
	protected Object createBasicObject(Object[] arg) {

		if (table == null) {
			table = new BasicTable(this);
			table.setUI(new StripedTableTreeUI());
		}
		return table;
	}

	@Override
	protected void postInitializeState() {
		super.postInitializeState();
	}

	protected void showPopupMenu(MouseEvent event) {
		Component popupOwner = event.getComponent();

		JPopupMenu popupMenu = null;

		// When not inheriting, a menu set through setComponentPopupMenu wins; otherwise the
		// component popup is taken as a JMenu and its popup is used. When inheriting, the
		// component popup is used directly as a JPopupMenu, and if no menu applies nothing is
		// shown.
		if (!getInheritsPopupMenu()) {
			if (fComponentPopupMenu != null) {
				popupMenu = (JPopupMenu) fComponentPopupMenu
						.getBasicComponent();
			} else if (getComponentPopupMenu() != null) {
				popupMenu = ((JMenu) getComponentPopupMenu()
						.getBasicComponent()).getPopupMenu();
			}

		} else {
			if (this.getComponentPopupMenu() != null) {
				popupMenu = (JPopupMenu) getComponentPopupMenu()
						.getBasicComponent();
			}
		}

		if (popupMenu != null) {
			// Coordinates are relative to the component that received the mouse event.
			popupMenu.show(popupOwner, event.getX(), event.getY());
		}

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
