/*
 * Holds a group's int id and name, and its nested coder writes them to a stream and reads them
 * back: writeObject sends the id as an int, then the name as UTF, and readObject rebuilds a
 * GroupEx from the same two values, naming GroupEx as the peer class.
 */
package com.zendalix.ui.common;

import com.ulcjava.base.shared.IObjectInputStream;
import com.ulcjava.base.shared.IObjectOutputStream;
import com.ulcjava.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * An admin group as it reaches the client: its id and name.
 */
public class GroupEx {

    private int id;
    private String name;

    public GroupEx(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Writes and reads the id, then the name.
     */
    public static class GroupWrapperCoder implements IStreamCoder {

        public Object readObject(IObjectInputStream in) throws IOException {
            // The id must be read before the name because writeObject writes it first; reading in
            // another order would mix up the fields.
            int id = in.readInt();
            return new GroupEx(id, in.readUTF());
        }

        public void writeObject(IObjectOutputStream out, Object data) throws IOException {
            GroupEx group = (GroupEx) data;
            out.writeInt(group.getID());
            out.writeUTF(group.getName());
        }

        public String getPeerClassName() {
            return GroupEx.class.getName();
        }
    }
}
