/*
 * Event with three constructors, each filling a different subset of public fields: type and id;
 * type, from and authorInfo; or type, from, position and videoInfo. Fields a constructor skips
 * stay null, or 0 for from.
 */
package com.lorranor.live.event;

import com.lorranor.live.entity.response.AuthorInfo;
import com.lorranor.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * Asks the screen of source "from" to open the report dialog for a comment, user or film.
 */
public class PopReportViewEvent extends BaseEvent {
    public String type;
    public String id;
    public int from;
    /**
     * The first two constructors never set position and leave it at -1, so it cannot be confused
     * with a real list position of 0.
     */
    public int position = -1;
    public AuthorInfo authorInfo;
    public VideoInfo videoInfo;

    public PopReportViewEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public PopReportViewEvent(String type, int from, AuthorInfo authorInfo) {
        this.type = type;
        this.from = from;
        this.authorInfo = authorInfo;
    }

    public PopReportViewEvent(String type, int from, int position, VideoInfo videoInfo) {
        this.type = type;
        this.from = from;
        this.position = position;
        this.videoInfo = videoInfo;
    }
}
