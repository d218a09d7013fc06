/*
 * Client-side file service that shows Swing file choosers and reads and writes local files,
 * running each step inside AccessController.doPrivileged. chooseFiles builds a chooser from the
 * FileChooserConfig and turns the selection into FileContents that hold only absolute paths.
 * openFiles then passes each of those paths to loadFile, which opens a stream on it. On the save
 * side, chooseFile picks one target and saveFile copies an InputStream into it. The Filter class
 * gives both the Swing chooser and the AWT dialog the same extension test.
 */
package com.zendalix.ulc.client.multifileselection;

import com.zendalix.ulc.client.ClientUtilities;
import com.zendalix.ulc.client.FileChooser;
import com.ulcjava.base.client.FileContents;
import com.ulcjava.base.client.ServiceException;
import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.shared.FileChooserConfig;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class AllPermissionMultiFileService implements IMultiFileService {


    private static FileDialog createFileDialog(FileChooserConfig fileChooserConfig, Component parent) {
        Window window= SwingUtilities.getWindowAncestor(parent);
        FileDialog fileChooser = new FileDialog((Frame)window, fileChooserConfig.getDialogTitle() != null ? fileChooserConfig.getDialogTitle() : "");
        // Any dialog type other than OPEN_DIALOG gives an AWT save dialog.
        if (fileChooserConfig.getDialogType() == JFileChooser.OPEN_DIALOG) {
            fileChooser.setMode(FileDialog.LOAD);
        }
        else {
            fileChooser.setMode(FileDialog.SAVE);
        }
        if (fileChooserConfig.getSelectedFile() != null) {
            fileChooser.setFile(fileChooserConfig.getSelectedFile());
        }
        if (fileChooserConfig.getCurrentDirectory() != null) {
            fileChooser.setDirectory(fileChooserConfig.getCurrentDirectory());
        }
        for (int i = 0; i < fileChooserConfig.getFileFilterConfigs().length; i++) {
            FileChooserConfig.FileFilterConfig fileFilterConfig = fileChooserConfig.getFileFilterConfigs()[i];
            fileChooser.setFilenameFilter(new Filter(fileFilterConfig.getDescription(), fileFilterConfig.getAllowedExtensions()));
        }
        return fileChooser;
    }

    /**
     * Copies the config onto a new FileChooser; optional values left null keep the chooser's
     * defaults.
     */
    private static JFileChooser createFileChooser(FileChooserConfig config) {
        JFileChooser fileChooser = new FileChooser();

        if (config.getSelectedFile() != null)
        {
            File file = new File(config.getSelectedFile());
            fileChooser.setSelectedFile(file);
        }
        if (config.getCurrentDirectory() != null)
        {
            File dir = new File(config.getCurrentDirectory());
            fileChooser.setCurrentDirectory(dir);
        }
        if (config.getDialogTitle() != null)
            fileChooser.setDialogTitle(config.getDialogTitle());
        if (config.getApproveButtonToolTipText() != null)
            fileChooser.setApproveButtonToolTipText(config.getApproveButtonToolTipText());
        // A mnemonic of 0 means none is configured, so the chooser's default stays in place.
        if (config.getApproveButtonMnemonic() != 0)
            fileChooser.setApproveButtonMnemonic(config.getApproveButtonMnemonic());
        fileChooser.setFileHidingEnabled(config.isFileHidingEnabled());
        fileChooser.setFileSelectionMode(config.getFileSelectionMode());
        fileChooser.setDialogType(config.getDialogType());
        fileChooser.setAcceptAllFileFilterUsed(config.isAcceptAllFileFilterUsed());
        fileChooser.setApproveButtonText(config.getApproveButtonText());
        fileChooser.setMultiSelectionEnabled(config.isMultiSelectionEnabled());
        // Each filter config becomes one choosable filter, added in the config's order.
        for (int i = 0; i < config.getFileFilterConfigs().length; i++)
        {
            FileChooserConfig.FileFilterConfig filterConfig = config.getFileFilterConfigs()[i];
            fileChooser.addChoosableFileFilter(new Filter(filterConfig.getDescription(), filterConfig.getAllowedExtensions()));
        }
        return fileChooser;
    }

    /**
     * Implements both the Swing FileFilter and the AWT FilenameFilter, so one extension rule
     * serves the JFileChooser and the FileDialog.
     */
    public static class Filter extends FileFilter implements FilenameFilter
    {
        private String description;
        private String[] extensions;

        public Filter(String description, String[] extensions) 
        {
           this.description = description;
           this.extensions = extensions;
        }

        /**
         * Directories always pass so the user can browse into them. A file passes when its
         * lower-cased name ends with one of the extensions and ClientUtilities.isValidFileName
         * accepts the name. For example, "Report.PDF" becomes "report.pdf" and matches ".pdf".
         * Extensions are compared exactly as given, and an empty extensions array rejects every
         * file.
         */
        public boolean accept(File file) 
        {
           if (file.isDirectory()) 
           {
              return true;
           }
           for (int j = 0 ; j < this.extensions.length ; j++) 
           {
              if (file.getName().toLowerCase().endsWith(this.extensions[j]) && ClientUtilities.isValidFileName(file.getName()) ) 
              {
                 return true;
              }
           }
           return false;
        }
        
        public String getDescription() {
           return this.description;
        }

        /**
         * The AWT variant ignores dir and does not treat directories specially; a name passes only
         * by extension and the validity check.
         */
        public boolean accept(File dir, String name) {
            for (int j = 0 ; j < this.extensions.length ; j++) 
            {
                if (name.toLowerCase().endsWith(this.extensions[j]) && ClientUtilities.isValidFileName(name) ) 
                {
                   return true;
                }
            }
            return false;
           
        }
    }

    /**
     * Returns null on cancel or on any result other than approve, and also when the dialog type is
     * not OPEN_DIALOG, as no dialog is shown then.
     */
    public FileContents[] chooseFiles(final FileChooserConfig config, final UIComponent parent) throws ServiceException
    {
        FileContents[] chosenFiles = AccessController.doPrivileged(new PrivilegedAction<FileContents[]>()
        {
            public FileContents[] run()
            {
                JFileChooser fileChooser = createFileChooser(config);
                Component basicParent = null;
                if (parent != null)
                    basicParent = parent.getBasicComponent();
                // Starts as ERROR_OPTION, so when no open dialog is shown, the switch falls to the
                // default branch and returns null.
                int fileChooserResult = FileChooser.ERROR_OPTION;
                if (config.getDialogType() == JFileChooser.OPEN_DIALOG) 
                    fileChooserResult = fileChooser.showOpenDialog(basicParent);
                switch (fileChooserResult)
                {
                case FileChooser.APPROVE_OPTION:
                    File[] files = null;
                    // A single selection is wrapped in a one-element array, so callers handle both
                    // modes the same way.
                    if (fileChooser.isMultiSelectionEnabled()) 
                        files = fileChooser.getSelectedFiles();
                    else {
                        files = new File[1];
                        files[0] = fileChooser.getSelectedFile();
                    }
                    FileContents[] result = new FileContents[files.length];
                    for (int i = 0; i < files.length; ++i) 
                        result[i] = new FileContents(files[i].getAbsolutePath());
                    return result;
                case FileChooser.CANCEL_OPTION:
                    return null;
                default:
                    return null;
                }
            }
        });
        return chosenFiles;
    }
    
    public FileContents[] openFiles(final FileChooserConfig config, final UIComponent parent) throws ServiceException
    {
        // No selection and an empty selection both give null, which the load task reports to the
        // server as a user abort.
        FileContents[] chosenFiles = chooseFiles(config, parent);
        if (chosenFiles == null || chosenFiles.length == 0)
        {
            return null;
        }
        else
        {
            FileContents[] result = new FileContents[chosenFiles.length];
            for (int i = 0; i < chosenFiles.length; i++) {
                // Each path is opened in selection order; if any one fails, loadFile throws a
                // ServiceException and the whole call ends without returning a partial array.
                result[i] = loadFile(chosenFiles[i].getFilePath());
            }
            return result;
        }
    }

    /**
     * Opens a stream on the path and records the file's length and name at that moment; the caller
     * owns the stream. Any exception, such as FileNotFoundException, is wrapped in a
     * ServiceException.
     */
    private FileContents loadFile(final String filePath) throws ServiceException
    {
        try
        {
            FileContents fileContents = AccessController.doPrivileged(new PrivilegedExceptionAction<FileContents> ()
            {
                public FileContents run() throws Exception
                {
                    File file = new File(filePath);
                    return new FileContents(file.getAbsolutePath(), new FileInputStream(filePath), file.length(), file.getName());
                }
            });
            return fileContents;
        }
        catch (Exception e)
        {
            throw new ServiceException("could not load file", e);
        }
    }

    /**
     * Uses showDialog with the configured approve text, so this works for open and save dialog
     * types alike, unlike chooseFiles. Returns only getSelectedFile, even when multi-selection is
     * enabled, and returns null on cancel or error.
     */
    public File chooseFile(final FileChooserConfig fileChooserConfig, final UIComponent parent) {

        File chosenFile = AccessController.doPrivileged(new PrivilegedAction<File>()
        {
            public File run()
            {
                Component basicParent = null;
                if (parent != null)
                    basicParent = parent.getBasicComponent();

                JFileChooser fileChooser = createFileChooser(fileChooserConfig);
                
                int fileChooserResult = fileChooser.showDialog(basicParent, fileChooserConfig.getApproveButtonText());
                switch (fileChooserResult)
                {
                case FileChooser.APPROVE_OPTION:
                    File result = fileChooser.getSelectedFile();
                    return result;
                case FileChooser.CANCEL_OPTION:
                    return null;
                default:
                    return null;                    
                }
            }
        });

        return chosenFile;
    }

    /**
     * Opens the named file directly without a dialog; a relative name is resolved against the
     * current working directory through getAbsolutePath.
     */
    public FileContents openFile(final String filename) throws ServiceException
    {
        try
        {
            FileContents fileContents = AccessController.doPrivileged(new PrivilegedExceptionAction<FileContents> ()
            {
                public FileContents run() throws Exception
                {
                    File file = new File(filename);
                    return new FileContents(file.getAbsolutePath(), new FileInputStream(file.getAbsolutePath()), file.length(), file.getName());
                }
            });
            return fileContents;
        }
        catch (Exception e)
        {
            throw new ServiceException("could not load file", e);
        }        
    }

    /**
     * Writes directly to the given name without showing a chooser.
     */
    public FileContents storeFile(String filename, InputStream in) throws ServiceException
    {
        return saveFile(new File(filename), in);
    }

    /**
     * Copies the stream one byte at a time and overwrites any existing file. The input stream is
     * never closed here.
     */
    private FileContents saveFile(final File file, final InputStream in) throws ServiceException
    {
        try
        {
           FileContents fileContents = AccessController.doPrivileged(new PrivilegedExceptionAction<FileContents> ()
           {
                public FileContents run() throws Exception
                {
                    // Opening the FileOutputStream creates the file or truncates an existing one
                    // before any byte is read from in.
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file.getAbsolutePath()));
                    try {
                        int b = 0;
                        while ((b = in.read()) != -1)
                            out.write(b);
                    } finally {
                        // The finally block closes the output, and so flushes the buffer, even
                        // when reading from in throws. The exception then reaches the catch below
                        // as a ServiceException.
                        out.close();
                    }
                    // The result holds only the path; it carries no stream or length.
                    return new FileContents(file.getAbsolutePath());
                }
            });
            return fileContents;
        }
        catch (Exception e)
        {
            throw new ServiceException("could not store file", e);
        }
    }

    /**
     * Lets the user pick a target first; on cancel, null is returned and nothing is read from the
     * stream.
     */
    public FileContents storeFile(final FileChooserConfig fileChooserConfig, final UIComponent parent, final InputStream in) throws ServiceException
    {
        File chosenFile = chooseFile(fileChooserConfig, parent);
        return (chosenFile == null) ? null : saveFile(chosenFile, in);
    }

}
