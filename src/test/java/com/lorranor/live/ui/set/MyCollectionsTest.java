/*
 * Each test publishes a video under a description made unique with a nanosecond suffix, then goes
 * through actionsOf to open that video's share panel in the home feed. From there one test
 * collects the video and reads it back from the collections list, comparing the backend id and the
 * description. The other downloads the video and compares the saved file, byte for byte, with the
 * clip it published. The app runs as the account from the later signIn, so the author of the video
 * is a different account from the one acting on it.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.db.VideoDown;
import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.GrassEndpoints;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MyCollectActivity;
import com.lorranor.live.ui.activity.MyDownloadVideoActivity;
import com.lorranor.live.view.MoreViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/**
 * A video of the home feed (推荐) is collected from its share panel and listed under 视频 in my
 * collections; downloaded from the same panel, it is saved and listed in 我的缓存.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCollectionsTest {

    /** the signed-in user finds the video so described in the home feed (推荐) and taps its share button: the panel of its actions */
    private static View actionsOf(MainActivity main, String describe) throws Exception {
        // The decor view is the search root, so text lookups cover the whole window rather than
        // one fragment.
        View screen = main.getWindow().getDecorView();
        // Tapping the home tab and then 推荐 makes sure the recommended feed is showing, whatever
        // page the main screen opened on.
        UserTaps.tap(main.findViewById(R.id.tv_home));
        UserTaps.tapText(screen, "推荐");
        // The feed loads asynchronously, so this waits until the unique description appears; the
        // suffix means only this video can match.
        View text = waitShown(screen, describe);
        RecyclerView feed = main.findViewById(R.id.recyclerView_full);
        // findContainingItemView maps the description's text view to its row, so the share button
        // tapped is the one on this video's row.
        UserTaps.tap(feed.findContainingItemView(text).findViewById(R.id.iv_share));
        // The panel is a PopupWindow outside the activity's view tree, so it is fetched from the
        // shadow application's latest popup.
        PopupWindow panel = shadowOf(main.getApplication()).getLatestPopupWindow();
        // Checking both the type and isShowing guards against picking up a stale or unrelated
        // popup.
        assertTrue(panel instanceof MoreViewDialog && panel.isShowing());
        UserTaps.shot(panel.getContentView(), "video-actions");
        return panel.getContentView();
    }

    @Test
    public void collectedVideoIsListed() throws Exception {
        String author = signIn().getUser_id();
        signIn();
        // The suffix keeps descriptions distinct across tests that share one backend store.
        String describe = "海边日落" + System.nanoTime();
        Map<String, Object> published = GrassEndpoints.addVideo(author, describe);

        MainActivity main = AccountTestSupport.launch();
        View actions = actionsOf(main, describe);
        UserTaps.tap(actions.findViewById(R.id.ibtn_collect));
        // Opening the collections screen before the 收藏成功 toast appears could read the list before
        // the collect has been stored.
        waitUntil(() -> "收藏成功".equals(AccountTestSupport.latestToastText()));

        AccountTestSupport.openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.ll_mineCollect));
        MyCollectActivity collections = nextScreen(main, MyCollectActivity.class);
        RecyclerView videos = collections.findViewById(R.id.rlv_video_all);
        // Requiring exactly one row waits for the asynchronous load, and also fails if this
        // account has collected anything else.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData().size() == 1);
        UserTaps.shot(collections.getWindow().getDecorView(), "my-collections");
        List<?> rows = ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData();
        assertEquals(published.get("id"), ((VideoInfo) rows.get(0)).getId());
        assertEquals(describe, ((VideoInfo) rows.get(0)).getDescribe());
    }

    @Test
    public void downloadedVideoIsSavedAndListedInMyCache() throws Exception {
        String author = signIn().getUser_id();
        signIn();
        String describe = "山间晨雾" + System.nanoTime();
        // The clip's bytes are built from the unique description, so a file from another test
        // cannot match the comparison below.
        byte[] clip = ("clip of " + describe).getBytes("UTF-8");
        GrassEndpoints.addVideo(author, describe, clip);

        MainActivity main = AccountTestSupport.launch();
        View actions = actionsOf(main, describe);
        UserTaps.tap(actions.findViewById(R.id.ibtn_download)); // asks for the storage permission first
        // The first tap only triggered the permission request; granting here is what lets the next
        // tap start the download.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserTaps.tap(actionsOf(main, describe).findViewById(R.id.ibtn_download)); // the panel again, the permission granted
        waitUntil(() -> "开始下载".equals(AccountTestSupport.latestToastText()));

        AccountTestSupport.openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.ll_mineCollect));
        MyCollectActivity collections = nextScreen(main, MyCollectActivity.class);
        UserTaps.tapText(collections.getWindow().getDecorView(), "我的缓存");
        MyDownloadVideoActivity downloads = nextScreen(collections, MyDownloadVideoActivity.class);
        RecyclerView cached = downloads.findViewById(R.id.recycler_view);
        // waitShown, scoped to the cache list, waits for the downloaded row to be bound, and the
        // row view is then found from its text.
        View row = cached.findContainingItemView(waitShown(cached, describe));
        UserTaps.shot(row, "my-cache");
        // getChildAdapterPosition turns the row view into an adapter index, and getItem turns that
        // index into the saved record holding the file path.
        VideoDown saved = (VideoDown) ((BaseQuickAdapter<?, ?>) cached.getAdapter()).getItem(cached.getChildAdapterPosition(row));
        // Reading the file at the record's path shows that the bytes served for the clip were
        // written to disk unchanged.
        assertArrayEquals(clip, Files.readAllBytes(Paths.get(saved.getVideopath())));
    }
}
