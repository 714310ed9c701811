package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.GuardBean;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.VideoPlayNewActivity;
import com.lorranor.live.ui.fragment.LiveNewRecentlyFragment;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

/**
 * The live rooms against the backend stand-in, on a phone's screen: a room one user makes shows in
 * another's 最新 list on the Live tab; a viewer who entered a room from the Live tab chats there, sees
 * the anchor's chat, and sends a gift picked by its name and price in the gift panel (LA3, LA4); a swipe up
 * takes the viewer out of the room and into the next one (LA2). Below
 * the screens, the app's chat service: a mic-link request reaches the room's anchor and a PK request the
 * anchor it names; a PK is won by the anchor whose viewers gave more in it; an anchor kicks a viewer out
 * and closes the room; a viewer who sends a guard gift is listed among the anchor's guards. The other
 * users are plain clients of the stand-in.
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
        assertEquals("its price", "10", ((TextView) ((ViewGroup) cell).getChildAt(2)).getText().toString());
        UserTaps.tap(panel.findViewById(R.id.btn_sendGift));
        live.waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        assertTrue(room.anchorClient.frame("giftMsg").contains("rose"));
        assertEquals(90, BackendServer.store().coinBalance(viewer[0]));
        ShadowDialog.getLatestDialog().onBackPressed();

        UserTaps.tap(screen.findViewById(R.id.text_live_chat));
        ((EditText) screen.findViewById(R.id.et_live_chat_input)).setText("hello from the room screen");
        UserTaps.tap(screen.findViewById(R.id.bt_send_chat));
        live.waitFor(() -> room.anchorClient.heard("hello from the room screen"));

        room.anchorClient.send("Live", "sendMsg", room.anchor[1], "room_id", room.id, "type", "1", "content", "welcome");
        live.waitFor(() -> AudienceJobsTest.shown(screen.findViewById(R.id.lv_live_room), "welcome"));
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
    public void aMicLinkRequestReachesTheRoomsAnchor() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("mic room");

        String[] viewer = live.signIn();
        live.useAccount(viewer);
        live.enterInApp(room.id);
        WsChatService chat = live.connectInApp();
        chat.onEnter(room.id, viewer[0], "", "list");
        chat.replyConnectMic(room.id, room.anchor[0]);
        live.waitFor(() -> room.anchorClient.frame("refresh_reply_linkmic") != null);
        assertTrue(room.anchorClient.frame("refresh_reply_linkmic").contains("\"user_id\":\"" + viewer[0] + "\""));
    }

    @Test
    public void aPkRequestReachesTheAnchorItNames() throws Exception {
        LiveTestSupport.Room target = live.liveRoom("target");
        String[] anchor = live.signIn();
        askPkInApp(anchor, target, "300");
        assertTrue(target.anchorClient.frame("askPk").contains("\"user_id\":\"" + anchor[0] + "\""));
    }

    @Test
    public void aPkIsWonByTheSideWhoseViewersGaveMore() throws Exception {
        LiveTestSupport.Room target = live.liveRoom("target");
        String[] anchor = live.signIn();
        String roomId = askPkInApp(anchor, target, "2");
        target.anchorClient.send("Pk", "startPk", target.anchor[1], "active_id", anchor[0], "target_id", target.anchor[0], "pk_type", "1");
        live.waitFor(() -> live.heardName("onBeginPk"));

        String[] fan = live.signIn();
        LiveTestSupport.ChatClient fanClient = live.connect(target.info, fan[1], "enter", roomId);
        String giftId = String.valueOf(BackendServer.store().addGift("rose", 10).get("id"));
        BackendServer.store().payCoins(fan[0], 100);
        fanClient.send("Live", "sendGift", fan[1], "room_id", roomId, "gift_id", giftId, "gift_amount", "1");
        live.waitFor(() -> live.heardName("onUpdatePkEnergy") && live.heardName("onPkResult"));
        assertEquals(1f, ((ChatBean) live.heardArg("onUpdatePkEnergy")).getUpdatePkEnergy().getData().getEnergy(), 0f);
        assertEquals("1", ((ChatBean) live.heardArg("onPkResult")).getPkResult().getData().getWin_status());
    }

    /** the anchor, signed in in the app, makes a room there and asks target's anchor for a PK of that many seconds; answers the room */
    private String askPkInApp(String[] anchor, LiveTestSupport.Room target, String seconds) {
        live.useAccount(anchor);
        String roomId = live.makeRoomInApp("pk room");
        WsChatService chat = live.connectInApp();
        chat.onCreate(roomId, anchor[0]);
        chat.requestPk(anchor[0], target.anchor[0], seconds, "", "", "1");
        live.waitFor(() -> target.anchorClient.frame("askPk") != null);
        return roomId;
    }

    @Test
    public void theAnchorKicksAViewerAndClosesTheRoom() throws Exception {
        String[] anchor = live.signIn();
        live.useAccount(anchor);
        String roomId = live.makeRoomInApp("kick room");
        WsChatService chat = live.connectInApp();
        chat.onCreate(roomId, anchor[0]);
        JsonObject server = new JsonObject();
        server.addProperty("chat_server", AppConfig.chat_server);
        server.addProperty("chat_server_port", AppConfig.chat_server_port);
        String[] rude = live.signIn();
        LiveTestSupport.ChatClient rudeClient = live.connect(server, rude[1], "enter", roomId);
        String[] polite = live.signIn();
        LiveTestSupport.ChatClient politeClient = live.connect(server, polite[1], "enter", roomId);
        live.waitFor(() -> rudeClient.heard(polite[0]));

        chat.sendKicking(roomId, anchor[0], rude[0]);
        live.waitFor(() -> rudeClient.frame("kicking") != null);
        chat.onClose(roomId, anchor[0], "", "");
        live.waitFor(() -> politeClient.frame("close") != null);
        assertTrue("the kicked viewer is out of the room", rudeClient.frame("close") == null);
    }

    @Test
    public void aViewerWhoSendsAGuardGiftGuardsTheAnchor() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("guarded room");
        String guardId = String.valueOf(BackendServer.store().addGuardGift("month guard", 300).get("id"));

        String[] viewer = live.signIn();
        live.useAccount(viewer);
        BackendServer.store().payCoins(viewer[0], 300);
        live.enterInApp(room.id);
        WsChatService chat = live.connectInApp();
        chat.onEnter(room.id, viewer[0], "", "list");
        AtomicReference<GuardBean> offered = new AtomicReference<>();
        AppApiService.getInstance().guardGiftList(new HashMap<>(), new NetObserver<BaseResponse<GuardBean>>(MyApplication.getInstance(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<GuardBean> response) {
                offered.set(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError("guardGiftList: " + code + " " + msg);
            }
        });
        live.waitFor(() -> offered.get() != null);
        assertTrue("the guard gift is offered",
                offered.get().getGuardGift().stream().anyMatch(g -> guardId.equals(String.valueOf(g.getId()))));

        // the room sends the guard gift the guard screen picked (its GUARD_GIFT event)
        chat.sendGift(room.id, viewer[0], guardId, "1", "", "gift");
        live.waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", room.anchor[0]);
        AtomicReference<List<GuardListBean>> guards = new AtomicReference<>();
        AppApiService.getInstance().guardList(params, new NetObserver<BaseResponse<List<GuardListBean>>>(MyApplication.getInstance(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                guards.set(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError("guardList: " + code + " " + msg);
            }
        });
        live.waitFor(() -> guards.get() != null);
        assertEquals(viewer[0], guards.get().get(0).getUser_id());
    }
}
