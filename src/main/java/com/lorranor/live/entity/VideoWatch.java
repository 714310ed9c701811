/*
 * Records one video's watch data: a Long id, three duration or time values held as strings, and an
 * int upload status, set either all at once through the full constructor or one by one through
 * setters.
 */
package com.lorranor.live.entity;

public class VideoWatch {

    /**
     * A boxed Long, so it can be null, unlike upload_status, whose default is 0.
     */
    private Long video_id;
    /**
     * Durations and start time are text, so any arithmetic on them needs parsing by the caller
     * first.
     */
    private String max_duration;
    private String start_time;
    private String sum_duration;
    private int upload_status;

    public VideoWatch(Long video_id, String max_duration, String start_time,
            String sum_duration, int upload_status) {
        this.video_id = video_id;
        this.max_duration = max_duration;
        this.start_time = start_time;
        this.sum_duration = sum_duration;
        this.upload_status = upload_status;
    }

    /**
     * Leaves every field at its default: null for the id and the strings, 0 for upload_status.
     */
    public VideoWatch() {
    }

    public Long getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(Long video_id) {
        this.video_id = video_id;
    }

    public String getMax_duration() {
        return this.max_duration;
    }

    public void setMax_duration(String max_duration) {
        this.max_duration = max_duration;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSum_duration() {
        return this.sum_duration;
    }

    public void setSum_duration(String sum_duration) {
        this.sum_duration = sum_duration;
    }

    public int getUpload_status() {
        return this.upload_status;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }
}
