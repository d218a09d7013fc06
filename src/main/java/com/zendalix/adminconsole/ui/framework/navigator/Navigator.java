package com.zendalix.adminconsole.ui.framework.navigator;

import com.zendalix.ui.common.Constants;
import com.ulcjava.base.application.ApplicationContext;

/**
 * The console's navigation tree; it remembers the selected node of the current session.
 */
public class Navigator {

	private String selectedNodeId;

	/**
	 * Selects the tree node of that panel.
	 */
	public static void setTreeNode(String panelId) {
		// Only records the id. No node with that id has to exist.
		getInstance().selectedNodeId = panelId;
	}

	/**
	 * Created on first use and kept per context, so each session keeps its own selection.
	 */
	private static synchronized Navigator getInstance() {
		Navigator navigator = (Navigator) ApplicationContext.getAttribute(Constants.NAVIGATOR);
		if (navigator == null) {
			navigator = new Navigator();
			ApplicationContext.setAttribute(Constants.NAVIGATOR, navigator);
		}
		return navigator;
	}
}
