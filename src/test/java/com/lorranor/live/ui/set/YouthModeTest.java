/*
 * A youth-mode password is turned on through a fixed chain of screens: the settings row, the intro
 * screen, the set-password screen and the confirm screen. typeFirstPassword walks that chain up to
 * the confirm screen, and turnOn completes it. The app property "youthModel" is read as the state,
 * "1" meaning on and "0" meaning off. closeScreen expects the mode to be on and goes from the main
 * screen's close link to the close screen. setUp keeps the signed-in phone number because the
 * forgotten-password test reads the SMS code the backend stores for that phone.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.settings;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MySetActivity;
import com.lorranor.live.ui.set.activity.YouthModeActivity;
import com.lorranor.live.ui.set.activity.YouthModeCloseActivity;
import com.lorranor.live.ui.set.activity.YouthModeForgetPasswordActivity;
import com.lorranor.live.ui.set.activity.YouthModeSetPasswordActivity;
import com.lorranor.live.ui.set.activity.YouthModeSurePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the main screen, youth mode is turned on in the settings with a password typed twice (a second
 * entry that differs turns nothing on); on, the main screen's tabs stay put; only that password turns it off
 * from the home page, and a forgotten one is replaced after the SMS code sent to the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YouthModeTest {

    private MainActivity main;
    private String phone;

    @Before
    public void setUp() throws Exception {
        // The phone number is the key for looking up the SMS code later.
        phone = signIn().getPhone();
        main = launch();
    }

    /** From the settings' youth-mode row to the confirm screen, with the first password typed. */
    private YouthModeSurePasswordActivity typeFirstPassword(String password) throws Exception {
        MySetActivity settings = settings(main);
        UserTaps.tap(settings.findViewById(R.id.rv_youth_mode));
        YouthModeActivity intro = nextScreen(settings, YouthModeActivity.class);
        UserTaps.tap(intro.findViewById(R.id.btn_sure));
        YouthModeSetPasswordActivity set = nextScreen(intro, YouthModeSetPasswordActivity.class);
        // editTextIn returns the edit text inside the vt_code view, so the password is typed into
        // that field.
        editTextIn(set.findViewById(R.id.vt_code)).setText(password);
        UserTaps.tap(set.findViewById(R.id.btn_sure));
        return nextScreen(set, YouthModeSurePasswordActivity.class);
    }

    private void turnOn(String password) throws Exception {
        YouthModeSurePasswordActivity sure = typeFirstPassword(password);
        editTextIn(sure.findViewById(R.id.vt_code)).setText(password);
        UserTaps.tap(sure.findViewById(R.id.btn_sure));
        // The confirm screen finishing shows that the second entry was accepted; the property is
        // checked only after that.
        waitUntil(sure::isFinishing);
        assertEquals("1", MyApplication.getInstance().getProperty("youthModel"));
    }

    /** youth mode on: the tabs don't move; the home page offers to close it */
    private YouthModeCloseActivity closeScreen() throws Exception {
        UserTaps.tap(main.findViewById(R.id.tv_live));
        // With youth mode on, tapping the live tab must leave the pager on page 0.
        assertEquals(0, main.vpPage.getCurrentItem());
        // Clearing the recorded starts makes nextScreen see the close screen rather than an
        // activity started earlier.
        shadowOf(main).clearNextStartedActivities();
        UserTaps.tap(main.findViewById(R.id.tv_close_youth_model));
        return nextScreen(main, YouthModeCloseActivity.class);
    }

    @Test
    public void onRestrictsTheTabsAndOnlyThatPasswordTurnsItOff() throws Exception {
        turnOn("2468");
        YouthModeCloseActivity close = closeScreen();
        // 1111 differs from the 2468 set by turnOn.
        editTextIn(close.findViewById(R.id.vt_code)).setText("1111");
        UserTaps.tap(close.findViewById(R.id.btn_sure));
        waitUntil(() -> "密码错误".equals(latestToastText()));
        // After a wrong password the close screen stays open and the property stays "1".
        assertFalse(close.isFinishing());
        assertEquals("1", MyApplication.getInstance().getProperty("youthModel"));

        editTextIn(close.findViewById(R.id.vt_code)).setText("2468");
        UserTaps.tap(close.findViewById(R.id.btn_sure));
        waitUntil(close::isFinishing);
        assertEquals("0", MyApplication.getInstance().getProperty("youthModel"));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheSmsCode() throws Exception {
        turnOn("2468");
        YouthModeCloseActivity close = closeScreen();
        TextView forgot = close.findViewById(R.id.tv_forget_password);
        UserTaps.assertCanTap(forgot);
        // a finger on the link 找回密码 in it
        int at = forgot.getText().toString().indexOf("找回密码") + 2;
        // The offset is turned into view coordinates: x is the left padding plus the character's
        // horizontal position, and y is the top padding plus the middle of that character's line.
        int line = forgot.getLayout().getLineForOffset(at);
        float x = forgot.getTotalPaddingLeft() + forgot.getLayout().getPrimaryHorizontal(at);
        float y = forgot.getTotalPaddingTop() + (forgot.getLayout().getLineTop(line) + forgot.getLayout().getLineBottom(line)) / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down event followed, 50 ms later, by an up event at the same point makes a tap that
        // the text view hands to the link under it.
        forgot.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        forgot.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the link's click run, so the activity it starts is recorded before
        // nextScreen reads it.
        shadowOf(Looper.getMainLooper()).idle();
        YouthModeForgetPasswordActivity forget = nextScreen(close, YouthModeForgetPasswordActivity.class);
        // The code is stored by the backend once the forget screen has asked for it, so this waits
        // until a code exists for the phone.
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);

        // This picks a code that is surely wrong: 1111 if the real code is 0000, and 0000
        // otherwise.
        editTextIn(forget.findViewById(R.id.vt_code)).setText("0000".equals(BackendServer.store().smsCode(phone)) ? "1111" : "0000");
        UserTaps.tap(forget.findViewById(R.id.btn_sure));
        waitUntil(() -> "验证码错误".equals(latestToastText()));

        editTextIn(forget.findViewById(R.id.vt_code)).setText(BackendServer.store().smsCode(phone));
        UserTaps.tap(forget.findViewById(R.id.btn_sure));
        // The code check is asynchronous, so this waits until the forget screen has started its
        // next screen.
        waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        YouthModeSurePasswordActivity newPassword = nextScreen(forget, YouthModeSurePasswordActivity.class);
        // On this path the new password is typed once, on the confirm screen.
        editTextIn(newPassword.findViewById(R.id.vt_code)).setText("1357");
        UserTaps.tap(newPassword.findViewById(R.id.btn_sure));
        waitUntil(newPassword::isFinishing);
        // Replacing the password leaves youth mode off.
        assertEquals("0", MyApplication.getInstance().getProperty("youthModel"));
    }

    @Test
    public void differentSecondPasswordIsRefused() throws Exception {
        YouthModeSurePasswordActivity sure = typeFirstPassword("2468");
        editTextIn(sure.findViewById(R.id.vt_code)).setText("1357");
        UserTaps.tap(sure.findViewById(R.id.btn_sure));
        // The mismatch toast must appear within the tap, with no wait.
        assertEquals("两次输入的密码不一致", latestToastText());
        assertFalse(sure.isFinishing());
        // assertNotEquals passes whether the property is unset or "0", so the check only rules out
        // youth mode being turned on.
        assertNotEquals("1", MyApplication.getInstance().getProperty("youthModel"));
    }
}
