package com.lorranor.live.ui.live.entity;

public class RepoetTypeBean {
    private String child_name;
    private boolean click;
    private String id;

    public String getChild_name() {
        return child_name;
    }

    public boolean isClick() {
        return click;
    }

    public String getId() {
        return id;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
