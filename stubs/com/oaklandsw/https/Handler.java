/*
 * Stand-in for the HTTP client library's stream handler for https (com.oaklandsw.https): opens the
 * library's own connection, which does TLS with the library's default socket factory.
 */
package com.oaklandsw.https;

import com.oaklandsw.http.HttpURLConnection;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

    protected URLConnection openConnection(URL url) {
        return new HttpURLConnection(url);
    }

    protected int getDefaultPort() {
        return 443;
    }
}
