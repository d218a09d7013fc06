/*
 * Stand-in for the UI framework's client context (com.ulcjava): system properties, screen size
 * and UI colours of the client that the current session serves, or of this JVM where there is no
 * session; storeFile stores bytes on that client through its file service.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.shared.FileChooserConfig;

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

    /**
     * Stores the data where the user chooses in a save dialog of that config over the parent; the
     * handler learns the stored path, the cancel or the failure in a later round trip.
     */
    public static void storeFile(IFileStoreHandler handler, FileChooserConfig config, ULCProxy parent, byte[] data) {
        fileStore(handler).invokeUI("storeFile", config, parent, data);
    }

    public static void storeFile(IFileStoreHandler handler, String filePath, byte[] data) {
        fileStore(handler).invokeUI("storeFile", filePath, data);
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

    private static ULCProxy fileStore(final IFileStoreHandler handler) {
        return ULCSession.currentSession().add(new ULCProxy("com.ulcjava.base.client.UIFileStore") {
            protected void handleRequest(String name, Object[] arguments) {
                if (name.equals("storeSucceeded")) {
                    handler.onSuccess((String) arguments[0]);
                } else if (name.equals("storeCancelled")) {
                    handler.onCancel();
                } else if (name.equals("storeFailed")) {
                    handler.onFailure((String) arguments[0]);
                }
            }
        });
    }
}
