// A small stand-in for MultiTypeFilePicker's Directory, written for this app: a folder of media files
// (its bucket id, name and path). Two directories are equal when their paths are.
package com.vincent.filepicker.filter.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Directory<T extends BaseFile> {

    private String id;
    private String name;
    private String path;
    private final List<T> files = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }

    public void addFiles(List<T> list) {
        files.addAll(list);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Directory && Objects.equals(path, ((Directory<?>) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
