/*
 * Stand-in for the UI framework's log level (com.ulcjava).
 */
package com.ulcjava.base.shared.logging;

public class Level {

    public static final Level OFF = new Level("OFF", Integer.MAX_VALUE);
    public static final Level SEVERE = new Level("SEVERE", 1000);
    public static final Level WARNING = new Level("WARNING", 900);
    public static final Level INFO = new Level("INFO", 800);
    public static final Level CONFIG = new Level("CONFIG", 700);
    public static final Level FINE = new Level("FINE", 500);
    public static final Level FINER = new Level("FINER", 400);
    public static final Level FINEST = new Level("FINEST", 300);
    public static final Level ALL = new Level("ALL", Integer.MIN_VALUE);

    private static final Level[] LEVELS = {OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL};

    private final String fName;
    private final int fValue;

    private Level(String name, int value) {
        fName = name;
        fValue = value;
    }

    /**
     * A level by its name or its number.
     */
    public static Level parse(String name) {
        for (Level level : LEVELS) {
            if (level.fName.equalsIgnoreCase(name) || String.valueOf(level.fValue).equals(name)) {
                return level;
            }
        }
        throw new IllegalArgumentException("Bad level: " + name);
    }

    public int intValue() {
        return fValue;
    }

    public String toString() {
        return fName;
    }
}
