/*
 * Stand-in for the shared networking library's URL encoder: form-encodes text with
 * the JDK's java.net.URLEncoder.
 */
package com.fmi.net;

import java.io.UnsupportedEncodingException;

public class URLEncoder {

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, enc);
    }
}
