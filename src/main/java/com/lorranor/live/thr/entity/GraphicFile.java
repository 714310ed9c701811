package com.lorranor.live.thr.entity;

public class GraphicFile {
    private long duration;
    private String thumbnail;
    private boolean selected;
    private String id;
    private String name;
    private String bucketId;
    private String bucketName;
    private String date;
    private String path;
    private String size;
    private int orientation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSize() {
        return size;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
