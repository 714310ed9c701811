// A small stand-in for GSYVideoPlayer's GSYVideoManager, written for this app: one shared
// android.media.MediaPlayer for all players (starting one stops the previous), passing its events to
// the player that uses it, plus the static pause/resume/release/fullscreen helpers the app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;
import java.util.Map;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager sInstance;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private GSYBaseVideoPlayer listener;
    private Surface surface;
    private boolean needMute;
    private String playTag = "";
    private int playPosition = -22;
    private List<VideoOptionModel> optionModelList;
    private int bufferPercent;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** The player that receives the media events now (null if none). */
    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer player) {
        listener = player;
    }

    /** Stops what plays, then opens url for player; its events go to player. */
    public void prepare(GSYBaseVideoPlayer player, String url, Map<String, String> headers, boolean looping, float speed) {
        GSYBaseVideoPlayer old = listener;
        listener = player;
        if (old != null && old != player) {
            old.onCompletion();
        }
        // prepare, release and prepareAsync all run here on the calling thread, while the
        // library's manager posts prepare and release to its own handler thread.
        releaseMediaPlayer();
        MediaPlayer mp = new MediaPlayer(player.getContext());
        mediaPlayer = mp;
        bufferPercent = 0;
        mp.setOnPreparedListener(m -> {
            if (m != mediaPlayer) {
                return;
            }
            prepared = true;
            m.setLooping(looping);
            applyMute();
            // The speed is applied only once, when the media is ready. This stub has no setSpeed,
            // unlike the library's manager, which can also change the speed of a video that is
            // already playing.
            if (speed != 1f) {
                try {
                    m.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                } catch (RuntimeException ignored) {
                    // this source cannot change speed
                }
            }
            if (listener != null) {
                listener.onPrepared();
            }
        });
        mp.setOnCompletionListener(m -> {
            if (m == mediaPlayer && listener != null) {
                listener.onAutoCompletion();
            }
        });
        mp.setOnErrorListener((m, what, extra) -> {
            if (m == mediaPlayer && listener != null) {
                listener.onError(what, extra);
            }
            return true;
        });
        mp.setOnInfoListener((m, what, extra) -> {
            if (m == mediaPlayer && listener != null) {
                listener.onInfo(what, extra);
            }
            return false;
        });
        mp.setOnSeekCompleteListener(m -> {
            if (m == mediaPlayer && listener != null) {
                listener.onSeekComplete();
            }
        });
        mp.setOnBufferingUpdateListener((m, percent) -> bufferPercent = percent);
        mp.setOnVideoSizeChangedListener((m, w, h) -> {
            if (m == mediaPlayer && listener != null) {
                listener.onVideoSizeChanged(w, h);
            }
        });
        try {
            Context context = player.getContext().getApplicationContext();
            mp.setDataSource(context, Uri.parse(url), headers);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            player.post(() -> {
                if (listener == player) {
                    player.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            mp.release();
        }
    }

    private void applyMute() {
        if (mediaPlayer != null && prepared) {
            float v = needMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return bufferPercent;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Kept for the app; MediaPlayer has no such options. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public static void onPause() {
        GSYBaseVideoPlayer l = instance().listener;
        if (l != null) {
            l.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer l = instance().listener;
        if (l != null) {
            l.onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        GSYBaseVideoPlayer l = instance().listener;
        if (l != null) {
            l.onVideoResume(seek);
        }
    }

    /** Stops playback and puts the player that played back to its first state. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYBaseVideoPlayer l = m.listener;
        m.listener = null;
        m.releaseMediaPlayer();
        m.playTag = "";
        m.playPosition = -22;
        if (l != null) {
            l.onCompletion();
        }
    }

    /** Leaves the fullscreen player shown in this activity; false if there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = findFullscreen(context);
        if (full == null) {
            return false;
        }
        full.quitWindowFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return findFullscreen(activity) != null;
    }

    private static GSYBaseVideoPlayer findFullscreen(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (GSYBaseVideoPlayer) child;
            }
        }
        return null;
    }
}
