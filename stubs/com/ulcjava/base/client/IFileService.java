/*
 * Stand-in for the UI framework's client file service (com.ulcjava).
 */
package com.ulcjava.base.client;

import com.ulcjava.base.shared.FileChooserConfig;

import java.io.InputStream;

public interface IFileService {

    FileContents openFile(String fileName) throws ServiceException;

    FileContents storeFile(String fileName, InputStream in) throws ServiceException;

    /**
     * Stores where the user chooses in a save dialog of that config; null if the user cancelled.
     */
    FileContents storeFile(FileChooserConfig fileChooserConfig, UIComponent parent, InputStream in) throws ServiceException;
}
