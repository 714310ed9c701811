/*
 * Robolectric tests that drive the singleton AppManager with two real activities. Each test
 * registers them in order, then either finishes one by its class or finishes all with appExit. It
 * then checks each activity's finishing flag and the static lookup by class. The manager is shared
 * across tests, so tearDown calls appExit after each one; otherwise activities from one test would
 * stay registered for the next.
 */
package com.lorranor.live.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity stack: closing screens by class, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Two distinct subclasses let the lookup and the finishing by class tell the two screens
     * apart.
     */
    public static class FirstActivity extends Activity {
    }

    public static class SecondActivity extends Activity {
    }

    @After
    public void tearDown() {
        AppManager.getInstance().appExit();
    }

    @Test
    public void finishByClassClosesOnlyThatScreen() {
        Activity first = Robolectric.buildActivity(FirstActivity.class).create().get();
        Activity second = Robolectric.buildActivity(SecondActivity.class).create().get();
        AppManager manager = AppManager.getInstance();
        manager.addActivity(first);
        manager.addActivity(second);
        // The second activity was added after the first, and the check expects it to count as the
        // top one.
        assertTrue(manager.isActivityTop(SecondActivity.class, second));

        manager.finishActivity(SecondActivity.class);

        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertSame(first, AppManager.getActivity(FirstActivity.class));
        // Finishing by class also drops the activity from the lookup, which then returns null for
        // that class.
        assertNull(AppManager.getActivity(SecondActivity.class));
    }

    @Test
    public void appExitFinishesEveryScreen() {
        Activity first = Robolectric.buildActivity(FirstActivity.class).create().get();
        Activity second = Robolectric.buildActivity(SecondActivity.class).create().get();
        AppManager.getInstance().addActivity(first);
        AppManager.getInstance().addActivity(second);

        AppManager.getInstance().appExit();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(AppManager.getActivity(FirstActivity.class));
    }
}
