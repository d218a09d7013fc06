/*
 * Stand-in for the UI framework's server-side window listener (com.ulcjava).
 */
package com.ulcjava.base.application.event;

public interface IWindowListener {

    void windowClosing(WindowEvent event);
}
