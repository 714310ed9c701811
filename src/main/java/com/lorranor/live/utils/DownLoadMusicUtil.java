/*
 * Streams a Retrofit response body into a file on a new background thread and reports back to a
 * DownloadListener through a main-looper Handler. The call returns at once. Progress, finish and
 * failure all arrive later on the main thread, so listener code may touch views. When app-specific
 * external storage is unavailable, the folder falls back to internal storage.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Writes a downloaded song to the app's music folder as <music_id>.mp3, reporting progress in
 * percent and then the local path, on the main thread.
 */
public class DownLoadMusicUtil {
    private static DownLoadMusicUtil instance;
    /**
     * Every listener callback is posted through this handler, which moves it from the worker
     * thread onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownLoadMusicUtil getInsatance() {
        if (instance == null) {
            instance = new DownLoadMusicUtil();
        }
        return instance;
    }

    public void writeMusicToDir(Context context, MusicRespone music, Response<ResponseBody> response, DownloadListener listener) {
        ResponseBody body = response.body();
        if (body == null) {
            listener.onFailure("下载失败");
            return;
        }
        // getExternalFilesDir(null) returns null when shared storage is not available, hence the
        // fallback to getFilesDir().
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "music");
        File file = new File(dir, music.getMusic_id() + ".mp3");
        new Thread(() -> {
            try {
                if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("no folder");
                long total = body.contentLength();
                long written = 0;
                // Starts at -1 so that the first chunk always reports, even when it comes to 0
                // percent.
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        written += n;
                        // contentLength() is -1 when the length is unknown; then no progress is
                        // sent, only the finish. Example: total 20000, first 8192-byte chunk gives
                        // 819200 / 20000 = 40, posted once.
                        if (total > 0) {
                            int percent = (int) (written * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(() -> listener.onProgress(percent));
                            }
                        }
                    }
                }
                mainHandler.post(() -> listener.onFinish(file.getAbsolutePath()));
            } catch (Exception e) {
                // Removes any partly written file, so a later attempt does not find a truncated
                // song under the same name.
                file.delete();
                mainHandler.post(() -> listener.onFailure(e.getMessage() == null ? "下载失败" : e.getMessage()));
            }
        }).start();
    }
}
