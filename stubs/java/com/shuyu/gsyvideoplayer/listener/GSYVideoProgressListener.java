// A small stand-in for GSYVideoPlayer's progress listener, written for this app: playback progress
// in percent, buffered percent, position and duration in ms.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
