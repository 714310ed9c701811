package com.lorranor.live.entity.response;

public class UserAlbumBean {
    private String thumb;
    private String image;
    private String id;

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
