// Plain stand-in for the FaceUnity beauty module (com.faceunity.entity): a colour filter; resId is its picture (none here).
package com.faceunity.entity;

public class Filter {
    private final String filterName;
    private final String description;
    private final int filterType;

    public Filter(String filterName, String description, int filterType) {
        this.filterName = filterName;
        this.description = description;
        this.filterType = filterType;
    }

    public String filterName() {
        return filterName;
    }

    public String description() {
        return description;
    }

    public int filterType() {
        return filterType;
    }

    public int resId() {
        return 0;
    }
}
