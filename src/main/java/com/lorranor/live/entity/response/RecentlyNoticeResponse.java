/*
 * Wraps a single notice string, which is null until filled.
 */
package com.lorranor.live.entity.response;

public class RecentlyNoticeResponse {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
