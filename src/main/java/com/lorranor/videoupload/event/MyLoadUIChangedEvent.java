package com.lorranor.videoupload.event;

/**
 * The upload queue (VideoUploadController) changed: a video added, saved or removed.
 */
public class MyLoadUIChangedEvent {
}
