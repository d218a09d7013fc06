/*
 * Stand-in for the UI framework's server-side root pane (com.ulcjava): the top of a component
 * tree, parent of alerts.
 */
package com.ulcjava.base.application;

public class ULCRootPane extends ULCComponent {
}
