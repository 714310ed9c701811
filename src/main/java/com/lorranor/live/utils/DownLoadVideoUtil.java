/*
 * Before any network work, checks DbDownUtil for a record of the video id, so a listed video is
 * announced and not fetched again. The copy runs on a new thread through download(). Everything
 * after it is posted back to the main thread: toasts, the database row, and the gallery scan or
 * watermark step. Only a complete download produces a row; a failure deletes the partial file and
 * shows a toast. getVideoContentValues is a separate helper that builds a MediaStore row for a
 * finished file.
 */
package com.lorranor.live.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lorranor.db.DbDownUtil;
import com.lorranor.db.VideoDown;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.VideoDownLoadEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a video to the phone: downloads it into the app's movies folder as <video_id>.mp4, lists
 * it among the downloads (DbDownUtil), then burns in the watermark (which publishes it to the
 * gallery). Grass-planting videos of the shop are saved without a watermark.
 */
public class DownLoadVideoUtil {
    private static DownLoadVideoUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownLoadVideoUtil getInsatance() {
        if (instance == null) {
            instance = new DownLoadVideoUtil();
        }
        return instance;
    }

    public void downFilm(VideoInfo videoInfo, Context context, boolean isShopPlantGrass) {
        if (videoInfo == null || videoInfo.getVideo_url() == null) return;
        String videoId = String.valueOf(videoInfo.getVideo_id());
        // Duplicate guard keyed on the video id as a string; rows are saved only after a complete
        // download, so a failed attempt can be retried.
        if (DbDownUtil.getInstance().queryDownBy(videoId) != null) {
            Toast.makeText(context, "视频已下载", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal movies
        // folder is used instead.
        if (dir == null) dir = new File(context.getFilesDir(), "movies");
        File target = new File(dir, videoId + ".mp4");
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            // Network I/O stays off the main thread, where HttpURLConnection would throw
            // NetworkOnMainThreadException.
            boolean ok = download(videoInfo.getVideo_url(), target);
            // Toasts and the database write run back on the main thread; context is held until
            // then.
            mainHandler.post(() -> {
                if (!ok) {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                VideoDown down = new VideoDown();
                down.setVideo_id(videoId);
                down.setVideopath(target.getAbsolutePath());
                down.setCover_url(videoInfo.getCover_url());
                down.setTitle(videoInfo.getDescribe());
                DbDownUtil.getInstance().save(down);
                // In the shop case the file is scanned into the gallery directly and its path is
                // posted to EventBus subscribers as a VideoDownLoadEvent. Otherwise the path and
                // the video's user id go to WaterMarkerLocationUtil.
                if (isShopPlantGrass) {
                    ImageUtils.scanPhoto(context, target.getAbsolutePath());
                    EventBus.getDefault().post(new VideoDownLoadEvent(target.getAbsolutePath()));
                } else {
                    WaterMarkerLocationUtil.getWaterMarkerBitmap(context, target.getAbsolutePath(), videoInfo.getUser_id(), null, null);
                }
            });
        }).start();
    }

    private static boolean download(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status outside 200–299 fails before the file is opened, so no empty file is left
            // behind; e.g. 404 / 100 = 4.
            if (connection.getResponseCode() / 100 != 2) return false;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            // An exception partway through the copy deletes the partial file, and the finally
            // block disconnects on every path.
            target.delete();
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The MediaStore row describing a video file taken at the given time (ms). */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_TAKEN is in milliseconds while DATE_MODIFIED and DATE_ADDED are in seconds, hence
        // the division: time 5000 gives 5.
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // File.length() is 0 for a missing file, so the row is built even before the file exists.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
