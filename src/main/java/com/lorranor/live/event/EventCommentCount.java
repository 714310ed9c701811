package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The comment count of a video changed; type is "1" after an add or delete in the dialog, "0" from the list.
 */
public class EventCommentCount extends BaseEvent {
    public String count;
    public String video_i;
    public String type;

    public EventCommentCount(String count, String video_i, String type) {
        this.count = count;
        this.video_i = video_i;
        this.type = type;
    }
}
