package com.zendalix.adminconsole.ui.framework.navigator;

import com.zendalix.adminconsole.ui.framework.WorkAreaManager;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

/**
 * Brings a panel into the work area and selects its node in the navigator.
 */
public class NavigatorAction implements IActionListener {

	private final String name;
	private final String panelId;

	public NavigatorAction(String name, String panelId) {
		this.name = name;
		this.panelId = panelId;
	}

	public String getName() {
		return name;
	}

	public String getPanelId() {
		return panelId;
	}

	/**
	 * The event may be null.
	 */
	public void actionPerformed(ActionEvent event) {
		WorkAreaManager.getInstance().showWorkArea(panelId);
		Navigator.setTreeNode(panelId);
	}
}
