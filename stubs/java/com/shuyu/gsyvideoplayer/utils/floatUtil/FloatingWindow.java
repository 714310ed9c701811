// A small stand-in for GSYVideoPlayer's FloatingWindow, written for this app: shows a view in a small
// window over other apps (needs the overlay permission), which the user can drag.
package com.shuyu.gsyvideoplayer.utils.floatUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatingWindow {

    private WindowManager windowManager;
    private View view;

    @SuppressLint("ClickableViewAccessibility")
    public void showFloatingWindowView(Context context, View view) {
        dismiss();
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = 0;
        lp.y = context.getResources().getDisplayMetrics().heightPixels / 3;
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        startX = lp.x;
                        startY = lp.y;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        lp.x = startX + (int) (e.getRawX() - downX);
                        lp.y = startY + (int) (e.getRawY() - downY);
                        windowManager.updateViewLayout(v, lp);
                        return true;
                    default:
                        return false;
                }
            }
        });
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        windowManager.addView(view, lp);
        this.view = view;
    }

    public void dismiss() {
        if (windowManager != null && view != null && view.isAttachedToWindow()) {
            windowManager.removeView(view);
        }
        view = null;
    }
}
