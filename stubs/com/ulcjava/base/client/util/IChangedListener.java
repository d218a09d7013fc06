/*
 * Stand-in for the UI framework's changed listener (com.ulcjava).
 */
package com.ulcjava.base.client.util;

public interface IChangedListener {

    void changed();
}
