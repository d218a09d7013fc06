/*
 * Stand-in for the UI framework's server-side action listener (com.ulcjava).
 */
package com.ulcjava.base.application.event;

public interface IActionListener {

    void actionPerformed(ActionEvent event);
}
