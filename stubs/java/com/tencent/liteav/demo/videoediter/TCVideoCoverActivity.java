// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter): the cover screen. It takes the
// first frame of the video in "path" as the cover, saves it as a JPEG and returns its path ("coverPath", result
// 20418, as the editors read it); with no frame to take it returns without a cover.
package com.tencent.liteav.demo.videoediter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TCVideoCoverActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            String cover = saveFirstFrame(getIntent().getStringExtra("path"));
            if (cover != null) setResult(20418, new Intent().putExtra("coverPath", cover));
            finish();
        });
        setContentView(done);
    }

    private String saveFirstFrame(String videoPath) {
        if (videoPath == null) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return null;
            File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
    }
}
