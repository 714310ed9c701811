// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord): picks pictures or one video
// for a post, built in code: a picture grid (MyImagePickAdapter over the media store's pictures)
// and the VideoFragment. "完成" returns the ticked pictures (result 20001, "pic_list") or else the
// first ticked video (result 10001, "key_video_editer_path").
package com.tencent.liteav.demo.videorecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.videorecord.adapter.MyImagePickAdapter;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

public class UpdateTopicActivity extends FragmentActivity implements OnSelectorListener {
    public static final int RESULT_PICTURES = 20001;
    public static final int RESULT_VIDEO = 10001;
    private static final int MAX_PICTURES = 9;

    private final ArrayList<String> pictures = new ArrayList<>();
    private String video;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        Button photoTab = new Button(this);
        photoTab.setText("图片");
        Button videoTab = new Button(this);
        videoTab.setText("视频");
        Button done = new Button(this);
        done.setText("完成");
        tabs.addView(photoTab);
        tabs.addView(videoTab);
        tabs.addView(done);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        MyImagePickAdapter adapter = new MyImagePickAdapter(this, null, false, false,
                Math.max(0, MAX_PICTURES - getIntent().getIntExtra("selectImgSize", 0)));
        adapter.setOnSelectStateListener((state, file) -> {
            ArrayList<ImageFile> ticked = new ArrayList<>();
            for (ImageFile f : adapter.getDataSet()) if (f.isSelected()) ticked.add(f);
            onPhotoCallBack(ticked, ticked.size());
        });
        grid.setAdapter(adapter);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        container.addView(grid);
        root.addView(tabs);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        FileFilter.getImages(this, directories -> {
            List<ImageFile> all = new ArrayList<>();
            for (Directory<ImageFile> d : directories) all.addAll(d.getFiles());
            adapter.refresh(all);
        });
        VideoFragment videos = new VideoFragment();
        videos.setSelectorListener(this);
        photoTab.setOnClickListener(v -> {
            if (videos.isAdded()) getSupportFragmentManager().beginTransaction().remove(videos).commit();
            grid.setVisibility(View.VISIBLE);
        });
        videoTab.setOnClickListener(v -> {
            grid.setVisibility(View.GONE);
            if (!videos.isAdded()) getSupportFragmentManager().beginTransaction().add(containerId, videos).commit();
        });
        done.setOnClickListener(v -> finishWithChoice());
    }

    private void finishWithChoice() {
        if (!pictures.isEmpty()) {
            setResult(RESULT_PICTURES, new Intent().putStringArrayListExtra("pic_list", pictures));
        } else if (video != null) {
            setResult(RESULT_VIDEO, new Intent().putExtra("key_video_editer_path", video));
        }
        finish();
    }

    @Override
    public void onVideoCallBack(ArrayList<VideoFile> list, int num) {
        video = list.isEmpty() ? null : list.get(0).getPath();
    }

    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> list, int num) {
        pictures.clear();
        for (ImageFile f : list) pictures.add(f.getPath());
    }
}
