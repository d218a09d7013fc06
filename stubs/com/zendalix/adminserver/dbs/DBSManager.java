/*
 * Stand-in for the admin server's database server manager: the database server's attributes,
 * schedules and folders, as the host or a test gives them.
 */
package com.zendalix.adminserver.dbs;

import com.zendalix.fmslib.datatype.Folder;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DBSManager {

    private final Map<String, String> fAttributes = new ConcurrentHashMap<String, String>();
    private final Set<String> fSchedules = ConcurrentHashMap.newKeySet();
    private final Map<String, Folder> fFolders = new ConcurrentHashMap<String, Folder>();

    /**
     * The attribute's value, or null if it is not set.
     */
    public String getAttributeValue(String name) {
        return fAttributes.get(name);
    }

    public void setAttributeValue(String name, String value) {
        fAttributes.put(name, value);
    }

    /**
     * Whether a schedule of that name exists; the server compares names ignoring case.
     */
    public boolean scheduleExists(String name) {
        return name != null && fSchedules.contains(name.toLowerCase());
    }

    public void addSchedule(String name) {
        fSchedules.add(name.toLowerCase());
    }

    /**
     * The folder of that name, or null.
     */
    public Folder getFolderByName(String name) {
        return fFolders.get(name);
    }

    public void addFolder(Folder folder) {
        fFolders.put(folder.getName(), folder);
    }
}
