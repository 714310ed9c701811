package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LiveNetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.push.umeng.UmengLiveActivity;
import com.lorranor.live.service.RecordService;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.VideoPlayNewActivity;
import com.lorranor.live.ui.fragment.LiveHotNewFragment;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
 * For the live-room tests: points the app at the backend stand-in, signs users in, makes and enters
 * rooms as the app does, opens a room from the live list through the room screens, and keeps the other
 * users as plain chat clients of the stand-in. A test keeps one instance as a @Rule, or calls start() in
 * its @Before and stop() in its @After.
 */
public class LiveTestSupport extends ExternalResource {

    private static int phones = 0;
    private String base;
    private final List<ChatClient> clients = new CopyOnWriteArrayList<>();
    /** room id → its anchor's nickname, for the rooms made here */
    private final Map<String, String> anchors = new HashMap<>();

    public void start() {
        // each test starts the app anew, but statics outlive it: the last tests' room screens must
        // not hear this test's events (a gift picked here)
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        base = BackendServer.start();
        AccountTestSupport.pointAtBackend();
    }

    @Override
    protected void before() {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        WsManager.getInstance().disconnect();
        for (ChatClient c : clients) {
            c.close();
        }
    }

    /** a live room: its anchor {user_id, access_token, nickname}, its id, its chat server and the anchor's chat connection */
    public static final class Room {
        public final String[] anchor;
        public final String id;
        final JsonObject info;
        public final ChatClient anchorClient;

        Room(String[] anchor, JsonObject info, ChatClient anchorClient) {
            this.anchor = anchor;
            this.id = info.get("room_id").getAsString();
            this.info = info;
            this.anchorClient = anchorClient;
        }
    }

    /** a new anchor's live room, made and joined by plain clients */
    public Room liveRoom(String title) throws Exception {
        String[] anchor = signIn();
        JsonObject room = makeRoom(anchor, title);
        return new Room(anchor, room, connect(room, anchor[1], "create", room.get("room_id").getAsString()));
    }

    /** the user enters the room as a plain client */
    public ChatClient connect(Room room, String[] user) throws Exception {
        return connect(room.info, user[1], "enter", room.id);
    }

    /** a new fan enters the room as a plain client and gives amount of a new gift of that price, paid for: the fan */
    public String[] fanGives(Room room, String gift, int price, int amount) throws Exception {
        String[] fan = signIn();
        ChatClient client = connect(room, fan);
        String giftId = String.valueOf(BackendServer.store().addGift(gift, price).get("id"));
        BackendServer.store().payCoins(fan[0], (long) price * amount);
        client.send("Live", "sendGift", fan[1], "room_id", room.id, "gift_id", giftId, "gift_amount", String.valueOf(amount));
        waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        return fan;
    }

    /** the viewer, signed in in the app, enters the room from the live list: the room screen, once the anchor heard it */
    public VideoPlayNewActivity enter(Room room, String[] viewer) {
        useAccount(viewer);
        VideoPlayNewActivity screen = openRoomFromList(room.id);
        waitFor(() -> room.anchorClient.heard("\"emit\":\"enterMsg\"", "\"user_id\":\"" + viewer[0] + "\""));
        return screen;
    }

    /** the room of the anchor's user, made by a plain client: its "room" object (room_id, chat_server...) */
    public JsonObject makeRoom(String[] anchor, String title) throws Exception {
        JsonObject room = post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", title).getAsJsonObject("room");
        if (anchor.length > 2) anchors.put(room.get("room_id").getAsString(), anchor[2]);
        return room;
    }

    /**
     * The signed-in app user starts the app, opens the Live tab and taps the room's tile (its anchor's name
     * on it) in the hot list: the room link opens the entry gate, which opens the room screen; answers the
     * room screen, set up.
     */
    public VideoPlayNewActivity openRoomFromList(String roomId) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service by itself: the room screens bind the recording service
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                Robolectric.buildService(RecordService.class).create().get().onBind(null));
        MainActivity main = liveTab();
        AtomicReference<View> tile = new AtomicReference<>();
        waitFor(() -> {
            View page = pageOf(main, LiveHotNewFragment.class);
            View name = page == null ? null : UserTaps.shownWithText(page, anchors.get(roomId));
            tile.set(name == null ? null : ((View) name.getParent()).findViewById(R.id.video_player));
            return tile.get() != null;
        });
        // the tile's picture is the preview player's cover, which opens the room
        UserTaps.tap(coverOf((ViewGroup) tile.get()));
        Activity gateScreen = AccountTestSupport.nextScreen(main, UmengLiveActivity.class);
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            Intent started = shadowOf(gateScreen).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && VideoPlayNewActivity.class.getName().equals(started.getComponent().getClassName())) next.set(started);
            return next.get() != null;
        });
        return Robolectric.buildActivity(VideoPlayNewActivity.class, next.get()).setup().get();
    }

    /** the signed-in app user starts the app and taps the Live tab: the main screen */
    public static MainActivity liveTab() {
        MainActivity main;
        try {
            main = AccountTestSupport.launch();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        UserTaps.tap(main.findViewById(R.id.tv_live));
        return main;
    }

    /** the view of the Live tab's page of this kind, or null */
    public static View pageOf(MainActivity main, Class<?> kind) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (kind.isInstance(page) && page.getView() != null && page.getView().isShown()) return page.getView();
            }
        }
        return null;
    }

    /** the clickable picture a preview player shows */
    private static View coverOf(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            if (child.isClickable() && UserTaps.onScreen(child)) return child;
            if (child instanceof ViewGroup && coverOf((ViewGroup) child) != null) return coverOf((ViewGroup) child);
        }
        return null;
    }

    public void useAccount(String[] account) {
        MyApplication app = MyApplication.getInstance();
        app.quitLogin(); // the app's sign-out, which also drops the request token it caches
        app.setProperty("user_id", account[0]);
        app.setProperty("access_token", account[1]);
        SPUtils.getInstance().put("user_id", account[0]);
        SPUtils.getInstance().put("access_token", account[1]);
    }

    /** makes a room as the prepare screen does, and takes its chat server as StartLiveActivity does */
    public String makeRoomInApp(String title) {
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

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** signs a new phone number in with an SMS code: {user_id, access_token, nickname} */
    public String[] signIn() {
        String phone = "1390909" + String.format("%04d", ++phones);
        try {
            post("api.php/?s=Common.sendSmsCode", "", "phone", phone, "scene", "login");
            JsonObject user = post("api.php/?s=Account.quickLogin", "", "phone", phone,
                    "code", BackendServer.store().smsCode(phone));
            return new String[]{user.get("user_id").getAsString(), user.get("access_token").getAsString(),
                    user.get("nickname").getAsString()};
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public JsonObject post(String path, String token, String... form) throws Exception {
        return call(path, token, form).getAsJsonObject();
    }

    /** posts the form as the signed-in user of token: the answer's data, checked to be a success */
    public JsonElement call(String path, String token, String... form) throws Exception {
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
            return answer.get("data");
        }
    }

    public ChatClient connect(JsonObject room, String token, String act, String roomId) throws Exception {
        ChatClient client = new ChatClient(new URI("ws://" + room.get("chat_server").getAsString() + ":"
                + room.get("chat_server_port").getAsString()));
        clients.add(client);
        if (!client.connectBlocking()) throw new AssertionError("chat server refused");
        client.send("Live", act, token, "room_id", roomId);
        // the server takes each connection's frames on its own thread: answered, this one is in the room
        waitFor(() -> !client.frames.isEmpty());
        return client;
    }

    public static final class ChatClient extends WebSocketClient {
        public final List<String> frames = new CopyOnWriteArrayList<>();

        ChatClient(URI uri) {
            super(uri);
        }

        public void send(String mod, String act, String token, String... args) {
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

        /** whether a frame held all these texts */
        public boolean heard(String... texts) {
            for (String f : frames) {
                boolean all = true;
                for (String t : texts) all &= f.contains(t);
                if (all) return true;
            }
            return false;
        }

        /** the first frame of this emit */
        public String frame(String emit) {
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
