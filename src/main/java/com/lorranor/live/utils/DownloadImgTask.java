/*
 * doInBackground fetches and decodes the first url passed to execute, writes the bitmap as a
 * quality-100 JPEG into storePath, and returns the path, or null on any failure. AsyncTask then
 * hands that result to onPostExecute on the main thread, which calls success or failure. The
 * listener must be set before the task completes, or the result is dropped.
 */
package com.lorranor.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image url into the folder given, as <time>.jpg, and tells the listener the bitmap
 * and the saved path on the main thread.
 */
public class DownloadImgTask extends AsyncTask<String, Void, String> {
    private final String storePath;
    private DownloadImgListener listener;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask orders those steps, so the
     * read sees the decoded image.
     */
    private Bitmap bitmap;

    public DownloadImgTask(String storePath) {
        this.storePath = storePath;
    }

    public void setDownloadImgListener(DownloadImgListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        if (urls == null || urls.length == 0 || urls[0] == null) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image, which ends as
                // failure().
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) return null;
            File dir = new File(storePath);
            if (!dir.exists() && !dir.mkdirs()) return null;
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // into one folder would share a file.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener == null) return;
        if (path != null) {
            listener.success(bitmap, path);
        } else {
            listener.failure();
        }
    }
}
