/*
 * Stand-in for the database server library's folder type: a folder known to the database server,
 * by name.
 */
package com.zendalix.fmslib.datatype;

public class Folder {

    private final String fName;

    public Folder(String name) {
        fName = name;
    }

    public String getName() {
        return fName;
    }
}
