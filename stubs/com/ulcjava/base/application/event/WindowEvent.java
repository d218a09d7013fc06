/*
 * Stand-in for the UI framework's server-side window event (com.ulcjava).
 */
package com.ulcjava.base.application.event;

import java.util.EventObject;

public class WindowEvent extends EventObject {

    public WindowEvent(Object source) {
        super(source);
    }
}
