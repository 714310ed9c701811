package com.lorranor.videoupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.thr.activity.TakeShortVideoNewActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.dynamic.DynamicTestSupport.Answer;
import com.lorranor.live.ui.mine.MineTestSupport;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.videoupload.server.UploadVideoService;
import com.lorranor.videoupload.uploadmodule.VideoUploadController;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.videoediter.TCVideoEditerNewActivity;
import com.tencent.liteav.demo.videoediter.cutter.TCVideoEditView;
import com.tencent.ugc.StandInVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

/**
 * From the main screen: a video recorded with the publish button's recorder, passed through the
 * editor and published, goes up through the upload service and shows, with its cover, in another user's 推荐.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortVideoPublishTest {

    @Test
    public void recordedVideoIsEditedPublishedAndSeenByAnotherUser() throws Exception {
        DynamicTestSupport.signIn("13800000031");
        TakeShortVideoNewActivity recorder = DynamicTestSupport.openRecorder(AccountTestSupport.launch());
        UserTaps.press(recorder.findViewById(R.id.compose_record_btn), Duration.ofSeconds(7)); // held: records
        UserTaps.shot(recorder.getWindow().getDecorView(), "recorded");
        UserTaps.tap(recorder.findViewById(R.id.btn_confirm));
        DynamicTestSupport.waitFor(() -> DynamicTestSupport.screenStarted(recorder));
        Activity editor = next(recorder);
        UserTaps.shot(editor.getWindow().getDecorView(), "editor");
        UserTaps.tap(editor.findViewById(R.id.text_next_step));
        DynamicTestSupport.waitFor(() -> DynamicTestSupport.screenStarted(editor));
        Activity publish = next(editor);
        UserTaps.tap(publish.findViewById(R.id.edit_publishContent));
        ((EditText) publish.findViewById(R.id.edit_publishContent)).setText("第一条视频");
        UserTaps.shot(publish.getWindow().getDecorView(), "video-publish");
        UserTaps.tap(publish.findViewById(R.id.img_publish));
        DynamicTestSupport.waitFor(publish::isFinishing);
        Activity uploads = next(publish); // the upload list, which starts the upload service
        UserTaps.shot(uploads.getWindow().getDecorView(), "uploads");
        Intent upload = shadowOf(uploads).getNextStartedService();
        while (!UploadVideoService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(uploads).getNextStartedService(); // other services the app started meanwhile
        }
        Robolectric.buildService(UploadVideoService.class, upload).create().startCommand(0, 1);
        DynamicTestSupport.waitFor(() -> VideoUploadController.getInsatance().getNextUpload() == null
                && VideoUploadController.getInsatance().getAllvideo().isEmpty());

        DynamicTestSupport.signIn("13800000032"); // another user sees the public video in 推荐
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the shutter's sound no more (a looping player never ends its 0.3 s)
        MainActivity main = AccountTestSupport.launch();
        UserTaps.tap(main.findViewById(R.id.tv_home));
        UserTaps.tapText(main.getWindow().getDecorView(), "推荐");
        View seen = AccountTestSupport.waitShown(main.getWindow().getDecorView(), "第一条视频");
        UserTaps.shot(seen.getRootView(), "seen");
        View row = ((RecyclerView) main.findViewById(R.id.recyclerView_full)).findContainingItemView(seen);
        UserTaps.tap(row.findViewById(R.id.iv_commend)); // liked, its count goes up
        AccountTestSupport.waitUntil(() -> "1".contentEquals(((TextView) row.findViewById(R.id.tv_commend)).getText()));
        UserTaps.tap(row.findViewById(R.id.iv_comment)); // and commented: the sheet lists the comment
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        UserTaps.tap(sheet.findViewById(R.id.view_addcomment));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        UserTaps.tap(box.findViewById(R.id.edit_publishContent));
        ((EditText) box.findViewById(R.id.edit_publishContent)).setText("拍得真好");
        UserTaps.tap(box.findViewById(R.id.text_publish));
        AccountTestSupport.waitShown(sheet, "1条评论");
        UserTaps.shot(sheet, "commented");
        AccountTestSupport.waitUntil(() -> MineTestSupport.textsIn(sheet).stream().anyMatch(text -> text.startsWith("拍得真好")));
        Answer<BaseResponse<List<VideoInfo>>> home = new Answer<>();
        AppApiService.getInstance().apphome(new HashMap<>(), home);
        List<VideoInfo> videos = home.await().getData();
        VideoInfo mine = null; // others' videos may be listed too
        for (VideoInfo v : videos) {
            if ("第一条视频".equals(v.getDescribe())) mine = v;
        }
        org.junit.Assert.assertNotNull("the video is not listed", mine);
        assertEquals("6", mine.getDuration());
        java.net.HttpURLConnection cover = (java.net.HttpURLConnection) new java.net.URL(mine.getCover_url()).openConnection();
        assertEquals(200, cover.getResponseCode()); // the uploaded cover is served
    }

    /** A clip cut shorter in the editor goes to the publish screen with the length kept, not the length recorded. */
    @Test
    public void aTrimmedClipGoesToPublishWithTheKeptLength() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        StandInVideo.write(clip.getPath(), StandInVideo.part(12_000, "recorded"));
        Activity editor = Robolectric.buildActivity(TCVideoEditerNewActivity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        TCVideoEditView cut = editor.findViewById(R.id.video_edit_view);
        SeekBar end = (SeekBar) cut.getChildAt(2);
        slide(end, 0.75f); // the end bar drawn back to three quarters: about 9 s kept
        long kept = cut.getSegmentTo() - cut.getSegmentFrom();
        assertTrue("kept " + kept, kept >= 5_000 && kept < 12_000);
        UserTaps.tap(editor.findViewById(R.id.text_next_step));
        DynamicTestSupport.waitFor(() -> DynamicTestSupport.screenStarted(editor));
        assertEquals(kept, shadowOf(editor).getNextStartedActivity().getLongExtra("mVideoDuration", 0));
    }

    /** A finger put on the slider's thumb and drawn along it to this fraction of its width. */
    private static void slide(SeekBar slider, float to) {
        assertTrue("the slider is not on screen", UserTaps.onScreen(slider)); // the stand-in cut bar's sliders are thinner than a tap target
        Rect at = new Rect();
        slider.getGlobalVisibleRect(at);
        float y = at.exactCenterY();
        int track = at.width() - slider.getPaddingLeft() - slider.getPaddingRight();
        float from = at.left + slider.getPaddingLeft() + track * (float) slider.getProgress() / slider.getMax();
        float stop = at.left + slider.getPaddingLeft() + track * to;
        UserTaps.drag(slider, from, y, stop, y);
    }

    /** The screen from started (named by its class or by an action of the manifest), set up. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
