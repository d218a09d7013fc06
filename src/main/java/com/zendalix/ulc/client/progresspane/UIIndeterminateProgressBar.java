package com.zendalix.ulc.client.progresspane;

import com.ulcjava.base.client.UIProgressBar;
import com.ulcjava.base.shared.internal.Anything;

import java.lang.reflect.Method;

/**
 * Progress Bar that starts in indeterminate state. The state can be changed through the "indeterminate" state value
 * or the "setIndeterminate" request.
 * <p>
 * The indeterminate flag is set through reflection, so clients running on a JRE without
 * JProgressBar.setIndeterminate still work.
 */
public class UIIndeterminateProgressBar extends UIProgressBar {

    public UIIndeterminateProgressBar() {
        super();
        // The bar starts indeterminate until state or a request turns it off.
        setIndeterminate(true); 
    }
    @Override
    public void restoreState(Anything args) {
        super.restoreState(args);
        if (args.isDefined("indeterminate")) {
            // An "indeterminate" entry that cannot be read as a boolean defaults to true, matching
            // the constructor.
            setIndeterminate(args.get("indeterminate").asBoolean(true)); 
        }
    }

    @Override
    public void handleRequest(String requestName, Anything args) {
        if (requestName.equals("setIndeterminate")) {
            // The request argument itself is the flag; unreadable values default to true.
            setIndeterminate(args.asBoolean(true));
        } else {
            super.handleRequest(requestName,args);
        }
    }

    private void setIndeterminate(boolean doIndeterminate) {
        try {
            Class clazz = /*JProgressBar*/ getBasicComponent().getClass();
            Method setIndeterminateMethod = clazz.getMethod("setIndeterminate", boolean.class);
            // Passing the flag by reflection keeps the class loadable where setIndeterminate is
            // absent; any failure, including a missing method, leaves the bar in its current
            // state.
            setIndeterminateMethod.invoke(getBasicComponent(), doIndeterminate);
        } catch (Throwable notRunningWithJRE14) {
            // do nothing
        }
    }
}
