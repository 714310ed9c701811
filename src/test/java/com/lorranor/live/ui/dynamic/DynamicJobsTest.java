/*
 * Drives the dynamic screens reached from the main screen under Robolectric on a phone-sized
 * display with native graphics: the post screen, reporting, whispers, topics, circles, the
 * confession wall and the person chooser. Data is set up by signing in and calling AppApiService,
 * DynamicTestSupport or the server's store directly, each API call awaited through an Answer,
 * before the acting user signs in and drives the UI with UserTaps. Robolectric records activities
 * started for a result but does not run them. The tests therefore take the recorded intent from
 * the shadow activity, build the target with Robolectric.buildActivity, and pass its result back
 * with receiveResult. Outcomes are read back from the feed, GrassEndpoints, the myCircle query or
 * the IM message store.
 */
package com.lorranor.live.ui.dynamic;

import static com.lorranor.live.ui.dynamic.DynamicTestSupport.row;
import static com.lorranor.live.ui.dynamic.DynamicTestSupport.signIn;
import static com.lorranor.live.ui.dynamic.DynamicTestSupport.tapTitleBar;
import static com.lorranor.live.ui.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.baseandroid.base.BaseAdapter;
import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.devtools.server.GrassEndpoints;
import com.lorranor.live.ui.live.entity.CreateTopicBean;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.push.im.NIMClientUtils;
import com.lorranor.live.ui.dynamic.DynamicTestSupport.Answer;
import com.lorranor.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.lorranor.live.ui.dynamic.activity.ConfessionWallActivity;
import com.lorranor.live.ui.dynamic.activity.ConfessionWallReleaseActivity;
import com.lorranor.live.ui.dynamic.activity.AddTopicActivity;
import com.lorranor.live.ui.dynamic.activity.AllAndMyCircleActivity;
import com.lorranor.live.ui.dynamic.activity.CircleManagementActivity;
import com.lorranor.live.ui.dynamic.activity.CreateCircleActivity;
import com.lorranor.live.ui.dynamic.activity.ModifyNameOrDepictActivity;
import com.lorranor.live.ui.dynamic.activity.PostNewActivity;
import com.lorranor.live.ui.dynamic.activity.RepoetActicity;
import com.lorranor.live.ui.dynamic.activity.SelectCircleActivity;
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.lorranor.live.ui.dynamic.activity.TopicSquareActivity;
import com.lorranor.live.ui.dynamic.entity.CircleRecomed;
import com.lorranor.live.ui.dynamic.entity.DynamicData;
import com.lorranor.live.ui.dynamic.entity.Msgdetail;
import com.lorranor.live.ui.live.entity.ConfessionWallItemBean;
import com.lorranor.live.ui.live.entity.MyCircleBean;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.star.baselibrary.entity.BaseResponse;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** From the main screen at the phone's size: posting, reporting, whispering, topics, circles and the confession wall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicJobsTest {

    @Before
    public void grantMediaPermissions() {
        // Granted before each test so the post screen's picker, recorder and picture flows do not
        // stop at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** A video picked on the post screen goes up through Qiniu; the dynamic shows in the feed as a video. */
    @Test
    public void videoPostedFromPostScreenShowsInFeed() throws Exception {
        signIn("13800000041");
        PostNewActivity post = openPostScreen();
        // The tap starts the media picker for a result; idle runs the main looper so that start is
        // recorded before it is fetched.
        UserTaps.tap(post.findViewById(R.id.img_image));
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        // The picker's answer is faked with request code 10001 and the clip's path under
        // key_video_editer_path; the clip is only 2048 zero bytes.
        shadowOf(post).receiveResult(picker.intent, 10001,
                new Intent().putExtra("key_video_editer_path", file("clip.mp4").getPath()));
        ((EditText) post.findViewById(R.id.et_confession)).setText("山顶的风");
        // The title bar's right icon publishes; the screen finishes only after the post went
        // through.
        tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        waitFor(post::isFinishing);

        Msgdetail shown = feed().get(0).getMsgdetail();
        assertEquals("山顶的风", shown.getContent());
        // A video post is stored with render_type 3, and its video URL must sit under
        // friend_video/ and end in .mp4.
        assertEquals(3, shown.getRender_type());
        assertTrue(shown.getVideo(), shown.getVideo().contains("friend_video/") && shown.getVideo().endsWith(".mp4"));
        // The cover is derived from the video URL: …/x.mp4 becomes …/x.mp4?vframe/jpg/offset/0.
        assertEquals(shown.getVideo() + "?vframe/jpg/offset/0", shown.getCover_url());
    }

    /** An empty post is refused and publishing stays possible; text alone then posts as a text dynamic. */
    @Test
    public void emptyPostIsRefusedThenTextAlonePosts() throws Exception {
        signIn("13800000040");
        PostNewActivity post = openPostScreen();
        // Publishing with nothing typed or picked must be refused with a toast and leave the
        // screen open.
        tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        assertEquals("动态内容为空!", AccountTestSupport.latestToastText());
        assertFalse(post.isFinishing());

        ((EditText) post.findViewById(R.id.et_confession)).setText("今天不想出门");
        tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        waitFor(post::isFinishing);
        Msgdetail shown = feed().get(0).getMsgdetail();
        assertEquals("今天不想出门", shown.getContent());
        // Text alone is stored with render_type 13.
        assertEquals(13, shown.getRender_type());
    }

    /** A voice post tapped before its recording is converted sends nothing and publishing stays possible: without the voice, the text then posts. */
    @Test
    public void voiceNotYetConvertedLeavesPublishingPossible() throws Exception {
        signIn("13800001401");
        PostNewActivity post = openPostScreen();
        // Opens the recorder; the two taps that follow on img_not_recorded start and stop the
        // recording.
        UserTaps.tap(post.findViewById(R.id.img_recording));
        UserTaps.tap(post.findViewById(R.id.img_not_recorded)); // records
        UserTaps.tap(post.findViewById(R.id.img_not_recorded)); // stops
        // Accepting the recording shows the voice bar rl_tone, the state in which publishing must
        // send nothing yet.
        UserTaps.tap(post.findViewById(R.id.img_recording_agree));
        assertTrue(post.findViewById(R.id.rl_tone).isShown());
        tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        // Idling runs whatever the publish tap queued, so the isFinishing check sees its outcome.
        idle();
        assertFalse(post.isFinishing());

        // tone_cancel drops the recording, so the next publish sends the text alone.
        UserTaps.tap(post.findViewById(R.id.tone_cancel));
        ((EditText) post.findViewById(R.id.et_confession)).setText("录音没发出去");
        tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        waitFor(post::isFinishing);
        assertEquals("录音没发出去", feed().get(0).getMsgdetail().getContent());
    }

    /** A topic created from the post screen's topic picker tags the dynamic posted with it. */
    @Test
    public void topicCreatedWhilePostingTagsTheDynamic() throws Exception {
        signIn("13800000038");
        PostNewActivity post = openPostScreen();
        ((EditText) post.findViewById(R.id.et_confession)).setText("去山顶看日出");
        // The circle picker is started for a result, but only built for a screenshot; its result
        // is never passed back.
        UserTaps.tap(post.findViewById(R.id.tx_add_circle));
        idle();
        SelectCircleActivity circles = Robolectric.buildActivity(SelectCircleActivity.class, shadowOf(post).getNextStartedActivityForResult().intent).setup().get();
        UserTaps.shot(circles.getWindow().getDecorView(), "select-circle");
        UserTaps.tap(post.findViewById(R.id.tx_add_topic));
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        AddTopicActivity topics = Robolectric.buildActivity(AddTopicActivity.class, picker.intent).setup().get();
        ((EditText) topics.findViewById(R.id.edit_search)).setText("爬山打卡");
        waitFor(() -> topics.findViewById(R.id.rl_create_topic).getVisibility() == View.VISIBLE);
        UserTaps.tap(topics.findViewById(R.id.rl_create_topic));
        idle();
        // After creating, rl_select_topic shows the topic picked for the post.
        waitFor(() -> topics.findViewById(R.id.rl_select_topic).getVisibility() == View.VISIBLE);
        tapTitleBar(topics.getWindow().getDecorView(), R.id.img_right);
        // AddTopicActivity's result code and intent go back to the post screen as the answer to
        // the picker's request.
        shadowOf(post).receiveResult(picker.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        waitFor(post::isFinishing);

        Msgdetail shown = feed().get(0).getMsgdetail();
        // The posted content carries the topic as #爬山打卡# next to the typed text, and the dynamic's
        // first title entry names the topic.
        assertTrue(shown.getContent(), shown.getContent().contains("#爬山打卡#") && shown.getContent().contains("去山顶看日出"));
        assertEquals("爬山打卡", shown.getTitle().get(0).getTopic_name());
    }

    /** A report of a dynamic, with the reason picked on the report screen, reaches the server. */
    @Test
    public void reportOfDynamicReachesServer() throws Exception {
        String author = signIn("13800000042");
        int id = DynamicTestSupport.postText("加我领红包", "");
        // Adds a report reason on the server; the returned map holds its child_id, which the
        // report must send as its type.
        Map<String, Object> reason = GrassEndpoints.addReportType("广告诈骗");
        String reporter = signIn("13800000043");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        Thread.sleep(500); // the footer's buttons let one tap through each half second
        // img_more opens a dialog of actions on the dynamic, and 举报 in it opens the report screen.
        UserTaps.tap(DynamicTestSupport.shownView(feed, R.id.img_more));
        UserTaps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        RepoetActicity report = AccountTestSupport.nextScreen(main, RepoetActicity.class);
        int at = 0; // the operator's other reasons are listed too
        while (UserTaps.shownWithText(row(report.findViewById(R.id.rl_hot_topic), at).itemView, "广告诈骗") == null) at++;
        // rlReport inside the row found above selects that reason; the right icon then submits.
        UserTaps.tap(row(report.findViewById(R.id.rl_hot_topic), at).itemView.findViewById(R.id.rlReport));
        tapTitleBar(report.getWindow().getDecorView(), R.id.img_right);
        waitFor(report::isFinishing);

        // The server's first recorded report carries the dynamic id as report_msg_id, the reason's
        // child_id as type, report_type 2 and the reporter's id.
        Map<String, Object> sent = GrassEndpoints.reports().get(0);
        assertEquals(String.valueOf(id), sent.get("report_msg_id"));
        assertEquals(String.valueOf(reason.get("child_id")), sent.get("type"));
        assertEquals("2", sent.get("report_type"));
        // signIn answers the account's user id as a string, so it compares directly with the
        // reporter field.
        assertEquals(reporter, String.valueOf(sent.get("reporter")));
    }

    /** A whisper written in the dynamic's whisper dialog reaches its author's chat. */
    @Test
    public void whisperReachesAuthorsChat() throws Exception {
        String author = signIn("13800000044");
        DynamicTestSupport.postText("周末有人一起爬山吗", "");
        String me = signIn("13800000045");
        Map<String, Object> follow = new HashMap<>();
        follow.put("user_id", author);
        Answer<BaseResponse<LiveSetBean>> followed = new Answer<>();
        // The viewer follows the author through the API before the feed loads; the dynamic then
        // reports extend_followed as 1.
        AppApiService.getInstance().getFollow(follow, followed);
        followed.await();
        // The viewer logs into IM with the password im-<id>, so the whisper is sent from that
        // account.
        NIMClientUtils.login(new LoginInfo(me, "im-" + me));
        Msgdetail dynamic = feed().get(0).getMsgdetail();
        assertEquals(1, dynamic.getExtend_followed());

        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        Thread.sleep(500); // the head's buttons let one tap through each half second
        // img_whisper in the row's head opens the whisper dialog, taken as the latest dialog.
        UserTaps.tap(DynamicTestSupport.shownView(feed, R.id.img_whisper));
        Dialog dialog = ShadowDialog.getLatestDialog();
        UserTaps.tap(dialog.findViewById(R.id.et_context));
        ((EditText) dialog.findViewById(R.id.et_context)).setText("算我一个");
        UserTaps.shot(dialog.getWindow().getDecorView(), "whisper");
        UserTaps.tap(dialog.findViewById(R.id.tx_submit));
        // The dialog closes once the whisper is sent.
        waitFor(() -> !dialog.isShowing());

        // Logging in as the author reads the P2P session with the viewer, which must hold exactly
        // the one whisper.
        NIMClientUtils.login(new LoginInfo(author, "im-" + author));
        List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListBlock(me, SessionTypeEnum.P2P);
        assertEquals(1, chat.size());
        assertEquals("算我一个", chat.get(0).getContent());
    }

    /** A topic in the topic square opens with its dynamics; once followed, the user may post under it. */
    @Test
    public void topicFromSquareIsFollowedThenPostedTo() throws Exception {
        signIn("13800000046");
        Map<String, Object> name = new HashMap<>();
        name.put("topic_name", "周末去哪儿");
        Answer<BaseResponse<CreateTopicBean>> created = new Answer<>();
        AppApiService.getInstance().addNewTopic(name, created);
        // The created topic's id is used both to tag the post and to check the presets of the post
        // screen.
        int topicId = created.await().getData().getTopic_id();
        // postText's second argument is the topic id, which puts the post under that topic.
        DynamicTestSupport.postText("去爬山", String.valueOf(topicId));
        signIn("13800000047");

        TopicSquareActivity square = openTopicSquare();
        // cl_topic in row 0 of the square's list opens the topic's page.
        UserTaps.tap(row(square.findViewById(R.id.rc_list), 0).itemView.findViewById(R.id.cl_topic));
        TipsCircleDetailActivity topic = AccountTestSupport.nextScreen(square, TipsCircleDetailActivity.class);
        UserTaps.shot(topic.getWindow().getDecorView(), "topic");
        waitFor(() -> "周末去哪儿".equals(text(topic, R.id.tv_circle_name)));
        // The count line shows the single dynamic posted under the topic.
        assertEquals("1条动态", text(topic, R.id.tv_circle_dynamic_number));
        // Type 0 marks a topic for postUnderHeader.
        postUnderHeader(topic, 0, topicId);
    }

    /** Play on a voice dynamic of a topic's page plays that dynamic's voice. */
    @Test
    public void voiceDynamicPlaysOnItsTopicPage() throws Exception {
        signIn("13800000058");
        Map<String, Object> name = new HashMap<>();
        name.put("topic_name", "听雨");
        Answer<BaseResponse<CreateTopicBean>> created = new Answer<>();
        AppApiService.getInstance().addNewTopic(name, created);
        Map<String, Object> voice = new HashMap<>();
        voice.put("content", "雨声");
        voice.put("voice", "https://cdn.example/friend_voice/rain.mp3");
        voice.put("voice_time", "8");
        voice.put("type", "2");
        voice.put("extend_type", "3");
        voice.put("render_type", "6");
        // title carries the topic id as a string, which puts the voice dynamic under the topic.
        voice.put("title", String.valueOf(created.await().getData().getTopic_id()));
        DynamicTestSupport.post(voice);
        signIn("13800000059");

        TopicSquareActivity square = openTopicSquare();
        UserTaps.tap(row(square.findViewById(R.id.rc_list), 0).itemView.findViewById(R.id.cl_topic));
        TipsCircleDetailActivity topic = AccountTestSupport.nextScreen(square, TipsCircleDetailActivity.class);
        View list = topic.findViewById(R.id.vp_page);
        // img_bg in the topic page's vp_page list is the voice row's play control.
        waitFor(() -> DynamicTestSupport.shownView(list, R.id.img_bg) != null);
        UserTaps.tap(DynamicTestSupport.shownView(list, R.id.img_bg));
        // The play tap must load the dynamic's own voice URL into the MediaPlayerUtils singleton.
        assertEquals("https://cdn.example/friend_voice/rain.mp3", MediaPlayerUtils.getInstance().getMusicPath());
    }

    /** The share button on a topic's page offers the card of that topic. */
    @Test
    public void topicPageSharesItsTopic() throws Exception {
        signIn("13800000056");
        Map<String, Object> name = new HashMap<>();
        name.put("topic_name", "雨天读书");
        Answer<BaseResponse<CreateTopicBean>> created = new Answer<>();
        AppApiService.getInstance().addNewTopic(name, created);
        int topicId = created.await().getData().getTopic_id();
        signIn("13800000057");

        TopicSquareActivity square = openTopicSquare();
        UserTaps.tap(row(square.findViewById(R.id.rc_list), 0).itemView.findViewById(R.id.cl_topic));
        TipsCircleDetailActivity topic = AccountTestSupport.nextScreen(square, TipsCircleDetailActivity.class);
        waitFor(() -> "雨天读书".equals(text(topic, R.id.tv_circle_name)));
        Thread.sleep(500); // the title bar lets one tap through each half second
        // The share icon is the img_right inside the tl_bar title bar, not any other img_right on
        // the page.
        UserTaps.tap(topic.findViewById(R.id.tl_bar).findViewById(R.id.img_right));
        waitFor(() -> topic.getSupportFragmentManager().findFragmentByTag("ShareLiveRoomDialog") != null);
        DialogFragment share = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("ShareLiveRoomDialog");
        ShareResponse card = (ShareResponse) share.requireArguments().getSerializable("ShareResponse");
        // The card's title wraps the topic name in #, and its URL ends in /topic?id=<id>.
        assertEquals("#雨天读书#", card.getTitle());
        assertTrue(card.getUrl(), card.getUrl().endsWith("/topic?id=" + topicId));
    }

    /** The topic square's search lists the topics whose names hold the typed words; one opens its page. */
    @Test
    public void topicSearchFindsTopicsByName() throws Exception {
        signIn("13800000052");
        // camping keeps the id of the first topic, 露营装备; each later creation is still awaited so
        // all three exist before the search.
        int camping = 0;
        for (String topic : new String[]{"露营装备", "读书笔记", "露营地推荐"}) {
            Map<String, Object> name = new HashMap<>();
            name.put("topic_name", topic);
            Answer<BaseResponse<CreateTopicBean>> created = new Answer<>();
            AppApiService.getInstance().addNewTopic(name, created);
            if (camping == 0) camping = created.await().getData().getTopic_id(); else created.await();
        }
        // One post under 露营装备 makes its page show 1条动态 at the end.
        DynamicTestSupport.postText("装备清单", String.valueOf(camping));
        signIn("13800000053");

        TopicSquareActivity square = openTopicSquare();
        // The square's right title icon opens the search, an AddTopicActivity.
        tapTitleBar(square.getWindow().getDecorView(), R.id.img_right);
        AddTopicActivity search = AccountTestSupport.nextScreen(square, AddTopicActivity.class);
        UserTaps.tap(search.findViewById(R.id.edit_search));
        ((EditText) search.findViewById(R.id.edit_search)).setText("露营");
        RecyclerView found = search.findViewById(R.id.rl_topic);
        // The list's adapter turns into TopicItemAdapter once results arrive, which marks the
        // search as done.
        waitFor(() -> found.getAdapter() instanceof com.lorranor.live.ui.dynamic.adapter.TopicItemAdapter);
        UserTaps.shot(search.getWindow().getDecorView(), "topic-search");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < found.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(found, i).itemView.findViewById(R.id.tv_topic_name)).getText().toString());
        }
        // Sets are compared so row order does not matter; names show with a leading #, and 读书笔记
        // must not match 露营.
        assertEquals(new java.util.HashSet<>(List.of("#露营装备", "#露营地推荐")), new java.util.HashSet<>(names));

        // indexOf finds the row of 露营装备 wherever it landed.
        UserTaps.tap(row(found, names.indexOf("#露营装备")).itemView);
        TipsCircleDetailActivity topic = AccountTestSupport.nextScreen(search, TipsCircleDetailActivity.class);
        waitFor(() -> "露营装备".equals(text(topic, R.id.tv_circle_name)));
        assertEquals("1条动态", text(topic, R.id.tv_circle_dynamic_number));
    }

    /** A circle created with its pictures is listed as its owner's; another user joins it and may post in it. */
    @Test
    public void createdCircleIsJoinedByAnotherUser() throws Exception {
        signIn("13800000048");
        MainActivity main = AccountTestSupport.launch();
        // Opens the 圈子 page of 动态, whose 全部圈子 entry leads to the list of all and owned circles.
        View feed = DynamicTestSupport.openDynamics(main, "圈子");
        UserTaps.tapText(feed, "全部圈子");
        AllAndMyCircleActivity all = AccountTestSupport.nextScreen(main, AllAndMyCircleActivity.class);
        UserTaps.shot(all.getWindow().getDecorView(), "all-circles");
        tapTitleBar(all.getWindow().getDecorView(), R.id.img_right);
        CreateCircleActivity create = AccountTestSupport.nextScreen(all, CreateCircleActivity.class);
        UserTaps.shot(create.getWindow().getDecorView(), "create-circle-empty");
        // Each picture button runs the picker, then the cropper, then the upload; cover and
        // background get different colours.
        pickPicture(create, R.id.img_up_right, picture("cover.jpg", 0xFF3A74FF));
        pickPicture(create, R.id.img_up_right_bg, picture("background.jpg", 0xFF2E9E5B));
        UserTaps.tap(create.findViewById(R.id.edit_publish_name));
        ((EditText) create.findViewById(R.id.edit_publish_name)).setText("登山圈");
        UserTaps.tap(create.findViewById(R.id.edit_publish_description));
        ((EditText) create.findViewById(R.id.edit_publish_description)).setText("周末一起爬山");
        UserTaps.shot(create.getWindow().getDecorView(), "create-circle");
        // tx_create sends the circle; the screen finishes once it is created.
        UserTaps.tap(create.findViewById(R.id.tx_create));
        waitFor(create::isFinishing);

        UserTaps.tapText(feed, "全部圈子");
        AllAndMyCircleActivity mine = AccountTestSupport.nextScreen(main, AllAndMyCircleActivity.class);
        RecyclerView myCircles = mine.findViewById(R.id.rl_my_circle);
        // The owner's list rl_my_circle must hold exactly the new circle.
        waitFor(() -> myCircles.getAdapter().getItemCount() == 1);
        // getListT reads the model behind the row, whose circle_id the join check needs.
        CircleRecomed circle = (CircleRecomed) ((BaseAdapter<?, ?>) myCircles.getAdapter()).getListT(0);
        assertEquals("登山圈", circle.getCircle_name());

        signIn("13800000049");
        // Clears the activities started so far, so that only those started by the second user's
        // session remain.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main = AccountTestSupport.launch();
        feed = DynamicTestSupport.openDynamics(main, "圈子");
        UserTaps.shot(feed, "circles-feed");
        UserTaps.tapText(feed, "登山圈");
        TipsCircleDetailActivity page = AccountTestSupport.nextScreen(main, TipsCircleDetailActivity.class);
        waitFor(() -> "登山圈".equals(text(page, R.id.tv_circle_name)));
        UserTaps.shot(page.getWindow().getDecorView(), "circle");
        assertEquals("周末一起爬山", text(page, R.id.tv_introduction));
        // Type 1 marks a circle; the post screen must open preset to this circle's id.
        postUnderHeader(page, 1, circle.getCircle_id());
    }

    /**
     * A dynamic posted in a circle shows the circle's card in 动态/圈子, which opens the circle; its owner
     * renames it on its management screen, then disbands it; it leaves the owner's circles.
     */
    @Test
    public void circleOpenedFromItsCardIsRenamedThenDisbanded() throws Exception {
        signIn("13800000039");
        Map<String, Object> fields = new HashMap<>();
        fields.put("circle_name", "读书会");
        fields.put("circle_describe", "每周一本");
        fields.put("circle_cover_img", "https://cdn.example/friend_images/c.jpg");
        fields.put("circle_background_img", "https://cdn.example/friend_images/b.jpg");
        Answer<BaseResponse<Object>> created = new Answer<>();
        AppApiService.getInstance().createCircle(fields, created);
        // data is a generic map; circle_id is cast to Number and narrowed with intValue, which
        // accepts any boxed numeric type.
        int id = ((Number) ((Map<?, ?>) created.await().getData()).get("circle_id")).intValue();
        Map<String, Object> post = new HashMap<>();
        post.put("content", "这周读《活着》");
        post.put("type", "3");
        post.put("extend_type", "1");
        post.put("render_type", "13");
        // extend_circle puts the dynamic in the circle, so the circle's card shows in 动态/圈子.
        post.put("extend_circle", String.valueOf(id));
        DynamicTestSupport.post(post);

        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "圈子");
        // From the text, the loop that follows climbs parent views to cl_circle, the card's root,
        // which is the view that takes the tap.
        View card = UserTaps.shownWithText(feed, "每周一本"); // the introduction on the circle's card
        while (card.getId() != R.id.cl_circle) card = (View) card.getParent();
        UserTaps.shot(card, "circle-card");
        UserTaps.tap(card);
        TipsCircleDetailActivity page = AccountTestSupport.nextScreen(main, TipsCircleDetailActivity.class);
        waitFor(() -> "读书会".equals(text(page, R.id.tv_circle_name)));
        // img_right in the page's cl_detail header starts the management screen, which is built by
        // hand from the recorded intent.
        UserTaps.tap(page.findViewById(R.id.cl_detail).findViewById(R.id.img_right));
        org.robolectric.android.controller.ActivityController<CircleManagementActivity> manageScreen =
                Robolectric.buildActivity(CircleManagementActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        CircleManagementActivity manage = manageScreen.get();
        // rl_circle_name starts the rename screen, again built from the recorded intent.
        UserTaps.tap(manage.findViewById(R.id.rl_circle_name));
        idle();
        ModifyNameOrDepictActivity rename = Robolectric.buildActivity(ModifyNameOrDepictActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) rename.findViewById(R.id.et_content)).setText("周末读书会");
        tapTitleBar(rename.getWindow().getDecorView(), R.id.img_right);
        waitFor(rename::isFinishing);
        manageScreen.pause().resume(); // back on the management screen, which reads the circle again
        waitFor(() -> "周末读书会".equals(text(manage, R.id.tv_circle_name)));
        UserTaps.shot(manage.getWindow().getDecorView(), "circle-management");

        // Disbanding asks for confirmation in a dialog; txt_sure confirms, and the management
        // screen then finishes.
        UserTaps.tap(manage.findViewById(R.id.tv_disband_circle));
        idle();
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        idle();
        waitFor(manage::isFinishing);
        Map<String, Object> mine = new HashMap<>();
        // The owner's circles queried with circle_type 2 must come back empty once the circle is
        // disbanded.
        mine.put("circle_type", "2");
        Answer<BaseResponse<MyCircleBean>> left = new Answer<>();
        AppApiService.getInstance().myCircle(mine, left);
        assertEquals(0, left.await().getData().getData().size());
    }

    /** A confession to a user found by search (after an empty tab), sent from the release screen, shows on the confession wall. */
    @Test
    public void confessionShowsOnWall() throws Exception {
        String crush = signIn("13800000050");
        DynamicTestSupport.postText("周末愉快", "");
        signIn("13800000051");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        Thread.sleep(500); // the wall's button lets one tap through each half second
        UserTaps.tap(DynamicTestSupport.shownView(feed, R.id.img_more_confession));
        ConfessionWallActivity wall = AccountTestSupport.nextScreen(main, ConfessionWallActivity.class);
        // The wall's right title text opens the release screen.
        tapTitleBar(wall.getWindow().getDecorView(), R.id.tv_right_title);
        ConfessionWallReleaseActivity release = AccountTestSupport.nextScreen(wall, ConfessionWallReleaseActivity.class);
        // confession_to_you starts the person chooser for a result.
        UserTaps.tap(release.findViewById(R.id.confession_to_you));
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        ConfessionChooseFriendActivity chooser = Robolectric.buildActivity(ConfessionChooseFriendActivity.class, picker.intent).setup().get();
        UserTaps.tap(chooser.findViewById(R.id.tv_my_focus)); // no one followed: the tab shows its empty view
        RecyclerView people = chooser.findViewById(R.id.rc_confession);
        // The empty view must show and the list must be hidden, rather than the list showing stale
        // rows.
        waitFor(() -> chooser.findViewById(R.id.view_not_data).isShown() && !people.isShown());
        EditText search = chooser.findViewById(R.id.edit_search);
        UserTaps.tap(search);
        search.setText("用户" + crush);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search
        // key would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> UserTaps.shownWithText(people, "用户" + crush) != null);
        UserTaps.tapText(people, "用户" + crush);
        UserTaps.shot(chooser.getWindow().getDecorView(), "confession-chooser");
        // The right icon confirms the choice and sets the chooser's result, which goes back to the
        // release screen as the picker's answer.
        tapTitleBar(chooser.getWindow().getDecorView(), R.id.img_right);
        shadowOf(release).receiveResult(picker.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        UserTaps.tap(release.findViewById(R.id.et_confession));
        ((EditText) release.findViewById(R.id.et_confession)).setText("喜欢你很久了");
        UserTaps.shot(release.getWindow().getDecorView(), "confession-release");
        // Publishing from the release screen finishes it once the confession is sent.
        tapTitleBar(release.getWindow().getDecorView(), R.id.tv_right_title);
        waitFor(release::isFinishing);

        // The same half-second limit on the wall's button as before its first tap.
        Thread.sleep(500);
        UserTaps.tap(DynamicTestSupport.shownView(feed, R.id.img_more_confession)); // back on the feed, the wall again
        wall = AccountTestSupport.nextScreen(main, ConfessionWallActivity.class);
        RecyclerView list = wall.findViewById(R.id.rc_confession_confession);
        // row is called on row 0 before the screenshot; its result is not used.
        row(list, 0);
        UserTaps.shot(list, "confession-wall");
        ConfessionWallItemBean.DataBean shown = (ConfessionWallItemBean.DataBean) ((BaseAdapter<?, ?>) list.getAdapter()).getListT(0);
        assertEquals("喜欢你很久了", shown.getMsgdetail().getContent());
        // The confession's private target is the chosen user, whose id signIn answered as a
        // string.
        assertEquals(Integer.parseInt(crush), shown.getMsgdetail().getPrivatemsg().getUser_id());
    }

    /** In the person chooser that @ opens, a tab with no one in it no longer shows the tab before's people. */
    @Test
    public void emptyChooserTabDropsThePeopleOfTheTabBefore() throws Exception {
        String friend = signIn("13800001301");
        signIn("13800001302");
        Map<String, Object> follow = new HashMap<>();
        follow.put("user_id", friend);
        Answer<BaseResponse<LiveSetBean>> followed = new Answer<>();
        // The second user follows the first, so 我的关注 lists that person while 我的粉丝 stays empty.
        AppApiService.getInstance().getFollow(follow, followed);
        followed.await();
        ConfessionChooseFriendActivity chooser = openChooserFromPost();
        RecyclerView people = chooser.findViewById(R.id.rc_confession);
        UserTaps.tap(chooser.findViewById(R.id.tv_my_focus));
        waitFor(() -> UserTaps.shownWithText(people, "用户" + friend) != null);
        UserTaps.tap(chooser.findViewById(R.id.tv_my_fans)); // no one follows this user
        // The empty view must show and the list must be hidden, so the previous tab's rows no
        // longer show.
        waitFor(() -> chooser.findViewById(R.id.view_not_data).isShown() && !people.isShown());
    }

    /** In the person chooser, a contact whose gender is not given shows no gender icon, not one left from another contact. */
    @Test
    public void chooserRowOfAContactWithoutGenderShowsNoGenderIcon() throws Exception {
        List<String> contacts = new ArrayList<>();
        // Creates 14 accounts whose numbers end 10 to 23, e.g. i = 0 gives 13800001610.
        for (int i = 0; i < 14; i++) contacts.add(signIn("138000016" + (10 + i)));
        // the first of them says on his profile that he is a man
        signIn("13800001610");
        Map<String, Object> gender = new HashMap<>();
        // Only the first contact saves a gender; the others leave it unset.
        gender.put("gender", "1");
        Answer<BaseResponse<User>> saved = new Answer<>();
        AppApiService.getInstance().saveInfo(gender, saved);
        saved.await();
        String me = signIn("13800001630");
        // Follows go straight into the server's store, with no API call for each of the 14.
        for (String contact : contacts) BackendServer.store().follow(me, contact);
        ConfessionChooseFriendActivity chooser = openChooserFromPost();
        RecyclerView people = chooser.findViewById(R.id.rc_confession);
        // Rows show 用户 followed by the user id, which is how the man's row is told apart.
        String man = "用户" + contacts.get(0);
        waitFor(() -> UserTaps.shownWithText(people, man) != null);
        // the user scrolls the recent contacts down (a pull at the end brings the rest) and back up
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < people.getChildCount(); i++) {
                View row = people.getChildAt(i);
                ImageView sex = row.findViewById(R.id.iv_sex);
                // Any row other than the man's must not show a gender icon with a drawable,
                // whether fresh or left by a recycled view.
                if (UserTaps.shownWithText(row, man) == null) {
                    assertFalse("a gender icon shows by " + ((TextView) row.findViewById(R.id.tx_text_dynamic)).getText(),
                            sex.isShown() && sex.getDrawable() != null);
                }
            }
            // canScrollVertically(1) turns false at the bottom, which is when a swipe up pulls the
            // next page.
            if (step < 15 && !people.canScrollVertically(1)) UserTaps.swipeUp(people);
            // With a list 600 px high, each step moves 200 px, down while step < 15 and up
            // afterwards.
            people.scrollBy(0, (step < 15 ? 1 : -1) * people.getHeight() / 3);
            Thread.sleep(20);
            // A short sleep and a looper idle let loads finish and rows rebind before the next
            // check.
            idle();
        }
        // All 14 contacts must be loaded by the end, so the pulls brought in the rest.
        assertEquals(14, people.getAdapter().getItemCount());
    }

    /**
     * On a topic (type 0) or circle (type 1) page: posting is refused until the user follows or joins
     * from the header; then the post screen opens preset to it.
     */
    private static void postUnderHeader(TipsCircleDetailActivity page, int type, int id) {
        // Clears the recorded starts so the null check sees only what the first release tap did.
        shadowOf(page).clearNextStartedActivities();
        UserTaps.tap(page.findViewById(R.id.img_release));
        // Before the user follows or joins, the release tap must start nothing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        UserTaps.tap(page.findViewById(R.id.img_attention));
        // A one-slot array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            // The release tap is retried on each poll until the follow or join has taken effect
            // and the post screen starts.
            UserTaps.tap(page.findViewById(R.id.img_release));
            return (opened[0] = shadowOf(page).getNextStartedActivity()) != null;
        });
        Intent post = opened[0];
        assertEquals(PostNewActivity.class.getName(), post.getComponent().getClassName());
        // -1 as the default tells a missing extra apart from the ids 0 and 1 and the real id.
        assertEquals(type, post.getIntExtra("topicOrCircleType", -1));
        assertEquals(id, post.getIntExtra("topicOrCircleId", -1));
    }

    /** Picks a picture with the system picker for the button, takes it through the cropper unchanged and waits for its upload. */
    private static void pickPicture(Activity screen, int button, File picture) {
        UserTaps.tap(screen.findViewById(button));
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker answers RESULT_OK with the file's Uri as the data.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The screen must then start UCrop with REQUEST_CROP on the picked picture.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        // The latest dialog is the upload's progress; it closing marks the upload as done.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<DynamicData> feed() {
        return DynamicTestSupport.feed();
    }

    /** The main screen's 动态, its 附近 page, and there the topic square's entry. */
    private static TopicSquareActivity openTopicSquare() throws InterruptedException {
        MainActivity main = AccountTestSupport.launch();
        // The 附近 page of 动态 holds the #话题广场 entry that opens the topic square.
        View feed = DynamicTestSupport.openDynamics(main, "附近");
        UserTaps.shot(feed, "nearby");
        UserTaps.tapText(feed, "#话题广场");
        return AccountTestSupport.nextScreen(main, TopicSquareActivity.class);
    }

    /** The main screen's publish button, its dynamic action: the post screen. */
    private static PostNewActivity openPostScreen() throws InterruptedException {
        MainActivity main = AccountTestSupport.launch();
        // fb_btn_video is a group whose first child opens the publish menu and whose second child
        // is its dynamic action.
        ViewGroup publish = main.findViewById(R.id.fb_btn_video);
        UserTaps.tap(publish.getChildAt(0));
        UserTaps.tap(publish.getChildAt(1));
        PostNewActivity post = AccountTestSupport.nextScreen(main, PostNewActivity.class);
        UserTaps.shot(post.getWindow().getDecorView(), "post");
        return post;
    }

    /** The post screen's @ button: the person chooser it starts. */
    private static ConfessionChooseFriendActivity openChooserFromPost() throws InterruptedException {
        PostNewActivity post = openPostScreen();
        // The @ button starts the person chooser for a result; idle lets the start be recorded.
        UserTaps.tap(post.findViewById(R.id.img_aite));
        idle();
        return Robolectric.buildActivity(ConfessionChooseFriendActivity.class,
                shadowOf(post).getNextStartedActivityForResult().intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        // Answers null when the screen has no such view, so the "x".equals(text(...)) polls never
        // throw.
        TextView view = screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes, enough for a file to exist and be uploaded; it is not a playable
            // video.
            out.write(new byte[2048]);
        }
        return file;
    }

    /** A picture in the phone's storage: one colour, as a JPEG. */
    private static File picture(String name, int colour) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64x64 bitmap filled with one colour and stored as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so taps that post work have taken
        // effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
