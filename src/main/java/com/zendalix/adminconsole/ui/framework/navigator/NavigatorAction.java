package com.zendalix.adminconsole.ui.framework.navigator;

import com.zendalix.adminconsole.ui.framework.WorkAreaManager;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

/**
 * Brings a panel into the work area and selects its node in the navigator.
 */
public class NavigatorAction implements IActionListener {

	private final String panelId;

	/**
	 * @param name the action's name in the navigator
	 * @param panelId the panel it brings up
	 */
	public NavigatorAction(String name, String panelId) {
		// The name is not kept. Only the panel id is used by the action.
		this.panelId = panelId;
	}

	/**
	 * The event may be null.
	 */
	public void actionPerformed(ActionEvent event) {
		// The event is never read, which is why it may be null.
		WorkAreaManager.getInstance().showWorkArea(panelId);
		Navigator.setTreeNode(panelId);
	}
}
