/*
 * Stand-in for the UI framework's server-side alert (com.ulcjava): a modal message box with a
 * title, a message, a message type and one to three buttons. There is no client behind it, so it
 * only holds that state. Two members stand for what the client would do: getLastShown() answers
 * the alert that show() put up last (what the user sees), and close(buttonLabel) stands for the
 * user's click on that button: the alert closes with that label as its value and tells its window
 * listeners.
 */
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ULCAlert {

    public static final int PLAIN_MESSAGE = -1;
    public static final int ERROR_MESSAGE = 0;
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING_MESSAGE = 2;
    public static final int QUESTION_MESSAGE = 3;

    private static ULCAlert sLastShown;

    private final ULCRootPane fParent;
    private final String fTitle;
    private final String fMessage;
    private final String[] fButtonLabels;
    private final List<IWindowListener> fWindowListeners = new ArrayList<IWindowListener>();
    private int fMessageType = PLAIN_MESSAGE;
    private String fInitialValue;
    private String fValue;
    private boolean fShown;

    public ULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel) {
        this(parent, title, message, new String[] {firstButtonLabel});
    }

    public ULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel,
            String secondButtonLabel) {
        this(parent, title, message, new String[] {firstButtonLabel, secondButtonLabel});
    }

    public ULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel,
            String secondButtonLabel, String thirdButtonLabel) {
        this(parent, title, message, new String[] {firstButtonLabel, secondButtonLabel, thirdButtonLabel});
    }

    private ULCAlert(ULCRootPane parent, String title, String message, String[] buttonLabels) {
        fParent = parent;
        fTitle = title;
        fMessage = message;
        fButtonLabels = buttonLabels;
    }

    /**
     * The alert that show() put up last, or null.
     */
    public static ULCAlert getLastShown() {
        return sLastShown;
    }

    public ULCRootPane getParent() {
        return fParent;
    }

    public String getTitle() {
        return fTitle;
    }

    public String getMessage() {
        return fMessage;
    }

    public String[] getButtonLabels() {
        return fButtonLabels.clone();
    }

    public int getMessageType() {
        return fMessageType;
    }

    public void setMessageType(int messageType) {
        fMessageType = messageType;
    }

    /**
     * The label of the default button.
     */
    public String getInitialValue() {
        return fInitialValue;
    }

    public void setInitialValue(String initialValue) {
        fInitialValue = initialValue;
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

    public boolean isShown() {
        return fShown;
    }

    public void show() {
        fShown = true;
        fValue = null;
        sLastShown = this;
    }

    /**
     * Stands for the user's click on the button with that label.
     */
    public void close(String buttonLabel) {
        if (!fShown || !Arrays.asList(fButtonLabels).contains(buttonLabel)) {
            throw new IllegalStateException("no shown button " + buttonLabel);
        }
        fShown = false;
        fValue = buttonLabel;
        WindowEvent event = new WindowEvent(this);
        for (IWindowListener listener : new ArrayList<IWindowListener>(fWindowListeners)) {
            listener.windowClosing(event);
        }
    }
}
