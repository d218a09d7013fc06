/*
 * Stand-in for the UI framework's client service exception (com.ulcjava).
 */
package com.ulcjava.base.client;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
