// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): the on-demand player. No file is
// decoded; it reports begin for the URL it is given, and end when stopped.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean mute;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String playUrl) {
        int check = Events.checkUrl(playUrl);
        if (check != 0) return check;
        url = playUrl;
        playing = true;
        final String u = playUrl;
        // Both events arrive together on the next main-loop turn, and no progress events follow,
        // unlike the SDK, which reports playback progress.
        Events.post(() -> {
            if (!u.equals(url) || !playing) return;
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

    public boolean isPlaying() {
        return playing;
    }

    private void notifyEvent(int event, String msg) {
        if (listener != null) listener.onPlayEvent(this, event, Events.bundle(msg));
    }
}
