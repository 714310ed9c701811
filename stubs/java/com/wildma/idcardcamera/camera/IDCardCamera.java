// A small stand-in for IDCardCamera, written for this app. There is no camera screen: openCamera takes
// the newest photo of the device's media store and hands its path to the activity's onActivityResult
// (request code = the card side, result code RESULT_CODE), or answers RESULT_CANCELED when there is
// none.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.lang.reflect.Method;

public class IDCardCamera {

    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 17;
    public static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public static String getImagePath(Intent data) {
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }

    public void openCamera(int type) {
        String path = newestPhoto();
        Intent data = path == null ? null : new Intent().putExtra(IMAGE_PATH, path);
        int resultCode = path == null ? Activity.RESULT_CANCELED : RESULT_CODE;
        new Handler(Looper.getMainLooper()).post(() -> deliver(type, resultCode, data));
    }

    @SuppressWarnings("deprecation")
    private String newestPhoto() {
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Calls the activity's (protected) onActivityResult, as a finished camera screen would. */
    private void deliver(int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
