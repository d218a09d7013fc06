package com.zendalix.ulc.client.multifileselection;

import com.ulcjava.base.client.FileContents;
import com.ulcjava.base.client.ServiceException;
import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.shared.FileChooserConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The UILoadMultiClientFilesTask.
 *
 * Opens a file chooser on the client. The contents of the selected files are
 * returned to the server as byte arrays together with their paths.
 */
public class UILoadMultiClientFilesTask extends UIMultiClientFilesTask
{
    /**
     * Long.MAX_VALUE by default, so no file is too big unless a limit is set.
     */
    private long fMaxFileSizeInBytes = Long.MAX_VALUE;

    /**
     * Instantiates a new UI load client files task.
     */
    public UILoadMultiClientFilesTask() {
    }

    public void setMaxFileSizeInBytes(long maxFileSizeInBytes)
    {
        fMaxFileSizeInBytes = maxFileSizeInBytes;
    }

   /**
     * Opens a file chooser dialog, reads the chosen files and sends their
     * contents back to the server.
     *
     * @param fileChooserConfig the config from the server
     * @param parent the parent component of the dialog
     */
    public void loadClientFiles(FileChooserConfig fileChooserConfig, UIComponent parent)
    {
        if (checkFileServiceInstalled())
        {
            try
            {
                IMultiFileService fileService = (IMultiFileService) getFileService();
                FileContents[] result = fileService.openFiles(fileChooserConfig, parent);
                sendLoadedFiles(result);
            }
            catch (ServiceException e)
            {
                sendFailed(e);
            }
        }
    }

    /**
     * Failure codes: 1 for user abort, 2 for general failure, 3 for a file over the size limit.
     * The first failure ends the loop, so the server gets either all files or none.
     */
    private void sendLoadedFiles(FileContents[] files)
    {
        if (files == null) {
            // 1: user abort
            sendFailed(1, null);
            return;
        }
        String[] filePaths = new String[files.length];
        // Element i of contents and element i of filePaths refer to the same file.
        byte[][] contents = new byte[files.length][];
        for (int i = 0; i < files.length; i++)
        {
            if (files[i] == null) {
                sendFailed(2, "Not all selected files could be loaded");
                return;
            }
            filePaths[i] = files[i].getFilePath();
            try
            {
                contents[i] = readFileContents(files[i]);
            }
            catch (ServiceException e)
            {
                // 3: content too big
                sendFailed(3, files[i].getFilePath() + ": " + e.getMessage());
                return;
            }
            catch (IOException e)
            {
                sendFailed(e);
                return;
            }
        }
        sendSuccessful(new Object[] {contents, filePaths});
    }

    private byte[] readFileContents(FileContents file) throws IOException, ServiceException
    {
        // The declared length is checked before reading to avoid buffering a file that is far too
        // large. The actual byte count is checked again after reading, because the file can grow
        // between the two points.
        if (file.getFileLength() <= fMaxFileSizeInBytes)
        {
            InputStream in = new BufferedInputStream(file.getInputStream());

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(buffer);

            int b = 0;
            while ((b = in.read()) != -1)
                out.write(b);
            in.close();
            out.close();
            byte[] bufferAsByteArray = buffer.toByteArray();
            if (bufferAsByteArray.length <= fMaxFileSizeInBytes)
                return bufferAsByteArray;
        }
        // The message shows the limit in whole KB, e.g. 1536 bytes shows as "1KB". The stream is
        // closed first; if an earlier read fails, it stays open.
        file.getInputStream().close();
        throw new ServiceException("File size exceeds allowed file size ("+ fMaxFileSizeInBytes / 1024 +"KB)");
    }
}
