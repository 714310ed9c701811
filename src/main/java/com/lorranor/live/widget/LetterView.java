/*
 * Draws a vertical column of index letters in equal cells and reports which cell the finger is
 * over. Touch handling sets current, which onDraw uses to colour the touched letter red. A lift or
 * cancel resets it to -1, so no letter stays lit.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The letter index at the side of a list; touching a letter tells the listener its index. */
public class LetterView extends View {

    public interface OnLetterListener {
        void onLetter(int index, String letter);
    }

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterListener listener;
    /**
     * Index of the letter under the finger, or -1 while none is touched.
     */
    private int current = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        this.letters.clear();
        // A null list just empties the index.
        if (letters != null) this.letters.addAll(letters);
        invalidate();
    }

    public void setListener(OnLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) return;
        float cell = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == current ? Color.rgb(255, 45, 82) : Color.DKGRAY);
            // Centres each letter in its cell: the cell middle is shifted by half of ascent plus
            // descent, so the middle of the glyphs lands there rather than the baseline.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        // Maps y to a cell, e.g. y 130 on a 260 px view with 26 letters gives index 13.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Clamps drags above or below the view, and a y equal to the height, to the first or last
        // letter.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener hears only when the finger enters a new letter, not on every move
                // inside one.
                if (index != current) {
                    current = index;
                    invalidate();
                    if (listener != null) listener.onLetter(index, letters.get(index));
                }
                return true;
            default:
                current = -1;
                invalidate();
                return true;
        }
    }
}
