/*
 * Stand-in for the UI framework's server-side session (com.ulcjava): the server half of one
 * client session. Each round trip takes the client's messages, hands them to their proxies, runs
 * the polling timers that are due and answers with the requests queued since the last one:
 * create a proxy, call a proxy, end the session. The host subclasses it and builds its window in
 * start().
 */
package com.ulcjava.base.application;

import com.ulcjava.base.shared.CoderRegistry;
import com.ulcjava.base.shared.internal.Anything;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

public class ULCSession {

    private static final ThreadLocal<ULCSession> sCurrent = new ThreadLocal<ULCSession>();

    private final CoderRegistry fCoderRegistry;
    private final Map<Long, ULCProxy> fProxies = new HashMap<Long, ULCProxy>();
    private final Map<String, Object> fAttributes = new HashMap<String, Object>();
    private final Map<ULCPollingTimer, Long> fTimers = new LinkedHashMap<ULCPollingTimer, Long>();
    private List<Object[]> fRequests = new ArrayList<Object[]>();
    private Map<String, Object> fClientInfo = new HashMap<String, Object>();
    private Properties fUserParameters = new Properties();
    private long fNextId = 1;
    private boolean fStarted;
    private boolean fEnded;

    public ULCSession(CoderRegistry coderRegistry) {
        fCoderRegistry = coderRegistry;
    }

    /**
     * The session whose round trip this thread serves, or null.
     */
    public static ULCSession currentSession() {
        return sCurrent.get();
    }

    /**
     * Called on the first round trip, after the client's parameters arrived.
     */
    protected void start() {
    }

    /**
     * Called for every message of the client, before its proxy handles it.
     */
    protected void messageReceived(ULCProxy target, String name, Object[] arguments) {
    }

    public Properties getUserParameters() {
        return fUserParameters;
    }

    public Object getClientInfo(String key) {
        return fClientInfo.get(key);
    }

    public Map<String, Object> getAttributes() {
        return fAttributes;
    }

    /**
     * Creates the proxy (and its children) on the client.
     */
    public synchronized <T extends ULCProxy> T add(T proxy) {
        if (proxy.getSession() == null) {
            long id = fNextId++;
            fProxies.put(Long.valueOf(id), proxy);
            proxy.upload(this, id);
        }
        return proxy;
    }

    public synchronized void end() {
        fEnded = true;
    }

    public synchronized boolean isEnded() {
        return fEnded;
    }

    /**
     * Runs the task with this session current, as during a round trip.
     */
    public synchronized void execute(Runnable task) {
        ULCSession previous = sCurrent.get();
        sCurrent.set(this);
        try {
            task.run();
        } finally {
            sCurrent.set(previous);
        }
    }

    synchronized void create(ULCProxy proxy, String className, Object[] arguments, Anything state) {
        fRequests.add(new Object[] {"create", Long.valueOf(proxy.getId()), className, arguments, state});
    }

    synchronized void call(ULCProxy proxy, String method, Object[] arguments) {
        Anything argument = arguments.length == 1 && arguments[0] != null
                && arguments[0].getClass() != Object[].class ? new Anything(arguments[0])
                : new Anything(arguments.length == 0 ? null : arguments);
        fRequests.add(new Object[] {"call", Long.valueOf(proxy.getId()), method, null, argument});
    }

    synchronized void schedule(ULCPollingTimer timer, long delay) {
        fTimers.put(timer, Long.valueOf(System.currentTimeMillis() + delay));
    }

    /**
     * One round trip: reads the client's messages and answers with the queued requests.
     */
    @SuppressWarnings("unchecked")
    public synchronized byte[] roundTrip(byte[] data) throws IOException {
        final Object[] request = (Object[]) fCoderRegistry.read(data);
        execute(new Runnable() {
            public void run() {
                if (request[0] != null) {
                    fClientInfo = (Map<String, Object>) request[0];
                    fUserParameters = (Properties) request[1];
                }
                if (!fStarted) {
                    fStarted = true;
                    start();
                }
                for (Object[] message : (List<Object[]>) request[2]) {
                    dispatch(message);
                }
                runDueTimers();
            }
        });
        Long pollDelay = null;
        for (Long due : fTimers.values()) {
            long delay = Math.max(0, due.longValue() - System.currentTimeMillis());
            pollDelay = pollDelay == null ? Long.valueOf(delay) : Long.valueOf(Math.min(delay, pollDelay.longValue()));
        }
        List<Object[]> requests = fRequests;
        fRequests = new ArrayList<Object[]>();
        return fCoderRegistry.write(new Object[] {requests, pollDelay, Boolean.valueOf(fEnded)},
                new Function<Object, CoderRegistry.Reference>() {
                    public CoderRegistry.Reference apply(Object object) {
                        return object instanceof ULCProxy ? new CoderRegistry.Reference(((ULCProxy) object).getId()) : null;
                    }
                });
    }

    private void dispatch(Object[] message) {
        ULCProxy target = fProxies.get(message[0]);
        String name = (String) message[1];
        Object[] arguments = (Object[]) message[2];
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof CoderRegistry.Reference) {
                arguments[i] = fProxies.get(Long.valueOf(((CoderRegistry.Reference) arguments[i]).fId));
            }
        }
        messageReceived(target, name, arguments);
        if (target != null) {
            target.handleRequest(name, arguments);
        }
    }

    private void runDueTimers() {
        long now = System.currentTimeMillis();
        for (ULCPollingTimer timer : new ArrayList<ULCPollingTimer>(fTimers.keySet())) {
            if (fTimers.get(timer).longValue() <= now) {
                fTimers.remove(timer);
                timer.fire();
            }
        }
    }
}
