package com.lorranor.live.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.pointAtBackend;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.login.activity.TencentBindSmsCodeActivity;
import com.lorranor.live.ui.login.activity.VerificationCodeLoginActivity;
import com.lorranor.live.ui.login.view.TencentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** P4: a phone and the SMS code sent to it log in (registering the phone); the Mine tab shows the session. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginTest {

    @Before
    public void setUp() {
        pointAtBackend();
        // as the start's Common.appInit leaves it: the stand-in asks for no invitation code
        MyApplication.getInstance().setProperty("invite_code", "0");
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        assertTrue(MyApplication.getInstance().getUserId_2().isEmpty());

        Activity enterPhone = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        ((EditText) enterPhone.findViewById(R.id.et_phone)).setText(phone);
        ((TencentView) enterPhone.findViewById(R.id.tv_tencent)).getSetCheck().invoke(true);
        enterPhone.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> shadowOf(enterPhone).peekNextStartedActivity() != null);

        Intent codeIntent = shadowOf(enterPhone).getNextStartedActivity();
        assertEquals(TencentBindSmsCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        String code = BackendServer.store().smsCode(phone);
        assertNotNull("no code was sent", code);
        Activity enterCode = Robolectric.buildActivity(TencentBindSmsCodeActivity.class, codeIntent).setup().get();
        editTextIn(enterCode.findViewById(R.id.vt_code)).setText(code);
        waitUntil(() -> shadowOf(enterCode).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(enterCode).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BackendServer.store().userIdOfPhone(phone), MyApplication.getInstance().getUserId_2());
        assertEquals(phone, MyApplication.getInstance().getPhone());
        assertFalse(MyApplication.getInstance().getAccessToken().isEmpty());

        // the Mine tab now opens on the signed-in user's profile
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        assertEquals(3, main.vpPage.getCurrentItem());
        String name = MyApplication.getInstance().getUserName();
        assertFalse(name.isEmpty());
        waitUntil(() -> main.findViewById(R.id.tv_user_name) != null
                && name.equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }
}
