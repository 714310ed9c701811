package com.lorranor.live.event;

import com.lorranor.live.entity.response.AddComment;
import com.star.baselibrary.base.BaseEvent;

/**
 * A reply was added; the comment list reloads. The reply may be null.
 */
public class AddSubCommentEvent extends BaseEvent {
    public AddComment content;

    public AddSubCommentEvent(AddComment content) {
        this.content = content;
    }
}
