// A small stand-in for EasyPhotos (com.huantansheng.easyphotos), written for this app:
// one picked image: its content Uri and a readable file holding it (path).
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public final String name;
    public final Uri uri;
    public final String path;

    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public String toString() {
        return "Photo{name=" + name + ", uri=" + uri + ", path=" + path + "}";
    }
}
