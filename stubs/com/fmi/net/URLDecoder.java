/*
 * Stand-in for the shared networking library's URL decoder: decodes form-encoded
 * text with the JDK's java.net.URLDecoder.
 */
package com.fmi.net;

import java.io.UnsupportedEncodingException;

public class URLDecoder {

    public static String decode(String s, String enc) throws UnsupportedEncodingException {
        return java.net.URLDecoder.decode(s, enc);
    }
}
