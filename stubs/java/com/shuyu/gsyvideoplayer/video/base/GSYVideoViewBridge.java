// A small stand-in for GSYVideoPlayer's GSYVideoViewBridge, written for this app: the controls of the
// one shared media player (GSYVideoManager).
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();
}
