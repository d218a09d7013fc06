/*
 * Shows the unsaved-changes error dialog, with its title and message looked up by key; a missing
 * key shows as its own key text.
 */
package com.zendalix.ui.common;

import com.zendalix.adminconsole.ui.AdminConsoleApplication;

public class ErrorMessages {
    public static void displayUnsavedChangesError() {
        XMLProperties resource = AdminConsoleApplication
                .getResourceProperties();

        Utils.displayErrorDialog(resource.getProperty("UnsavedChanges_Error_Title"),
                resource.getProperty("UnsavedChanges_Error_Message"));
    }
}
