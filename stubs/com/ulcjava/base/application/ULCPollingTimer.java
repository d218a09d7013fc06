/*
 * Stand-in for the UI framework's polling timer (com.ulcjava): start() runs its listener after the
 * delay, again after each delay only while it repeats. It starts in the current session: the client
 * polls for it and the listener runs in that round trip.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

public class ULCPollingTimer {

    private final int fDelay;
    private final IActionListener fListener;
    private boolean fRepeats = true;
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
        fSession = ULCSession.currentSession();
        fSession.schedule(this, fDelay);
    }

    void fire() {
        fListener.actionPerformed(new ActionEvent(this, null));
        if (fRepeats) {
            fSession.schedule(this, fDelay);
        }
    }
}
