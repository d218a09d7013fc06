/*
 * Stand-in for the UI framework's stream coder interface (com.ulcjava): writes and reads a value
 * of one class in its own form instead of Java serialization.
 */
package com.ulcjava.base.shared;

import java.io.IOException;

public interface IStreamCoder {

    Object readObject(IObjectInputStream in) throws IOException;

    void writeObject(IObjectOutputStream out, Object data) throws IOException;

    String getPeerClassName();
}
