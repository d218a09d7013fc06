/*
 * Stand-in for the UI framework's connector exception (com.ulcjava): a round trip failed; the
 * cause is the I/O error.
 */
package com.ulcjava.base.client;

public class ConnectorException extends Exception {

    public ConnectorException(Throwable cause) {
        super(cause);
    }
}
