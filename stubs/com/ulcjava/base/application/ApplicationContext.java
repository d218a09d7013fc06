/*
 * Stand-in for the UI framework's application context (com.ulcjava): attributes of the session
 * that the current round trip serves, or of this JVM where there is none.
 */
package com.ulcjava.base.application;

import java.util.HashMap;
import java.util.Map;

public class ApplicationContext {

    private static final Map<String, Object> sAttributes = new HashMap<String, Object>();

    public static Object getAttribute(String name) {
        return attributes().get(name);
    }

    public static void setAttribute(String name, Object value) {
        attributes().put(name, value);
    }

    private static Map<String, Object> attributes() {
        ULCSession session = ULCSession.currentSession();
        return session == null ? sAttributes : session.getAttributes();
    }
}
