/*
 * Drives one fresh phone number through three visits to the password screen. First it is
 * unregistered, and the tip dialog's confirm button registers it by SMS code. Then it is
 * registered but has no password, and the tip leads to setting one. Last it has a password, and
 * the screen goes straight to password entry, where a wrong password fails before the right one
 * logs in. The phases share the phone, the password and the backend store, and each relies on the
 * state the one before left, so their order matters.
 */
package com.lorranor.live.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.passwordScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.pointAtBackend;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.login.activity.InputPasswordLoginActivity;
import com.lorranor.live.ui.login.activity.SetPasswordActivity;
import com.lorranor.live.ui.login.activity.TencentBindSmsCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * The password screen offers registration to a new phone and a password to one without,
 * and the password set there logs in (a wrong one first does not).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of building any screen.
        pointAtBackend();
    }

    /**
     * Waits for the newest dialog to be showing and to contain R.id.tv_sure, then returns that
     * view. The findViewById check passes over the wait dialog, which is also the latest dialog
     * while the request runs.
     */
    private static View tipDialogSure() throws InterruptedException {
        // the tip, not the wait dialog the request shows meanwhile
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
    }

    @Test
    public void newPhoneRegistersSetsPasswordAndLogsInWithIt() throws Exception {
        // The suffix runs from 10000000 to 99999998, so the number always has 11 digits. For
        // example, Math.random() of 0.5 gives 10000000 + 44999999 = 54999999, and the phone is
        // "13754999999".
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        // substring(7) keeps the last four digits, so the example phone gets the password
        // "pw9999".
        String password = "pw" + phone.substring(7);

        // not registered: the tip offers registration, which sends a code and opens code entry
        Activity first = passwordScreen(phone);
        View register = tipDialogSure();
        assertEquals("去注册", ((TextView) register).getText().toString());
        UserTaps.tap(register);
        // The tap's request is asynchronous, so the started intent is polled with peek before it
        // is taken.
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(TencentBindSmsCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        // Robolectric only records started intents, so the code screen is built here from the
        // captured intent.
        Activity enterCode = Robolectric.buildActivity(TencentBindSmsCodeActivity.class, codeIntent).setup().get();
        // No confirm tap follows: typing the code the backend stored for this phone is enough, and
        // the wait below ends when the code screen starts its next screen.
        editTextIn(enterCode.findViewById(R.id.vt_code)).setText(BackendServer.store().smsCode(phone));
        waitUntil(() -> shadowOf(enterCode).peekNextStartedActivity() != null);
        // Registration logged the new user in. Logging out again makes the second phase start from
        // the logged-out state that passwordScreen expects.
        assertEquals(BackendServer.store().userIdOfPhone(phone), MyApplication.getInstance().getLoginUserId());
        MyApplication.getInstance().quitLogin();

        // registered without a password: the tip leads to setting one with an SMS code
        Activity second = passwordScreen(phone);
        View setIt = tipDialogSure();
        assertEquals("去设置", ((TextView) setIt).getText().toString());
        UserTaps.tap(setIt);
        Intent setIntent = shadowOf(second).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), setIntent.getComponent().getClassName());
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, setIntent).setup().get();
        UserTaps.tap(set.findViewById(R.id.tv_get_code));
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);
        ((EditText) set.findViewById(R.id.et_get_code)).setText(BackendServer.store().smsCode(phone));
        ((EditText) set.findViewById(R.id.et_password)).setText(password);
        ((EditText) set.findViewById(R.id.et_sure_password)).setText(password);
        UserTaps.tap(set.findViewById(R.id.rb_service_agreement));
        UserTaps.tap(set.findViewById(R.id.tv_next));
        // The set-password screen finishing is taken as the sign that the code and password were
        // accepted.
        waitUntil(set::isFinishing);

        // a password is set now: next opens password entry, and the password logs in
        Activity third = passwordScreen(phone);
        // No tip dialog is awaited here: with a password on file, the screen starts password entry
        // by itself.
        waitUntil(() -> shadowOf(third).peekNextStartedActivity() != null);
        Intent pwIntent = shadowOf(third).getNextStartedActivity();
        assertEquals(InputPasswordLoginActivity.class.getName(), pwIntent.getComponent().getClassName());
        Activity enterPassword = Robolectric.buildActivity(InputPasswordLoginActivity.class, pwIntent).setup().get();
        UserTaps.tap(enterPassword.findViewById(R.id.rb_service_agreement));

        // a wrong password: told so, the field emptied, still logged out
        EditText passwordField = enterPassword.findViewById(R.id.et_password);
        passwordField.setText("not-the-password");
        UserTaps.tap(enterPassword.findViewById(R.id.tv_next));
        waitUntil(() -> "账号或密码错误".equals(latestToastText()));
        assertNull(shadowOf(enterPassword).getNextStartedActivity());
        // The logged-out user id is an empty string, not null. The empty field shows the screen
        // cleared the wrong password.
        assertEquals("", MyApplication.getInstance().getLoginUserId());
        assertEquals("", passwordField.getText().toString());

        passwordField.setText(password);
        UserTaps.tap(enterPassword.findViewById(R.id.tv_next));
        waitUntil(() -> shadowOf(enterPassword).peekNextStartedActivity() != null);

        // Success opens the main screen and stores both the backend's user id and the phone on the
        // application.
        assertEquals(MainActivity.class.getName(), shadowOf(enterPassword).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BackendServer.store().userIdOfPhone(phone), MyApplication.getInstance().getLoginUserId());
        assertEquals(phone, MyApplication.getInstance().getPhone());
    }
}
