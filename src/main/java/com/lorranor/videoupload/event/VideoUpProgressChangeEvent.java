package com.lorranor.videoupload.event;

/**
 * The upload progress (VideoUploadController.getUploadpro) of the video uploading now changed.
 */
public class VideoUpProgressChangeEvent {
}
