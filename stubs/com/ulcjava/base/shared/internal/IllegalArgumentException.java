/*
 * Stand-in for the UI framework's illegal argument exception (com.ulcjava).
 */
package com.ulcjava.base.shared.internal;

public class IllegalArgumentException extends java.lang.IllegalArgumentException {

    public IllegalArgumentException(String message) {
        super(message);
    }
}
