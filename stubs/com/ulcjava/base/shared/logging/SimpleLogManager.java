/*
 * Stand-in for the UI framework's simple log manager (com.ulcjava): prints the log lines at or
 * above its level.
 */
package com.ulcjava.base.shared.logging;

public class SimpleLogManager extends LogManager {

    private Level fLevel = Level.INFO;

    public void setLevel(Level level) {
        fLevel = level;
    }

    public void log(Level level, String message) {
        if (level.intValue() >= fLevel.intValue() && fLevel != Level.OFF) {
            System.err.println("[" + level + "] " + message);
        }
    }
}
