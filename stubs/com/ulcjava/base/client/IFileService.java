/*
 * Stand-in for the UI framework's client file service (com.ulcjava).
 */
package com.ulcjava.base.client;

public interface IFileService {

    FileContents openFile(String fileName) throws ServiceException;
}
