/*
 * Captures one screen frame. The permission Intent sits in a static field; a startShotScreen event
 * builds a MediaProjection, an RGBA ImageReader and a mirroring virtual display at the real screen
 * size. After 300 ms the latest image becomes a Bitmap. Every early failure also goes through
 * finish, and finish releases the capture objects before posting its result, so each event gets an
 * answer.
 */
package com.lorranor.live.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lorranor.live.application.MyApplication;
import com.lorranor.live.event.startShotFinishScreen;
import com.lorranor.live.event.startShotScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.ByteBuffer;

/**
 * Takes a screenshot of the live room. The room starts the service, then hands it the screen-capture
 * permission (setResultData) and posts startShotScreen; the service grabs one frame through a
 * MediaProjection, stores it with MyApplication.setmScreenCaptureBitmap and posts
 * startShotFinishScreen(success), on which the room shows the picture and stops the service.
 */
public class ShotScreenService extends Service {

    private static final String CHANNEL = "shot_screen";
    /**
     * Static so it can be set before any service instance exists. It stays until replaced.
     */
    private static Intent resultData;

    /**
     * Main-looper handler, so the delayed grab runs on the same thread as the MAIN-mode event
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    public static void setResultData(Intent data) {
        resultData = data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android 8 and later the service runs in the foreground with a low-importance
        // notification whose id is 1001.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "截屏", NotificationManager.IMPORTANCE_LOW));
            startForeground(1001, new Notification.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_menu_camera).setContentTitle("截屏").build());
        }
        // Events posted before onCreate or after onDestroy are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reports failure at once when the permission data, the manager or the projection is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(startShotScreen event) {
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (resultData == null || manager == null) {
            finish(null);
            return;
        }
        // The result code is fixed to RESULT_OK, so setResultData must receive the data of a
        // granted request.
        mediaProjection = manager.getMediaProjection(Activity.RESULT_OK, resultData);
        if (mediaProjection == null) {
            finish(null);
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        // Room for two images lets acquireLatestImage drop an older frame.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        virtualDisplay = mediaProjection.createVirtualDisplay("shot_screen", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        // the first frame needs a moment to reach the reader
        handler.postDelayed(() -> finish(grab(width, height)), 300);
    }

    /**
     * Returns null when no frame has arrived yet or the reader is already released.
     */
    private Bitmap grab(int width, int height) {
        Image image = imageReader == null ? null : imageReader.acquireLatestImage();
        if (image == null) {
            return null;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // Rows can be padded. Example: width 1080, pixel stride 4, row stride 4352 gives 4352
            // − 4320 = 32 bytes, which is 8 extra pixels. The buffer is copied into a 1088-wide
            // bitmap and then cropped back to 1080.
            int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            return Bitmap.createBitmap(padded, 0, 0, width, height);
        } finally {
            // Closing in finally frees the reader's image slot even if the conversion throws.
            image.close();
        }
    }

    /**
     * Releases first, so the projection is stopped before listeners react. On failure the
     * previously stored bitmap is left as it was.
     */
    private void finish(Bitmap bitmap) {
        release();
        if (bitmap != null) {
            MyApplication.getInstance().setmScreenCaptureBitmap(bitmap);
        }
        EventBus.getDefault().post(new startShotFinishScreen(bitmap != null));
    }

    /**
     * Can be called repeatedly. The display goes before the reader, because the display renders
     * into the reader's surface.
     */
    private void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * If the delayed grab runs after this, imageReader is null and finish reports failure.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        release();
        super.onDestroy();
    }
}
