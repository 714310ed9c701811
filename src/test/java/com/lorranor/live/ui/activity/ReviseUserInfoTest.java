package com.lorranor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.login.viewmodel.LoginViewModel;
import com.star.baselibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** P16: a signed-in user renames themself; the new nickname is saved and the profile shows it. */
@RunWith(RobolectricTestRunner.class)
public class ReviseUserInfoTest {

    @Before
    public void signIn() throws Exception {
        for (Map.Entry<String, String> e : BackendServer.hostSettings().entrySet()) {
            SPUtils.getInstance().put(e.getKey(), e.getValue());
        }
        Application app = RuntimeEnvironment.getApplication();
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        LoginViewModel login = new LoginViewModel(app);
        login.sendSmsCode(phone, "86", "login");
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login.invitationCodeLogin(phone, BackendServer.store().smsCode(phone), "", host);
        waitUntil(() -> login.getOneKeyLogin().getValue() != null);
        User user = login.getOneKeyLogin().getValue();
        MyApplication.getInstance().saveUserInfo(user);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void newNicknameIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviseUserInfoActivity.class)
                .putExtra("username", MyApplication.getInstance().getUserName());
        ReviseUserInfoActivity revise = Robolectric.buildActivity(ReviseUserInfoActivity.class, intent).setup().get();
        EditText name = revise.findViewById(R.id.et_revise);
        assertEquals(MyApplication.getInstance().getUserName(), name.getText().toString());
        name.setText("新名字");
        revise.findViewById(R.id.tv_right_title).performClick();
        waitUntil(revise::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(revise).getResultCode());
        assertEquals("新名字", MyApplication.getInstance().getProperty("nickname"));
        // the profile page reloads the user from the server and shows the new name
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_user_name) != null
                && "新名字".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }
}
