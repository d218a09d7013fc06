/*
 * Stand-in for the UI framework's throwable utilities (com.ulcjava).
 */
package com.ulcjava.base.shared.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtilities {

    /**
     * The throwable with its stack trace.
     */
    public static String toString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
