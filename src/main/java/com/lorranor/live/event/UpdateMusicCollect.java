package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A music collection changed; flag names which ("like_music", "collect_music").
 */
public class UpdateMusicCollect extends BaseEvent {
    private String flag;

    public UpdateMusicCollect(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
