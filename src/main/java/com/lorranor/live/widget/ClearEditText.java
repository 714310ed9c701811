/*
 * Draws a gray X mark at the right end of an edit text, but only while the field is focused and
 * holds text. The constructor widens the right padding by the mark's width so text never runs
 * under it, and onDraw paints the mark in that strip. A text watcher redraws on each edit so the
 * mark appears and vanishes with the text. onTouchEvent treats a finger lift inside the right
 * padding as a tap on the mark, empties the field and fires the callback.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field with a clear mark at its right end while it holds text and has focus. Tapping the
 * mark empties the field and calls the clear callback.
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnClearCallback {
        void Callback();
    }

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnClearCallback onClearCallback;
    private final int markSize;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18 dp in pixels, e.g. 36 at density 2; the X itself spans half of that.
        markSize = (int) (18 * context.getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.GRAY);
        markPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Reserves markSize extra pixels on the right; both the drawing and the touch test read
        // getPaddingRight, so they include this extra.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + markSize, getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws so showsMark is checked again when the text goes from empty to non-empty
                // or back.
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearCallback(OnClearCallback onClearCallback) {
        this.onClearCallback = onClearCallback;
    }

    boolean showsMark() {
        return isFocused() && getText() != null && getText().length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showsMark()) return;
        // getScrollX is added because the canvas is shifted by the text's horizontal scroll; cx is
        // the middle of the first markSize pixels of the right padding.
        float cx = getWidth() + getScrollX() - getPaddingRight() + markSize / 2f;
        float cy = getHeight() / 2f;
        // Half an arm of the X: the two diagonals fill a square markSize/2 on each side, e.g. 18
        // px in a 36 px strip.
        float h = markSize / 4f;
        canvas.drawLine(cx - h, cy - h, cx + h, cy + h, markPaint);
        canvas.drawLine(cx - h, cy + h, cx + h, cy - h, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is taken, so the down before it still gets the normal handling; a lift
        // anywhere in the right padding counts, not just over the X.
        if (event.getAction() == MotionEvent.ACTION_UP && showsMark()
                && event.getX() >= getWidth() - getPaddingRight()) {
            setText("");
            if (onClearCallback != null) {
                onClearCallback.Callback();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
