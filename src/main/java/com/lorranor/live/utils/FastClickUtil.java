package com.lorranor.live.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/** Guards against double taps, and long presses of a chosen length. */
public class FastClickUtil {
    /** Taps closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /** True when this tap follows the last one within the interval (and should be dropped). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /** Calls listener once the view has been held down for delayMillis. */
    public static void setLongClick(Handler handler, View view, long delayMillis, View.OnLongClickListener listener) {
        Runnable fire = () -> listener.onLongClick(view);
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(fire);
                    handler.postDelayed(fire, delayMillis);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                        handler.removeCallbacks(fire);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(fire);
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
