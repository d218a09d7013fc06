/*
 * Stand-in for the UI framework's server-side proxy (com.ulcjava): the server half of one client
 * object. It names its client class, is created on the client when it is added to a session (or to
 * a parent that is in one), its invokeUI calls reach its client half, and the messages of its
 * client half reach handleRequest.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.shared.internal.Anything;

import java.util.ArrayList;
import java.util.List;

public class ULCProxy {

    private final String fClientClassName;
    private final Object[] fArguments;
    private final Anything fState = new Anything();
    private final List<ULCProxy> fChildren = new ArrayList<ULCProxy>();
    private final List<Object[]> fPendingCalls = new ArrayList<Object[]>();
    private ULCProxy fParent;
    private ULCSession fSession;
    private long fId;

    public ULCProxy(String clientClassName, Object... arguments) {
        fClientClassName = clientClassName;
        fArguments = arguments;
    }

    /**
     * The state that the client half restores when it is created.
     */
    public Anything getState() {
        return fState;
    }

    public String getClientClassName() {
        return fClientClassName;
    }

    public ULCSession getSession() {
        return fSession;
    }

    public long getId() {
        return fId;
    }

    /**
     * Adds a child whose client half goes into this one's; it is created with this one.
     */
    public void add(ULCProxy child) {
        child.fParent = this;
        fChildren.add(child);
        if (fSession != null) {
            fSession.add(child);
        }
    }

    /**
     * Calls the method of that name on the client half, now or once it is created.
     */
    public void invokeUI(String method, Object... arguments) {
        if (fSession == null) {
            fPendingCalls.add(new Object[] {method, arguments});
        } else {
            fSession.call(this, method, arguments);
        }
    }

    /**
     * Handles a message of the client half; the arguments hold the proxies they name.
     */
    protected void handleRequest(String name, Object[] arguments) {
    }

    void upload(ULCSession session, long id) {
        fSession = session;
        fId = id;
        if (fParent != null) {
            fState.put("parent", new Anything(fParent));
        }
        session.create(this, fClientClassName, fArguments, fState);
        for (Object[] call : fPendingCalls) {
            session.call(this, (String) call[0], (Object[]) call[1]);
        }
        fPendingCalls.clear();
        for (ULCProxy child : fChildren) {
            session.add(child);
        }
    }
}
