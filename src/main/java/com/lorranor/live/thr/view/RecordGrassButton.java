/*
 * Runs a small state machine off the touch events. A down sets pressed and posts startRecord after
 * the long-press timeout. An up before then removes that post and counts as a click; after it,
 * recording is on and the up stops it. Moves upward during recording report zoom. onDraw reflects
 * pressed and recording, and reset clears both along with any pending start.
 */
package com.lorranor.live.thr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The grass camera's shutter: a tap takes a photo (onRecordClick); holding it down records
 * (onRecordStart when the hold begins, onRecordStop when it is let go); sliding up while recording
 * zooms (onZoom, 0 to 1). reset() returns it to its idle look.
 */
public class RecordGrassButton extends View {

    public interface OnRecordStateChangedListener {
        void onRecordStart();

        void onRecordStop();

        void onZoom(float factor);

        void onRecordClick();
    }

    private OnRecordStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean recording;
    private boolean pressed;
    private float downY;
    /**
     * This is kept as one field so removeCallbacks in reset and on up can cancel the exact
     * Runnable that was posted.
     */
    private final Runnable startRecord = () -> {
        recording = true;
        invalidate();
        if (listener != null) listener.onRecordStart();
    };

    public RecordGrassButton(Context context) {
        super(context);
    }

    public RecordGrassButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    public void reset() {
        // Cancels a pending start, so a reset during a hold never begins recording later. It does
        // not call onRecordStop.
        removeCallbacks(startRecord);
        recording = false;
        pressed = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 72 dp, for example 216 px at density 3, and resolveSize lets an exact
        // or smaller parent spec override it.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        // The inner disc is red at half the radius while recording, light grey at 0.8 while
        // pressed, and the parsed colour at 0.8 when idle.
        paint.setColor(recording ? Color.RED : pressed ? Color.LTGRAY : Color.parseColor("#FF5A5F"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, recording ? r * 0.5f : r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                downY = event.getY();
                postDelayed(startRecord, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording && listener != null && event.getY() < downY) {
                    View root = getRootView();
                    // Zoom is the upward distance over half the root view's height. With a root of
                    // 2000 px, a finger 300 px above downY gives 0.3, capped at 1. A move back
                    // below downY sends nothing, so the last factor stays.
                    float span = root == null || root.getHeight() == 0 ? 1 : root.getHeight() / 2f;
                    listener.onZoom(Math.min(1f, (downY - event.getY()) / span));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startRecord);
                pressed = false;
                if (recording) {
                    recording = false;
                    if (listener != null) listener.onRecordStop();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    if (listener != null) listener.onRecordClick();
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
