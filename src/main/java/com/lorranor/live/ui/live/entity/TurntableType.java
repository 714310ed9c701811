package com.lorranor.live.ui.live.entity;

public class TurntableType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
