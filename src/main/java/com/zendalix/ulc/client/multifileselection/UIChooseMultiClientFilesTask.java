package com.zendalix.ulc.client.multifileselection;

import com.ulcjava.base.client.FileContents;
import com.ulcjava.base.client.ServiceException;
import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.shared.FileChooserConfig;

/**
 * The UIChooseMultiClientFilesTask.
 *
 * Opens a file chooser on the client. The selected files are returned to the
 * server as an array of file paths.
 */
public class UIChooseMultiClientFilesTask extends UIMultiClientFilesTask
{

    /**
     * Opens a file chooser dialog and sends the chosen file paths back to the
     * server, or a failure if the selection was aborted.
     *
     * @param fileChooserConfig the config from the server
     * @param parent the parent component of the dialog
     */
    public void chooseClientFiles(FileChooserConfig fileChooserConfig, UIComponent parent)
    {
        // If no service is installed, the failure has already been sent to the server.
        if (checkFileServiceInstalled())
        {
            try
            {
                IMultiFileService fileService = (IMultiFileService) getFileService();
                FileContents[] result = fileService.chooseFiles(fileChooserConfig, parent);
                // Null is the only abort signal; an empty array is sent as success with no paths.
                if (result != null) {
                    String[] paths = new String[result.length];
                    int i = 0;
                    for (FileContents f : result) 
                        paths[i++] = f.getFilePath();
                    sendSuccessful(new Object[] { paths });
                }
                else
                    // 1: user abort
                    sendFailed(1, null);
            }
            catch (ServiceException e)
            {
                sendFailed(e);
            }
        }
    }

}
