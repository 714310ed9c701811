package com.lorranor.live.ui.live;

import static com.lorranor.live.websocket.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.faceunity.FURenderer;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.service.RecordService;
import com.lorranor.live.ui.activity.KSingActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.LiveManagerActivity;
import com.lorranor.live.ui.activity.MySetActivity;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.ui.activity.ReadyStartLiveActivity;
import com.lorranor.live.ui.activity.StartLiveActivity;
import com.lorranor.live.ui.activity.VideoPlayNewActivity;
import com.lorranor.live.ui.live.expand.LiveExpandBean;
import com.lorranor.live.ui.viewmodel.LiveRecentlyViewModel;
import com.lorranor.live.ui.adapter.SetPkAdapter;
import com.lorranor.live.websocket.LiveTestSupport;
import com.lorranor.live.websocket.LiveTestSupport.ChatClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The anchor's broadcast through the app's screens, from the main screen's go-live button: the
 * prepared room goes live and shows in another user's live list, where a viewer enters it; the
 * anchor ends it and sees what the viewers' gifts earned, and its viewers hear the room close. While live, the anchor turns the room
 * into a ticket room and accepts a viewer's mic-link request from the request list; after a PK the
 * room's request strip opens the sheet whose tabs count the requests; a
 * viewer in the app asks for a mic link and goes on mic when the anchor allows it. In "my live",
 * the anchor turns on 榜单隐身 and is masked on the charm rank. The anchor picks a song to sing:
 * its music plays and its lyrics follow it in the room. A viewer riding a mount enters the room,
 * which announces the ride. A multi-guest live starts with its guest seats; the beauty
 * engine the operator picked offers its panel on the prepare screen and in the room; the anchor
 * asks a friend for a PK through the modes offered, the friend list and the PK's settings.
 * All from the launcher, on a phone's screen, with a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastTest {

    private final LiveTestSupport live = new LiveTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();
    private String[] anchor;
    private String roomId;

    @Before
    public void setUp() {
        live.start();
        anchor = live.signIn();
        live.useAccount(anchor);
    }

    @After
    public void tearDown() {
        live.stop();
    }

    @Test
    public void aPreparedRoomGoesLiveAndShowsInAnotherUsersList() throws Exception {
        StartLiveActivity room = goLive("晚风小馆");

        String[] viewer = live.signIn();
        live.useAccount(viewer);
        assertEquals("晚风小馆", listedTitles().get(roomId));

        ChatClient client = live.connect(chatServer(), viewer[1], "enter", roomId);
        waitFor(() -> client.frame("enterMsg") != null);
        client.send("Live", "sendMsg", viewer[1], "room_id", roomId, "type", "1", "content", "来了来了");
        RecyclerView chat = room.findViewById(R.id.lv_live_room);
        waitFor(() -> AnchorJobsTest.contains(chat, "来了来了"));
    }

    @Test
    public void theAnchorEndsTheBroadcastAndSeesWhatItEarned() throws Exception {
        StartLiveActivity room = goLive("收摊前最后一播");
        String[] viewer = live.signIn();
        ChatClient client = live.connect(chatServer(), viewer[1], "enter", roomId);
        String giftId = String.valueOf(BackendServer.store().addGift("荧光棒", 7).get("id"));
        BackendServer.store().payCoins(viewer[0], 100);
        client.send("Live", "sendGift", viewer[1], "room_id", roomId, "gift_id", giftId, "gift_amount", "3");
        waitFor(() -> client.frame("giftMsg") != null);

        UserTaps.tap(room.findViewById(R.id.iv_live_close));
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        UserTaps.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("liveEndFragmentDialog") != null
                && "21".equals(((TextView) dialogOf(room, "liveEndFragmentDialog").findViewById(R.id.tv_liveIncome)).getText().toString()));
        assertTrue(UserTaps.onScreen(dialogOf(room, "liveEndFragmentDialog").findViewById(R.id.tv_liveIncome)));
        UserTaps.shot(dialogOf(room, "liveEndFragmentDialog").getWindow().getDecorView(), "live-end-anchor");
        // the viewer still in the room hears it close
        waitFor(() -> client.heard("\"emit\":\"close\"", "\"room_id\":\"" + roomId + "\""));

        live.useAccount(viewer);
        assertFalse("the ended room left the list", listedTitles().containsKey(roomId));
    }

    @Test
    public void theAnchorTurnsTheRoomIntoATicketRoomWhileLive() throws Exception {
        StartLiveActivity room = goLive("门票夜场");
        UserTaps.tap(room.findViewById(R.id.iv_live_more));
        idle();
        UserTaps.tap(dialogOf(room, "GameSetDialogFragment").findViewById(R.id.tv_roomType));
        idle();
        UserTaps.tapText(dialogOf(room, "RoomSetDialogFragment").getWindow().getDecorView(), "门票房间");
        idle();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_input)).setText("5");
        UserTaps.tap(price.findViewById(R.id.btn_confirm));
        idle();

        String[] viewer = live.signIn();
        waitFor(() -> {
            try {
                return "2".equals(live.post("api.php/?s=Room.verifyRoom", viewer[1], "room_id", roomId).get("type").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theAnchorAcceptsAViewersMicLinkRequest() throws Exception {
        StartLiveActivity room = goLive("连麦夜");
        String[] viewer = live.signIn();
        ChatClient client = live.connect(chatServer(), viewer[1], "enter", roomId);
        client.send("LinkMic", "reply", viewer[1], "room_id", roomId, "type", "video");

        UserTaps.tap(room.findViewById(R.id.iv_live_more));
        idle();
        UserTaps.tap(dialogOf(room, "GameSetDialogFragment").findViewById(R.id.tv_connect));
        idle();
        RecyclerView requests = dialogOf(room, "LianmaiDialog").findViewById(R.id.mRecyclerView);
        waitFor(() -> requests.getChildCount() == 1);
        UserTaps.tap(requests.getChildAt(0).findViewById(R.id.tv_accept));
        idle();
        waitFor(() -> client.frame("build_link_mic") != null);
        assertTrue(client.frame("build_link_mic").contains("\"user_id\":\"" + viewer[0] + "\""));
    }

    @Test
    public void tappingARequestersAvatarDoesNotAcceptTheRequest() throws Exception {
        StartLiveActivity room = goLive("连麦头像");
        String[] viewer = live.signIn();
        ChatClient client = live.connect(chatServer(), viewer[1], "enter", roomId);
        client.send("LinkMic", "reply", viewer[1], "room_id", roomId, "type", "video");

        UserTaps.tap(room.findViewById(R.id.iv_live_more));
        idle();
        UserTaps.tap(dialogOf(room, "GameSetDialogFragment").findViewById(R.id.tv_connect));
        idle();
        RecyclerView requests = dialogOf(room, "LianmaiDialog").findViewById(R.id.mRecyclerView);
        waitFor(() -> requests.getChildCount() == 1);
        UserTaps.tap(requests.getChildAt(0).findViewById(R.id.iv_header));
        idle();
        assertEquals(1, requests.getAdapter().getItemCount());
    }

    @Test
    public void afterAPkTheRequestSheetsTabsCountTheMicLinkRequests() throws Exception {
        LiveTestSupport.Room friend = live.liveRoom("好友直播间");
        StartLiveActivity room = goLive("连麦申请数");
        // another anchor asks for a PK, which this one takes and then ends early
        friend.anchorClient.send("Pk", "requestPk", friend.anchor[1], "target_id", anchor[0], "pk_duration", "300", "pk_type", "1");
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("PkInviteDialogFragment") != null);
        idle();
        UserTaps.tap(dialogOf(room, "PkInviteDialogFragment").findViewById(R.id.btn_agree));
        waitFor(() -> friend.anchorClient.frame("beginPk") != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the 3-2-1 countdown
        idle();
        UserTaps.tap(room.findViewById(R.id.iv_pkenter));
        UserTaps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // a viewer asks for a mic link: the room's request strip opens the sheet, whose tab counts it
        String[] viewer = live.signIn();
        ChatClient client = live.connect(chatServer(), viewer[1], "enter", roomId);
        client.send("LinkMic", "reply", viewer[1], "room_id", roomId, "type", "video");
        waitFor(() -> "1人申请".contentEquals(((TextView) room.findViewById(R.id.tv_apply_connect_voice)).getText()));
        UserTaps.tap(room.findViewById(R.id.l_connect_user_info));
        idle();
        View sheet = dialogOf(room, "DetailConnectVoiceDialog").getWindow().getDecorView();
        UserTaps.shot(sheet, "mic-requests-sheet");
        assertTrue("the sheet's tab counts the request", UserTaps.shownWithText(sheet, "上麦申请 1") != null);
    }

    @Test
    public void aViewerAsksForAMicLinkAndGoesOnMicWhenTheAnchorAllows() throws Exception {
        // here the anchor is a plain client of the stand-in and the app a viewer
        JsonObject made = live.makeRoom(anchor, "连麦互动");
        String id = made.get("room_id").getAsString();
        ChatClient anchorClient = live.connect(made, anchor[1], "create", id);
        String[] viewer = live.signIn();
        live.useAccount(viewer);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPlayNewActivity screen = live.openRoomFromList(id);
        waitFor(() -> anchorClient.frame("enterMsg") != null);

        UserTaps.tap(screen.findViewById(R.id.iv_live_more));
        idle();
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_connect_voice));
        idle();
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        idle();
        waitFor(() -> anchorClient.frame("refresh_reply_linkmic") != null);
        Matcher request = Pattern.compile("\"link_mic_id\":\"(\\d+)\",\"user_id\":\"" + viewer[0] + "\"")
                .matcher(anchorClient.frame("refresh_reply_linkmic"));
        assertTrue("the request reached the anchor", request.find());

        // the anchor allows it: the viewer's own camera tile joins the room screen
        JsonObject allow = new JsonObject();
        allow.addProperty("mod", "LinkMic");
        allow.addProperty("act", "allow");
        JsonObject args = new JsonObject();
        args.addProperty("room_id", id);
        args.addProperty("link_mic_id", request.group(1));
        allow.add("args", args);
        JsonObject sign = new JsonObject();
        sign.addProperty("token", anchor[1]);
        sign.addProperty("user_id", viewer[0]);
        allow.add("sign", sign);
        anchorClient.send(allow.toString());
        ViewGroup tiles = screen.findViewById(R.id.l_connect_video);
        waitFor(() -> tiles.getChildCount() == 1 && request.group(1).equals(tiles.getChildAt(0).getTag()));
    }

    @Test
    public void theAnchorGoesInvisibleOnTheRankLists() throws Exception {
        // the anchor signs in in the app with its phone
        User me = AccountTestSupport.signIn();
        anchor = new String[]{me.getUser_id(), me.getAccess_token(), me.getNickname()};
        JsonObject made = live.makeRoom(anchor, "榜单之夜");
        String id = made.get("room_id").getAsString();
        live.connect(made, anchor[1], "create", id);
        String[] fan = live.signIn();
        ChatClient fanClient = live.connect(made, fan[1], "enter", id);
        String giftId = String.valueOf(BackendServer.store().addGift("小星星", 5).get("id"));
        BackendServer.store().payCoins(fan[0], 50);
        fanClient.send("Live", "sendGift", fan[1], "room_id", id, "gift_id", giftId, "gift_amount", "1");
        waitFor(() -> fanClient.frame("giftMsg") != null);
        assertEquals(1, charmRankIsShow(fan, anchor[0]));

        // the anchor applied, is verified and approved (back office); at the app's next start the slide
        // menu has the anchor's live section, and the settings' 直播管理 has 榜单隐身
        live.post("api.php/?s=anchor/apply", anchor[1], "apply_type", "person_apply");
        BackendServer.store().setVerified(anchor[0], "1", "");
        BackendServer.store().approveAnchor(anchor[0]);
        MainActivity main = AccountTestSupport.launch();
        // the user looks at 我的, whose page fetches the user's info (now an anchor's) each time it shows
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitFor(() -> MyApplication.getInstance().isAnchor());
        AccountTestSupport.openSlideMenu(main);
        assertTrue(UserTaps.onScreen(main.findViewById(R.id.cons_live)));
        waitFor(() -> main.getString(R.string.home_right_anchor_about).contentEquals(((TextView) main.findViewById(R.id.tv_anchor_text)).getText()));
        UserTaps.scrollIntoView(main.findViewById(R.id.ll_mineSetting));
        UserTaps.tap(main.findViewById(R.id.ll_mineSetting));
        MySetActivity set = AccountTestSupport.nextScreen(main, MySetActivity.class);
        idle();
        UserTaps.tap(set.findViewById(R.id.rv_manage_menu));
        LiveManagerActivity settings = AccountTestSupport.nextScreen(set, LiveManagerActivity.class);
        idle();
        UserTaps.shot(settings.getWindow().getDecorView(), "live-manager");
        UserTaps.tap(settings.findViewById(R.id.tb_list_invisible));
        waitFor(() -> charmRankIsShow(fan, anchor[0]) == 0);
    }

    @Test
    public void aViewerRidingAMountEntersTheRoomOnIt() throws Exception {
        StartLiveActivity room = goLive("座驾巡游");
        String[] viewer = live.signIn();
        ByteArrayOutputStream svga = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(svga)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write("{\"movie\":{\"viewBox\":{\"width\":750,\"height\":750},\"fps\":20,\"frames\":60}}".getBytes(StandardCharsets.UTF_8));
        }
        String mount = String.valueOf(BackendServer.store().addMount("超跑", 100, svga.toByteArray()).get("id"));
        BackendServer.store().payCoins(viewer[0], 100);
        live.post("api.php/?s=Props.payProps", viewer[1], "id", mount);
        live.post("api.php/?s=Props.useProps", viewer[1], "id", mount);

        live.connect(chatServer(), viewer[1], "enter", roomId);
        RecyclerView chat = room.findViewById(R.id.lv_live_room);
        waitFor(() -> AnchorJobsTest.contains(chat, "驾驶着超跑进入了直播间"));
    }

    @Test
    public void theAnchorSingsASongAndItsLyricsShowInTheRoom() throws Exception {
        String link = String.valueOf(BackendServer.store().addSong("小城故事", "邓丽君", "经典老歌", new byte[]{'I', 'D', '3', 4, 0, 0},
                "[00:01.00]小城故事多\n[00:05.00]充满喜和乐\n").get("link"));
        // Robolectric decodes no audio: the song's length as a media reader would find it
        ShadowMediaMetadataRetriever.addMetadata(link, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        StartLiveActivity room = goLive("K歌房");
        UserTaps.tap(room.findViewById(R.id.iv_live_more));
        idle();
        UserTaps.tap(dialogOf(room, "GameSetDialogFragment").findViewById(R.id.tv_setting_music));
        idle();
        KSingActivity songs = Robolectric.buildActivity(KSingActivity.class, next(KSingActivity.class)).setup().get();
        RecyclerView home = songs.findViewById(R.id.recyclerview);
        RecyclerView[] category = {null};
        waitFor(() -> {
            category[0] = home.findViewById(R.id.rlv_two_categories);
            return category[0] != null && AnchorJobsTest.contains(category[0], "小城故事");
        });
        UserTaps.shot(songs.getWindow().getDecorView(), "ksong");
        // a tap plays the song, whose row then offers to sing it (the last row: a rerun finds an earlier run's song first)
        View row = category[0].getChildAt(category[0].getChildCount() - 1);
        UserTaps.tap(row);
        idle();
        UserTaps.tap(row.findViewById(R.id.iv_use));
        waitFor(songs::isFinishing);

        ViewGroup lyrics = room.findViewById(R.id.mRecordLrcView);
        TextView sung = (TextView) lyrics.getChildAt(0);
        waitFor(() -> UserTaps.onScreen(sung) && "小城故事多".equals(sung.getText().toString()));
        // the music plays on: at 0:05 the lyrics are at the second line
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("充满喜和乐", sung.getText().toString());
        assertEquals(View.VISIBLE, lyrics.getVisibility());
    }

    @Test
    public void aMultiGuestLiveStartsWithItsGuestSeats() throws Exception {
        ReadyStartLiveActivity prepare = openPrepare();
        UserTaps.tap(prepare.findViewById(R.id.multiplayer_live));
        assertTrue(UserTaps.onScreen(prepare.findViewById(R.id.radio_mode)));
        UserTaps.tap(prepare.findViewById(R.id.btn_start_live));
        idle();
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        idle();
        Intent start = next(StartLiveActivity.class);
        assertTrue(start.getBooleanExtra("isHiChat", false));
        bindRecordService();
        StartLiveActivity room = Robolectric.buildActivity(StartLiveActivity.class, start).setup().get();
        idle();
        assertTrue(UserTaps.onScreen(room.findViewById(R.id.layout_hi_chat_lianmai)));
    }

    @Test
    public void theBeautyPanelOpensOnThePrepareScreenAndInTheRoom() throws Exception {
        // the operator's engine is a beauty SDK (whose licence no key passes here): the panel is offered
        ReadyStartLiveActivity prepare = openPrepare();
        UserTaps.tapText(prepare.getWindow().getDecorView(), "美颜");
        assertTrue(UserTaps.onScreen(prepare.findViewById(R.id.faceunity_control)));
        assertFalse(prepare.findViewById(R.id.ll_palysetting).isShown());
        // the user slides 美白 near its end: the engine takes that level
        SeekBar white = prepare.findViewById(R.id.beauty_box_white);
        slide(white, 0.9f);
        int level = white.getProgress();
        assertTrue("moved to " + level, level > 80);
        assertEquals(level / 100f, engineOf(prepare).getLevel("color_level"), 0.001f);
        UserTaps.shot(prepare.getWindow().getDecorView(), "prepare-beauty");
        // a tap beside the panel closes it; the room started with that engine offers it again, at that level
        UserTaps.tap(prepare.findViewById(R.id.rl_beautycontrol));
        assertTrue(prepare.findViewById(R.id.ll_palysetting).isShown());
        StartLiveActivity room = startFrom(prepare, "美颜直播");
        UserTaps.tap(room.findViewById(R.id.iv_live_beautify));
        assertTrue(UserTaps.onScreen(room.findViewById(R.id.faceunity_control)));
        assertEquals(level, ((SeekBar) room.findViewById(R.id.beauty_box_white)).getProgress());
    }

    /** a finger put on the slider and drawn along it to this fraction of its width */
    private static void slide(SeekBar slider, float to) {
        UserTaps.assertCanTap(slider);
        Rect at = new Rect();
        slider.getGlobalVisibleRect(at);
        float y = at.exactCenterY();
        float from = at.left + slider.getPaddingLeft() + 1;
        float end = at.left + slider.getPaddingLeft() + (at.width() - slider.getPaddingLeft() - slider.getPaddingRight()) * to;
        UserTaps.drag(slider, from, y, end, y);
    }

    /** the beauty engine the screen made (the FaceUnity stand-in, which keeps the levels it is given) */
    private static FURenderer engineOf(Activity screen) throws ReflectiveOperationException {
        Field engine = screen.getClass().getDeclaredField("mFURenderer");
        engine.setAccessible(true);
        return (FURenderer) engine.get(screen);
    }

    @Test
    public void theAnchorAsksAFriendForAPk() throws Exception {
        LiveTestSupport.Room friend = live.liveRoom("好友直播间");
        BackendServer.store().follow(anchor[0], friend.anchor[0]);
        BackendServer.store().follow(friend.anchor[0], anchor[0]);
        StartLiveActivity room = goLive("PK擂台");
        UserTaps.tap(room.findViewById(R.id.iv_pkenter));
        idle();
        // the modes the operator offers (random, friends, ranked), each card its picture: the friends' one
        RecyclerView modes = dialogOf(room, "SetPKDialogFragment").findViewById(R.id.rc_list);
        waitFor(() -> modes.getChildCount() == 3);
        waitFor(() -> ((ImageView) modeCard(modes, "好友PK").findViewById(R.id.iv_pk_allpeople)).getDrawable().getIntrinsicWidth() > 100);
        UserTaps.shot(modes, "pk-modes");
        UserTaps.tap(modeCard(modes, "好友PK"));
        idle();
        Dialog friends = dialogOf(room, "SetPK_secDialogFragment");
        waitFor(() -> AnchorJobsTest.contains(friends.getWindow().getDecorView(), friend.anchor[2]));
        UserTaps.shot(friends.getWindow().getDecorView(), "pk-friends");
        UserTaps.tap(friends.findViewById(R.id.btn_invite));
        idle();
        // the PK's length starts at the first the operator allows
        Dialog invite = dialogOf(room, "PkInviteSetDialogFragment");
        waitFor(() -> "5分钟".equals(((TextView) invite.findViewById(R.id.et_pk_time)).getText().toString()));
        UserTaps.shot(invite.getWindow().getDecorView(), "pk-invite");
        UserTaps.tap(invite.findViewById(R.id.btn_send_pk));
        idle();
        waitFor(() -> friend.anchorClient.heard("\"emit\":\"askPk\"", "\"user_id\":\"" + anchor[0] + "\""));
    }

    /** the main screen's go-live button, the prepare screen with this title, its start: the live room screen */
    private StartLiveActivity goLive(String title) throws InterruptedException {
        StartLiveActivity room = startFrom(openPrepare(), title);
        roomId = ((CreateRoomBean) room.getIntent().getParcelableExtra("createRoom")).getRoom().getRoom_id();
        return room;
    }

    /** the prepare screen with this title, its start: the live room screen */
    static StartLiveActivity startFrom(ReadyStartLiveActivity prepare, String title) {
        ((EditText) prepare.findViewById(R.id.et_start_live_title)).setText(title);
        UserTaps.tap(prepare.findViewById(R.id.btn_start_live));
        idle();
        // while the gift resources are not all here, the notice lets the anchor start anyway
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.txt_sure) != null) {
            UserTaps.tap(notice.findViewById(R.id.txt_sure));
            idle();
        }
        Intent start = next(StartLiveActivity.class);
        bindRecordService();
        StartLiveActivity room = Robolectric.buildActivity(StartLiveActivity.class, start).setup().get();
        // the 3-2-1 countdown before the push starts
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        idle();
        // the room's chat greeted the anchor, who made the room there
        waitFor(() -> room.mConnectionState);
        UserTaps.shot(room.getWindow().getDecorView(), "anchor-room");
        return room;
    }

    /** the main screen's go-live button: the prepare screen */
    private ReadyStartLiveActivity openPrepare() throws InterruptedException {
        return prepareFrom(AccountTestSupport.launch());
    }

    /** Robolectric binds no service by itself: the room screen binds the recording service */
    private static void bindRecordService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                Robolectric.buildService(RecordService.class).create().get().onBind(null));
    }

    /** the main screen's go-live button: the prepare screen */
    static ReadyStartLiveActivity prepareFrom(MainActivity main) {
        idle();
        ViewGroup button = main.findViewById(R.id.fb_btn_video);
        UserTaps.tap(button.getChildAt(0)); // the publish button unfolds its actions; go-live is the last
        UserTaps.tap(button.getChildAt(button.getChildCount() - 1));
        ReadyStartLiveActivity prepare = Robolectric.buildActivity(ReadyStartLiveActivity.class, next(ReadyStartLiveActivity.class)).setup().get();
        idle();
        UserTaps.shot(prepare.getWindow().getDecorView(), "prepare");
        return prepare;
    }

    static Intent next(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            if (started != null && (started.getComponent() == null || !screen.getName().equals(started.getComponent().getClassName()))) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        return shadowOf(app).getNextStartedActivity();
    }

    /** the live list as the signed-in user sees it: room_id -> title */
    private static Map<String, String> listedTitles() {
        LiveRecentlyViewModel list = new LiveRecentlyViewModel(MyApplication.getInstance());
        list.getRecentlyDetail(true, 1);
        waitFor(() -> list.getLiveRecentlyData().getValue() != null);
        Map<String, String> titles = new HashMap<>();
        for (LiveExpandBean<HotLiveListBean> item : list.getLiveRecentlyData().getValue()) {
            titles.put(item.getT1().getRoom_id(), item.getT1().getTitle());
        }
        return titles;
    }

    /** is_show of the user's row in the charm rank as the other user gets it */
    private int charmRankIsShow(String[] asUser, String userId) {
        try {
            for (JsonElement row : live.post("api.php/?s=Millet.getCharmRank", asUser[1], "page_size", "1000").getAsJsonArray("list")) {
                if (userId.equals(row.getAsJsonObject().get("user_id").getAsString())) {
                    return row.getAsJsonObject().get("is_show").getAsInt();
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("not on the charm rank: " + userId);
    }

    /** the card of the PK mode the operator names so (the card shows only the operator's picture of it) */
    private static View modeCard(RecyclerView modes, String name) {
        SetPkAdapter cards = (SetPkAdapter) modes.getAdapter();
        for (int i = 0; i < cards.size(); i++) {
            if (name.equals(cards.getListT(i).getTitle())) return modes.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_item);
        }
        throw new AssertionError("no PK mode " + name);
    }

    private static Dialog dialogOf(StartLiveActivity room, String tag) {
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** the chat server of the room the app is in, as a plain client connects to it */
    static JsonObject chatServer() {
        JsonObject server = new JsonObject();
        server.addProperty("chat_server", com.star.baselibrary.util.AppConfig.chat_server);
        server.addProperty("chat_server_port", com.star.baselibrary.util.AppConfig.chat_server_port);
        return server;
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}
