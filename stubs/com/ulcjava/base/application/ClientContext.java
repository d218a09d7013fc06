/*
 * Stand-in for the UI framework's client context (com.ulcjava): system properties, screen size
 * and UI colours of the client that the current session serves, or of this JVM where there is no
 * session.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Color;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.UIManager;

public class ClientContext {

    public static String getSystemProperty(String key) {
        ULCSession session = ULCSession.currentSession();
        return session == null ? System.getProperty(key) : (String) session.getClientInfo(key);
    }

    public static int getScreenWidth() {
        return getScreenSize("screen.width");
    }

    public static int getScreenHeight() {
        return getScreenSize("screen.height");
    }

    public static Color getColor(String key) {
        ULCSession session = ULCSession.currentSession();
        java.awt.Color color = session == null ? UIManager.getColor(key) : (java.awt.Color) session.getClientInfo(key);
        return color == null ? null : new Color(color.getRed(), color.getGreen(), color.getBlue());
    }

    private static int getScreenSize(String key) {
        ULCSession session = ULCSession.currentSession();
        if (session != null) {
            return ((Integer) session.getClientInfo(key)).intValue();
        }
        if (GraphicsEnvironment.isHeadless()) {
            return 0;
        }
        java.awt.Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        return "screen.width".equals(key) ? size.width : size.height;
    }
}
