package com.zendalix.adminconsole.ui;

import com.zendalix.adminserver.AdminServer;
import com.zendalix.adminserver.AdminServerManager;
import com.zendalix.adminserver.dbs.DBSManager;
import com.zendalix.ui.common.Constants;
import com.zendalix.ui.common.XMLProperties;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ULCRootPane;

/**
 * The running console's context. The host creates one when it starts a console session; it is
 * then the current console of that session (or of this JVM outside a session).
 */
public class AdminConsoleApplication {

	/**
	 * Base name of the string tables that getResourceProperties loads with this class's loader.
	 */
	private static final String RESOURCE_BASE_NAME = "com.zendalix.adminconsole.ui.AdminConsoleStrings";

	private final AdminServer adminServer;
	private final AdminServerManager adminServerManager;
	private final DBSManager dbsManager;
	private final ULCRootPane frame;

	/**
	 * Creates the console and makes it the current one.
	 * @param adminServer the admin server running the console, or null
	 * @param adminServerManager its manager
	 * @param dbsManager its database server manager
	 * @param frame the console window, parent of its alerts
	 */
	public AdminConsoleApplication(AdminServer adminServer, AdminServerManager adminServerManager,
			DBSManager dbsManager, ULCRootPane frame) {
		this.adminServer = adminServer;
		this.adminServerManager = adminServerManager;
		this.dbsManager = dbsManager;
		this.frame = frame;
		// Registering in the constructor lets the static getters reach this console as soon as it
		// exists. A second console in the same context takes the key over.
		ApplicationContext.setAttribute(Constants.ADMIN_CONSOLE, this);
	}

	/**
	 * @return the current console, or null if none was started
	 */
	private static AdminConsoleApplication getCurrent() {
		// Null until a console has been constructed in this context, which is why every getter
		// checks for it.
		return (AdminConsoleApplication) ApplicationContext.getAttribute(Constants.ADMIN_CONSOLE);
	}

	/**
	 * @return the admin server running the console, or null if there is none
	 */
	public static AdminServer getAdminServer() {
		AdminConsoleApplication console = getCurrent();
		return console == null ? null : console.adminServer;
	}

	/**
	 * Null when no console has been started.
	 */
	public static AdminServerManager getAdminServerManager() {
		AdminConsoleApplication console = getCurrent();
		return console == null ? null : console.adminServerManager;
	}

	public static DBSManager getDBSManager() {
		AdminConsoleApplication console = getCurrent();
		return console == null ? null : console.dbsManager;
	}

	/**
	 * @return the console window, parent of its alerts
	 */
	public static ULCRootPane getFrame() {
		AdminConsoleApplication console = getCurrent();
		return console == null ? null : console.frame;
	}

	/**
	 * The console's texts in the console's language (English where there is no table for it).
	 * Works with no console started too.
	 */
	public static XMLProperties getResourceProperties() {
		// Builds new properties on each call and needs no console, so callers may use it before
		// one exists.
		return new XMLProperties(RESOURCE_BASE_NAME, AdminConsoleApplication.class.getClassLoader());
	}
}
