package com.zendalix.adminconsole.ui.framework;

/**
 * A panel of the console's work area, known by its panel id.
 */
public class WorkArea {

	/**
	 * The key under which WorkAreaManager keeps this area. It is fixed once the area is made.
	 */
	private final String panelId;

	public WorkArea(String panelId) {
		this.panelId = panelId;
	}

	public String getPanelId() {
		return panelId;
	}
}
