// A small stand-in for MultiTypeFilePicker's FileFilter, written for this app: reads the images of the
// device's media store (newest first) on a background thread and hands them back grouped by folder.
package com.vincent.filepicker.filter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileFilter {

    public static void getImages(FragmentActivity activity, FilterResultCallback<ImageFile> callback) {
        Context context = activity.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // The images are read on a plain background thread, unlike the library's FileFilter, which
        // loads them through the activity's LoaderManager. A result that arrives once the activity
        // is finishing or destroyed is dropped, so the callback may never run.
        new Thread(() -> {
            List<Directory<ImageFile>> result = queryImages(context);
            main.post(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    callback.onResult(result);
                }
            });
        }, "FileFilter").start();
    }

    @SuppressWarnings("deprecation")
    static List<Directory<ImageFile>> queryImages(Context context) {
        Map<String, Directory<ImageFile>> dirs = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.ORIENTATION};
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageFile f = new ImageFile();
                f.setId(c.getLong(0));
                f.setName(c.getString(1));
                f.setPath(c.getString(2));
                f.setSize(c.getLong(3));
                f.setBucketId(c.getString(4));
                f.setBucketName(c.getString(5));
                f.setDate(c.getLong(6));
                f.setOrientation(c.getInt(7));
                if (f.getPath() == null) {
                    continue;
                }
                String parent = new File(f.getPath()).getParent();
                Directory<ImageFile> dir = dirs.get(parent);
                if (dir == null) {
                    dir = new Directory<>();
                    dir.setId(f.getBucketId());
                    dir.setName(f.getBucketName());
                    dir.setPath(parent);
                    dirs.put(parent, dir);
                }
                dir.addFile(f);
            }
        } catch (RuntimeException e) {
            // no media store access (permission refused): no folders
        }
        return new ArrayList<>(dirs.values());
    }
}
