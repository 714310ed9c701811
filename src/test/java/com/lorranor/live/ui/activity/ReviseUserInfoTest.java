package com.lorranor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P16: a signed-in user renames themself; the new nickname is saved and the profile shows it. */
@RunWith(RobolectricTestRunner.class)
public class ReviseUserInfoTest {

    @Before
    public void signIn() throws Exception {
        AccountTestSupport.signIn();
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
        AccountTestSupport.waitUntil(revise::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(revise).getResultCode());
        assertEquals("新名字", MyApplication.getInstance().getProperty("nickname"));
        // the profile page reloads the user from the server and shows the new name
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        AccountTestSupport.waitUntil(() -> main.findViewById(R.id.tv_user_name) != null
                && "新名字".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }
}
