/*
 * Stand-in for the HTTP client library's host name verifier (com.oaklandsw.http): decides after
 * the TLS handshake whether the server's certificate is accepted for the host that was asked for.
 */
package com.oaklandsw.http;

import javax.net.ssl.SSLSession;

public interface HostnameVerifier {

    boolean verify(String hostname, SSLSession session);
}
