/*
 * Read-only holder of time, title, live_cover, date_str and time_status, all strings. time and
 * date_str are separate fields, so neither is derived from the other here.
 */
package com.lorranor.live.entity.response;

public class RecentlyNoticeDetailResponse {
    private String time;
    private String title;
    private String live_cover;
    private String date_str;
    private String time_status;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getTime_status() {
        return time_status;
    }
}
