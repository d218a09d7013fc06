/*
 * Stand-in for the admin server's session manager: the admin group of each admin session, as the
 * host or a test gives them.
 */
package com.zendalix.adminserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdminServerSessionManager {

    private static final AdminServerSessionManager sInstance = new AdminServerSessionManager();

    private final Map<Integer, Integer> fGroupIds = new ConcurrentHashMap<Integer, Integer>();

    public static AdminServerSessionManager getInstance() {
        return sInstance;
    }

    /**
     * The group id of the session, or -1 for an unknown session.
     */
    public int getGroupIDOfSession(int sessionId) {
        Integer groupId = fGroupIds.get(Integer.valueOf(sessionId));
        return groupId == null ? -1 : groupId.intValue();
    }

    public void setGroupIDOfSession(int sessionId, int groupId) {
        fGroupIds.put(Integer.valueOf(sessionId), Integer.valueOf(groupId));
    }
}
