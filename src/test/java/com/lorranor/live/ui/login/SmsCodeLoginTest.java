/*
 * Logs a fresh, random phone in from a logged-out start. The main screen leads to the phone-entry
 * screen, whose next button has the backend send a code, and typing that code on the code screen
 * logs in and opens the main screen. It then checks the session held by the application singleton,
 * and checks that the same main screen's Mine tab shows the user's name.
 */
package com.lorranor.live.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.smsLoginScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.login.activity.TencentBindSmsCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** A phone and the SMS code sent to it log in (registering the phone); the Mine tab shows the session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsCodeLoginTest {

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        // Uses the same 11-digit scheme as the other login tests, with its own prefix 139, so its
        // numbers never equal theirs.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        // Precondition: nobody is logged in, which getLoginUserId reports as an empty string.
        assertTrue(MyApplication.getInstance().getLoginUserId().isEmpty());

        MainActivity main = launch();
        Activity enterPhone = smsLoginScreen(main);
        shadowOf(enterPhone).clearNextStartedActivities(); // its request for the SMS permission
        ((EditText) enterPhone.findViewById(R.id.et_phone)).setText(phone);
        // The agreement box is found inside the tv_tencent container, which scopes the shared id
        // to that part of the screen.
        UserTaps.tap(enterPhone.findViewById(R.id.tv_tencent).findViewById(R.id.rb_service_agreement));
        UserTaps.tap(enterPhone.findViewById(R.id.tv_next));
        waitUntil(() -> shadowOf(enterPhone).peekNextStartedActivity() != null);

        Intent codeIntent = shadowOf(enterPhone).getNextStartedActivity();
        assertEquals(TencentBindSmsCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        // The code is read from the store only after the code screen has started, so by then it
        // has been sent.
        String code = BackendServer.store().smsCode(phone);
        assertNotNull("no code was sent", code);
        Activity enterCode = Robolectric.buildActivity(TencentBindSmsCodeActivity.class, codeIntent).setup().get();
        editTextIn(enterCode.findViewById(R.id.vt_code)).setText(code);
        // No confirm tap follows: entering the code is enough to start the next screen.
        waitUntil(() -> shadowOf(enterCode).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(enterCode).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BackendServer.store().userIdOfPhone(phone), MyApplication.getInstance().getLoginUserId());
        assertEquals(phone, MyApplication.getInstance().getPhone());
        // A successful login leaves a non-empty access token on the application as well as the
        // user id and phone.
        assertFalse(MyApplication.getInstance().getAccessToken().isEmpty());

        // the Mine tab now opens on the signed-in user's profile
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        // Index 3 of the main screen's pager is the Mine page.
        assertEquals(3, main.vpPage.getCurrentItem());
        String name = MyApplication.getInstance().getUserName();
        assertFalse(name.isEmpty());
        // The profile loads asynchronously, so the view is polled until it exists and shows the
        // name stored at login.
        waitUntil(() -> main.findViewById(R.id.tv_user_name) != null
                && name.equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }
}
