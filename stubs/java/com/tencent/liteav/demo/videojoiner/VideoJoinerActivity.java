// Plain stand-in for the Tencent UGC demo kit's joiner screens: action com.tencent.liteav.guaniu.videojoiner
// ("multi_video", the picked clips) and com.tencent.liteav.guaniu.picturejoin ("pic_list", 2 to 12
// pictures, PICTURE_MS each). It writes the joined clip with the UGC stand-in's file format into
// the app's TXUGC folder, then hands it to the editor (com.guaniu.liteav.ck.videoediter), as a
// single picked video is.
package com.tencent.liteav.demo.videojoiner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.tencent.ugc.StandInVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoJoinerActivity extends FragmentActivity {
    static final long PICTURE_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("合成中…");
        setContentView(text);

        List<String> sources = new ArrayList<>();
        long length = 0;
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("pic_list");
        if (pictures != null) {
            sources.addAll(pictures);
            length = PICTURE_MS * pictures.size();
        } else {
            @SuppressWarnings("unchecked")
            ArrayList<TCVideoFileInfo> clips = (ArrayList<TCVideoFileInfo>) getIntent().getSerializableExtra("multi_video");
            for (TCVideoFileInfo clip : clips == null ? new ArrayList<TCVideoFileInfo>() : clips) {
                long ms = StandInVideo.duration(clip.getFilePath());
                if (ms < 0) {
                    Toast.makeText(this, "选择的文件不存在", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                sources.add(clip.getFilePath());
                length += ms;
            }
        }
        String output = new File(getExternalFilesDir(null), "TXUGC/joined_" + System.currentTimeMillis() + ".mp4").getPath();
        if (sources.isEmpty() || !StandInVideo.write(output, StandInVideo.part(length, "joined=" + String.join(",", sources)))) {
            Toast.makeText(this, "合成失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent editer = new Intent("com.guaniu.liteav.ck.videoediter");
        editer.putExtra("key_video_editer_path", output);
        startActivity(editer);
        finish();
    }
}
