/*
 * Writes a bitmap as a PNG into the shared image collection on a new background thread, then
 * reports back on the main thread with a toast and the listener.
 */
package com.lorranor.live.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.OutputStream;

/**
 * Keeps a screenshot of a live room (the capture ShotScreenService stored on the application) in the
 * phone's pictures and tells the user. The listener hears when saving starts and whether it worked.
 */
public class GlobalScreenshot {

    public interface onScreenShotListener {
        void onStartShot();

        void onFinishShot(boolean success);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GlobalScreenshot(Context context) {
        this.context = context;
    }

    public void takeScreenshot(Bitmap bitmap, onScreenShotListener listener, boolean statusBarVisible, boolean navBarVisible) {
        // onStartShot runs on the caller's thread before the save starts. The toast and
        // onFinishShot are posted to the main looper, so the listener may touch views.
        listener.onStartShot();
        new Thread(() -> {
            boolean success = save(bitmap);
            handler.post(() -> {
                Toast.makeText(context, success ? "截图已保存到相册" : "截图保存失败", Toast.LENGTH_SHORT).show();
                listener.onFinishShot(success);
            });
        }).start();
    }

    private boolean save(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The name is live_shot_ followed by the millisecond clock, so each save gets its own file
        // name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "live_shot_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means the provider added no row. Nothing was written, so there is nothing to
        // remove.
        if (uri == null) {
            return false;
        }
        boolean ok;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            ok = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ok = false;
        }
        // After a failed or partial write the inserted row is deleted, so no broken entry stays in
        // the gallery.
        if (!ok) {
            context.getContentResolver().delete(uri, null, null);
        }
        return ok;
    }
}
