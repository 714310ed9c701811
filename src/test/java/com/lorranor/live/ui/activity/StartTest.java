/*
 * Follows the app's start from SplashActivity. On a first launch the agreement dialog is accepted,
 * the guide is swiped to its last page, where the enter button shows, and entering opens
 * MainActivity; a second launch must start MainActivity with no dialog. The other test turns off
 * the backend's is_dynamic_open switch and checks that a signed-out start never opens
 * LoginActivity.
 */
package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The first launch asks for the privacy agreement, shows the guide and enters the main screen; a later
 * launch goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void pointAtBackend() {
        // Runs before each test, so both the splash and the main screen use the test backend.
        AccountTestSupport.pointAtBackend();
    }

    @Test
    public void firstLaunchAgreesThenGuideThenMainLaterLaunchGoesStraightToMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement dialog shows some time after setup, so the test waits for a showing dialog
        // before it looks for tv_agree.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View agree = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree);
        UserTaps.shot(agree, "start-agreement");
        UserTaps.tap(agree);
        // peek leaves the started intent in place for nextScreen to take.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // the guide's enter button shows on its last page, reached by swiping
        GuideActivity guide = nextScreen(splash, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        View enter = guide.findViewById(R.id.btn_enter);
        // last is the final page's index: with three pages the loop swipes twice, each time
        // checking first that enter is still hidden.
        int last = pages.getAdapter().getCount() - 1;
        for (int i = 0; i < last; i++) {
            assertFalse(enter.isShown());
            UserTaps.swipeLeft(pages);
        }
        assertEquals(last, pages.getCurrentItem());
        UserTaps.shot(enter, "start-guide-last");
        UserTaps.tap(enter);
        nextScreen(guide, MainActivity.class);
        // The guide finishes itself once it has started the main screen.
        assertTrue(guide.isFinishing());

        // started activities are recorded app-wide: the first launch's must not count for the second
        shadowOf(guide).clearNextStartedActivities();
        // Clearing the recorded dialogs makes the null check below apply to the second launch
        // only.
        ShadowDialog.reset();
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withDynamicsSwitchedOffASignedOutLaunchStaysOnTheMainScreen() throws Exception {
        // The switch is kept in the backend store, so the finally block sets it back to true even
        // when an assertion fails.
        BackendServer.store().setSwitch("is_dynamic_open", false);
        try {
            MainActivity main = AccountTestSupport.launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the home pager's jump to 推荐
            // Every recorded start is drained and none may name LoginActivity; intents without a
            // component are skipped by the null check.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertFalse(next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        } finally {
            BackendServer.store().setSwitch("is_dynamic_open", true);
        }
    }
}
