package com.lorranor.live.devtools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.OnlyOneClick;
import com.lorranor.live.utils.RepeatClickUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * For the job tests: taps as a user does on a phone's screen (run the test with
 * {@code @Config(qualifiers = "w360dp-h640dp-xhdpi")}): only a view that is shown, lies within its window
 * and is big enough for a finger; and saves what the screen shows as a PNG to look at.
 */
public final class UserTaps {

    /** A finger's least size, in dp. */
    private static final int FINGER_DP = 20;

    private UserTaps() {
    }

    /**
     * A user's taps are seconds apart, a test's a few milliseconds: the app's repeat-tap guards would drop
     * a test's tap as a double tap, so each tap starts with the guards' last tap forgotten.
     */
    private static void forgetLastTaps() {
        try {
            for (Class<?> guard : new Class<?>[]{RepeatClickUtil.class, FastClickUtil.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.set(null, 0L);
            }
            Field jump = OnlyOneClick.class.getDeclaredField("onlyOneClick"); // the links' one-jump-a-second guard
            jump.setAccessible(true);
            jump.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps view after checking that a user can see and hit it, then lets the main looper run. */
    public static void tap(View view) {
        assertCanTap(view);
        assertTrue(name(view) + " is disabled", view.isEnabled());
        forgetLastTaps();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on view's middle for hold (the main clock and the wall clock both move on meanwhile), then lifts it. */
    public static void press(View view, Duration hold) throws InterruptedException {
        Rect visible = visibleRect(view);
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, visible.centerX(), visible.centerY(), 0));
        while (SystemClock.uptimeMillis() < start + hold.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10); // the app may time the hold with System.currentTimeMillis()
        }
        long end = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, end, MotionEvent.ACTION_UP, visible.centerX(), visible.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes a finger from view's right edge to its left (to the next page), a quarter down from its top, then lets the page settle. */
    public static void swipeLeft(View view) {
        Rect visible = visibleRect(view);
        float y = visible.top + visible.height() / 4f;
        drag(view, visible.right - 2, y, visible.left + visible.width() * 0.1f, y);
    }

    /** Swipes a finger up view's middle from its lower quarter to its upper (to the next page of a vertical pager), then lets the page settle. */
    public static void swipeUp(View view) {
        Rect visible = visibleRect(view);
        float x = visible.centerX();
        drag(view, x, visible.bottom - visible.height() / 4f, x, visible.top + visible.height() / 4f);
    }

    private static Rect visibleRect(View view) {
        assertCanTap(view);
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        return visible;
    }

    /** Puts a finger on view's screen at the first point, draws it to the second in 200 ms, lifts it, then lets the screen settle. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, toX, toY, 0));
        // the screen draws the frames of the settling page (a pager completes its scroll while drawn)
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(new Canvas(frame));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view (or its nearest clickable parent) whose text is text; returns what was tapped. */
    public static View tapText(View root, String text) {
        View found = shownWithText(root, text);
        assertNotNull("no view shown with the text " + text, found);
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            target = (View) parent;
        }
        tap(target.isClickable() ? target : found);
        return target;
    }

    /** The first view under root that a user sees with exactly this text, or null. */
    public static View shownWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && onScreen(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the view's scrolling parents as a user's swipe would until the whole view is on screen. */
    public static void scrollIntoView(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether view is shown and some of it lies within its window. */
    public static boolean onScreen(View view) {
        Rect visible = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(visible) && !visible.isEmpty();
    }

    public static void assertCanTap(View view) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        Rect visible = new Rect();
        assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(visible));
        int least = (int) (FINGER_DP * view.getResources().getDisplayMetrics().density);
        assertTrue(name + " is too small to tap: " + visible.width() + "x" + visible.height(),
                visible.width() >= least && visible.height() >= least);
    }

    /** Draws the window that holds view to target/screens/name.png (with native graphics). */
    public static void shot(View view, String name) {
        View root = view.getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screens"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
