/*
 * Mutable pair of a name and an id string with setters for both, so entries can be built in code.
 */
package com.lorranor.live.entity.response;

public class ReportList {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
