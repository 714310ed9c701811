package com.lorranor.live.entity.response;

public class LiveNewLeadResponse {
    private String imageList;
    private String h5_url;
    private String release_time;
    private String imageCount;
    private String title;
    private String author;

    public String getImageList() {
        return imageList;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getRelease_time() {
        return release_time;
    }

    public String getImageCount() {
        return imageCount;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
