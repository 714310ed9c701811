package com.lorranor.live.ui.set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.SplashActivity;
import com.lorranor.live.ui.login.viewmodel.LoginViewModel;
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
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Activity from = splash;
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            if (GuideActivity.class.getName().equals(shadowOf(splash).peekNextStartedActivity().getComponent().getClassName())) {
                GuideActivity guide = nextScreen(splash, GuideActivity.class);
                ViewPager pages = guide.findViewById(R.id.viewpager);
                for (int i = 1; i < pages.getAdapter().getCount(); i++) { // swipe to the last page
                    pages.setCurrentItem(i);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                UserTaps.tap(guide.findViewById(R.id.btn_enter));
                from = guide;
            }
        }
        MainActivity main = nextScreen(from, MainActivity.class);
        Dialog youth = ShadowDialog.getLatestDialog();
        if (youth != null && youth.isShowing() && youth.findViewById(R.id.img_i_know) != null) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            UserTaps.tap(youth.findViewById(R.id.img_i_know));
        }
        return main;
    }

    /** Opens the right slide menu from the signed-in user's Mine tab (its settings icon), as a user does. */
    public static void openSlideMenu(MainActivity main) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitUntil(() -> { View set = main.findViewById(R.id.img_setting); return set != null && UserTaps.onScreen(set); });
        UserTaps.tap(main.findViewById(R.id.img_setting));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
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
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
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
