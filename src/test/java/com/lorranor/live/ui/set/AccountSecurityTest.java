/*
 * Each test starts in setUp from a fresh sign-in and the settings screen of a launched app, then
 * walks screen to screen with nextScreen. SMS codes are read from the backend store. The phone,
 * payment-password and deletion flows first submit a wrong code through submitWrongCode and check
 * that nothing changed, then submit the right code. Results are checked both in the store, which
 * maps each phone to a user id, and in MyApplication's state.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.passwordScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.settings;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.AccountSafeActivity;
import com.lorranor.live.ui.activity.BindPhoneActivity;
import com.lorranor.live.ui.activity.MinePhoneActivity;
import com.lorranor.live.ui.activity.MySetActivity;
import com.lorranor.live.ui.activity.PaymentPasswordSetActivity;
import com.lorranor.live.ui.activity.ReviseAndSetPwdActivity;
import com.lorranor.live.ui.login.activity.InputPasswordLoginActivity;
import com.lorranor.live.ui.set.activity.LogoutAccountNumberActivity;
import com.lorranor.live.ui.set.activity.LogoutAccountSmsActivity;
import com.lorranor.live.view.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the slide menu's settings and its account security, the phone is changed with an SMS code, a login
 * password is set and logs in, a payment password is set, and the account is deleted with an SMS code; a wrong
 * SMS code first changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSecurityTest {

    private User me;
    /**
     * Both fields are set again in setUp, so each test has its own user and settings screen.
     */
    private MySetActivity settings;

    @Before
    public void setUp() throws Exception {
        me = signIn();
        settings = settings(launch());
    }

    /** account security, from the settings' 账号与安全 */
    private AccountSafeActivity safe() {
        // Each call taps the settings row again and opens a new security screen; the phone test
        // uses this at its end to read the updated phone text.
        UserTaps.tap(settings.findViewById(R.id.rv_safe));
        return nextScreen(settings, AccountSafeActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        // The field is tapped before the text is set, as a user focuses a field before typing.
        UserTaps.tap(screen.findViewById(id));
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** a wrong code typed in the field codeField and submitted with submit: the app says so */
    private static void submitWrongCode(Activity screen, int codeField, String code, int submit) throws InterruptedException {
        // The wrong code comes from the real one: 1111 when the real code is 0000 and 0000
        // otherwise, so it can never match.
        type(screen, codeField, "0000".equals(code) ? "1111" : "0000");
        // Toasts are cleared first, so a 验证码错误 toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        UserTaps.tap(screen.findViewById(submit));
        waitUntil(() -> "验证码错误".equals(latestToastText()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePhoneWithSmsCode() throws Exception {
        AccountSafeActivity safe = safe();
        UserTaps.tap(safe.findViewById(R.id.tv_safe_phone));
        MinePhoneActivity minePhone = nextScreen(safe, MinePhoneActivity.class);
        assertEquals(me.getPhone(), ((TextView) minePhone.findViewById(R.id.tv_phone_num)).getText().toString());
        UserTaps.tap(minePhone.findViewById(R.id.tv_update_phone));
        BindPhoneActivity bind = nextScreen(minePhone, BindPhoneActivity.class);

        // The new number is 139 followed by eight digits from 10000000 upward.
        String newPhone = "139" + (10000000 + (int) (Math.random() * 89999999));
        type(bind, R.id.ce_phone_num, newPhone);
        UserTaps.tap(bind.findViewById(R.id.tv_reg_getcode));
        waitUntil(() -> BackendServer.store().smsCode(newPhone) != null);
        submitWrongCode(bind, R.id.ce_get_auth_code, BackendServer.store().smsCode(newPhone), R.id.btn_finish);
        // After the wrong code, the app still holds the old phone and the store has not bound the
        // new one.
        assertEquals(me.getPhone(), MyApplication.getInstance().getPhone());
        assertNull(BackendServer.store().userIdOfPhone(newPhone));

        type(bind, R.id.ce_get_auth_code, BackendServer.store().smsCode(newPhone));
        UserTaps.tap(bind.findViewById(R.id.btn_finish));
        waitUntil(bind::isFinishing);

        assertEquals(me.getUser_id(), BackendServer.store().userIdOfPhone(newPhone));
        assertNull(BackendServer.store().userIdOfPhone(me.getPhone()));
        // The row text is 手机号 with four spaces and then the new number, read from a newly opened
        // security screen.
        assertEquals("手机号    " + newPhone, ((TextView) safe().findViewById(R.id.tv_safe_phone)).getText().toString());
    }

    @Test
    public void loginPasswordSetHereLogsIn() throws Exception {
        AccountSafeActivity safe = safe();
        UserTaps.tap(safe.findViewById(R.id.tv_safe_login_pwd));
        ReviseAndSetPwdActivity revise = nextScreen(safe, ReviseAndSetPwdActivity.class);
        // On this screen the field ce_get_auth_code takes the password and ce_repeat_pwd its
        // repeat, so both get the same value.
        type(revise, R.id.ce_get_auth_code, "pw246810");
        type(revise, R.id.ce_repeat_pwd, "pw246810");
        UserTaps.tap(revise.findViewById(R.id.tv_submit));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        UserTaps.tap(((CommonDialog) ShadowDialog.getLatestDialog()).mTxt);
        // The success dialog's mTxt is tapped, and MyApplication's isset_pwd property must then
        // read "1".
        assertEquals("1", MyApplication.getInstance().getProperty("isset_pwd"));

        // The logout button is scrolled into view before the tap, as a user scrolls down to it.
        UserTaps.scrollIntoView(settings.findViewById(R.id.btn_loginout));
        UserTaps.tap(settings.findViewById(R.id.btn_loginout));
        waitUntil(settings::isFinishing);
        Activity phoneEntered = passwordScreen(me.getPhone());
        // The phone-entered screen is expected to start the password login screen by itself, so
        // the test waits for that start before taking it.
        waitUntil(() -> shadowOf(phoneEntered).peekNextStartedActivity() != null);
        InputPasswordLoginActivity login = nextScreen(phoneEntered, InputPasswordLoginActivity.class);
        type(login, R.id.et_password, "pw246810");
        UserTaps.tap(login.findViewById(R.id.rb_service_agreement));
        UserTaps.tap(login.findViewById(R.id.tv_next));
        // Login has worked once MyApplication's login user id is this user's again.
        waitUntil(() -> me.getUser_id().equals(MyApplication.getInstance().getLoginUserId()));
    }

    @Test
    public void paymentPasswordSetFromSettings() throws Exception {
        View notSet = settings.findViewById(R.id.tv_payment_password_type);
        // The not-set marker must be visible first, which shows the user starts with no payment
        // password.
        waitUntil(() -> notSet.getVisibility() == View.VISIBLE);
        UserTaps.tap(settings.findViewById(R.id.rv_payment_password_setting));
        PaymentPasswordSetActivity pay = nextScreen(settings, PaymentPasswordSetActivity.class);
        // The screen fills the field ce_repeat_pwd with the user's phone.
        assertEquals(me.getPhone(), ((EditText) pay.findViewById(R.id.ce_repeat_pwd)).getText().toString());

        // 135790 goes into the field ce_get_auth_code as the password.
        type(pay, R.id.ce_get_auth_code, "135790");
        UserTaps.tap(pay.findViewById(R.id.tv_getCode));
        waitUntil(() -> "短信发送成功！".equals(latestToastText()));
        submitWrongCode(pay, R.id.et_code, BackendServer.store().smsCode(me.getPhone()), R.id.tv_submit);

        type(pay, R.id.et_code, BackendServer.store().smsCode(me.getPhone()));
        UserTaps.tap(pay.findViewById(R.id.tv_submit));
        waitUntil(pay::isFinishing);
        assertEquals(1001, shadowOf(pay).getResultCode());

        // The screen finished with result code 1001, and settings gets that same code by hand with
        // no data, after which the marker must hide.
        shadowOf(settings).receiveResult(pay.getIntent(), 1001, null);
        waitUntil(() -> notSet.getVisibility() == View.GONE);
    }

    @Test
    public void deleteAccountWithSmsCode() throws Exception {
        AccountSafeActivity safe = safe();
        UserTaps.tap(safe.findViewById(R.id.tv_safe_logout_account));
        LogoutAccountNumberActivity notice = nextScreen(safe, LogoutAccountNumberActivity.class);
        // The notice's checkbox is ticked before btn_logout leads on to the SMS screen.
        UserTaps.tap(notice.findViewById(R.id.cb_select));
        UserTaps.tap(notice.findViewById(R.id.btn_logout));
        LogoutAccountSmsActivity sms = nextScreen(notice, LogoutAccountSmsActivity.class);
        waitUntil(() -> BackendServer.store().smsCode(me.getPhone()) != null);
        submitWrongCode(sms, R.id.et_code, BackendServer.store().smsCode(me.getPhone()), R.id.btn_submit);
        assertEquals(me.getUser_id(), BackendServer.store().userIdOfPhone(me.getPhone()));
        // After the wrong code the phone is still bound and the user is still signed in.
        assertEquals(me.getUser_id(), MyApplication.getInstance().getLoginUserId());

        type(sms, R.id.et_code, BackendServer.store().smsCode(me.getPhone()));
        UserTaps.tap(sms.findViewById(R.id.btn_submit));
        waitUntil(sms::isFinishing);

        // Deletion clears the login user id to an empty string and frees the phone in the store.
        assertEquals("", MyApplication.getInstance().getLoginUserId());
        assertNull(BackendServer.store().userIdOfPhone(me.getPhone()));
    }
}
