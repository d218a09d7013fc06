/*
 * Stand-in for the UI framework's server-side label (com.ulcjava): its text.
 */
package com.ulcjava.base.application;

public class ULCLabel extends ULCComponent {

    private String fText;

    public ULCLabel(String text) {
        fText = text;
    }

    public String getText() {
        return fText;
    }
}
