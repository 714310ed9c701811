/*
 * Covers the login screen that Mine opens while logged out. One-key login goes through SecVerify
 * and falls back to the password screen when no carrier result is set. WeChat login goes through
 * ShareSDK and either reports itself unavailable, binds a new user's phone by SMS code, or logs an
 * already bound user straight in. Each test sets the backend's one_key_login switch and what the
 * sign-in SDKs return, and @After puts these and the static AppConfig sign-in fields back. Screens
 * are followed through the intents they start, read from Robolectric's shadows.
 */
package com.lorranor.live.ui.login;

import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.ui.login.activity.LoginModulePasswordActivity;
import com.lorranor.live.ui.login.activity.TencentBindOtherPhoneActivity;
import com.lorranor.live.ui.login.activity.TencentBindSmsCodeActivity;
import com.mob.secverify.SecVerify;
import com.mob.secverify.datatype.VerifyResult;
import com.star.baselibrary.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * One-key login by the carrier's number and WeChat login with phone binding, from the login screen
 * that Mine opens while logged out. The sign-in SDK stand-ins answer "not available" unless the test itself
 * gives them a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdPartyLoginTest {

    @Before
    public void loggedOut() {
        // Every test starts logged out, so tapping Mine opens the login screen rather than the
        // profile.
        MyApplication.getInstance().quitLogin();
    }

    @After
    public void signInUnavailableAgain() {
        BackendServer.store().setSwitch("one_key_login", false);
        // With no result set, the SDK sign-ins report themselves unavailable, which the fallback
        // and unavailable tests depend on.
        SecVerify.setResultForTest(null);
        ShareSDK.setUserForTest(Wechat.NAME, null);
        // the WeChat sign-in's state, which the app clears when a login next starts at LoginActivity
        // (tests of other classes open later login screens directly)
        AppConfig.thirdLogin = false;
        AppConfig.thirdLoginBundle = null;
    }

    private static String newPhone(String prefix) {
        // Gives an 11-digit number: the caller's three-digit prefix plus a suffix in
        // 10000000..99999998.
        return prefix + (10000000 + (int) (Math.random() * 89999999));
    }

    /** from the launcher, taps Mine on the main screen; oneKeyLogin: the operator offers one-key login (appInit) */
    private static Activity loginScreen(String oneKeyLogin) throws InterruptedException {
        // Any argument but "1", including null, turns the switch off.
        BackendServer.store().setSwitch("one_key_login", "1".equals(oneKeyLogin));
        MainActivity main = launch();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        return nextScreen(main, LoginActivity.class);
    }

    /** the password screen the login screen hands on to when one-key login is off */
    private static Activity passwordScreen() throws InterruptedException {
        // With one-key login off, the login screen itself starts the password screen, which
        // nextScreen then builds.
        Activity screen = nextScreen(loginScreen("0"), LoginModulePasswordActivity.class);
        // the login screen's failed pre-check asked for it a second time
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    private static void agreeAndTap(Activity screen, int button) {
        // The agreement box inside tv_tencent is ticked first; only then is the given button
        // tapped.
        UserTaps.tap(screen.findViewById(R.id.tv_tencent).findViewById(R.id.rb_service_agreement));
        UserTaps.tap(screen.findViewById(button));
    }

    /** the screen started next (the system's permission dialog left aside) */
    private static String startedClass(Activity from) throws InterruptedException {
        // A one-element array lets the polling lambda keep the class name it found across tries.
        String[] started = {null};
        waitUntil(() -> {
            // Takes started intents in order and skips any without a component, since those name
            // no screen. The loop stops at the first one that does, so later intents stay queued.
            for (android.content.Intent i; started[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) started[0] = i.getComponent().getClassName();
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void oneKeyLoginUnavailableFallsBackToPasswordLogin() throws Exception {
        Activity login = loginScreen("1");

        // One-key login is switched on but SecVerify has no result, so the login screen finishes
        // itself and hands on to the password screen with nobody logged in.
        assertTrue(login.isFinishing());
        assertEquals(LoginModulePasswordActivity.class.getName(), startedClass(login));
        assertEquals("", MyApplication.getInstance().getLoginUserId());
    }

    @Test
    public void carrierNumberRegistersAndLogsIn() throws Exception {
        String phone = newPhone("135");
        // The carrier result's token is registered with the backend as belonging to this phone, so
        // one-key login can resolve it to the number.
        VerifyResult verified = new VerifyResult("op" + phone, "token" + phone, "CMCC");
        SecVerify.setResultForTest(verified);
        BackendServer.store().setCarrierNumber(verified.getToken(), phone);

        Activity login = loginScreen("1");
        agreeAndTap(login, R.id.tv_one_click_login);

        // An unknown carrier number is registered by one-key login: the backend now has a user for
        // the phone, and that user is the one logged in.
        assertEquals(MainActivity.class.getName(), startedClass(login));
        String userId = BackendServer.store().userIdOfPhone(phone);
        assertNotNull(userId);
        assertEquals(userId, MyApplication.getInstance().getLoginUserId());
        assertEquals(phone, MyApplication.getInstance().getPhone());
    }

    @Test
    public void weChatLoginUnavailableStaysLoggedOut() throws Exception {
        Activity screen = passwordScreen();
        agreeAndTap(screen, R.id.tv_wx_login);

        // With no WeChat user set, tapping WeChat login only shows this toast naming the platform;
        // no screen starts and nobody logs in.
        waitUntil(() -> (Wechat.NAME + " 登录不可用").equals(latestToastText()));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertEquals("", MyApplication.getInstance().getLoginUserId());
    }

    @Test
    public void newWeChatUserBindsPhoneThenLogsInDirectly() throws Exception {
        String phone = newPhone("134");
        String nickname = "微信" + phone.substring(7);
        // openid and unionid derive from the phone, so each run presents a WeChat identity the
        // backend has not seen before.
        ShareSDK.setUserForTest(Wechat.NAME, Map.of("userName", nickname, "userIcon", "", "userGender", "0",
                "openid", "wx" + phone, "unionid", "union" + phone));

        Activity screen = passwordScreen();
        agreeAndTap(screen, R.id.tv_wx_login);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity bind = nextScreen(screen, TencentBindOtherPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        UserTaps.tap(bind.findViewById(R.id.tv_next));
        waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Activity enterCode = nextScreen(bind, TencentBindSmsCodeActivity.class);
        // Entering the code completes the binding, and the nickname given by ShareSDK becomes the
        // user's name.
        editTextIn(enterCode.findViewById(R.id.vt_code)).setText(BackendServer.store().smsCode(phone));

        assertEquals(MainActivity.class.getName(), startedClass(enterCode));
        String userId = BackendServer.store().userIdOfPhone(phone);
        assertEquals(userId, MyApplication.getInstance().getLoginUserId());
        assertEquals(nickname, MyApplication.getInstance().getUserName());

        // the account has its phone now: the next WeChat login opens the main screen at once
        MyApplication.getInstance().quitLogin();
        // The same WeChat identity again: its account has a phone now, so the bind and code
        // screens are skipped.
        Activity again = passwordScreen();
        agreeAndTap(again, R.id.tv_wx_login);
        assertEquals(MainActivity.class.getName(), startedClass(again));
        assertEquals(userId, MyApplication.getInstance().getLoginUserId());
    }
}
