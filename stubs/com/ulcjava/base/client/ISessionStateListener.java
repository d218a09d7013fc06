/*
 * Stand-in for the UI framework's session state listener (com.ulcjava): told how a session ended.
 */
package com.ulcjava.base.client;

public interface ISessionStateListener {

    void sessionEnded(UISession session);

    void sessionError(UISession session, Throwable reason);
}
