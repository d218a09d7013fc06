/*
 * Connects the macOS application menu to the server side: the Preferences item is disabled, About
 * and Quit are forwarded through invokeULC, and the other events do nothing.
 */
package com.zendalix.ulc.client;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.ulcjava.base.client.UIProxy;

public class UIMacMenuProxy extends UIProxy {

	public UIMacMenuProxy() {
		Application application = new Application();
		application.setEnabledPreferencesMenu(false);

		application.addApplicationListener(new ApplicationAdapter() {

			public void handleAbout(ApplicationEvent event) {
				event.setHandled(true);
				invokeULC("about");
			}

			public void handleOpenApplication(ApplicationEvent e) {
			}

			public void handleOpenFile(ApplicationEvent e) {
			}

			public void handlePreferences(ApplicationEvent e) {
			}

			public void handlePrintFile(ApplicationEvent e) {
			}

			public void handleQuit(ApplicationEvent event) {
				// Marking quit as unhandled cancels the system quit, leaving termination to the
				// server's "quit" handler.
				event.setHandled(false);
				invokeULC(0, "quit", new Object[0]);
			}
		});
	}
}
