// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord): the video picker page, built in
// code: the device's videos (media store, newest first) in a ticked list; every change of the
// ticks is reported to the OnSelectorListener.
package com.tencent.liteav.demo.videorecord;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {
    private final List<VideoFile> videos = new ArrayList<>();
    private OnSelectorListener listener;
    private ListView list;

    public void setSelectorListener(OnSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener((parent, view, position, id) -> report());
        load(inflater.getContext().getApplicationContext());
        return list;
    }

    /** Clears the ticks and reports the empty choice. */
    public void initVideoCheck() {
        if (list == null) return;
        list.clearChoices();
        list.requestLayout();
        report();
    }

    private void report() {
        ArrayList<VideoFile> picked = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) if (list.isItemChecked(i)) picked.add(videos.get(i));
        if (listener != null) listener.onVideoCallBack(picked, picked.size());
    }

    private void load(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<VideoFile> found = query(context);
            main.post(() -> {
                if (list == null || !isAdded()) return;
                videos.clear();
                videos.addAll(found);
                List<String> names = new ArrayList<>();
                for (VideoFile v : found) names.add(v.getName() + "  " + v.getDuration() / 1000 + "s");
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
            });
        }, "VideoFragment").start();
    }

    private static List<VideoFile> query(Context context) {
        List<VideoFile> found = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        try (Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (c.getString(2) == null) continue;
                VideoFile v = new VideoFile();
                v.setId(c.getLong(0));
                v.setName(c.getString(1));
                v.setPath(c.getString(2));
                v.setSize(c.getLong(3));
                v.setDuration(c.getLong(4));
                found.add(v);
            }
        } catch (RuntimeException e) {
            // no media store: no videos
        }
        return found;
    }
}
