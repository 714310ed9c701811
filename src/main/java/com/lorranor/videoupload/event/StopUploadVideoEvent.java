package com.lorranor.videoupload.event;

import com.lorranor.videoupload.uploadmodule.VideoUpload;

/**
 * Stop uploading this video (if it is the one uploading now).
 */
public class StopUploadVideoEvent {
    public final VideoUpload bean;

    public StopUploadVideoEvent(VideoUpload bean) {
        this.bean = bean;
    }
}
