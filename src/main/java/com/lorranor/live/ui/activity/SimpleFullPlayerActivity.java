/*
 * Plays the file at "videopath" in a VideoView with the platform MediaController. Playback starts
 * as soon as the view is set up and pauses when the activity pauses.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;

/**
 * Plays a downloaded video full screen: the local file "videopath" under its "videotitle".
 */
public class SimpleFullPlayerActivity extends BaseActivity {

    private String videoPath = "";
    private String videoTitle = "";
    private VideoView videoView;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_simple_full_player;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        if (bundle != null) {
            videoPath = bundle.getString("videopath", "");
            videoTitle = bundle.getString("videotitle", "");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText(videoTitle);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // A missing extra leaves the path as an empty string, which is handed to the VideoView
        // unchanged.
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This only pauses; nothing restarts playback on resume, so the user continues it from the
        // MediaController.
        videoView.pause();
    }
}
