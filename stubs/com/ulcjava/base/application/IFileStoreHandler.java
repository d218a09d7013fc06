/*
 * Stand-in for the UI framework's server-side handler of a client file store (com.ulcjava): learns
 * how ClientContext.storeFile ended on the client.
 */
package com.ulcjava.base.application;

public interface IFileStoreHandler {

    void onSuccess(String filePath);

    void onCancel();

    void onFailure(String description);
}
