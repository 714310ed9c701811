/*
 * Fully settable share description (url, thumb, title, descr, share_key) plus a shareImage flag.
 * It implements Serializable, so it can be passed whole, for example as an Intent extra. Every
 * field is a String or a boolean, so default serialization covers it without extra code.
 */
package com.lorranor.live.entity.response;

import java.io.Serializable;

public class ShareResponse implements Serializable {
    private boolean shareImage;
    private String url;
    private String thumb;
    private String title;
    private String descr;
    private String share_key;

    public boolean isShareImage() {
        return shareImage;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getShare_key() {
        return share_key;
    }

    /**
     * Returns the same field as isShareImage, so either getter gives the same value.
     */
    public boolean getShareImage() {
        return shareImage;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setShareImage(boolean shareImage) {
        this.shareImage = shareImage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShare_key(String share_key) {
        this.share_key = share_key;
    }
}
