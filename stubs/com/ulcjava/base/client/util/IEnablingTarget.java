/*
 * Stand-in for the UI framework's enabling target (com.ulcjava): enabled by its sources.
 */
package com.ulcjava.base.client.util;

public interface IEnablingTarget {

    void setEnabled(boolean enabled);
}
