package com.lorranor.live.listener;

import com.lorranor.live.entity.response.MusicRespone;

/** A song was picked to sing. */
public interface SingSongListener {
    void onSingSongItem(MusicRespone music);
}
