/*
 * Read-only news-style item: title, author, release time, an h5 url, an image list and a separate
 * image count.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class LiveNewLeadResponse {
    /**
     * Nothing ties this list's size to imageCount; for example imageCount could be 3 while the
     * list holds 2 entries or is null.
     */
    private List<String> imageList;
    private String h5_url;
    private String release_time;
    /**
     * Reads 0 when absent, even if the image list has entries.
     */
    private int imageCount;
    private String title;
    private String author;

    public List<String> getImageList() {
        return imageList;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getRelease_time() {
        return release_time;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
