package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.GuardBean;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.ui.live.expand.LiveExpandBean;
import com.lorranor.live.ui.viewmodel.LiveRecentlyViewModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

/**
 * The live rooms against the backend stand-in: a room one user makes shows in another's live list;
 * chat and gifts sent from the app reach the other clients in the room and theirs reach the app; a
 * mic-link request reaches the room's anchor and a PK request the anchor it names. The app is one
 * client (its own API service and chat service); the other users are plain clients of the stand-in.
 * A viewer enters a room from the live list through the room screens and chats there; a PK is won by
 * the anchor whose viewers gave more in it; an anchor kicks a viewer out and closes the room; a viewer
 * who sends a guard gift is listed among the anchor's guards.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    @Test
    public void aRoomMadeByOneUserShowsInAnothersLiveList() {
        String[] anchor = live.signIn();
        live.useAccount(anchor);
        String roomId = live.makeRoomInApp("first live");

        live.useAccount(live.signIn());
        LiveRecentlyViewModel list = new LiveRecentlyViewModel(MyApplication.getInstance());
        list.getRecentlyDetail(true, 1);
        live.waitFor(() -> list.getLiveRecentlyData().getValue() != null && !list.getLiveRecentlyData().getValue().isEmpty());
        boolean shown = false;
        for (LiveExpandBean<HotLiveListBean> item : list.getLiveRecentlyData().getValue()) {
            shown |= roomId.equals(item.getT1().getRoom_id()) && anchor[0].equals(item.getT1().getUser_id());
        }
        assertTrue("the new room is in the other user's list", shown);
    }

    @Test
    public void chatAndGiftsReachTheOtherClientsInTheRoom() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("chat room");

        String[] viewer = live.signIn();
        live.useAccount(viewer);
        live.enterInApp(room.id);
        WsChatService chat = live.connectInApp();
        chat.onEnter(room.id, viewer[0], "", "list");
        live.waitFor(() -> room.anchorClient.heard("enterMsg"));

        chat.sendchatMsg(room.id, viewer[0], "1", "hello from the app");
        live.waitFor(() -> room.anchorClient.heard("hello from the app"));

        room.anchorClient.send("Live", "sendMsg", room.anchor[1], "room_id", room.id, "type", "1", "content", "welcome");
        live.waitFor(() -> live.heardChat("welcome") != null);
        assertEquals(Integer.parseInt(room.anchor[0]), live.heardChat("welcome").getUserId());

        String giftId = String.valueOf(BackendServer.store().addGift("rose", 10).get("id"));
        BackendServer.store().payCoins(viewer[0], 100);
        chat.sendGift(room.id, viewer[0], giftId, "2", "", "gift");
        live.waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        assertTrue(room.anchorClient.frame("giftMsg").contains("rose"));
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
    public void aViewerEntersARoomFromTheLiveListAndChatsThere() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("open room");
        Activity roomScreen = live.enter(room, live.signIn());

        ((EditText) roomScreen.findViewById(R.id.et_live_chat_input)).setText("hello from the room screen");
        roomScreen.findViewById(R.id.bt_send_chat).performClick();
        live.waitFor(() -> room.anchorClient.heard("hello from the room screen"));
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
