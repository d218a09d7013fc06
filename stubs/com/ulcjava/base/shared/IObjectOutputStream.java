/*
 * Stand-in for the UI framework's coder output stream (com.ulcjava): what an IStreamCoder writes
 * its value to.
 */
package com.ulcjava.base.shared;

import java.io.IOException;

public interface IObjectOutputStream {

    void writeInt(int value) throws IOException;

    void writeLong(long value) throws IOException;

    void writeUTF(String value) throws IOException;
}
