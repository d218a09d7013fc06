/*
 * Stand-in for the admin server (the server that commands the database and web publishing
 * machines; not rebuilt here). The console only asks whether one runs it; main serves console
 * sessions over HTTP on the loopback address, one session per cookie, through the UI framework
 * stand-in (see ConsoleSession), or answers 403 to every request when told to.
 *
 * Usage: AdminServer <port> <path> [forbidden]
 */
package com.zendalix.adminserver;

import com.zendalix.ulc.client.ClientCoderRegistryProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AdminServer {

    private static final String COOKIE = "CONSOLESESSION";

    private final Map<String, ConsoleSession> fSessions = new ConcurrentHashMap<String, ConsoleSession>();
    private HttpServer fHttpServer;

    public AdminServer() {
    }

    public static void main(String[] args) throws IOException {
        File databaseFolder = new File(System.getProperty("java.io.tmpdir"), "adminserver/Data/Databases");
        AdminServer server = new AdminServer();
        server.serve(Integer.parseInt(args[0]), args[1], args.length > 2 && args[2].equals("forbidden"), databaseFolder);
        System.out.println("admin server listening on http://127.0.0.1:" + server.getPort() + args[1]);
    }

    /**
     * Serves console sessions at the path; uploads go into the database folder.
     */
    public void serve(int port, String path, final boolean forbidden, final File databaseFolder) throws IOException {
        fHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        fHttpServer.createContext(path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                if (forbidden) {
                    exchange.sendResponseHeaders(403, -1);
                    exchange.close();
                    return;
                }
                String id = sessionId(exchange.getRequestHeaders().getFirst("Cookie"));
                ConsoleSession session = id == null ? null : fSessions.get(id);
                if (session == null) {
                    id = UUID.randomUUID().toString();
                    session = new ConsoleSession(new ClientCoderRegistryProvider().getCoderRegistry(), AdminServer.this, databaseFolder);
                    fSessions.put(id, session);
                    exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id);
                }
                byte[] request = exchange.getRequestBody().readAllBytes();
                byte[] answer;
                boolean ended;
                try {
                    // one step, so that an end between the two can't tell the client "not ended"
                    synchronized (session) {
                        answer = session.roundTrip(request);
                        ended = session.isEnded();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                }
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
                // only now, so that stop() can't close the server before the client has its answer
                if (ended) {
                    fSessions.remove(id);
                    System.out.println("session ended");
                }
            }
        });
        fHttpServer.start();
    }

    public int getPort() {
        return fHttpServer.getAddress().getPort();
    }

    /**
     * Ends every session, waits up to the timeout for their clients to learn of it, then stops.
     */
    public void stop(long timeoutMillis) throws InterruptedException {
        for (ConsoleSession session : fSessions.values()) {
            session.end();
        }
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!fSessions.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        fHttpServer.stop(0);
    }

    private static String sessionId(String cookies) {
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith(COOKIE + "=")) {
                    return cookie.trim().substring(COOKIE.length() + 1);
                }
            }
        }
        return null;
    }
}
