// A small stand-in for MultiTypeFilePicker's VideoPickActivity, written for this app. There is no
// picking screen: it hands back the newest videos of the device's media store (at most "MaxNumber")
// as "ResultPickVideo" with RESULT_OK, or RESULT_CANCELED when there are none, and finishes.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;

public class VideoPickActivity extends Activity {

    public static final String MAX_NUMBER = "MaxNumber";
    public static final String RESULT_PICK_VIDEO = "ResultPickVideo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(MAX_NUMBER, 9);
        ArrayList<VideoFile> picked = newestVideos(max);
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_VIDEO, picked));
        }
        finish();
    }

    @SuppressWarnings("deprecation")
    private ArrayList<VideoFile> newestVideos(int max) {
        ArrayList<VideoFile> list = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION};
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Video.Media.SIZE + ">0", null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext() && list.size() < max) {
                VideoFile f = new VideoFile();
                f.setId(c.getLong(0));
                f.setName(c.getString(1));
                f.setPath(c.getString(2));
                f.setSize(c.getLong(3));
                f.setBucketId(c.getString(4));
                f.setBucketName(c.getString(5));
                f.setDate(c.getLong(6));
                f.setDuration(c.getLong(7));
                f.setSelected(true);
                if (f.getPath() != null) {
                    list.add(f);
                }
            }
        } catch (RuntimeException e) {
            // no media store access (permission refused): nothing to hand back
        }
        return list;
    }
}
