/*
 * Stand-in for the UI framework's polling timer (com.ulcjava): start() runs its listener after the
 * delay, again after each delay only while it repeats. In a session the client polls for it and
 * the listener runs in that round trip; outside a session a daemon thread runs it.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

public class ULCPollingTimer {

    private final int fDelay;
    private final IActionListener fListener;
    private boolean fRepeats = true;
    private volatile boolean fRunning;
    private ULCSession fSession;

    public ULCPollingTimer(int delay, IActionListener listener) {
        fDelay = delay;
        fListener = listener;
    }

    public void setRepeats(boolean repeats) {
        fRepeats = repeats;
    }

    /**
     * The client here sends its state with every message, so there is nothing to sync.
     */
    public void setSyncClientState(boolean syncClientState) {
    }

    public void start() {
        fRunning = true;
        fSession = ULCSession.currentSession();
        if (fSession != null) {
            fSession.schedule(this, fDelay);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            public void run() {
                do {
                    try {
                        Thread.sleep(fDelay);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (fRunning) {
                        fListener.actionPerformed(new ActionEvent(ULCPollingTimer.this, null));
                    }
                } while (fRunning && fRepeats);
                fRunning = false;
            }
        }, "ULCPollingTimer");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        fRunning = false;
        if (fSession != null) {
            fSession.unschedule(this);
        }
    }

    void fire() {
        if (!fRepeats) {
            fRunning = false;
        }
        fListener.actionPerformed(new ActionEvent(this, null));
        if (fRunning) {
            fSession.schedule(this, fDelay);
        }
    }
}
