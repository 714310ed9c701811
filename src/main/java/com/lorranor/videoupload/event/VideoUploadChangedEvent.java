package com.lorranor.videoupload.event;

import com.lorranor.videoupload.uploadmodule.VideoUpload;

/**
 * An upload ended: state 1 published (the video leaves the queue), 2 failed (it stays, in state 4).
 */
public class VideoUploadChangedEvent {
    public final VideoUpload bean;
    public final int state;

    public VideoUploadChangedEvent(VideoUpload bean, int state) {
        this.bean = bean;
        this.state = state;
    }
}
