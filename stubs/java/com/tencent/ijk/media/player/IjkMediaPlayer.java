// Plain stand-in for the Tencent LiteAV SDK's bundled player (com.tencent.ijk.media.player): needs
// a native library in the real SDK. This one decodes nothing; it keeps the play state and the
// position by the main clock, and reports an error for a source that is not there.
package com.tencent.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private String source;
    private long position;
    private long startedAt = -1;

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        source = path;
    }

    /**
     * Ignores the holder: the real player renders decoded frames onto it, while this stub draws
     * nothing.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() {
        final String s = source;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (s == null || !s.equals(source)) return;
            boolean local = !s.contains("://") || s.startsWith("file://");
            if (local && !new File(s.replace("file://", "")).exists()) {
                if (errorListener != null) errorListener.onError(this, 1, -1004);
            } else if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        // Only the uptime clock moves the position, so playback never ends and the completion
        // listener is never called, unlike the real player.
        if (source != null && startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public void stop() {
        pause();
    }

    public void seekTo(long ms) {
        position = ms;
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public long getCurrentPosition() {
        return startedAt < 0 ? position : position + SystemClock.uptimeMillis() - startedAt;
    }

    public void reset() {
        source = null;
        position = 0;
        startedAt = -1;
    }

    public void release() {
        reset();
        completionListener = null;
        errorListener = null;
    }
}
