/*
 * Read-only holder of share text: descr, share_key, title, url and thumb. It has the same string
 * fields as ShareResponse, but no setters and no shareImage flag.
 */
package com.lorranor.live.entity.response;

public class ShareListResponse {
    private String descr;
    private String share_key;
    private String title;
    private String url;
    private String thumb;

    public String getDescr() {
        return descr;
    }

    public String getShare_key() {
        return share_key;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
