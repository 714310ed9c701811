package com.lorranor.live.event;

import com.lorranor.live.entity.response.MusicRespone;
import com.star.baselibrary.base.BaseEvent;

/**
 * The song chosen to sing in the live room.
 */
public class SingSongEvent extends BaseEvent {
    private MusicRespone musicRespone;

    public SingSongEvent(MusicRespone musicRespone) {
        this.musicRespone = musicRespone;
    }

    public MusicRespone getMusicRespone() {
        return musicRespone;
    }
}
