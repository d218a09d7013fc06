/*
 * Base for menu items that act on a source object given through setSource; the Swing menu item is
 * built once and returned on every later createBasicObject call.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIMenuItem;

public abstract class UISourceMenuItem extends UIMenuItem {
	
	protected Object source;

	protected com.ulcjava.base.client.UIMenuItem.BasicMenuItem menuItem = null;

	@Override
	protected Object createBasicObject(Object[] arguments) {

		if (menuItem == null) {
			menuItem = new BasicMenuItem(this);
		}
		return menuItem;
	}

	public void setSource(Object source) {
		this.source = source;
	}


}
