package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * P10: from account security, the phone is changed with an SMS code, a login password is set and logs
 * in, a payment password is set from the settings, and the account is deleted with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private User me;
    private AccountSafeActivity safe;

    @Before
    public void setUp() throws Exception {
        me = signIn();
        safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void changePhoneWithSmsCode() throws Exception {
        safe.findViewById(R.id.tv_safe_phone).performClick();
        MinePhoneActivity minePhone = nextScreen(safe, MinePhoneActivity.class);
        assertEquals(me.getPhone(), ((TextView) minePhone.findViewById(R.id.tv_phone_num)).getText().toString());
        minePhone.findViewById(R.id.tv_update_phone).performClick();
        BindPhoneActivity bind = nextScreen(minePhone, BindPhoneActivity.class);

        String newPhone = "139" + (10000000 + (int) (Math.random() * 89999999));
        type(bind, R.id.ce_phone_num, newPhone);
        bind.findViewById(R.id.tv_reg_getcode).performClick();
        waitUntil(() -> BackendServer.store().smsCode(newPhone) != null);
        type(bind, R.id.ce_get_auth_code, BackendServer.store().smsCode(newPhone));
        bind.findViewById(R.id.btn_finish).performClick();
        waitUntil(bind::isFinishing);

        assertEquals(me.getUser_id(), BackendServer.store().userIdOfPhone(newPhone));
        assertNull(BackendServer.store().userIdOfPhone(me.getPhone()));
        assertEquals("手机号    " + newPhone, ((TextView) Robolectric.buildActivity(AccountSafeActivity.class).setup().get()
                .findViewById(R.id.tv_safe_phone)).getText().toString());
    }

    @Test
    public void loginPasswordSetHereLogsIn() throws Exception {
        safe.findViewById(R.id.tv_safe_login_pwd).performClick();
        ReviseAndSetPwdActivity revise = nextScreen(safe, ReviseAndSetPwdActivity.class);
        type(revise, R.id.ce_get_auth_code, "pw246810");
        type(revise, R.id.ce_repeat_pwd, "pw246810");
        revise.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ((CommonDialog) ShadowDialog.getLatestDialog()).mTxt.performClick();
        assertEquals("1", MyApplication.getInstance().getProperty("isset_pwd"));

        MyApplication.getInstance().quitLogin();
        InputPasswordLoginActivity login = Robolectric.buildActivity(InputPasswordLoginActivity.class,
                new Intent().putExtra("phone", me.getPhone())).setup().get();
        type(login, R.id.et_password, "pw246810");
        ((CompoundButton) login.findViewById(R.id.rb_service_agreement)).setChecked(true);
        login.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> me.getUser_id().equals(MyApplication.getInstance().getUserId_2()));
    }

    @Test
    public void paymentPasswordSetFromSettings() throws Exception {
        MySetActivity settings = Robolectric.buildActivity(MySetActivity.class).setup().get();
        View notSet = settings.findViewById(R.id.tv_payment_password_type);
        waitUntil(() -> notSet.getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.rv_payment_password_setting).performClick();
        PaymentPasswordSetActivity pay = nextScreen(settings, PaymentPasswordSetActivity.class);
        assertEquals(me.getPhone(), ((EditText) pay.findViewById(R.id.ce_repeat_pwd)).getText().toString());

        type(pay, R.id.ce_get_auth_code, "135790");
        pay.findViewById(R.id.tv_getCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> "短信发送成功！".equals(latestToastText()));
        type(pay, R.id.et_code, BackendServer.store().smsCode(me.getPhone()));
        pay.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(pay::isFinishing);
        assertEquals(1001, shadowOf(pay).getResultCode());

        shadowOf(settings).receiveResult(pay.getIntent(), 1001, null);
        waitUntil(() -> notSet.getVisibility() == View.GONE);
    }

    @Test
    public void deleteAccountWithSmsCode() throws Exception {
        safe.findViewById(R.id.tv_safe_logout_account).performClick();
        LogoutAccountNumberActivity notice = nextScreen(safe, LogoutAccountNumberActivity.class);
        ((CheckBox) notice.findViewById(R.id.cb_select)).setChecked(true);
        notice.findViewById(R.id.btn_logout).performClick();
        LogoutAccountSmsActivity sms = nextScreen(notice, LogoutAccountSmsActivity.class);
        waitUntil(() -> BackendServer.store().smsCode(me.getPhone()) != null);
        type(sms, R.id.et_code, BackendServer.store().smsCode(me.getPhone()));
        sms.findViewById(R.id.btn_submit).performClick();
        waitUntil(sms::isFinishing);

        assertEquals("", MyApplication.getInstance().getUserId_2());
        assertNull(BackendServer.store().userIdOfPhone(me.getPhone()));
    }

    @Test
    public void wrongSmsCodesChangeNothing() throws Exception {
        String otherPhone = "139" + (10000000 + (int) (Math.random() * 89999999));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("type", "update")).setup().get();
        type(bind, R.id.ce_phone_num, otherPhone);
        bind.findViewById(R.id.tv_reg_getcode).performClick();
        waitUntil(() -> BackendServer.store().smsCode(otherPhone) != null);
        type(bind, R.id.ce_get_auth_code, wrong(BackendServer.store().smsCode(otherPhone)));
        bind.findViewById(R.id.btn_finish).performClick();
        waitUntil(() -> "验证码错误".equals(latestToastText()));
        assertFalse(bind.isFinishing());
        assertEquals(me.getPhone(), MyApplication.getInstance().getPhone());

        LogoutAccountSmsActivity sms = Robolectric.buildActivity(LogoutAccountSmsActivity.class).setup().get();
        waitUntil(() -> BackendServer.store().smsCode(me.getPhone()) != null);
        type(sms, R.id.et_code, wrong(BackendServer.store().smsCode(me.getPhone())));
        ShadowToast.reset();
        sms.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "验证码错误".equals(latestToastText()));
        assertFalse(sms.isFinishing());
        assertEquals(me.getUser_id(), BackendServer.store().userIdOfPhone(me.getPhone()));
        assertEquals(me.getUser_id(), MyApplication.getInstance().getUserId_2());

        PaymentPasswordSetActivity pay = Robolectric.buildActivity(PaymentPasswordSetActivity.class).setup().get();
        type(pay, R.id.ce_get_auth_code, "135790");
        ShadowToast.reset();
        pay.findViewById(R.id.tv_getCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> "短信发送成功！".equals(latestToastText()));
        type(pay, R.id.et_code, wrong(BackendServer.store().smsCode(me.getPhone())));
        pay.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> "验证码错误".equals(latestToastText()));
        assertFalse(pay.isFinishing());
    }

    private static String wrong(String code) {
        return "0000".equals(code) ? "1111" : "0000";
    }
}
