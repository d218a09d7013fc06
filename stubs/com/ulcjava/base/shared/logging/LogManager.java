/*
 * Stand-in for the UI framework's log manager (com.ulcjava): where the framework's own log lines
 * go.
 */
package com.ulcjava.base.shared.logging;

public abstract class LogManager {

    private static final LogManager sLogManager = new SimpleLogManager();

    public static LogManager getLogManager() {
        return sLogManager;
    }

    public abstract void log(Level level, String message);
}
