// Plain stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): the short-video recorder. The
// real one needs a camera and arm-only native libraries. This one times the parts between
// startRecord/resumeRecord and pauseRecord/stopRecord (by the main clock), writes each part file
// into the part folder, and on stopRecord writes the video (the parts joined) and its cover.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TXUGCRecord {
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestroyed();
    }

    private static TXUGCRecord instance;

    private final TXUGCPartsManager parts = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXCloudVideoView preview;
    private int maxDuration = 60000;
    private int speed = 2;
    private String bgm;
    private String videoPath;
    private String partFolder;
    private String coverPath;
    private long partStart = -1;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored: no frames exist, so no texture callback ever fires as it does in the SDK.
     */
    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    /**
     * No camera is opened; only maxDuration is read from the config, and the same holds for the
     * custom preview below.
     */
    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        maxDuration = config.maxDuration;
        preview = view;
        return 0;
    }

    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        maxDuration = config.maxDuration;
        preview = view;
        return 0;
    }

    public void stopCameraPreview() {
        preview = null;
    }

    /** 0 started; -1 already recording; -2 no path; -4 no preview yet. */
    public int startRecord(String videoPath, String partFolder, String coverPath) {
        if (partStart >= 0 || this.videoPath != null) return -1;
        if (TextUtils.isEmpty(videoPath)) return -2;
        if (preview == null) return -4;
        this.videoPath = videoPath;
        this.partFolder = partFolder;
        this.coverPath = coverPath;
        beginPart();
        return 0;
    }

    public int pauseRecord() {
        if (partStart < 0) return -1;
        endPart();
        return 0;
    }

    public int resumeRecord() {
        if (partStart >= 0) return -1;
        if (preview == null) return -4;
        if (videoPath == null) return -2;
        beginPart();
        return 0;
    }

    public int stopRecord() {
        if (videoPath == null) return -2;
        if (partStart >= 0) endPart();
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        ByteArrayOutputStream video = new ByteArrayOutputStream();
        for (String p : parts.getPartsPathList()) {
            byte[] b = StandInVideo.read(p);
            if (b != null) video.write(b, 0, b.length);
        }
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        if (parts.getPartsPathList().isEmpty() || !StandInVideo.write(videoPath, video.toByteArray())) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "nothing recorded to " + videoPath;
        } else {
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "recorded " + parts.getDuration() + " ms";
            if (!TextUtils.isEmpty(coverPath)) writeCover(coverPath);
        }
        videoPath = null;
        StandInVideo.post(() -> {
            if (listener != null) listener.onRecordComplete(result);
        });
        return 0;
    }

    public TXUGCPartsManager getPartsManager() {
        return parts;
    }

    public void setRecordSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * This and the beauty, face, filter and ratio setters below are empty, where the SDK changes
     * the captured image.
     */
    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void setBeautyDepth(int style, int beauty, int white, int ruddy) {
    }

    public void setFaceScaleLevel(int level) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFaceShortLevel(int level) {
    }

    public void setFaceVLevel(int level) {
    }

    public void setChinLevel(int level) {
    }

    public void setNoseSlimLevel(int level) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setFilter(Bitmap bmp) {
    }

    public void setFilter(Bitmap left, float leftIntensity, Bitmap right, float rightIntensity, float leftRatio) {
    }

    public boolean setGreenScreenFile(String path, boolean loop) {
        return path == null || new java.io.File(path).exists();
    }

    public void setMotionTmpl(String path) {
    }

    public boolean setZoom(int value) {
        return value >= 0 && value <= getMaxZoom();
    }

    /**
     * A fixed 4 whenever a preview is set, not the camera's own zoom range.
     */
    public int getMaxZoom() {
        return preview == null ? 0 : 4;
    }

    public void setFocusPosition(float x, float y) {
    }

    /**
     * Succeeds whenever a preview is set; no camera or torch changes, here or in toggleTorch.
     */
    public boolean switchCamera(boolean front) {
        return preview != null;
    }

    public boolean toggleTorch(boolean enable) {
        return preview != null;
    }

    public int snapshot(final TXRecordCommon.ITXSnapshotListener listener) {
        if (preview == null) return -1;
        // The bitmap is blank, sized to the preview and at least 1×1, rather than a camera frame.
        final Bitmap bmp = StandInVideo.frame(preview.getWidth(), preview.getHeight());
        StandInVideo.post(() -> listener.onSnapshot(bmp));
        return 0;
    }

    /** Length of the music in ms, or -1 when it cannot be read. */
    public int setBGM(String path) {
        bgm = path;
        return path == null ? 0 : getMusicDuration(path);
    }

    public int getMusicDuration(String path) {
        return (int) StandInVideo.duration(path);
    }

    /**
     * Nothing is played: this and the pause, resume and stop calls below report success whenever a
     * music path was set.
     */
    public boolean playBGMFromTime(int startMs, int endMs) {
        return bgm != null && endMs >= startMs;
    }

    public boolean pauseBGM() {
        return bgm != null;
    }

    public boolean resumeBGM() {
        return bgm != null;
    }

    public boolean stopBGM() {
        return bgm != null;
    }

    public void release() {
        if (partStart >= 0) endPart();
        videoPath = null;
        preview = null;
        listener = null;
    }

    private void beginPart() {
        partStart = SystemClock.uptimeMillis();
        progressLater(partStart);
    }

    /** Reports the recorded length every 100 ms while a part is open; stops at the maximum. */
    private void progressLater(final long start) {
        StandInVideo.postDelayed(() -> {
            if (start != partStart) return;
            long total = parts.getDuration() + SystemClock.uptimeMillis() - partStart;
            if (listener != null) listener.onRecordProgress(total);
            if (total >= maxDuration) stopRecord();
            else progressLater(start);
        }, 100);
    }

    private void endPart() {
        long length = SystemClock.uptimeMillis() - partStart;
        partStart = -1;
        String folder = TextUtils.isEmpty(partFolder) ? new java.io.File(videoPath).getParent() : partFolder;
        String path = folder + "/part_" + parts.getPartsPathList().size() + "_" + SystemClock.uptimeMillis() + ".part";
        String settings = "speed=" + speed + (bgm != null ? "\nbgm=" + bgm : "");
        if (StandInVideo.write(path, StandInVideo.part(length, settings))) parts.add(path, length);
        StandInVideo.post(() -> {
            if (listener != null) listener.onRecordEvent(TXRecordCommon.EVT_ID_PAUSE, new Bundle());
        });
    }

    private static void writeCover(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            StandInVideo.frame(2, 2).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException ignored) {
        }
    }
}
