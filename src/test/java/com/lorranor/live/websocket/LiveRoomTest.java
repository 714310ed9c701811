package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.push.umeng.UmengLiveActivity;
import com.lorranor.live.service.FloatWindowService;
import com.lorranor.live.ui.activity.GuardGiftActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.RankActivity;
import com.lorranor.live.ui.activity.VideoPlayNewActivity;
import com.lorranor.live.ui.fragment.LiveNewRecentlyFragment;
import com.lorranor.live.utils.AppManager;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The live rooms against the backend stand-in, on a phone's screen: a room one user makes shows in
 * another's 最新 list on the Live tab; a viewer who entered a room from the Live tab chats there, sees
 * the anchor's chat, and sends a gift picked by its name and price in the gift panel; a swipe up
 * takes the viewer out of the room and into the next one, and a viewer who leaves the room watches on
 * in the mini window and taps back in; a viewer gives in the room's PK and
 * sees its anchor win; a room manager mutes and kicks a viewer from the viewer's card, and a
 * viewer the anchor kicks is told so and leaves; the anchor's rank in the room opens the charm
 * rank, headed by the anchor who earned most; a viewer buys a guard from the room's guard
 * seats and heads the anchor's guards. The other users (anchors, rivals, the rude viewer) are
 * plain clients of the stand-in; the mic link and PK requests from the app are in BroadcastTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    @Test
    public void aRoomMadeByOneUserShowsInAnothersLatestList() {
        String[] anchor = live.signIn();
        live.useAccount(anchor);
        live.makeRoomInApp("first live");

        live.useAccount(live.signIn());
        MainActivity main = LiveTestSupport.liveTab();
        UserTaps.tapText(main.findViewById(R.id.magic_indicator), "最新");
        UserTaps.shot(main.findViewById(R.id.vp_live), "live-latest"); // the screen draws: the pager scrolls to the page
        live.waitFor(() -> AudienceJobsTest.shown(LiveTestSupport.pageOf(main, LiveNewRecentlyFragment.class), anchor[2]));
    }

    @Test
    public void aViewerChatsAndSendsAGiftFromTheRoomScreen() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("chat room");
        BackendServer.store().addGift("rose", 10);
        String[] viewer = live.signIn();
        BackendServer.store().payCoins(viewer[0], 100);
        Activity screen = live.enter(room, viewer);

        // the gift panel shows each gift's name and price; the chosen one goes to the anchor
        UserTaps.tap(screen.findViewById(R.id.iv_live_gift));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AudienceJobsTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "rose"));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        UserTaps.shot(panel, "gift-panel");
        View cell = UserTaps.tapText(panel, "rose");
        assertEquals("its price", "10金币", ((TextView) ((ViewGroup) cell).getChildAt(2)).getText().toString());
        UserTaps.tap(panel.findViewById(R.id.btn_sendGift));
        live.waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        assertTrue(room.anchorClient.frame("giftMsg").contains("rose"));
        assertEquals(90, BackendServer.store().coinBalance(viewer[0]));
        ShadowDialog.getLatestDialog().onBackPressed();

        UserTaps.tap(screen.findViewById(R.id.text_live_chat));
        ((EditText) screen.findViewById(R.id.et_live_chat_input)).setText("hello from the room screen");
        UserTaps.shot(screen.findViewById(R.id.rl_live_root), "room-chat-input");
        UserTaps.tap(screen.findViewById(R.id.bt_send_chat));
        live.waitFor(() -> room.anchorClient.heard("hello from the room screen"));

        room.anchorClient.send("Live", "sendMsg", room.anchor[1], "room_id", room.id, "type", "1", "content", "welcome");
        live.waitFor(() -> AudienceJobsTest.shown(screen.findViewById(R.id.lv_live_room), "welcome"));
    }

    @Test
    public void theGiftPanelReopensWithTheGiftPickedAndItsSendButtonOn() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("gift room");
        BackendServer.store().addGift("rose", 10);
        Activity screen = live.enter(room, live.signIn());
        UserTaps.tap(screen.findViewById(R.id.iv_live_gift));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AudienceJobsTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "rose"));
        Dialog first = ShadowDialog.getLatestDialog();
        UserTaps.tapText(first.getWindow().getDecorView(), "rose");
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle(); // the panel's fragment is removed

        UserTaps.tap(screen.findViewById(R.id.iv_live_gift));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sendGift).isEnabled());
    }

    @Test
    public void aViewerSwipesUpToTheNextRoomAndEntersIt() throws Exception {
        // the live list shows the newer room first: the older one is the next page down
        LiveTestSupport.Room next = live.liveRoom("next");
        LiveTestSupport.Room first = live.liveRoom("first");
        String[] viewer = live.signIn();
        VideoPlayNewActivity screen = live.enter(first, viewer);

        first.anchorClient.frames.clear();
        View rooms = screen.findViewById(R.id.view_pager);
        UserTaps.swipeUp(rooms);
        live.waitFor(() -> next.anchorClient.heard("\"emit\":\"enterMsg\"", "\"user_id\":\"" + viewer[0] + "\""));
        UserTaps.shot(rooms, "swiped");
        live.waitFor(() -> first.anchorClient.heard("\"emit\":\"onlineTotal\"", "\"total\":\"0\""));
    }

    @Test
    public void aViewerWhoLeavesTheRoomWatchesOnInAMiniWindowAndTapsBackIn() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("mini room");
        String[] viewer = live.signIn();
        ShadowSettings.setCanDrawOverlays(true); // the user let the app show over other screens
        VideoPlayNewActivity screen = live.enter(room, viewer);
        MainActivity main = (MainActivity) AppManager.getActivity(MainActivity.class);

        UserTaps.tap(screen.findViewById(R.id.iv_live_close));
        assertTrue(screen.isFinishing());
        // back on the main screen, which the first time offers the mini window
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the dialog is laid out
        UserTaps.shot(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure), "mini-window-offer");
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        Intent started;
        do { // the services the app started earlier come first
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !FloatWindowService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("the mini window's service started", started != null);
        Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);

        // the mini window plays the room's stream; a tap on it opens the room again
        View mini = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.findViewById(R.id.video_view_floating) != null) mini = v;
        }
        assertTrue("the mini window shows", mini != null && UserTaps.onScreen(mini));
        UserTaps.shot(mini, "mini-window");
        UserTaps.tap(mini);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UmengLiveActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(room.id, back.getStringExtra("room_id"));
    }

    @Test
    public void aViewerGivesInAPkAndSeesTheirAnchorWin() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("pk room");
        LiveTestSupport.Room rival = live.liveRoom("rival room");
        BackendServer.store().addGift("rose", 10);
        String[] viewer = live.signIn();
        BackendServer.store().payCoins(viewer[0], 100);
        VideoPlayNewActivity screen = live.enter(room, viewer);

        // the room's anchor asks the rival for a PK of six seconds, which the rival takes
        room.anchorClient.send("Pk", "requestPk", room.anchor[1], "target_id", rival.anchor[0], "pk_duration", "6", "pk_type", "1");
        live.waitFor(() -> rival.anchorClient.frame("askPk") != null);
        rival.anchorClient.send("Pk", "startPk", rival.anchor[1], "active_id", room.anchor[0], "target_id", rival.anchor[0], "pk_type", "1");
        TextView ours = screen.findViewById(R.id.tv_pkProgressLeftside);
        live.waitFor(() -> UserTaps.onScreen(ours));

        UserTaps.tap(screen.findViewById(R.id.iv_live_gift));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AudienceJobsTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "rose"));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        UserTaps.tapText(panel, "rose");
        UserTaps.tap(panel.findViewById(R.id.btn_sendGift));
        ShadowDialog.getLatestDialog().onBackPressed();
        live.waitFor(() -> ours.getText().toString().endsWith("10"));
        UserTaps.shot(ours, "pk-energy");

        ImageView result = screen.findViewById(R.id.iv_video01_result);
        live.waitFor(() -> UserTaps.onScreen(result));
        assertEquals(R.mipmap.icon_live_pk_victory, shadowOf(result.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theAnchorsRankInTheRoomOpensTheCharmRankHeadedByWhoEarnedMost() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("charming room");
        live.fanGives(room, "castle", 1_000_000, 1);
        VideoPlayNewActivity screen = live.enter(room, live.signIn());

        TextView place = screen.findViewById(R.id.tv_anchor_rank);
        assertEquals("日榜第1位", place.getText().toString());
        UserTaps.tap(place);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("charm_rank", next.getStringExtra("mode"));
        Activity rank = Robolectric.buildActivity(RankActivity.class, next).setup().get();
        TextView first = rank.findViewById(R.id.text_firstUserName);
        live.waitFor(() -> UserTaps.onScreen(first) && room.anchor[2].contentEquals(first.getText()));
        UserTaps.shot(first, "charm-rank");
    }

    @Test
    public void aRoomManagerMutesAndKicksAViewerFromTheViewersCard() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("moderated room");
        String[] manager = live.signIn();
        // the anchor makes the user a manager of the room
        live.post("api.php/api/public/?s=Room.manageSwitch", room.anchor[1], "user_id", manager[0]);
        String[] rude = live.signIn();
        LiveTestSupport.ChatClient rudeClient = live.connect(room, rude);
        VideoPlayNewActivity screen = live.enter(room, manager);

        // the manager taps the rude viewer's line in the chat: the viewer's card offers mute and kick
        rudeClient.send("Live", "sendMsg", rude[1], "room_id", room.id, "type", "1", "content", "spam spam");
        RecyclerView chat = screen.findViewById(R.id.lv_live_room);
        live.waitFor(() -> AudienceJobsTest.shown(chat, "spam spam"));
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (AudienceJobsTest.shown(chat.getChildAt(i), "spam spam")) UserTaps.tap(chat.getChildAt(i));
        }
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_manage_kick) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        UserTaps.shot(card.findViewById(R.id.tv_manage_kick), "manager-card");
        assertEquals(rude[2], ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        UserTaps.tap(card.findViewById(R.id.tv_manage_shutup));
        live.waitFor(() -> rudeClient.heard("\"emit\":\"shutupMsg\"", "\"user_id\":\"" + rude[0] + "\""));
        rudeClient.send("Live", "sendMsg", rude[1], "room_id", room.id, "type", "1", "content", "more spam");
        live.waitFor(() -> rudeClient.heard("你已被禁言"));

        UserTaps.tap(card.findViewById(R.id.tv_manage_kick));
        live.waitFor(() -> rudeClient.heard("\"emit\":\"kicking\"", "\"user_id\":\"" + rude[0] + "\""));
        room.anchorClient.send("Live", "sendMsg", room.anchor[1], "room_id", room.id, "type", "1", "content", "back to the show");
        live.waitFor(() -> AudienceJobsTest.shown(chat, "back to the show"));
        assertFalse("the kicked viewer is out of the room", rudeClient.heard("back to the show"));
    }

    @Test
    public void aViewerKickedByTheAnchorIsToldAndLeavesTheRoom() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("kick room");
        String[] viewer = live.signIn();
        VideoPlayNewActivity screen = live.enter(room, viewer);

        room.anchorClient.send("Live", "sendKicking", room.anchor[1], "room_id", room.id, "target_id", viewer[0]);
        live.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AudienceJobsTest.shown(told.getWindow().getDecorView(), screen.getString(R.string.app_live_dialog_kick_room)));
        UserTaps.tap(told.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aViewerBuysAGuardInTheRoomAndHeadsTheAnchorsGuards() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("guarded room");
        BackendServer.store().addGuardGift("month guard", 300);
        String[] viewer = live.signIn();
        BackendServer.store().payCoins(viewer[0], 300);
        VideoPlayNewActivity screen = live.enter(room, viewer);

        // the audience row starts with the guards' seats, empty while the anchor has no guard
        RecyclerView seats = screen.findViewById(R.id.hl_room_user_list);
        live.waitFor(() -> seats.getChildCount() > 0);
        UserTaps.tap(seats.getChildAt(0));
        Activity guards = openedGuards(screen);
        UserTaps.shot(guards.getWindow().getDecorView(), "guard-gifts");
        View offer = UserTaps.shownWithText(guards.getWindow().getDecorView(), "month guard");
        UserTaps.tap(((View) offer.getParent()).findViewById(R.id.img_buy));
        live.waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        assertTrue(room.anchorClient.frame("giftMsg").contains("month guard"));
        assertEquals(0, BackendServer.store().coinBalance(viewer[0]));

        // the seats now open the guards, headed by the viewer
        live.waitFor(guards::isFinishing);
        UserTaps.tap(seats.getChildAt(0));
        Activity again = openedGuards(screen);
        live.waitFor(() -> AudienceJobsTest.shown(again.findViewById(R.id.rv_rank_center), viewer[2]));
    }

    /** the guard screen the room opened, once its guard gifts are listed */
    private Activity openedGuards(Activity room) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuardGiftActivity.class.getName(), next.getComponent().getClassName());
        Activity guards = Robolectric.buildActivity(GuardGiftActivity.class, next).setup().get();
        live.waitFor(() -> UserTaps.shownWithText(guards.getWindow().getDecorView(), "month guard") != null);
        return guards;
    }
}
