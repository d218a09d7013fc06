/*
 * Stand-in for the UI framework's client environment (com.ulcjava): keeps the file service that
 * the launcher installs; nothing here opens a browser, so the browser service is not kept.
 */
package com.ulcjava.base.client;

import com.ulcjava.base.trusted.AllPermissionsBrowserService;

public class ClientEnvironmentAdapter {

    private static IFileService sFileService;

    public static IFileService getFileService() {
        return sFileService;
    }

    public static void setFileService(IFileService fileService) {
        sFileService = fileService;
    }

    public static void setBrowserService(AllPermissionsBrowserService browserService) {
    }
}
