/*
 * A process-wide singleton that wraps one lazily created IjkMediaPlayer for audio playback. play
 * resets that player, loads a URL, prepares it asynchronously and asks it to start, while the
 * stop, pause, seek and release methods act on the same instance. Error and completion both lead
 * to OnVoiceResult.playEnd. After release the player is null, so the next play builds a new one.
 * getTime measures a file's duration with a separate Android MediaPlayer that is created and
 * released inside the call.
 */
package com.lorranor.live.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.tencent.ijk.media.player.IMediaPlayer;
import com.tencent.ijk.media.player.IjkMediaPlayer;

import java.io.IOException;

/**
 * 音频播放工具类
 */
public class MediaPlayerUtils implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    /**
     * Holds the last URL passed to play; startPlayMusic logs it.
     */
    private String musicPath = "";
    private int playCurrentPosition = 0;
    private IjkMediaPlayer mMediaPlayer;
    private OnVoiceResult onVoiceResult;
    public OnCompletionListener listener;

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setPlayCurrentPosition(int playCurrentPosition) {
        this.playCurrentPosition = playCurrentPosition;
    }

    private MediaPlayerUtils() {
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void setOnVoiceResult(OnVoiceResult onVoiceResult) {
        this.onVoiceResult = onVoiceResult;
    }

    /**
     * 播放完成回调方法
     *
     * @param mp 音频播放类
     */

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (onVoiceResult != null) {
            onVoiceResult.playEnd();
        }
    }

    /**
     * 音频播放错误回调方法
     *
     * @param mp    音频播放类
     * @param what  type
     * @param extra sub_type
     */

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (onVoiceResult != null) {
            onVoiceResult.playEnd();
        }
        // Returning false marks the error as unhandled to the player.
        return false;
    }


    /**
     * 准备完成后开始播放
     *
     * @param mp 音频播放类
     */

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
    }

    public static MediaPlayerUtils getInstance() {
        // The holder class is initialised on the first call, and JVM class initialisation makes
        // that creation happen once, even across threads.
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MediaPlayerUtils instance = new MediaPlayerUtils();
    }

    public int getCurrentPosition() {
        // Reports 0 when no player exists, for example before the first play or after release.
        return mMediaPlayer != null ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * The player is created once and both listeners point at this singleton, so every track
     * reports to whichever OnVoiceResult was set last.
     */
    public void initIfNecessary() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 开始播放
     *
     * @param url 网络url
     */
    public void play(String url) {
        musicPath = url;
        initIfNecessary();
        try {
            // reset returns a reused player to its idle state, so setDataSource is allowed after a
            // previous track.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            // prepareAsync returns before preparation finishes. startPlayMusic runs immediately
            // afterwards, and any exception from start is caught and printed inside it.
            mMediaPlayer.prepareAsync();
            startPlayMusic();
        } catch (IOException e) {
            e.printStackTrace();
            // Reported like a player error, after the caller has set its listener.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onVoiceResult != null) {
                    onVoiceResult.playEnd();
                }
            });
        }
    }

    public void startPlayMusic() {
        // Does nothing until play or initIfNecessary has created a player.
        if (mMediaPlayer == null) return;
        if (!mMediaPlayer.isPlaying()) {
            try {
                Log.e("音频播放====",musicPath);
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放，改变播放，不释放资源
     */
    public void stopPlayMusic() {
        if (mMediaPlayer == null) return;
        // Stopping is a pause plus a seek to 0, so the player stays loaded and the next start
        // begins from the beginning. A track that is already paused is not rewound.
        if (mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 暂停播放，改变状态
     */
    public void pausePlayMusic() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置播放位置
     *
     * @param endPosition 位置
     */
    public void seekTo(int endPosition) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.seekTo(endPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDisplay(SurfaceHolder sh) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(sh);
        }
    }

    /**
     * The reference is cleared even if stop or release throws, so the next play creates a fresh
     * player.
     */
    public void release() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer = null;
    }

    /**
     * 播放中...
     */
    public interface OnCompletionListener {

        void playing();
    }

    /**
     * 播放完毕
     */
    public interface OnVoiceResult {
        void playEnd();

    }

    /**
     * Blocks while preparing a separate MediaPlayer and returns its duration in milliseconds. It
     * returns 0 when the source cannot be set or prepared.
     */
    public long getTime(String path) {

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // The temporary player is released on the failure path as well.
            mediaPlayer.release();
            return 0;
        }
        long duration = mediaPlayer.getDuration();//获取音乐时长
        mediaPlayer.release();
        return duration;
    }

    public void setListener(OnCompletionListener listener) {
        this.listener = listener;
    }
}
