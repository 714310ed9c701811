/*
 * Robolectric tests for the invitation-code step of phone registration, run against the in-process
 * BackendServer store. The first test needs an existing account to act as inviter. It signs that
 * account in, logs out, turns on the "invite_code" switch and walks a fresh phone number through
 * SMS login, code entry and the invitation screen. The switch is shared store state, so it is
 * turned back off in a finally block. The second test opens the invitation screen directly and
 * checks that a scanned QR result lands in the code field once the camera and storage permissions
 * are granted.
 */
package com.lorranor.live.ui.login;

import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.QrCodeActivity;
import com.lorranor.live.ui.login.activity.InputInvitationCodeActivity;
import com.lorranor.live.ui.login.activity.TencentBindSmsCodeActivity;
import com.lorranor.live.ui.login.activity.VerificationCodeLoginActivity;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A new phone's first sign-in asks for an inviter's code; a known one shows and records the inviter, an unknown one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationCodeRegisterTest {

    @Test
    public void newUserRegistersWithInvitationCode() throws Exception {
        // The signed-in account provides the inviter's code, nickname and id. Logging out
        // afterwards makes the app start the flow logged out.
        User inviter = AccountTestSupport.signIn();
        MyApplication.getInstance().quitLogin();
        // the operator asks new users for an invitation code (Common.appInit's register options)
        BackendServer.store().setSwitch("invite_code", true);
        // The suffix ranges from 10000000 to 99999998, so the number always has 11 digits. For
        // example, a random value of 0.5 gives 10000000 + 44999999 = 54999999, so the phone is
        // "13654999999". The number is meant to be unregistered, so it counts as a first sign-in.
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        try {
            register(inviter, phone);
        } finally {
            // Runs even when an assertion fails, so later tests see the switch off again.
            BackendServer.store().setSwitch("invite_code", false);
        }
    }

    @Test
    public void scannedCodeFillsTheFieldOnceTheCameraIsAllowed() {
        AccountTestSupport.pointAtBackend();
        Activity enterInvite = Robolectric.buildActivity(InputInvitationCodeActivity.class).setup().get();
        UserTaps.tap(enterInvite.findViewById(R.id.img_qr_code));
        // the system asked for the camera and storage; the user allows
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int g = PackageManager.PERMISSION_GRANTED;
        // The grant is delivered by hand, with every requested permission granted, instead of
        // waiting for the system dialog.
        enterInvite.onRequestPermissionsResult(11200, asked, new int[]{g, g, g});
        ShadowActivity.IntentForResult scan;
        // Permission-request intents may also be queued, so they are skipped until the first real
        // launch, which should be the scanner.
        do {
            scan = shadowOf(enterInvite).getNextStartedActivityForResult();
        } while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(scan.intent.getAction()));
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Fakes the scanner finishing with the text "QR1234" in the "result" extra.
        shadowOf(enterInvite).receiveResult(scan.intent, QrCodeActivity.RESULT_SCANNED, new Intent().putExtra("result", "QR1234"));
        assertEquals("QR1234", ((EditText) enterInvite.findViewById(R.id.et_code)).getText().toString());
    }

    private static void register(User inviter, String phone) throws Exception {
        Activity enterPhone = AccountTestSupport.smsLoginScreen(AccountTestSupport.launch());
        shadowOf(enterPhone).clearNextStartedActivities(); // its request for the SMS permission
        ((EditText) enterPhone.findViewById(R.id.et_phone)).setText(phone);
        // The agreement checkbox sits inside the tv_tencent view and is ticked before the next
        // button is tapped.
        UserTaps.tap(enterPhone.findViewById(R.id.tv_tencent).findViewById(R.id.rb_service_agreement));
        UserTaps.tap(enterPhone.findViewById(R.id.tv_next));
        // The SMS request completes asynchronously, so this polls until the code screen has been
        // started.
        waitUntil(() -> shadowOf(enterPhone).peekNextStartedActivity() != null);
        Activity enterCode = Robolectric.buildActivity(TencentBindSmsCodeActivity.class,
                shadowOf(enterPhone).getNextStartedActivity()).setup().get();
        // Typing the code the store issued for this phone is enough to submit it; no tap follows.
        // Because the number is new and the switch is on, the next screen should be the invitation
        // one.
        editTextIn(enterCode.findViewById(R.id.vt_code)).setText(BackendServer.store().smsCode(phone));
        waitUntil(() -> shadowOf(enterCode).peekNextStartedActivity() != null);
        Intent inviteIntent = shadowOf(enterCode).getNextStartedActivity();
        assertEquals(InputInvitationCodeActivity.class.getName(), inviteIntent.getComponent().getClassName());

        Activity enterInvite = Robolectric.buildActivity(InputInvitationCodeActivity.class, inviteIntent).setup().get();
        EditText field = enterInvite.findViewById(R.id.et_code);
        TextView inviterName = enterInvite.findViewById(R.id.tv_user_name);

        // an unknown code: no one is shown and the registration is refused
        field.setText("ZZZZZZ");
        UserTaps.tap(enterInvite.findViewById(R.id.tv_next));
        // Waits for the refusal toast the app shows for a code the backend does not know.
        waitUntil(() -> "邀请码不存在".equals(latestToastText()));
        assertNotEquals(inviter.getNickname(), inviterName.getText().toString());
        // A refused code leaves no account for the phone and starts no further screen.
        assertNull(BackendServer.store().userIdOfPhone(phone));
        assertNull(shadowOf(enterInvite).peekNextStartedActivity());

        // the inviter's code shows the inviter; registering signs in with the inviter recorded
        field.setText(inviter.getInvite_code());
        // The inviter appears from typing alone, before any tap, so the lookup runs as the field
        // changes.
        waitUntil(() -> inviterName.getVisibility() == View.VISIBLE
                && inviter.getNickname().equals(inviterName.getText().toString()));
        UserTaps.tap(enterInvite.findViewById(R.id.tv_next));
        waitUntil(() -> shadowOf(enterInvite).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(enterInvite).getNextStartedActivity().getComponent().getClassName());
        // The new account must exist, be the logged-in user and have the inviter's id recorded
        // against it.
        String userId = BackendServer.store().userIdOfPhone(phone);
        assertEquals(userId, MyApplication.getInstance().getLoginUserId());
        assertEquals(inviter.getUser_id(), BackendServer.store().inviterOf(userId));
    }
}
