/*
 * Stand-in for the UI framework's coder registry (com.ulcjava): the coders of one side of a
 * session. Everything that crosses the wire is written here, in a Java object stream in which
 * values whose class has a coder are written and read through that coder, and proxies travel as
 * references.
 */
package com.ulcjava.base.shared;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class CoderRegistry {

    /**
     * A proxy as it travels: the id that both halves know it by.
     */
    public static final class Reference implements Serializable {
        public final long fId;

        public Reference(long id) {
            fId = id;
        }
    }

    private static final class Coded implements Serializable {
        private final String fPeerClassName;
        private final byte[] fData;

        private Coded(String peerClassName, byte[] data) {
            fPeerClassName = peerClassName;
            fData = data;
        }
    }

    private final Map<Class<?>, IStreamCoder> fCoders = new HashMap<Class<?>, IStreamCoder>();
    private final Map<String, IStreamCoder> fPeerCoders = new HashMap<String, IStreamCoder>();

    public void registerCoder(Class<?> clazz, IStreamCoder coder) {
        fCoders.put(clazz, coder);
        fPeerCoders.put(clazz.getName(), coder);
    }

    /**
     * Writes the value; references returns the Reference for an object that is a proxy, or null.
     */
    public byte[] write(Object value, final Function<Object, Reference> references) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes) {
            {
                enableReplaceObject(true);
            }

            protected Object replaceObject(Object obj) throws IOException {
                Reference reference = references.apply(obj);
                if (reference != null) {
                    return reference;
                }
                IStreamCoder coder = obj == null ? null : fCoders.get(obj.getClass());
                if (coder == null) {
                    return obj;
                }
                ByteArrayOutputStream coded = new ByteArrayOutputStream();
                coder.writeObject(new CoderOutput(coded), obj);
                return new Coded(coder.getPeerClassName(), coded.toByteArray());
            }
        };
        out.writeObject(value);
        out.close();
        return bytes.toByteArray();
    }

    public Object read(byte[] data) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
            {
                enableResolveObject(true);
            }

            protected Object resolveObject(Object obj) throws IOException {
                if (!(obj instanceof Coded)) {
                    return obj;
                }
                Coded coded = (Coded) obj;
                IStreamCoder coder = fPeerCoders.get(coded.fPeerClassName);
                if (coder == null) {
                    throw new IOException("no coder for " + coded.fPeerClassName);
                }
                return coder.readObject(new CoderInput(new ByteArrayInputStream(coded.fData)));
            }
        };
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    private static class CoderOutput extends DataOutputStream implements IObjectOutputStream {
        CoderOutput(OutputStream out) {
            super(out);
        }
    }

    private static class CoderInput extends DataInputStream implements IObjectInputStream {
        CoderInput(InputStream in) {
            super(in);
        }
    }
}
