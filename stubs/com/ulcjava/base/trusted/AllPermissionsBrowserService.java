/*
 * Stand-in for the UI framework's trusted browser service (com.ulcjava): the service that would
 * show documents in the client's browser. Nothing in the console asks it to.
 */
package com.ulcjava.base.trusted;

public class AllPermissionsBrowserService {
}
