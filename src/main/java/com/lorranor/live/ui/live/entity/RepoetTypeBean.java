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

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    /** The grass report list hands its numeric report_id here; the id is kept as text. */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
