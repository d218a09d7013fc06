/*
 * Stand-in for the UI framework's default session state listener (com.ulcjava): shows an error
 * dialog when the session ends with an error.
 */
package com.ulcjava.base.client.launcher;

import com.ulcjava.base.client.ISessionStateListener;
import com.ulcjava.base.client.UISession;

public class DefaultSessionStateListener implements ISessionStateListener {

    public void sessionEnded(UISession session) {
    }

    public void sessionError(UISession session, Throwable reason) {
        new ErrorDialog("Error", "The session ended with an error.", reason).setVisible(true);
    }
}
