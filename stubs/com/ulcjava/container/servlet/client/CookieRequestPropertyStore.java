/*
 * Stand-in for the UI framework's cookie store (com.ulcjava): keeps the cookies that the server
 * sets and sends them with every later request.
 */
package com.ulcjava.container.servlet.client;

import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CookieRequestPropertyStore {

    private final Map<String, String> fCookies = new LinkedHashMap<String, String>();

    /**
     * The URL is the one the cookies belong to; the connector sends to no other.
     */
    public CookieRequestPropertyStore(URL url) {
    }

    synchronized void setRequestProperties(URLConnection connection) {
        StringBuilder cookies = new StringBuilder();
        for (Map.Entry<String, String> cookie : fCookies.entrySet()) {
            cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        if (cookies.length() > 0) {
            connection.setRequestProperty("Cookie", cookies.toString());
        }
    }

    synchronized void storeResponseProperties(URLConnection connection) {
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    String pair = cookie.split(";", 2)[0];
                    int separator = pair.indexOf('=');
                    if (separator > 0) {
                        fCookies.put(pair.substring(0, separator).trim(), pair.substring(separator + 1).trim());
                    }
                }
            }
        }
    }
}
