/*
 * Describes one media file: its path, name, size, date, album bucket and orientation, plus a
 * selected flag that the pickers toggle. Equality and hash depend on the path alone, so two
 * instances with the same path are interchangeable in lists and hash sets.
 */
package com.lorranor.live.thr.entity;

import com.vincent.filepicker.filter.entity.BaseFile;

import java.util.Objects;

public class GraphicFile {
    private long duration;
    private String thumbnail;
    /**
     * Flipped by Image2PickAdapter taps. It is not part of equality, so toggling it never changes
     * how a file hashes or matches.
     */
    private boolean selected;
    private long id;
    private String name;
    private String bucketId;
    private String bucketName;
    private long date;
    private String path;
    private long size;
    private int orientation;

    public long getId() {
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

    public long getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getSize() {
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

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Same path, same file, as the picker's BaseFile: selection lists and indexOf against the
     * picker's ImageFile items compare by path.
     */
    @Override
    public boolean equals(Object o) {
        // Example: a GraphicFile with path "/a.jpg" equals another GraphicFile or a BaseFile whose
        // path is "/a.jpg". Two null paths also compare equal.
        return this == o || o instanceof GraphicFile && Objects.equals(path, ((GraphicFile) o).path)
                || o instanceof BaseFile && Objects.equals(path, ((BaseFile) o).getPath());
    }

    @Override
    public int hashCode() {
        // Derived from the path alone, and 0 for a null path, so it agrees with equals between
        // GraphicFiles.
        return Objects.hashCode(path);
    }
}
