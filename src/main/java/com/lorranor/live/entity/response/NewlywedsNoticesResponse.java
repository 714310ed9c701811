package com.lorranor.live.entity.response;

public class NewlywedsNoticesResponse {
    private String id;
    private String url;
    private String image_info;
    private String image;
    private String allow_close;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImage_info() {
        return image_info;
    }

    public String getImage() {
        return image;
    }

    public String getAllow_close() {
        return allow_close;
    }
}
