package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.set.activity.YouthModeActivity;
import com.lorranor.live.ui.set.activity.YouthModeCloseActivity;
import com.lorranor.live.ui.set.activity.YouthModeSetPasswordActivity;
import com.lorranor.live.ui.set.activity.YouthModeSurePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * P12: youth mode is turned on with a password typed twice (a second entry that differs turns nothing on),
 * and only that password turns it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    /** From the youth-mode intro to the confirm screen, with the first password typed; returns the confirm screen. */
    private YouthModeSurePasswordActivity typeFirstPassword(String password) {
        YouthModeActivity intro = Robolectric.buildActivity(YouthModeActivity.class).setup().get();
        intro.findViewById(R.id.btn_sure).performClick();
        Intent toSet = shadowOf(intro).getNextStartedActivity();
        assertEquals(YouthModeSetPasswordActivity.class.getName(), toSet.getComponent().getClassName());

        YouthModeSetPasswordActivity set = Robolectric.buildActivity(YouthModeSetPasswordActivity.class, toSet).setup().get();
        editTextIn(set.findViewById(R.id.vt_code)).setText(password);
        set.findViewById(R.id.btn_sure).performClick();
        Intent toSure = shadowOf(set).getNextStartedActivity();
        assertEquals(YouthModeSurePasswordActivity.class.getName(), toSure.getComponent().getClassName());
        return Robolectric.buildActivity(YouthModeSurePasswordActivity.class, toSure).setup().get();
    }

    private void turnOn(String password) throws Exception {
        YouthModeSurePasswordActivity sure = typeFirstPassword(password);
        editTextIn(sure.findViewById(R.id.vt_code)).setText(password);
        sure.findViewById(R.id.btn_sure).performClick();
        waitUntil(sure::isFinishing);
    }

    @Test
    public void samePasswordTwiceTurnsYouthModeOn() throws Exception {
        turnOn("2468");
        assertEquals("1", MyApplication.getInstance().getProperty("youthModel"));
    }

    @Test
    public void onlyThatPasswordTurnsItOff() throws Exception {
        turnOn("2468");
        YouthModeCloseActivity close = Robolectric.buildActivity(YouthModeCloseActivity.class).setup().get();
        editTextIn(close.findViewById(R.id.vt_code)).setText("1111");
        close.findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> "密码错误".equals(latestToastText()));
        assertFalse(close.isFinishing());
        assertEquals("1", MyApplication.getInstance().getProperty("youthModel"));

        editTextIn(close.findViewById(R.id.vt_code)).setText("2468");
        close.findViewById(R.id.btn_sure).performClick();
        waitUntil(close::isFinishing);
        assertEquals("0", MyApplication.getInstance().getProperty("youthModel"));
    }

    @Test
    public void differentSecondPasswordIsRefused() throws Exception {
        MyApplication.getInstance().setProperty("youthModel", "0");
        YouthModeSurePasswordActivity sure = typeFirstPassword("2468");
        editTextIn(sure.findViewById(R.id.vt_code)).setText("1357");
        sure.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入的密码不一致", latestToastText());
        assertFalse(sure.isFinishing());
        assertNotEquals("1", MyApplication.getInstance().getProperty("youthModel"));
    }
}
