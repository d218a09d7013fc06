/*
 * Stand-in for the UI framework's Anything (com.ulcjava): a value that crosses the wire between
 * the client and the server half, holding a single value (string, number, boolean, bytes or any
 * serializable object) and/or named entries.
 */
package com.ulcjava.base.shared.internal;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Anything implements Serializable {

    private Object fValue;
    private Map<String, Anything> fEntries;

    public Anything() {
    }

    public Anything(Object value) {
        fValue = value;
    }

    public Anything(String value) {
        fValue = value;
    }

    public Anything(long value) {
        fValue = Long.valueOf(value);
    }

    public Anything(byte[] value) {
        fValue = value;
    }

    public Object getValue() {
        return fValue;
    }

    public void put(String name, Anything value) {
        if (fEntries == null) {
            fEntries = new LinkedHashMap<String, Anything>();
        }
        fEntries.put(name, value);
    }

    public boolean isDefined(String name) {
        return fEntries != null && fEntries.containsKey(name);
    }

    /**
     * Returns the named entry, or an empty Anything when there is none.
     */
    public Anything get(String name) {
        Anything entry = fEntries == null ? null : fEntries.get(name);
        return entry == null ? new Anything() : entry;
    }

    public String asString(String defaultValue) {
        return fValue == null ? defaultValue : fValue.toString();
    }

    public long asLong(long defaultValue) {
        return fValue instanceof Number ? ((Number) fValue).longValue() : defaultValue;
    }

    public boolean asBoolean(boolean defaultValue) {
        return fValue instanceof Boolean ? ((Boolean) fValue).booleanValue() : defaultValue;
    }
}
