/*
 * Stand-in for the UI framework's servlet connector (com.ulcjava): carries a session's round trips
 * to the server, each one an HTTP POST to its URL opened with URL.openConnection (so that the
 * launcher's http and https handlers carry it). The data and carrier stream providers are part of
 * the framework's form of this call; the stand-in has one stream format and ignores them.
 */
package com.ulcjava.container.servlet.client;

import com.ulcjava.base.client.streamcoder.DefaultClientCoderRegistryProvider;
import com.ulcjava.base.shared.CoderRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServletConnector {

    private final CookieRequestPropertyStore fRequestPropertyStore;
    private final URL fUrl;
    private final int fKeepAliveInterval;
    private final CoderRegistry fCoderRegistry;

    public ServletConnector(CookieRequestPropertyStore requestPropertyStore, URL url, int keepAliveInterval,
            String dataStreamProviderClassName, String carrierStreamProviderClassName, String clientCoderRegistryProviderClassName) {
        fRequestPropertyStore = requestPropertyStore;
        fUrl = url;
        fKeepAliveInterval = keepAliveInterval;
        try {
            DefaultClientCoderRegistryProvider provider = clientCoderRegistryProviderClassName == null ? new DefaultClientCoderRegistryProvider()
                    : (DefaultClientCoderRegistryProvider) Class.forName(clientCoderRegistryProviderClassName).getDeclaredConstructor().newInstance();
            fCoderRegistry = provider.getCoderRegistry();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no coder registry provider " + clientCoderRegistryProviderClassName, e);
        }
    }

    public CoderRegistry getCoderRegistry() {
        return fCoderRegistry;
    }

    /**
     * Seconds between round trips when nothing else triggers one; 0 for none.
     */
    public int getKeepAliveInterval() {
        return fKeepAliveInterval;
    }

    /**
     * One round trip: posts the data and returns the answer; an HTTP error status fails.
     */
    public byte[] roundTrip(byte[] data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) fUrl.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        fRequestPropertyStore.setRequestProperties(connection);
        OutputStream out = connection.getOutputStream();
        out.write(data);
        out.close();
        connection.getResponseCode();
        fRequestPropertyStore.storeResponseProperties(connection);
        InputStream in = connection.getInputStream();
        byte[] answer = in.readAllBytes();
        in.close();
        return answer;
    }
}
