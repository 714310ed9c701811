// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): the live player. No stream is
// decoded; it reports connect, first frame and begin for the URL it is given, and end when stopped.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private String url;
    private boolean playing;
    private boolean mute;

    public TXLivePlayer(Context context) {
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

    public int stopRecord() {
        return 0;
    }

    private void notifyEvent(int event, String msg) {
        if (listener != null) listener.onPlayEvent(event, Events.bundle(msg));
    }
}
