/*
 * Stand-in for the HTTP client library's connection (com.oaklandsw.http): a small HTTP/1.1 client
 * over its own socket, so it never goes back through the JDK's http handler. One request per
 * connection ("Connection: close"); the request body is buffered and sent with the request, and
 * the whole response is read when it is first asked for. For https the socket is wrapped by the
 * default SSLSocketFactory and checked by the default HostnameVerifier after the handshake (the
 * launcher sets both before it installs the handlers).
 */
package com.oaklandsw.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpURLConnection extends java.net.HttpURLConnection {

    private static SSLSocketFactory sDefaultSSLSocketFactory;
    private static HostnameVerifier sDefaultHostnameVerifier;

    private Socket fSocket;
    private Map<String, List<String>> fRequestHeaders;
    private ByteArrayOutputStream fRequestBody;
    // header names compare without case; the null key holds the status line
    private Map<String, List<String>> fHeaderFields;
    private byte[] fResponseBody;

    public HttpURLConnection(URL url) {
        super(url);
    }

    public static void setDefaultSSLSocketFactory(SSLSocketFactory factory) {
        sDefaultSSLSocketFactory = factory;
    }

    public static void setDefaultHostnameVerifier(HostnameVerifier verifier) {
        sDefaultHostnameVerifier = verifier;
    }

    public static HttpURLConnection openConnection(URL url) {
        return new HttpURLConnection(url);
    }

    public void connect() throws IOException {
        if (connected) {
            return;
        }
        // the request properties can only be read before the connection counts as connected
        fRequestHeaders = getRequestProperties();
        boolean secure = "https".equalsIgnoreCase(url.getProtocol());
        String host = url.getHost();
        if (host.startsWith("[")) {
            host = host.substring(1, host.length() - 1);
        }
        int port = url.getPort() != -1 ? url.getPort() : (secure ? 443 : 80);

        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), getConnectTimeout());
            socket.setSoTimeout(getReadTimeout());
            if (secure) {
                socket = startTls(socket, host, port);
            }
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        fSocket = socket;
        connected = true;
    }

    private static SSLSocket startTls(Socket socket, String host, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sDefaultSSLSocketFactory.createSocket(socket, host, port, true);
        sslSocket.startHandshake();
        if (!sDefaultHostnameVerifier.verify(host, sslSocket.getSession())) {
            sslSocket.close();
            throw new SSLPeerUnverifiedException("Host name not verified: " + host);
        }
        return sslSocket;
    }

    public OutputStream getOutputStream() throws IOException {
        if (!doOutput) {
            throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
        }
        if (method.equals("GET")) {
            method = "POST";
        }
        connect();
        if (fRequestBody == null) {
            fRequestBody = new ByteArrayOutputStream();
        }
        return fRequestBody;
    }

    public int getResponseCode() throws IOException {
        readResponse();
        return responseCode;
    }

    public InputStream getInputStream() throws IOException {
        readResponse();
        if (responseCode >= 400) {
            throw new IOException("Server returned HTTP response code: " + responseCode + " for URL: " + url);
        }
        return new ByteArrayInputStream(fResponseBody);
    }

    private String lastValue(String name) {
        List<String> values = fHeaderFields.get(name);
        return values == null ? null : values.get(values.size() - 1);
    }

    public Map<String, List<String>> getHeaderFields() {
        try {
            readResponse();
        } catch (IOException e) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(fHeaderFields);
    }

    public void disconnect() {
        if (fSocket != null) {
            try {
                fSocket.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }

    /**
     * Always false: this stub opens a direct socket to the URL's host and has no proxy settings,
     * while the library can send its requests through a configured proxy.
     */
    public boolean usingProxy() {
        return false;
    }

    private void readResponse() throws IOException {
        if (fResponseBody != null) {
            return;
        }
        connect();
        try {
            writeRequest(fSocket.getOutputStream());
            InputStream in = new BufferedInputStream(fSocket.getInputStream());
            readHead(in);
            fResponseBody = readBody(in);
        } finally {
            fSocket.close();
        }
    }

    private void writeRequest(OutputStream out) throws IOException {
        String file = url.getFile();
        StringBuilder head = new StringBuilder();
        head.append(method).append(' ').append(file.length() == 0 ? "/" : file).append(" HTTP/1.1\r\n");
        head.append("Host: ").append(url.getHost());
        if (url.getPort() != -1) {
            head.append(':').append(url.getPort());
        }
        head.append("\r\n");
        for (Map.Entry<String, List<String>> entry : fRequestHeaders.entrySet()) {
            String name = entry.getKey();
            if (name.equalsIgnoreCase("Host") || name.equalsIgnoreCase("Connection")
                    || name.equalsIgnoreCase("Content-Length")) {
                continue;
            }
            for (String value : entry.getValue()) {
                head.append(name).append(": ").append(value).append("\r\n");
            }
        }
        if (fRequestBody != null) {
            head.append("Content-Length: ").append(fRequestBody.size()).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (fRequestBody != null) {
            fRequestBody.writeTo(out);
        }
        out.flush();
    }

    private void readHead(InputStream in) throws IOException {
        String statusLine = readLine(in);
        String[] status = statusLine.split(" ", 3);
        if (!statusLine.startsWith("HTTP/") || status.length < 2) {
            throw new ProtocolException("Invalid HTTP status line: " + statusLine);
        }
        try {
            responseCode = Integer.parseInt(status[1]);
        } catch (NumberFormatException e) {
            throw new ProtocolException("Invalid HTTP status line: " + statusLine);
        }
        responseMessage = status.length > 2 ? status[2] : "";

        fHeaderFields = new TreeMap<String, List<String>>(Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        fHeaderFields.put(null, Collections.singletonList(statusLine));
        for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String name = line.substring(0, colon).trim();
                fHeaderFields.computeIfAbsent(name, k -> new ArrayList<String>()).add(line.substring(colon + 1).trim());
            }
        }
    }

    private byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (method.equals("HEAD") || responseCode == HTTP_NO_CONTENT || responseCode == HTTP_NOT_MODIFIED) {
            return body.toByteArray();
        }
        // Transfer-Encoding is never read. Without a Content-Length, the rest of the raw stream
        // becomes the body, so a chunked response keeps its chunk-size lines in this stub, whereas
        // the library, like any HTTP/1.1 client, decodes chunked bodies.
        String contentLength = lastValue("Content-Length");
        if (contentLength != null) {
            copy(in, body, Long.parseLong(contentLength.trim()));
        } else {
            in.transferTo(body);
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (read < 0) {
                throw new EOFException("Response body ended early");
            }
            out.write(buffer, 0, read);
            count -= read;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new EOFException("Response ended inside a line");
            }
            line.append((char) c);
        }
        int length = line.length();
        if (length > 0 && line.charAt(length - 1) == '\r') {
            line.setLength(length - 1);
        }
        return line.toString();
    }
}
