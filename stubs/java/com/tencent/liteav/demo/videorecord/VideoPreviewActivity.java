// Plain stand-in for the Tencent UGC demo kit's preview screen (action com.tencent.liteav.ck.videopreview,
// sent by the recorders with type/result/descmsg/path/coverpath/duration/resolution). Built in code: the
// cover, the length and the recorder's message; "编辑" hands the clip to the editor
// (com.guaniu.liteav.ck.videoediter), "发布" to the publish screen the settings choose, as the editor does.
package com.tencent.liteav.demo.videorecord;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.star.baselibrary.base.PrefsHelper;

public class VideoPreviewActivity extends FragmentActivity {
    private String path;
    private String coverPath;
    private long duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        path = in.getStringExtra("path");
        coverPath = in.getStringExtra("coverpath");
        duration = in.getLongExtra("duration", 0);
        int resolution = in.getIntExtra("resolution", -1);
        int type = in.getIntExtra("type", 3);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(this);
        if (!TextUtils.isEmpty(coverPath)) cover.setImageBitmap(BitmapFactory.decodeFile(coverPath));
        root.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView info = new TextView(this);
        String message = in.getStringExtra("descmsg");
        info.setText((duration / 1000) + "s" + (in.getIntExtra("result", 0) != 0 && !TextUtils.isEmpty(message) ? "  " + message : ""));
        root.addView(info);

        Button edit = new Button(this);
        edit.setText("编辑");
        edit.setOnClickListener(v -> {
            Intent editer = new Intent("com.guaniu.liteav.ck.videoediter");
            editer.putExtra("key_video_editer_path", path);
            editer.putExtra("resolution", resolution);
            editer.putExtra("type", type);
            startActivity(editer);
            finish();
        });
        root.addView(edit);

        Button publish = new Button(this);
        publish.setText("发布");
        publish.setOnClickListener(v -> {
            Intent next = new Intent(new PrefsHelper(this).getVideoPushDir() == 0
                    ? "com.guaniu.publishActivity" : "com.guaniu.publishNewActivity");
            next.putExtra("mVideoPath", path);
            next.putExtra("mCoverImagePath", coverPath);
            next.putExtra("mVideoDuration", duration);
            startActivity(next);
            finish();
        });
        root.addView(publish);
        setContentView(root);
    }
}
