/*
 * Stand-in for the admin server's admin group: its id and name, and the privileges a group can
 * be given.
 */
package com.zendalix.adminserver.groups;

public class Group {

    public enum Privilege {
        DEFAULT,
        DATABASE_MANAGEMENT,
        SCHEDULE_MANAGEMENT,
        SCHEDULE_BACKUP,
        SCHEDULE_SCRIPT,
        SCHEDULE_VERIFY,
        DIAGNOSTICS_VIEWING
    }

    private final int fId;
    private final String fName;

    public Group(int id, String name) {
        fId = id;
        fName = name;
    }

    public int getID() {
        return fId;
    }

    public String getName() {
        return fName;
    }
}
