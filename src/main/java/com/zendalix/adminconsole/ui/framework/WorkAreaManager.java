package com.zendalix.adminconsole.ui.framework;

import com.zendalix.ui.common.Constants;
import com.ulcjava.base.application.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the work areas of the current console session and which one is shown.
 */
public class WorkAreaManager {

	/**
	 * One area per panel id. Areas are never removed, so showing a panel again reuses the same
	 * object.
	 */
	private final Map<String, WorkArea> workAreas = new HashMap<String, WorkArea>();
	private WorkArea currentWorkArea;

	/**
	 * @return the manager of the current session (of this JVM outside a session)
	 */
	public static synchronized WorkAreaManager getInstance() {
		WorkAreaManager manager = (WorkAreaManager) ApplicationContext.getAttribute(Constants.WORKAREA_MGR);
		if (manager == null) {
			manager = new WorkAreaManager();
			ApplicationContext.setAttribute(Constants.WORKAREA_MGR, manager);
		}
		return manager;
	}

	/**
	 * @return the work area shown, or null before one is shown
	 */
	public WorkArea getCurrentWorkArea() {
		return currentWorkArea;
	}

	/**
	 * Shows the work area of that panel, creating it on first use.
	 * @return the work area shown
	 */
	public WorkArea showWorkArea(String panelId) {
		// HashMap accepts a null id, which then gets an area of its own like any other id.
		WorkArea workArea = workAreas.get(panelId);
		if (workArea == null) {
			workArea = new WorkArea(panelId);
			workAreas.put(panelId, workArea);
		}
		currentWorkArea = workArea;
		return workArea;
	}
}
