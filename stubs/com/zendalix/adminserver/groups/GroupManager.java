/*
 * Stand-in for the admin server's group manager: the admin groups by id, as the host or a test
 * gives them.
 */
package com.zendalix.adminserver.groups;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupManager {

    private static final GroupManager sInstance = new GroupManager();

    private final Map<Integer, Group> fGroups = new ConcurrentHashMap<Integer, Group>();

    public static GroupManager getInstance() {
        return sInstance;
    }

    /**
     * The group with that id, or null.
     */
    public Group getGroup(int id) {
        return fGroups.get(Integer.valueOf(id));
    }

    public void addGroup(Group group) {
        fGroups.put(Integer.valueOf(group.getID()), group);
    }
}
