package com.zendalix.ulc.client;

import com.zendalix.adminconsole.ui.clients.ResourceMessages;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Client class that overrides the approveSelection method in JFileChooser 
 * in order to confirm overwriting an existing file before the selection is approved. 
 */
public class FileChooser extends JFileChooser 
{
    /**
     * Overrides the approveSelection method in JFileChooser in order to ask 
     * for confirmation before an existing file is overwritten in a save dialog. 
     */
    public void approveSelection() 
    {
        // Confirmation applies only to save dialogs; open dialogs approve at once.
        if (getDialogType() == SAVE_DIALOG) 
        {
            File f = getSelectedFile();
            if (f != null && f.exists()) 
            {
                String overwrite = ResourceMessages.getMessage("Common_OK");
                String cancel = ResourceMessages.getMessage("Common_Cancel");
                int choice = JOptionPane.showOptionDialog(this,
                    ResourceMessages.getMessage("Message_Overwrite", f.getName()), 
                    ResourceMessages.getMessage("Title_Overwrite"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    new Object[] { overwrite, cancel },
                    cancel);
                
                // Closing the option dialog returns CLOSED_OPTION, which is treated like Cancel
                // and keeps the chooser open.
                if (choice != JOptionPane.YES_OPTION) 
                {
                    return;
                }
            }
        }
    
        // default call to handle approval
        super.approveSelection();
    }
}
