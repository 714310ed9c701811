// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): the pusher. The real one needs
// arm-only native libraries; this one captures and sends nothing. It reports connect and begin
// for the URL it is given, and a snapshot is drawn from the preview view.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.StandInVideo;

public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private String url;
    private boolean paused;
    private boolean mute;
    private OnBGMNotify bgmNotify;
    private long bgmDuration;
    private long bgmPlayed;
    private long bgmResumedAt = -1;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        if (config != null) this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored: no texture or face-point callback ever fires, unlike the SDK, which calls the
     * listener for camera frames.
     */
    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    public int startPusher(String pushUrl) {
        int check = Events.checkUrl(pushUrl);
        if (check != 0) return -1;
        url = pushUrl;
        paused = false;
        final String u = pushUrl;
        // Both events arrive together on the next main-loop turn, without any server connection.
        Events.post(() -> {
            if (!u.equals(url) || listener == null) return;
            listener.onPushEvent(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, Events.bundle("connected: " + u));
            listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, Events.bundle("pushing: " + u));
        });
        return 0;
    }

    public void stopPusher() {
        url = null;
        paused = false;
    }

    public void pausePusher() {
        if (url != null) paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return url != null && !paused;
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public boolean turnOnFlashLight(boolean enable) {
        return !config.frontCamera;
    }

    /**
     * Returns true and changes nothing, as do the beauty, volume and reverb calls below; the SDK
     * applies these to the pushed stream.
     */
    public boolean setMirror(boolean enable) {
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean setBeautyFilter(int style, int beauty, int white, int ruddy) {
        return true;
    }

    public void setFilter(Bitmap bmp) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public void setBGMPitch(float pitch) {
    }

    public boolean setReverb(int type) {
        return true;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    /**
     * Plays music by the main clock: its length is read from the file (see StandInVideo); music
     * that cannot be read completes at once with -1.
     */
    public boolean playBGM(String path) {
        stopBGM();
        bgmDuration = StandInVideo.duration(path);
        final OnBGMNotify n = bgmNotify;
        if (bgmDuration <= 0) {
            Events.post(() -> {
                if (n != null) n.onBGMComplete(-1);
            });
            return false;
        }
        Events.post(() -> {
            if (n != null) n.onBGMStart();
        });
        resumeBGM();
        return true;
    }

    public boolean pauseBGM() {
        if (bgmResumedAt < 0) return false;
        bgmPlayed += SystemClock.uptimeMillis() - bgmResumedAt;
        bgmResumedAt = -1;
        return true;
    }

    public boolean resumeBGM() {
        if (bgmResumedAt >= 0 || bgmPlayed >= bgmDuration) return false;
        bgmResumedAt = SystemClock.uptimeMillis();
        bgmProgressLater(bgmResumedAt);
        return true;
    }

    public boolean stopBGM() {
        bgmResumedAt = -1;
        bgmPlayed = 0;
        bgmDuration = 0;
        return true;
    }

    private void bgmProgressLater(final long resumedAt) {
        // Progress is elapsed clock time every 200 ms; no audio is decoded or heard.
        StandInVideo.postDelayed(() -> {
            if (resumedAt != bgmResumedAt) return;
            long played = Math.min(bgmDuration, bgmPlayed + SystemClock.uptimeMillis() - resumedAt);
            if (bgmNotify != null) bgmNotify.onBGMProgress(played, bgmDuration);
            if (played >= bgmDuration) {
                bgmResumedAt = -1;
                bgmPlayed = bgmDuration;
                if (bgmNotify != null) bgmNotify.onBGMComplete(0);
            } else {
                bgmProgressLater(resumedAt);
            }
        }, 200);
    }

    public void snapshot(final ITXSnapshotListener listener) {
        if (listener == null) return;
        final TXCloudVideoView view = preview;
        Events.post(() -> {
            // With no preview the listener gets a blank 1×1 bitmap, where the SDK returns a
            // captured camera image.
            int w = view != null && view.getWidth() > 0 ? view.getWidth() : 1;
            int h = view != null && view.getHeight() > 0 ? view.getHeight() : 1;
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (view != null) view.draw(new Canvas(bmp));
            listener.onSnapshot(bmp);
        });
    }
}
