package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LiveNetObserver;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.GuardBean;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.push.umeng.UmengLiveActivity;
import com.lorranor.live.service.RecordService;
import com.lorranor.live.ui.activity.VideoPlayNewActivity;
import com.lorranor.live.ui.live.expand.LiveExpandBean;
import com.lorranor.live.ui.viewmodel.LiveRecentlyViewModel;
import com.lorranor.live.websocket.listener.ChatServerInterface;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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

    private static int phones = 0;
    private String base;
    private final List<ChatClient> clients = new CopyOnWriteArrayList<>();
    /** what the app's chat service handed its room listener: "method name" and the ChatBean */
    private final List<Object[]> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        base = BackendServer.start();
        for (Map.Entry<String, String> e : BackendServer.hostSettings().entrySet()) {
            SPUtils.getInstance().put(e.getKey(), e.getValue());
        }
    }

    @After
    public void tearDown() {
        WsManager.getInstance().disconnect();
        for (ChatClient c : clients) {
            c.close();
        }
    }

    @Test
    public void aRoomMadeByOneUserShowsInAnothersLiveList() {
        String[] anchor = signIn();
        useAccount(anchor);
        String roomId = makeRoomInApp("first live");

        useAccount(signIn());
        LiveRecentlyViewModel list = new LiveRecentlyViewModel(MyApplication.getInstance());
        list.getRecentlyDetail(true, 1);
        waitFor(() -> list.getLiveRecentlyData().getValue() != null && !list.getLiveRecentlyData().getValue().isEmpty());
        boolean shown = false;
        for (LiveExpandBean<HotLiveListBean> item : list.getLiveRecentlyData().getValue()) {
            shown |= roomId.equals(item.getT1().getRoom_id()) && anchor[0].equals(item.getT1().getUser_id());
        }
        assertTrue("the new room is in the other user's list", shown);
    }

    @Test
    public void chatAndGiftsReachTheOtherClientsInTheRoom() throws Exception {
        String[] anchor = signIn();
        JsonObject room = post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", "chat room")
                .getAsJsonObject("room");
        String roomId = room.get("room_id").getAsString();
        ChatClient anchorClient = connect(room, anchor[1], "create", roomId);

        String[] viewer = signIn();
        useAccount(viewer);
        enterInApp(roomId);
        WsChatService chat = connectInApp();
        chat.onEnter(roomId, viewer[0], "", "list");
        waitFor(() -> anchorClient.heard("enterMsg"));

        chat.sendchatMsg(roomId, viewer[0], "1", "hello from the app");
        waitFor(() -> anchorClient.heard("hello from the app"));

        anchorClient.send("Live", "sendMsg", anchor[1], "room_id", roomId, "type", "1", "content", "welcome");
        waitFor(() -> heardChat("welcome") != null);
        assertEquals(Integer.parseInt(anchor[0]), heardChat("welcome").getUserId());

        String giftId = String.valueOf(BackendServer.store().addGift("rose", 10).get("id"));
        BackendServer.store().payCoins(viewer[0], 100);
        chat.sendGift(roomId, viewer[0], giftId, "2", "", "gift");
        waitFor(() -> anchorClient.frame("giftMsg") != null);
        assertTrue(anchorClient.frame("giftMsg").contains("rose"));
    }

    @Test
    public void aMicLinkRequestReachesTheRoomsAnchor() throws Exception {
        String[] anchor = signIn();
        JsonObject room = post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", "mic room")
                .getAsJsonObject("room");
        String roomId = room.get("room_id").getAsString();
        ChatClient anchorClient = connect(room, anchor[1], "create", roomId);

        String[] viewer = signIn();
        useAccount(viewer);
        enterInApp(roomId);
        WsChatService chat = connectInApp();
        chat.onEnter(roomId, viewer[0], "", "list");
        chat.replyConnectMic(roomId, anchor[0]);
        waitFor(() -> anchorClient.frame("refresh_reply_linkmic") != null);
        assertTrue(anchorClient.frame("refresh_reply_linkmic").contains("\"user_id\":\"" + viewer[0] + "\""));
    }

    @Test
    public void aPkRequestReachesTheAnchorItNames() throws Exception {
        String[] target = signIn();
        JsonObject targetRoom = post("api.php/api/public/?s=Room.makeRoom", target[1], "title", "target")
                .getAsJsonObject("room");
        ChatClient targetClient = connect(targetRoom, target[1], "create", targetRoom.get("room_id").getAsString());

        String[] anchor = signIn();
        useAccount(anchor);
        String roomId = makeRoomInApp("pk room");
        WsChatService chat = connectInApp();
        chat.onCreate(roomId, anchor[0]);
        chat.requestPk(anchor[0], target[0], "300", "", "", "1");
        waitFor(() -> targetClient.frame("askPk") != null);
        assertTrue(targetClient.frame("askPk").contains("\"user_id\":\"" + anchor[0] + "\""));
    }

    @Test
    public void aPkIsWonByTheSideWhoseViewersGaveMore() throws Exception {
        String[] target = signIn();
        JsonObject targetRoom = post("api.php/api/public/?s=Room.makeRoom", target[1], "title", "target")
                .getAsJsonObject("room");
        ChatClient targetClient = connect(targetRoom, target[1], "create", targetRoom.get("room_id").getAsString());

        String[] anchor = signIn();
        useAccount(anchor);
        String roomId = makeRoomInApp("pk room");
        WsChatService chat = connectInApp();
        chat.onCreate(roomId, anchor[0]);
        chat.requestPk(anchor[0], target[0], "2", "", "", "1");
        waitFor(() -> targetClient.frame("askPk") != null);
        targetClient.send("Pk", "startPk", target[1], "active_id", anchor[0], "target_id", target[0], "pk_type", "1");
        waitFor(() -> heardName("onBeginPk"));

        String[] fan = signIn();
        ChatClient fanClient = connect(targetRoom, fan[1], "enter", roomId);
        String giftId = String.valueOf(BackendServer.store().addGift("rose", 10).get("id"));
        BackendServer.store().payCoins(fan[0], 100);
        fanClient.send("Live", "sendGift", fan[1], "room_id", roomId, "gift_id", giftId, "gift_amount", "1");
        waitFor(() -> heardName("onUpdatePkEnergy") && heardName("onPkResult"));
        assertEquals(1f, ((ChatBean) heardArg("onUpdatePkEnergy")).getUpdatePkEnergy().getData().getEnergy(), 0f);
        assertEquals("1", ((ChatBean) heardArg("onPkResult")).getPkResult().getData().getWin_status());
    }

    @Test
    public void theAnchorKicksAViewerAndClosesTheRoom() throws Exception {
        String[] anchor = signIn();
        useAccount(anchor);
        String roomId = makeRoomInApp("kick room");
        WsChatService chat = connectInApp();
        chat.onCreate(roomId, anchor[0]);
        JsonObject server = new JsonObject();
        server.addProperty("chat_server", AppConfig.chat_server);
        server.addProperty("chat_server_port", AppConfig.chat_server_port);
        String[] rude = signIn();
        ChatClient rudeClient = connect(server, rude[1], "enter", roomId);
        String[] polite = signIn();
        ChatClient politeClient = connect(server, polite[1], "enter", roomId);
        waitFor(() -> rudeClient.heard(polite[0]));

        chat.sendKicking(roomId, anchor[0], rude[0]);
        waitFor(() -> rudeClient.frame("kicking") != null);
        chat.onClose(roomId, anchor[0], "", "");
        waitFor(() -> politeClient.frame("close") != null);
        assertTrue("the kicked viewer is out of the room", rudeClient.frame("close") == null);
    }

    @Test
    public void aViewerEntersARoomFromTheLiveListAndChatsThere() throws Exception {
        String[] anchor = signIn();
        JsonObject room = post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", "open room")
                .getAsJsonObject("room");
        String roomId = room.get("room_id").getAsString();
        ChatClient anchorClient = connect(room, anchor[1], "create", roomId);

        useAccount(signIn());
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service by itself: the room screens bind the recording service
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                Robolectric.buildService(RecordService.class).create().get().onBind(null));
        LiveRecentlyViewModel list = new LiveRecentlyViewModel(MyApplication.getInstance());
        list.getRecentlyDetail(true, 1);
        waitFor(() -> list.getLiveRecentlyData().getValue() != null && !list.getLiveRecentlyData().getValue().isEmpty());
        String jump = null;
        for (LiveExpandBean<HotLiveListBean> item : list.getLiveRecentlyData().getValue()) {
            if (roomId.equals(item.getT1().getRoom_id())) jump = item.getT1().getJump();
        }
        // the list item's tap: the room link opens the entry gate, which opens the room screen
        JsToJumpUtil.getInstance().JsTo(jump, Robolectric.buildActivity(Activity.class).setup().get(), "", false);
        Intent gate = shadowOf(app).getNextStartedActivity();
        Activity gateScreen = Robolectric.buildActivity(UmengLiveActivity.class, gate).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            Intent started = shadowOf(gateScreen).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && VideoPlayNewActivity.class.getName().equals(started.getComponent().getClassName())) next.set(started);
            return next.get() != null;
        });
        Activity roomScreen = Robolectric.buildActivity(VideoPlayNewActivity.class, next.get()).setup().get();
        waitFor(() -> anchorClient.frame("enterMsg") != null);

        ((EditText) roomScreen.findViewById(R.id.et_live_chat_input)).setText("hello from the room screen");
        roomScreen.findViewById(R.id.bt_send_chat).performClick();
        waitFor(() -> anchorClient.heard("hello from the room screen"));
    }

    @Test
    public void aViewerWhoSendsAGuardGiftGuardsTheAnchor() throws Exception {
        String[] anchor = signIn();
        JsonObject room = post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", "guarded room")
                .getAsJsonObject("room");
        String roomId = room.get("room_id").getAsString();
        ChatClient anchorClient = connect(room, anchor[1], "create", roomId);
        String guardId = String.valueOf(BackendServer.store().addGuardGift("month guard", 300).get("id"));

        String[] viewer = signIn();
        useAccount(viewer);
        BackendServer.store().payCoins(viewer[0], 300);
        enterInApp(roomId);
        WsChatService chat = connectInApp();
        chat.onEnter(roomId, viewer[0], "", "list");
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
        waitFor(() -> offered.get() != null);
        assertEquals(guardId, String.valueOf(offered.get().getGuardGift().get(0).getId()));

        // the room sends the guard gift the guard screen picked (its GUARD_GIFT event)
        chat.sendGift(roomId, viewer[0], guardId, "1", "", "gift");
        waitFor(() -> anchorClient.frame("giftMsg") != null);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchor[0]);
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
        waitFor(() -> guards.get() != null);
        assertEquals(viewer[0], guards.get().get(0).getUser_id());
    }

    // ---- the app's side

    private void useAccount(String[] account) {
        MyApplication app = MyApplication.getInstance();
        app.quitLogin(); // the app's sign-out, which also drops the request token it caches
        app.setProperty("user_id", account[0]);
        app.setProperty("access_token", account[1]);
        SPUtils.getInstance().put("user_id", account[0]);
        SPUtils.getInstance().put("access_token", account[1]);
    }

    /** makes a room as the prepare screen does, and takes its chat server as StartLiveActivity does */
    private String makeRoomInApp(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("type", "0");
        AtomicReference<CreateRoomBean> made = new AtomicReference<>();
        AppApiService.getInstance().createRoom(params, new LiveNetObserver<BaseResponse<CreateRoomBean>>(MyApplication.getInstance(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> response) {
                made.set(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError("makeRoom: " + code + " " + msg);
            }
        });
        waitFor(() -> made.get() != null);
        AppConfig.chat_server = made.get().getRoom().getChat_server();
        AppConfig.chat_server_port = made.get().getRoom().getChat_server_port();
        return made.get().getRoom().getRoom_id();
    }

    /** enters the room as the audience room does: enterRoom names the room's chat server */
    private void enterInApp(String roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AtomicReference<EnterRoomBean> entered = new AtomicReference<>();
        AppApiService.getInstance().getEnterRoom(params, new NetObserver<BaseResponse<EnterRoomBean>>(MyApplication.getInstance(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<EnterRoomBean> response) {
                entered.set(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError("enterRoom: " + code + " " + msg);
            }
        });
        waitFor(() -> entered.get() != null);
        AppConfig.chat_server = entered.get().getRoom().getChat_server();
        AppConfig.chat_server_port = entered.get().getRoom().getChat_server_port();
    }

    /** connects the app's chat service to the room's chat server, as the room screens do */
    private WsChatService connectInApp() {
        WsChatService chat = WsChatService.getWsChatServiceManager();
        chat.initWsManager(MyApplication.getInstance());
        chat.setChatServer((ChatServerInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatServerInterface.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    heard.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                }));
        waitFor(() -> heardName("onConnected"));
        return chat;
    }

    /** the chat line with this text that the app's chat service handed the room */
    private ChatBean heardChat(String content) {
        for (Object[] h : heard) {
            if (h[0].equals("onChatMsg") && content.equals(((ChatBean) h[1]).getChatMsg().getData().getContent())) {
                return (ChatBean) h[1];
            }
        }
        return null;
    }

    /** what the app's chat service first handed the room with this method */
    private Object heardArg(String method) {
        for (Object[] h : heard) {
            if (h[0].equals(method)) return h[1];
        }
        return null;
    }

    private boolean heardName(String method) {
        for (Object[] h : heard) {
            if (h[0].equals(method)) return true;
        }
        return false;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- the other users: plain clients of the stand-in

    /** signs a new phone number in with an SMS code: {user_id, access_token} */
    private String[] signIn() {
        String phone = "1390909" + String.format("%04d", ++phones);
        try {
            post("api.php/?s=Common.sendSmsCode", "", "phone", phone, "scene", "login");
            JsonObject user = post("api.php/?s=Account.quickLogin", "", "phone", phone,
                    "code", BackendServer.store().smsCode(phone));
            return new String[]{user.get("user_id").getAsString(), user.get("access_token").getAsString()};
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject post(String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder("access_token=" + URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i < form.length; i += 2) {
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(path + ": " + answer, 0, answer.get("code").getAsInt());
            return answer.getAsJsonObject("data");
        }
    }

    private ChatClient connect(JsonObject room, String token, String act, String roomId) throws Exception {
        ChatClient client = new ChatClient(new URI("ws://" + room.get("chat_server").getAsString() + ":"
                + room.get("chat_server_port").getAsString()));
        clients.add(client);
        if (!client.connectBlocking()) throw new AssertionError("chat server refused");
        client.send("Live", act, token, "room_id", roomId);
        return client;
    }

    private static final class ChatClient extends WebSocketClient {
        final List<String> frames = new CopyOnWriteArrayList<>();

        ChatClient(URI uri) {
            super(uri);
        }

        void send(String mod, String act, String token, String... args) {
            JsonObject frame = new JsonObject();
            frame.addProperty("mod", mod);
            frame.addProperty("act", act);
            JsonObject a = new JsonObject();
            for (int i = 0; i < args.length; i += 2) a.addProperty(args[i], args[i + 1]);
            frame.add("args", a);
            JsonObject sign = new JsonObject();
            sign.addProperty("token", token);
            frame.add("sign", sign);
            send(frame.toString());
        }

        boolean heard(String text) {
            for (String f : frames) {
                if (f.contains(text)) return true;
            }
            return false;
        }

        /** the first frame of this emit */
        String frame(String emit) {
            for (String f : frames) {
                if (f.contains("\"emit\":\"" + emit + "\"")) return f;
            }
            return null;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            frames.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
