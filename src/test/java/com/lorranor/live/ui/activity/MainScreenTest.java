package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.frames;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * The main screen's tabs switch pages, Mine asks a guest to log in, the slide menu (swiped in from the
 * right edge) opens settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    @Test
    public void tabsMineAndSettings() throws Exception {
        MainActivity main = launch();

        UserTaps.tap(main.findViewById(R.id.tv_live));
        assertEquals(1, main.vpPage.getCurrentItem());
        UserTaps.tap(main.findViewById(R.id.tv_message));
        assertEquals(2, main.vpPage.getCurrentItem());
        UserTaps.tap(main.findViewById(R.id.tv_home));
        assertEquals(0, main.vpPage.getCurrentItem());

        // a guest: Mine opens the login screen instead of the page
        assertEquals("", MyApplication.getInstance().getLoginUserId());
        shadowOf(main).clearNextStartedActivities();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        nextScreen(main, LoginActivity.class);
        assertEquals(0, main.vpPage.getCurrentItem());

        UserTaps.swipeLeft(main.slideMenuLayout);
        frames(main.getWindow().getDecorView(), 1000); // the menu settles open while drawn
        UserTaps.shot(main.slideMenuLayout, "main-slide-menu");
        shadowOf(main).clearNextStartedActivities();
        UserTaps.tap(main.findViewById(R.id.ll_mineSetting));
        nextScreen(main, MySetActivity.class);
    }
}
