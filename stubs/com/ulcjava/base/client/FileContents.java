/*
 * Stand-in for the UI framework's file contents (com.ulcjava): a client file's path and, when it
 * was opened, its stream and length.
 */
package com.ulcjava.base.client;

import java.io.InputStream;

public class FileContents {

    private final String fFilePath;
    private final InputStream fInputStream;
    private final long fFileLength;

    public FileContents(String filePath) {
        this(filePath, null, -1, null);
    }

    /**
     * The name is part of the framework's form of this call; nothing here reads it back.
     */
    public FileContents(String filePath, InputStream inputStream, long fileLength, String fileName) {
        fFilePath = filePath;
        fInputStream = inputStream;
        fFileLength = fileLength;
    }

    public String getFilePath() {
        return fFilePath;
    }

    public InputStream getInputStream() {
        return fInputStream;
    }

    public long getFileLength() {
        return fFileLength;
    }
}
