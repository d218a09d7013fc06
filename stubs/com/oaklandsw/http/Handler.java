/*
 * Stand-in for the HTTP client library's stream handler for http (com.oaklandsw.http): opens the
 * library's own connection instead of the JDK's.
 */
package com.oaklandsw.http;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

    protected URLConnection openConnection(URL url) {
        return new HttpURLConnection(url);
    }

    protected int getDefaultPort() {
        return 80;
    }
}
