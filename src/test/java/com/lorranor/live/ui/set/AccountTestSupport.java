package com.lorranor.live.ui.set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.GuideActivity;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.NewSearchActivity;
import com.lorranor.live.ui.activity.SearchActivity;
import com.lorranor.live.ui.activity.SearchResultActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.widget.ClearEditText;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MySetActivity;
import com.lorranor.live.ui.activity.SplashActivity;
import com.lorranor.live.ui.login.viewmodel.LoginViewModel;
import com.lorranor.live.entity.response.InitAppResponse;
import com.lorranor.live.utils.AppInitDataUtil;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** For the account-area tests: points the app at the backend stand-in and signs a new user in by phone + SMS code. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Points the app at the backend stand-in (the host settings MyHostDialog would write). */
    public static void pointAtBackend() {
        for (Map.Entry<String, String> e : BackendServer.hostSettings().entrySet()) {
            SPUtils.getInstance().put(e.getKey(), e.getValue());
        }
    }

    /**
     * Starts the app from the launcher as a user does, on the test's screen (SplashActivity: on a first launch
     * agree to the privacy dialog and enter from the guide), answers the main screen with the youth-mode
     * prompt closed ("我知道了"). A user signed in before (signIn) stays signed in.
     */
    public static MainActivity launch() throws InterruptedException {
        pointAtBackend();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the screens of an earlier run
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> {
            for (android.content.Intent next; (next = shadowOf(splash).peekNextStartedActivity()) != null
                    && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()); ) {
                shadowOf(splash).getNextStartedActivity(); // a later launch asks for permissions before it goes on
            }
            return shadowOf(splash).peekNextStartedActivity() != null
                    || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        });
        Activity from = splash;
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            if (GuideActivity.class.getName().equals(shadowOf(splash).peekNextStartedActivity().getComponent().getClassName())) {
                GuideActivity guide = nextScreen(splash, GuideActivity.class);
                ViewPager pages = guide.findViewById(R.id.viewpager);
                for (int i = 1; i < pages.getAdapter().getCount(); i++) UserTaps.swipeLeft(pages); // to the last page
                UserTaps.tap(guide.findViewById(R.id.btn_enter));
                from = guide;
            }
        }
        freshProcessInitData();
        MainActivity main = nextScreen(from, MainActivity.class);
        Dialog youth = ShadowDialog.getLatestDialog();
        if (youth != null && youth.isShowing() && youth.findViewById(R.id.img_i_know) != null) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            UserTaps.tap(youth.findViewById(R.id.img_i_know));
        }
        return main;
    }

    /**
     * AppInitDataUtil keeps the init data it first read for the life of the process; a launch is a new process,
     * so it reads what this launch's splash stored (the test JVM is one process for every test).
     */
    private static void freshProcessInitData() {
        try {
            java.lang.reflect.Field value = Class.forName("kotlin.SynchronizedLazyImpl").getDeclaredField("_value");
            value.setAccessible(true);
            java.lang.reflect.Field bean = AppInitDataUtil.class.getDeclaredField("initBean$delegate");
            bean.setAccessible(true);
            value.set(bean.get(null), GsonUtils.fromJson(SPUtils.getInstance().getString("init_app", ""), InitAppResponse.class));
            java.lang.reflect.Constructor<AppInitDataUtil> fresh = AppInitDataUtil.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            java.lang.reflect.Field instant = AppInitDataUtil.class.getDeclaredField("instant$delegate");
            instant.setAccessible(true);
            value.set(instant.get(null), fresh.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the right slide menu from the signed-in user's Mine tab (its settings icon), as a user does. */
    public static void openSlideMenu(MainActivity main) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitUntil(() -> { View set = main.findViewById(R.id.img_setting); return set != null && UserTaps.onScreen(set); });
        UserTaps.tap(main.findViewById(R.id.img_setting));
        frames(main.getWindow().getDecorView(), 1000); // the menu slides open while drawn
    }

    /** The settings hub, from the slide menu's 设置 (openSlideMenu). */
    public static MySetActivity settings(MainActivity main) throws InterruptedException {
        openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.ll_mineSetting));
        return nextScreen(main, MySetActivity.class);
    }

    /** Lets ms of the screen's time pass with its frames drawn (animations that scroll while drawn run). */
    public static void frames(View root, int ms) {
        android.graphics.Canvas screen = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            root.draw(screen);
        }
    }

    /** Waits, with the screen's frames drawn (a pager scrolls to the tab tapped while drawn), until a user sees text under root; answers that view. */
    public static View waitShown(View root, String text) throws InterruptedException {
        android.graphics.Canvas screen = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(screen);
            return UserTaps.shownWithText(root, text) != null;
        });
        return UserTaps.shownWithText(root, text);
    }

    /** From the live tab's search, the profile of the user whose id is searched (their row in the 用户 tab). */
    public static OtherUserInformationActivity profileOf(MainActivity main, User other) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.tv_live));
        UserTaps.tap(main.findViewById(R.id.ib_live_search));
        return profileFrom(nextScreen(main, SearchActivity.class), other);
    }

    /** From a search screen, the profile of the user whose id is searched (their row in the 用户 tab). */
    public static OtherUserInformationActivity profileFrom(SearchActivity first, User other) throws InterruptedException {
        NewSearchActivity search = nextScreen(first, NewSearchActivity.class);
        ClearEditText box = search.findViewById(R.id.et_search);
        box.setText(other.getUser_id());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = nextScreen(search, SearchResultActivity.class);
        View root = result.getWindow().getDecorView();
        UserTaps.tapText(root, "用户");
        waitShown(root, "呱牛号:" + other.getUser_id());
        UserTaps.tapText(root, "呱牛号:" + other.getUser_id());
        HomePageActivity home = nextScreen(result, HomePageActivity.class);
        OtherUserInformationActivity profile = nextScreen(home, OtherUserInformationActivity.class);
        waitShown(profile.getWindow().getDecorView(), other.getNickname());
        return profile;
    }

    /** A guest's way to the SMS-code login: Mine opens the login screen, which hands on to the password screen; its 验证码登录. */
    public static Activity smsLoginScreen(MainActivity main) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        Activity login = nextScreen(main, com.lorranor.live.ui.login.activity.LoginActivity.class);
        Activity password = nextScreen(login, com.lorranor.live.ui.login.activity.LoginModulePasswordActivity.class);
        shadowOf(password).clearNextStartedActivities(); // the login screen's failed pre-check asked for it twice
        UserTaps.tap(password.findViewById(R.id.tv_verification_code_login));
        return nextScreen(password, com.lorranor.live.ui.login.activity.VerificationCodeLoginActivity.class);
    }

    /** From the launcher, a guest's Mine opens the login screen, which hands on to the password screen; types the phone, agrees and taps next */
    public static Activity passwordScreen(String phone) throws InterruptedException {
        MainActivity main = launch();
        ShadowDialog.reset();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        Activity screen = nextScreen(nextScreen(main, com.lorranor.live.ui.login.activity.LoginActivity.class),
                com.lorranor.live.ui.login.activity.LoginModulePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        UserTaps.tap(screen.findViewById(R.id.tv_tencent).findViewById(R.id.rb_service_agreement));
        // started activities are recorded app-wide: forget those of the steps before
        shadowOf(screen).clearNextStartedActivities();
        UserTaps.tap(screen.findViewById(R.id.tv_next));
        return screen;
    }

    public static User signIn() throws InterruptedException {
        pointAtBackend();
        Application app = RuntimeEnvironment.getApplication();
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        LoginViewModel login = new LoginViewModel(app);
        login.sendSmsCode(phone, "86", "login");
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login.invitationCodeLogin(phone, BackendServer.store().smsCode(phone), "", host);
        waitUntil(() -> login.getOneKeyLogin().getValue() != null);
        User user = login.getOneKeyLogin().getValue();
        MyApplication.getInstance().saveUserInfo(user);
        return user;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // up to 30 s of wall-clock time: answers come from other threads, which a loaded machine slows down
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text of the latest toast (MyToast's own view, or a plain text toast), or null when none was shown. */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.lorranor.live.R.id.tv_massage);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that from started last, checked to be of the class expected, created and shown. */
    public static <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity(); // the system's permission dialog, not a screen of the app
        }
        org.junit.Assert.assertNotNull("no screen started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The first EditText under view (e.g. the hidden field of a code input view). */
    public static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editTextIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
