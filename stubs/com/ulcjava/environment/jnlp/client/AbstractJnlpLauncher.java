/*
 * Stand-in for the UI framework's JNLP launcher base (com.ulcjava): start runs a session through
 * the connector; when it has ended and the session state listener has been told, the program
 * exits, with status 1 after an error.
 */
package com.ulcjava.environment.jnlp.client;

import com.ulcjava.base.client.ISessionStateListener;
import com.ulcjava.base.client.UISession;
import com.ulcjava.base.client.launcher.DefaultSessionStateListener;
import com.ulcjava.container.servlet.client.ServletConnector;

import java.util.Properties;

public abstract class AbstractJnlpLauncher {

    protected ISessionStateListener createSessionStateListener() {
        return new DefaultSessionStateListener();
    }

    public void start(ServletConnector connector, Properties userParameters) {
        UISession session = new UISession(connector, userParameters);
        ISessionStateListener listener = createSessionStateListener();
        Throwable error = session.run();
        if (error == null) {
            listener.sessionEnded(session);
        } else {
            listener.sessionError(session, error);
        }
        System.exit(error == null ? 0 : 1);
    }
}
