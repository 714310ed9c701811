package com.lorranor.live.listener;

/** Gives the height of the home title bar, so a child page can leave room for it. */
public interface GetHomeBarHighResult {
    float high();
}
