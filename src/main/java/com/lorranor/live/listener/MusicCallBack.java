package com.lorranor.live.listener;

/** A music list asks its screen to act, naming the action. */
public interface MusicCallBack {
    void callback(String action);
}
