/*
 * Stand-in for the UI framework's client session (com.ulcjava). Each round trip is one POST
 * through the connector: it carries the queued messages (the first one also the user parameters
 * and what the server half asks of the client: system properties, screen size and UI colours),
 * and its answer holds the server's requests, which run on the Swing event thread: create a
 * proxy, call a proxy, end the session. Every message sent triggers a round trip; so do the
 * server's polling timers and, when set, the keep-alive interval.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.CoderRegistry;
import com.ulcjava.base.shared.internal.Anything;
import com.ulcjava.base.shared.logging.Level;
import com.ulcjava.base.shared.logging.LogManager;
import com.ulcjava.container.servlet.client.ServletConnector;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import javax.swing.UIManager;

public class UISession {

    private static UISession sCurrentSession;

    private final ServletConnector fConnector;
    private final Properties fUserParameters;
    private final Map<Long, UIProxy> fProxies = new HashMap<Long, UIProxy>();
    private List<Object[]> fOutbox = new ArrayList<Object[]>();
    private boolean fFirstRoundTrip = true;
    private boolean fEnded;
    private long fNextPoll = -1;

    public UISession(ServletConnector connector, Properties userParameters) {
        fConnector = connector;
        fUserParameters = userParameters;
        sCurrentSession = this;
    }

    public static UISession currentSession() {
        return sCurrentSession;
    }

    /**
     * The proxy that a reference sent by the server names.
     */
    public UIProxy getManaged(Class<?> type, Anything reference) {
        Object value = reference.getValue();
        return value instanceof CoderRegistry.Reference ? (UIProxy) type.cast(fProxies.get(Long.valueOf(((CoderRegistry.Reference) value).fId))) : null;
    }

    public synchronized boolean isEnded() {
        return fEnded;
    }

    /**
     * Runs round trips until the session ends; returns the error that ended it, or null.
     */
    public Throwable run() {
        try {
            while (!isEnded()) {
                waitForRoundTrip();
                roundTrip();
            }
            return null;
        } catch (InterruptedException e) {
            return e;
        } catch (Throwable e) {
            LogManager.getLogManager().log(Level.SEVERE, "session ended: " + (e instanceof ConnectorException ? e.getCause() : e));
            return e;
        }
    }

    /**
     * One round trip: sends the queued messages and runs the server's requests; tells whether it
     * carried any message or request.
     */
    public boolean roundTrip() throws ConnectorException {
        Object[] request;
        synchronized (this) {
            request = new Object[] {fFirstRoundTrip ? clientInfo() : null, fFirstRoundTrip ? fUserParameters : null, fOutbox};
            fFirstRoundTrip = false;
            fOutbox = new ArrayList<Object[]>();
        }
        final Object[] response;
        try {
            CoderRegistry registry = fConnector.getCoderRegistry();
            byte[] data = registry.write(request, new Function<Object, CoderRegistry.Reference>() {
                public CoderRegistry.Reference apply(Object object) {
                    return object instanceof UIProxy ? ((UIProxy) object).getReference() : null;
                }
            });
            LogManager.getLogManager().log(Level.FINE, "round trip with " + ((List<?>) request[2]).size() + " messages");
            response = (Object[]) registry.read(fConnector.roundTrip(data));
        } catch (IOException e) {
            synchronized (this) {
                fEnded = true;
            }
            throw new ConnectorException(e);
        }
        Runnable requests = new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                for (Object[] serverRequest : (List<Object[]>) response[0]) {
                    try {
                        execute(serverRequest);
                    } catch (Throwable e) {
                        LogManager.getLogManager().log(Level.SEVERE, "request " + serverRequest[2] + " failed: " + e);
                        e.printStackTrace();
                    }
                }
            }
        };
        if (EventQueue.isDispatchThread()) {
            requests.run();
        } else {
            try {
                EventQueue.invokeAndWait(requests);
            } catch (Exception e) {
                throw new ConnectorException(e);
            }
        }
        synchronized (this) {
            fNextPoll = response[1] == null ? -1 : System.currentTimeMillis() + ((Long) response[1]).longValue();
            fEnded |= ((Boolean) response[2]).booleanValue();
        }
        return !((List<?>) request[2]).isEmpty() || !((List<?>) response[0]).isEmpty();
    }

    synchronized void send(long id, String name, Object[] arguments) {
        fOutbox.add(new Object[] {Long.valueOf(id), name, arguments});
        notifyAll();
    }

    Object[] unpack(Anything arguments) {
        Object value = arguments.getValue();
        Object[] values = value == null ? UIProxy.EMPTY_ARGUMENTS : value.getClass() == Object[].class ? (Object[]) value : new Object[] {value};
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof CoderRegistry.Reference) {
                values[i] = fProxies.get(Long.valueOf(((CoderRegistry.Reference) values[i]).fId));
            }
        }
        return values;
    }

    private synchronized void waitForRoundTrip() throws InterruptedException {
        long keepAlive = fConnector.getKeepAliveInterval() * 1000L;
        long keepAliveDue = keepAlive > 0 ? System.currentTimeMillis() + keepAlive : -1;
        while (!fFirstRoundTrip && fOutbox.isEmpty()) {
            long due = fNextPoll < 0 ? keepAliveDue : keepAliveDue < 0 ? fNextPoll : Math.min(fNextPoll, keepAliveDue);
            long now = System.currentTimeMillis();
            if (due >= 0 && due <= now) {
                return;
            }
            wait(due < 0 ? 0 : due - now);
        }
    }

    private void execute(Object[] request) throws Exception {
        Long id = (Long) request[1];
        if ("create".equals(request[0])) {
            UIProxy proxy = (UIProxy) Class.forName((String) request[2]).getDeclaredConstructor().newInstance();
            fProxies.put(id, proxy);
            Anything state = (Anything) request[4];
            proxy.create(this, id.longValue(), unpack(new Anything(request[3])), state);
            UIProxy parent = getManaged(UIProxy.class, state.get("parent"));
            if (parent instanceof UIComponent && proxy instanceof UIComponent) {
                ((UIComponent) parent).add((UIComponent) proxy);
            }
        } else {
            fProxies.get(id).handleRequest((String) request[2], (Anything) request[4]);
        }
    }

    private Map<String, Object> clientInfo() {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("os.name", System.getProperty("os.name"));
        info.put("file.separator", System.getProperty("file.separator"));
        boolean headless = GraphicsEnvironment.isHeadless();
        info.put("screen.width", Integer.valueOf(headless ? 0 : Toolkit.getDefaultToolkit().getScreenSize().width));
        info.put("screen.height", Integer.valueOf(headless ? 0 : Toolkit.getDefaultToolkit().getScreenSize().height));
        for (Object key : UIManager.getDefaults().keySet()) {
            Object value = UIManager.get(key);
            if (key instanceof String && value instanceof Color) {
                info.put((String) key, new Color(((Color) value).getRGB(), true));
            }
        }
        return info;
    }
}
