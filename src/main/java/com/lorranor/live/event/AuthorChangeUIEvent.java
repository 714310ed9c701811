package com.lorranor.live.event;

import com.lorranor.live.entity.response.AuthorInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * An author (follow state, blacklist) changed; the profile screens reload.
 */
public class AuthorChangeUIEvent extends BaseEvent {
    public AuthorInfo authorInfo;

    public AuthorChangeUIEvent(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }
}
