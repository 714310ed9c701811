/*
 * Records the screen into an H.264 mp4 file. A bound client sets the size and density, hands over
 * a MediaProjection, then starts recording. A MediaRecorder's input surface receives the frames
 * through a mirroring virtual display. stopRecord releases the recorder, the display and the
 * projection, and onDestroy runs it too.
 */
package com.lorranor.live.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records the live room's screen to an mp4 in the app's cache (the room binds it, sets the display size
 * with setConfig, hands it the MediaProjection the user allowed and calls startRecord). Recording stops
 * when the room unbinds.
 */
public class RecordService extends Service {

    private static final String TAG = "RecordService";

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean running;
    /**
     * These defaults (720 by 1280 at density 1) apply until setConfig is called.
     */
    private int width = 720;
    private int height = 1280;
    private int dpi = 1;

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    /**
     * The values take effect only on the next startRecord, because the size goes to both the
     * recorder and the virtual display when they are created.
     */
    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    /**
     * The projection is used up by stopRecord, which stops it and clears this field, so each new
     * recording needs a fresh projection.
     */
    public void setMediaProject(MediaProjection project) {
        mediaProjection = project;
    }

    /**
     * Returns false without a projection or while already recording. The recorder calls follow
     * MediaRecorder's required state order: source, format, output settings, then prepare.
     */
    public boolean startRecord() {
        if (mediaProjection == null || running) {
            return false;
        }
        // Falls back to internal cache when no external cache directory is available.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "live_record_" + System.currentTimeMillis() + ".mp4");
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 5 × 1024 × 1024 = 5,242,880 bits per second.
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.prepare();
            // The recorder's surface is valid only after prepare, so the display is created here
            // and start comes after it.
            virtualDisplay = mediaProjection.createVirtualDisplay("live_record", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            running = true;
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "screen recording failed", e);
            stopRecord();
            return false;
        }
    }

    /**
     * Returns whether a recording was running. stop is called only for a running recorder, and its
     * exceptions are caught so that release still happens.
     */
    public boolean stopRecord() {
        boolean wasRunning = running;
        running = false;
        if (mediaRecorder != null) {
            try {
                if (wasRunning) {
                    mediaRecorder.stop();
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "stop recording", e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        // This also runs after a failed start, so the caller must supply a new projection before
        // retrying.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        return wasRunning;
    }

    @Override
    public void onDestroy() {
        stopRecord();
        super.onDestroy();
    }
}
