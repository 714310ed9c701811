package com.lorranor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** P2: the main screen's tabs switch pages, Mine asks a guest to log in, the slide menu opens settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void pointAtBackend() {
        AccountTestSupport.pointAtBackend();
    }

    /** ButterKnife's click listeners take one click per main-looper turn: let the turn end */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsMineAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(main, R.id.tv_live);
        assertEquals(1, main.vpPage.getCurrentItem());
        click(main, R.id.tv_message);
        assertEquals(2, main.vpPage.getCurrentItem());
        click(main, R.id.tv_home);
        assertEquals(0, main.vpPage.getCurrentItem());

        // a guest: Mine opens the login screen instead of the page
        assertEquals("", MyApplication.getInstance().getUserId_2());
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_mine);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, main.vpPage.getCurrentItem());

        main.findViewById(R.id.ll_mineSetting).performClick();
        assertEquals(MySetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
