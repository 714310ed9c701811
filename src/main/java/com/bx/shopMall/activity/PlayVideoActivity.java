/*
 * Plays one video full screen and then closes itself. onCreate builds a black frame holding a
 * centred VideoView. It takes the source from the "videoUrl" extra, attaches a MediaController,
 * and starts playback right away.
 */
package com.bx.shopMall.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video at the "videoUrl" extra (a local path or a URL) full screen; tap for controls. */
public class PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        // Match-parent width with wrap-content height and centre gravity keeps the video centred
        // vertically on the black background.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // With no usable extra, the screen closes at once instead of showing an empty player.
        if (videoUrl == null || videoUrl.isEmpty()) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        // The screen closes when playback ends, which returns the user to the screen that started
        // it.
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }
}
