/*
 * Stand-in for the UI framework's client proxy (com.ulcjava): the client half of a server object.
 * The session creates it from its class name, then calls createBasicObject, restoreState and
 * postInitializeState; requests of the server reach handleRequest, and the *ULC methods send
 * messages to the server half.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.CoderRegistry;
import com.ulcjava.base.shared.internal.Anything;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UIProxy {

    public static final Object[] EMPTY_ARGUMENTS = new Object[0];

    private UISession fSession;
    private long fId;
    private Object[] fCreationArguments = EMPTY_ARGUMENTS;
    private Object fBasicObject;

    /**
     * By default passes the creation arguments to the Object[] form.
     */
    protected Object createBasicObject(Anything arguments) {
        return createBasicObject(fCreationArguments);
    }

    protected Object createBasicObject(Object[] arguments) {
        return null;
    }

    public void restoreState(Anything state) {
    }

    protected void postInitializeState() {
    }

    public Object getBasicObject() {
        return fBasicObject;
    }

    /**
     * By default calls the public method of that name with the request's arguments.
     */
    public void handleRequest(String name, Anything arguments) {
        Object[] values = fSession.unpack(arguments);
        for (Method method : getClass().getMethods()) {
            Object[] converted = method.getName().equals(name) ? convert(method.getParameterTypes(), values) : null;
            if (converted != null) {
                try {
                    method.invoke(this, converted);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        throw new IllegalStateException("no method " + name + " for the request to " + getClass().getName());
    }

    protected void invokeULC(String name) {
        send(name, EMPTY_ARGUMENTS);
    }

    protected void invokeULC(String name, Object[] arguments) {
        send(name, arguments);
    }

    /**
     * The delivery mode does not matter here: every message goes with the next round trip.
     */
    protected void invokeULC(int mode, String name, Object[] arguments) {
        send(name, arguments);
    }

    protected void fireActionPerformedULC(String command, int modifiers) {
        send("actionPerformed", new Object[] {command, Integer.valueOf(modifiers)});
    }

    protected void fireEventULC(String listenerType, String eventName, Object[] arguments) {
        send("event", new Object[] {listenerType, eventName, arguments});
    }

    protected void updateStateULC(String property, Object value) {
        send("updateState", new Object[] {property, value});
    }

    protected void sendULC(String name) {
        send(name, EMPTY_ARGUMENTS);
    }

    protected void sendULC(String name, Anything value) {
        send(name, new Object[] {value.getValue()});
    }

    protected void sendMarkCollectableULC() {
        send("markCollectable", EMPTY_ARGUMENTS);
    }

    CoderRegistry.Reference getReference() {
        return new CoderRegistry.Reference(fId);
    }

    void create(UISession session, long id, Object[] arguments, Anything state) {
        fSession = session;
        fId = id;
        fCreationArguments = arguments;
        fBasicObject = createBasicObject(state);
        restoreState(state);
        postInitializeState();
    }

    private void send(String name, Object[] arguments) {
        fSession.send(fId, name, arguments);
    }

    private static Object[] convert(Class<?>[] types, Object[] values) {
        if (types.length != values.length) {
            return null;
        }
        Object[] converted = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            Class<?> type = types[i];
            if (type.isPrimitive() && value instanceof Number && type != boolean.class && type != char.class) {
                Number number = (Number) value;
                value = type == int.class ? (Object) Integer.valueOf(number.intValue()) : type == long.class ? (Object) Long.valueOf(number.longValue())
                        : type == double.class ? (Object) Double.valueOf(number.doubleValue()) : type == float.class ? (Object) Float.valueOf(number.floatValue())
                        : type == short.class ? (Object) Short.valueOf(number.shortValue()) : (Object) Byte.valueOf(number.byteValue());
            } else if (type == boolean.class && value instanceof Boolean) {
                // unboxed by invoke
            } else if (value == null ? type.isPrimitive() : !type.isInstance(value)) {
                return null;
            }
            converted[i] = value;
        }
        return converted;
    }
}
