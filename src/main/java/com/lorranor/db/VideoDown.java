/*
 * Holds one saved video as a plain bean that VideoDownDao reads and writes field by field, with a
 * no-argument constructor for loading and a full constructor whose parameters follow the table's
 * column order.
 */
package com.lorranor.db;

/**
 * greenDAO entity: a video saved to the device (its file path, cover, title and how far it was
 * watched, in percent). isSelect marks it in the edit list.
 */
public class VideoDown {

    /**
     * Row ID; stays null until an insert, when VideoDownDao sets it from the new row ID.
     */
    private Long id;
    private String video_id;
    private String title;
    private String cover_url;
    /**
     * Stored as TEXT; duration and film_size below are also strings, not numbers.
     */
    private String videopath;
    private String duration;
    private String film_size;
    /**
     * Primitive, so it can never be null and maps to a NOT NULL INTEGER column.
     */
    private int progress;
    /**
     * Saved as 1 or 0 in IS_SELECT, so a selection made before a save is restored on the next
     * load.
     */
    private boolean isSelect;

    public VideoDown(Long id, String video_id, String title, String cover_url, String videopath, String duration, String film_size, int progress, boolean isSelect) {
        this.id = id;
        this.video_id = video_id;
        this.title = title;
        this.cover_url = cover_url;
        this.videopath = videopath;
        this.duration = duration;
        this.film_size = film_size;
        this.progress = progress;
        this.isSelect = isSelect;
    }

    /**
     * Used by VideoDownDao.readEntity, which then sets every field from the cursor.
     */
    public VideoDown() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideopath() {
        return this.videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFilm_size() {
        return this.film_size;
    }

    public void setFilm_size(String film_size) {
        this.film_size = film_size;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
