/*
 * Stand-in for the UI framework's file chooser configuration (com.ulcjava): what the server sets
 * for a client file chooser. Only the settings that the server side here changes have setters;
 * the others keep the chooser's defaults.
 */
package com.ulcjava.base.shared;

import java.io.Serializable;

import javax.swing.JFileChooser;

public class FileChooserConfig implements Serializable {

    public static class FileFilterConfig implements Serializable {

        private final String fDescription;
        private final String[] fAllowedExtensions;

        public FileFilterConfig(String description, String[] allowedExtensions) {
            fDescription = description;
            fAllowedExtensions = allowedExtensions;
        }

        public String getDescription() {
            return fDescription;
        }

        public String[] getAllowedExtensions() {
            return fAllowedExtensions;
        }
    }

    private String fDialogTitle;
    private int fDialogType = JFileChooser.OPEN_DIALOG;
    private String fSelectedFile;
    private String fCurrentDirectory;
    private FileFilterConfig[] fFileFilterConfigs = new FileFilterConfig[0];
    private boolean fMultiSelectionEnabled;

    public String getDialogTitle() {
        return fDialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        fDialogTitle = dialogTitle;
    }

    public int getDialogType() {
        return fDialogType;
    }

    public void setDialogType(int dialogType) {
        fDialogType = dialogType;
    }

    public String getSelectedFile() {
        return fSelectedFile;
    }

    public void setSelectedFile(String selectedFile) {
        fSelectedFile = selectedFile;
    }

    public String getCurrentDirectory() {
        return fCurrentDirectory;
    }

    public void setCurrentDirectory(String currentDirectory) {
        fCurrentDirectory = currentDirectory;
    }

    public FileFilterConfig[] getFileFilterConfigs() {
        return fFileFilterConfigs;
    }

    public void setFileFilterConfigs(FileFilterConfig[] fileFilterConfigs) {
        fFileFilterConfigs = fileFilterConfigs;
    }

    public boolean isMultiSelectionEnabled() {
        return fMultiSelectionEnabled;
    }

    public void setMultiSelectionEnabled(boolean multiSelectionEnabled) {
        fMultiSelectionEnabled = multiSelectionEnabled;
    }

    public String getApproveButtonToolTipText() {
        return null;
    }

    public int getApproveButtonMnemonic() {
        return 0;
    }

    public boolean isFileHidingEnabled() {
        return true;
    }

    /**
     * Fixed at files only in this stub, while the framework's config lets the server choose
     * directories too.
     */
    public int getFileSelectionMode() {
        return JFileChooser.FILES_ONLY;
    }

    public boolean isAcceptAllFileFilterUsed() {
        return true;
    }

    public String getApproveButtonText() {
        return null;
    }
}
