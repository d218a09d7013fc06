package com.zendalix.ulc.client.multifileselection;

import com.ulcjava.base.client.FileContents;
import com.ulcjava.base.client.IFileService;
import com.ulcjava.base.client.ServiceException;
import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.shared.FileChooserConfig;

/**
 * The Interface IMultiFileService.
 *
 * Main Interface for the MultiFile service. You can implement this interface
 * to provide your own file service.
 */
public interface IMultiFileService extends IFileService
{

    /**
     * Returns one FileContents per chosen file, holding only its path, or null if the user
     * aborted.
     */
    public abstract FileContents[] chooseFiles(FileChooserConfig fileChooserConfig, UIComponent parent) throws ServiceException;

    /**
     * Like chooseFiles, but each entry comes with an open stream and a length; returns null on
     * abort.
     */
    public abstract FileContents[] openFiles(FileChooserConfig fileChooserConfig, UIComponent parent) throws ServiceException;

}
