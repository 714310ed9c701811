// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): the live player. No stream is
// decoded; it reports connect, first frame and begin for the URL it is given, and end when stopped.
package com.tencent.rtmp;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.StandInVideo;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Context context;
    private ITXLivePlayListener listener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private long recordStart = -1;
    private TXCloudVideoView view;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private String url;
    private boolean playing;
    private boolean mute;

    public TXLivePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        if (config != null) this.config = config;
    }

    /**
     * Empty, as is setRenderRotation below; the SDK applies both to how the picture is drawn in
     * the view.
     */
    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * playType is not read here, and all three events arrive together on the next main-loop turn
     * rather than after a network connection and a decoded first frame.
     */
    public int startPlay(String playUrl, int playType) {
        int check = Events.checkUrl(playUrl);
        if (check != 0) return check;
        url = playUrl;
        playing = true;
        final String u = playUrl;
        Events.post(() -> {
            if (!u.equals(url) || !playing) return;
            notifyEvent(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected: " + u);
            notifyEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame: " + u);
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing: " + u);
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (url == null) return 0;
        final String u = url;
        url = null;
        playing = false;
        Events.post(() -> notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_END, "stopped: " + u));
        return 0;
    }

    public void pause() {
        if (url != null) playing = false;
    }

    public void resume() {
        if (url != null) playing = true;
    }

    public void resumeLive() {
        resume();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    /** Records what is being played: 0 started, -1 nothing playing or already recording. */
    public int startRecord(int recordType) {
        if (!playing || recordStart >= 0) return -1;
        recordStart = SystemClock.uptimeMillis();
        progressLater(recordStart);
        return 0;
    }

    /** Writes the recording (a stand-in video naming its length and source) and reports it. */
    public int stopRecord() {
        if (recordStart < 0) return -1;
        long length = SystemClock.uptimeMillis() - recordStart;
        recordStart = -1;
        File dir = new File(context.getCacheDir(), "TXUGC");
        String path = new File(dir, "record_" + SystemClock.uptimeMillis() + ".mp4").getPath();
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        boolean ok = StandInVideo.write(path, StandInVideo.part(length, "source=" + url));
        result.retCode = ok ? TXRecordCommon.RECORD_RESULT_OK : TXRecordCommon.RECORD_RESULT_FAILED;
        result.descMsg = ok ? "recorded " + length + " ms" : "cannot write " + path;
        result.videoPath = ok ? path : null;
        Events.post(() -> {
            if (recordListener != null) recordListener.onRecordComplete(result);
        });
        return 0;
    }

    private void progressLater(final long start) {
        // Progress is elapsed clock time every 100 ms, not the length of any captured video.
        StandInVideo.postDelayed(() -> {
            if (start != recordStart || recordListener == null) return;
            recordListener.onRecordProgress(SystemClock.uptimeMillis() - start);
            progressLater(start);
        }, 100);
    }

    private void notifyEvent(int event, String msg) {
        if (listener != null) listener.onPlayEvent(event, Events.bundle(msg));
    }
}
