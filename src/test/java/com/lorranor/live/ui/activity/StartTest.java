package com.lorranor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorranor.live.R;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** P1: the first launch asks for the privacy agreement, shows the guide and enters the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void pointAtBackend() {
        AccountTestSupport.pointAtBackend();
    }

    /** idles the main looper until the condition holds (requests answer on other threads) */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void firstLaunchAgreesThenGuideThenMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_agree).performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertNotNull(mainIntent);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMainWithoutAgreement() throws Exception {
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        // started activities are recorded app-wide: the first launch's guide must not count for the second
        shadowOf(first).clearNextStartedActivities();
        ShadowDialog.reset();

        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
