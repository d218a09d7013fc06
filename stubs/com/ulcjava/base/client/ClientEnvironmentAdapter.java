/*
 * Stand-in for the UI framework's client environment (com.ulcjava): keeps the file service and
 * the browser service that the launcher installs.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.trusted.AllPermissionsBrowserService;

public class ClientEnvironmentAdapter {

    private static IFileService sFileService;
    private static AllPermissionsBrowserService sBrowserService;

    public static IFileService getFileService() {
        return sFileService;
    }

    public static void setFileService(IFileService fileService) {
        sFileService = fileService;
    }

    public static void setBrowserService(AllPermissionsBrowserService browserService) {
        sBrowserService = browserService;
    }
}
