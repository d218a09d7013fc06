package com.zendalix.ulc.client.multifileselection;

import com.ulcjava.base.client.ClientEnvironmentAdapter;
import com.ulcjava.base.client.IFileService;
import com.ulcjava.base.client.UIProxy;
import com.ulcjava.base.shared.internal.ThrowableUtilities;

/**
 * The Class UIMultiClientFilesTask.
 *
 * Base class for remote transfer of files to and from a client.
 */
public class UIMultiClientFilesTask extends UIProxy
{
    /**
     * This value is passed to every invokeULC call as its first argument; set it before the task
     * sends anything.
     */
    private int fFileTransferMode = 0;

    protected UIMultiClientFilesTask() {
        super();
    }

    public void setFileTransferMode(int fileTransferMode) {
        this.fFileTransferMode = fileTransferMode;
    }

    /**
     * Send an exception during a file transfer operation to the
     * server.  The exception encountered during file transfer is bundled into
     * a failure message and sent to the server.
     *
     * @param e exception encountered during file operation
     */
     protected void sendFailed(Exception e)
     {
         // Exceptions are always reported with reason 2, general failure.
         sendFailed(2, ThrowableUtilities.toString(e));
     }

     /**
      * Send a failure during a file transfer operation to the
      * server.
      *
      * @param reason failure reason
      * @param description optional, human-readable failure description
      */
      protected void sendFailed(int reason, String description)
      {
          invokeULC(fFileTransferMode, "onFailure", new Object[] {reason, description});
          // Every outcome, success or failure, ends by marking the proxy collectable, so a task
          // sends only one result.
          sendMarkCollectableULC();
      }

     /**
      * Send success notification during a file transfer operation to
      * the server.
      *
      * @param result success result
      */
     protected void sendSuccessful(Object[] result)
     {
         invokeULC(fFileTransferMode, "onSuccess", result);
         sendMarkCollectableULC();
     }

     /**
     * Helper method - returns the file service installed on the client.
     *
     * @return the file service installed on the client.
     */
    // subclasses may override this to supply a different service.
    protected IFileService getFileService()
    {
        return ClientEnvironmentAdapter.getFileService();
    }

    /**
     * Helper method - checks if a multi file service is installed and
     * returns true if so.  Otherwise an onFailure message
     * is sent with the reason for failure.
     *
     * @return true, if a multi file service is installed and ready to use
     */
    protected boolean checkFileServiceInstalled()
    {
       if (getFileService() == null)
       {
           sendFailed(2, "File service not installed");
           return  false;
       }
       // A plain IFileService does not count, because the tasks cast to IMultiFileService without
       // a further check.
       if (!(getFileService() instanceof IMultiFileService))
       {
          sendFailed(2, "Multi File service not installed");
          return false;
       }

       return true;
    }
}
