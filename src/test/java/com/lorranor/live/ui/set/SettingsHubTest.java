/*
 * setUp signs in, grants storage write permission, launches the main screen and opens its slide
 * menu; the settings() helper then opens the settings screen from that menu. The tests cover
 * logging out, clearing the cache, checking for updates against published packages, the about-us
 * page and the level page. page() downloads the address a web screen was given, so assertions are
 * made on the served content rather than on what the WebView renders. The update check restores
 * package 1028 in a finally block, so a newer build never leaks into later tests.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.openSlideMenu;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MySetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * From the main screen's slide menu, the settings hub logs out, clears the cache, offers a newer published
 * build and opens about us; the slide menu's 等级 opens the level page of the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsHubTest {

    /**
     * Kept so the level test can compare the page with this user's nickname and level.
     */
    private User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        me = signIn();
        // The permission is granted before launch, so the main screen starts with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = launch();
        openSlideMenu(main);
        UserTaps.shot(main.findViewById(R.id.ll_mineSetting), "slide-menu");
    }

    private MySetActivity settings() throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.ll_mineSetting));
        MySetActivity settings = nextScreen(main, MySetActivity.class);
        // Idling the main looper lets the settings screen finish its posted work before the
        // screenshot and the taps.
        shadowOf(Looper.getMainLooper()).idle();
        UserTaps.shot(settings.findViewById(R.id.btn_loginout), "settings");
        return settings;
    }

    /** the page a web screen loaded, as the stand-in serves it */
    private static String page(AgnetWebViewActivity web) throws Exception {
        // The web screen gets its address through the "url" extra of its intent.
        String url = web.getIntent().getStringExtra("url");
        // try-with-resources closes the stream; the whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        MySetActivity settings = settings();
        UserTaps.scrollIntoView(settings.findViewById(R.id.btn_loginout));
        UserTaps.tap(settings.findViewById(R.id.btn_loginout));
        // The settings screen finishing is the signal that the logout has been handled.
        waitUntil(settings::isFinishing);
        // An empty user id on the application means no session remains.
        assertEquals("", MyApplication.getInstance().getLoginUserId());
    }

    @Test
    public void clearCacheCheckForUpdatesAndAboutUs() throws Exception {
        MySetActivity settings = settings();
        UserTaps.tap(settings.findViewById(R.id.rv_clear_cache));
        // The toast is checked without waiting, so clearing the cache must show it within the tap.
        assertEquals("清理完成", latestToastText());

        // Package 1028 must not be newer than the installed build, or the 最新版 toast below would
        // not appear.
        AccountEndpoints.publishPackage(1028, "1.0.28", "当前版本", false);
        UserTaps.tap(settings.findViewById(R.id.rv_check_new));
        waitUntil(() -> "当前已经是最新版了".equals(latestToastText()));

        // Publishing 1029, one above 1028, is what makes the next check offer an update.
        AccountEndpoints.publishPackage(1029, "1.0.29", "修复了已知问题", false);
        try {
            UserTaps.tap(settings.findViewById(R.id.rv_check_new));
            // Requiring soft_context tells the update dialog apart from any other dialog that
            // might be the latest one.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.soft_context) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("1.0.29", ((TextView) update.findViewById(R.id.soft_version_num)).getText().toString());
            assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.soft_context)).getText().toString());
            // Dismissing the dialog lets the later taps reach the settings screen.
            update.dismiss();
        } finally {
            // the operator withdraws it: later tests' main screens find no newer build
            AccountEndpoints.publishPackage(1028, "1.0.28", "当前版本", false);
        }

        UserTaps.tap(settings.findViewById(R.id.rv_about_us));
        AgnetWebViewActivity about = nextScreen(settings, AgnetWebViewActivity.class);
        assertTrue(page(about).contains("<title>about</title>"));
    }

    @Test
    public void levelPageShowsMyLevel() throws Exception {
        UserTaps.tap(main.findViewById(R.id.ll_mineGrade));
        AgnetWebViewActivity level = nextScreen(main, AgnetWebViewActivity.class);
        // Passing the page as the assertion message prints the served content if the check fails.
        assertTrue(page(level), page(level).contains(me.getNickname() + " 等级 Lv." + me.getLevel()));
    }
}
