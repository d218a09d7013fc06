/*
 * Stand-in for the UI framework's coder input stream (com.ulcjava): what an IStreamCoder reads
 * its value from.
 */
package com.ulcjava.base.shared;

import java.io.IOException;

public interface IObjectInputStream {

    int readInt() throws IOException;

    long readLong() throws IOException;

    String readUTF() throws IOException;
}
