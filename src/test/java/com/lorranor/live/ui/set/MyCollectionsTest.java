package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.devtools.server.GrassEndpoints;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.MyCollectActivity;
import com.lorranor.live.ui.fragment.dialog.VodeoLongClickDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** P18: a video collected from its long-press menu is listed under 视频 in my collections. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    @Test
    public void collectedVideoIsListed() throws Exception {
        String author = signIn().getUser_id();
        signIn();
        Map<String, Object> published = GrassEndpoints.addVideo(author, "海边日落");
        VideoInfo video = new VideoInfo();
        video.setId((String) published.get("id"));

        // the long-press menu of a playing video, as VideoDetail_DoushuActivity opens it
        AppCompatActivity player = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VodeoLongClickDialogFragment menu = new VodeoLongClickDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        menu.setArguments(args);
        menu.show(player.getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        shadowOf(Looper.getMainLooper()).idle();
        menu.getDialog().findViewById(R.id.tv_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> !menu.isAdded());

        MyCollectActivity collections = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView videos = collections.findViewById(R.id.rlv_video_all);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData().size() == 1);
        List<?> rows = ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData();
        assertEquals(video.getId(), ((VideoInfo) rows.get(0)).getId());
        assertEquals("海边日落", ((VideoInfo) rows.get(0)).getDescribe());
    }
}
