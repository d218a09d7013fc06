/*
 * Stand-in for the UI framework's server-side alert (com.ulcjava): a modal message box with a
 * title, a message, a message type and one to three buttons, the initial value naming the default
 * one. show() shows it on the client of the current session (see UIAlert there); when the user
 * closes it, the label of the button comes back as its value and its window listeners are told.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;
import com.ulcjava.base.shared.internal.Anything;

import java.util.ArrayList;
import java.util.List;

public class ULCAlert extends ULCProxy {

    public static final int ERROR_MESSAGE = 0;
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING_MESSAGE = 2;
    public static final int QUESTION_MESSAGE = 3;

    private final List<IWindowListener> fWindowListeners = new ArrayList<IWindowListener>();
    private String fValue;

    /**
     * The parent is not kept in this stub, unlike the UI framework, where the alert opens over
     * that parent.
     */
    public ULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel) {
        this(title, message, new String[] {firstButtonLabel});
    }

    public ULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel,
            String secondButtonLabel) {
        this(title, message, new String[] {firstButtonLabel, secondButtonLabel});
    }

    public ULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel,
            String secondButtonLabel, String thirdButtonLabel) {
        this(title, message, new String[] {firstButtonLabel, secondButtonLabel, thirdButtonLabel});
    }

    private ULCAlert(String title, String message, String[] buttonLabels) {
        super("com.ulcjava.base.client.UIAlert");
        getState().put("title", new Anything(title));
        getState().put("message", new Anything(message));
        getState().put("buttonLabels", new Anything(buttonLabels));
    }

    public void setMessageType(int messageType) {
        getState().put("messageType", new Anything(messageType));
    }

    /**
     * Names the default button by its label.
     */
    public void setInitialValue(String initialValue) {
        getState().put("initialValue", new Anything(initialValue));
    }

    /**
     * The label of the button the alert was closed with, or null.
     */
    public String getValue() {
        return fValue;
    }

    public void addWindowListener(IWindowListener listener) {
        fWindowListeners.add(listener);
    }

    public void show() {
        ULCSession.currentSession().add(this);
        invokeUI("show");
    }

    protected void handleRequest(String name, Object[] arguments) {
        if (name.equals("closed")) {
            fValue = (String) arguments[0];
            WindowEvent event = new WindowEvent(this);
            for (IWindowListener listener : new ArrayList<IWindowListener>(fWindowListeners)) {
                listener.windowClosing(event);
            }
        }
    }
}
