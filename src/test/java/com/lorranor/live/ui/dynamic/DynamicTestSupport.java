package com.lorranor.live.ui.dynamic;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LoginNetObserver;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.thr.activity.TakeShortVideoNewActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.dynamic.adapter.DynamicAdapter;
import com.lorranor.live.ui.dynamic.entity.DynamicData;
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;

import io.reactivex.disposables.Disposable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helpers of the dynamics, grass and short-video tests: the backend stand-in, sign-in, waiting. */
public final class DynamicTestSupport {

    private DynamicTestSupport() {
    }

    /** Points the app at the backend stand-in and signs in the phone's user with an SMS code. */
    public static String signIn(String phone) {
        BackendServer.hostSettings().forEach((k, v) -> SPUtils.getInstance().put(k, v));
        Map<String, Object> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("scene", "login");
        Answer<BaseResponse<?>> sent = new Answer<>();
        AppApiService.getInstance().sendSmsCode(sms, (NetObserver) sent);
        sent.await();
        Map<String, Object> login = new HashMap<>();
        login.put("phone", phone);
        login.put("code", BackendServer.store().smsCode(phone));
        User[] user = new User[1];
        AppApiService.getInstance().quickLogin(login, new LoginNetObserver<BaseResponse<User>>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                user[0] = response.getData();
            }

            @Override
            public void onError(int code, String msg) {
                fail("sign-in refused: " + msg);
            }
        });
        waitFor(() -> user[0] != null);
        MyApplication.getInstance().saveUserInfo(user[0]);
        AppConfig.getAppConfig().set(RuntimeEnvironment.getApplication(), "access_token", user[0].getAccess_token());
        return user[0].getUser_id();
    }

    /** Posts a text dynamic as the signed-in user, under the topics of these ids ("" for none); returns its id. */
    public static int postText(String content, String topicIds) {
        Map<String, Object> post = new HashMap<>();
        post.put("content", content);
        post.put("type", "2");
        post.put("extend_type", "1");
        post.put("render_type", "13");
        post.put("title", topicIds);
        return post(post);
    }

    /** Posts a dynamic of these fields as the signed-in user; returns its id. */
    public static int post(Map<String, Object> fields) {
        Answer<BaseResponse<Object>> posted = new Answer<>();
        AppApiService.getInstance().postDynamic(fields, posted);
        return ((Number) ((Map<?, ?>) posted.await().getData()).get("id")).intValue();
    }

    /** On the main screen: home, its 动态 page, and there the sort tab named tab; answers the window once its list shows. */
    public static View openDynamics(MainActivity main, String tab) {
        View root = main.getWindow().getDecorView();
        UserTaps.tap(main.findViewById(com.lorranor.live.R.id.tv_home));
        UserTaps.tapText(root, "动态");
        waitFor(() -> drawn(root) && UserTaps.shownWithText(root, tab) != null);
        UserTaps.tapText(root, tab);
        waitFor(() -> drawn(root) && shownView(root, com.lorranor.live.R.id.rc_list) != null
                && ((RecyclerView) shownView(root, com.lorranor.live.R.id.rc_list)).getAdapter().getItemCount() > 0);
        com.lorranor.live.ui.set.AccountTestSupport.frames(root, 600); // the pager settles on the tab
        return root;
    }

    /** Draws the window once, as the screen's next frame does: a pager's scroll to a tapped tab moves on while drawn. */
    public static boolean drawn(View root) {
        android.graphics.Picture frame = new android.graphics.Picture();
        root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
        frame.endRecording();
        return true;
    }

    /** The dynamics the list on screen holds, in its order. */
    public static List<DynamicData> shownDynamics(View root) {
        RecyclerView list = (RecyclerView) shownView(root, com.lorranor.live.R.id.rc_list);
        return ((DynamicAdapter) list.getAdapter()).getMListData();
    }

    /** The first view with this id that a user sees under root, or null. */
    public static View shownView(View root, int id) {
        if (root.getId() == id && UserTaps.onScreen(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The 最新 feed as the server answers it to the signed-in user. */
    public static List<DynamicData> feed() {
        DynamicViewModel feed = new DynamicViewModel(RuntimeEnvironment.getApplication());
        feed.getList(true, 0);
        waitFor(() -> feed.getDynamicLiveData().getValue() != null);
        return feed.getDynamicLiveData().getValue();
    }

    /** The row at position of a list on screen, once the list has laid it out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        waitFor(() -> drawn(list.getRootView()) && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a title bar's button (id img_right or tv_right_title), which lets one tap through each half second. */
    public static void tapTitleBar(View screen, int button) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        UserTaps.tap(screen.findViewById(com.lorranor.live.R.id.tb_bar).findViewById(button));
    }

    /**
     * The main screen's publish button, its video action: past the credit check, the recorder. The phone
     * lets the app use its camera, microphone and storage, and plays the shutter's sound.
     */
    public static TakeShortVideoNewActivity openRecorder(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ViewGroup publish = main.findViewById(com.lorranor.live.R.id.fb_btn_video);
        UserTaps.tap(publish.getChildAt(0));
        UserTaps.tap(publish.getChildAt(2));
        waitFor(() -> screenStarted(main));
        TakeShortVideoNewActivity recorder = com.lorranor.live.ui.set.AccountTestSupport.nextScreen(main, TakeShortVideoNewActivity.class);
        UserTaps.shot(recorder.getWindow().getDecorView(), "recorder");
        return recorder;
    }

    /** Whether from started a screen (the system's permission dialogs, already answered, passed over). */
    public static boolean screenStarted(Activity from) {
        while (shadowOf(from).peekNextStartedActivity() != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shadowOf(from).peekNextStartedActivity().getAction())) {
            shadowOf(from).getNextStartedActivity();
        }
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (30 s at most: answers come from other threads, which a loaded machine slows down). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // lets frames (layout) run
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** An observer that keeps the answer of one request. */
    public static class Answer<T extends BaseResponse> extends NetObserver<T> {
        public T value;
        public String error;

        public Answer() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void disposable(Disposable d) {
        }

        @Override
        public void onSuccess(T response) {
            value = response;
        }

        @Override
        public void onError(int code, String msg) {
            error = code + " " + msg;
        }

        public T await() {
            waitFor(() -> value != null || error != null);
            if (error != null) fail(error);
            return value;
        }
    }
}
