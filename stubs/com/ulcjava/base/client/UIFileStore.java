/*
 * Stand-in for the client half of the UI framework's file store (com.ulcjava): stores the bytes
 * that the server sends through the installed file service, to a path or where the user chooses
 * in a save dialog, and answers with the stored path, the cancel or the failure.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.FileChooserConfig;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;

public class UIFileStore extends UIProxy {

    /**
     * The dialog shows after the round trip's requests have run, so that it does not hold the
     * round trip; the answer goes with the next one.
     */
    public void storeFile(final FileChooserConfig config, final UIComponent parent, final byte[] data) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                store(config, parent, null, data);
            }
        });
    }

    public void storeFile(String filePath, byte[] data) {
        store(null, null, filePath, data);
    }

    private void store(FileChooserConfig config, UIComponent parent, String filePath, byte[] data) {
        IFileService service = ClientEnvironmentAdapter.getFileService();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            FileContents stored = filePath == null ? service.storeFile(config, parent, in) : service.storeFile(filePath, in);
            if (stored == null) {
                invokeULC("storeCancelled");
            } else {
                invokeULC("storeSucceeded", new Object[] {stored.getFilePath()});
            }
        } catch (ServiceException e) {
            invokeULC("storeFailed", new Object[] {e.getMessage()});
        }
    }
}
