/*
 * Spawns a floating note every 800 ms while the layout is visible and attached. A self-reposting
 * runnable adds a TextView at the bottom right, animates it up and to the left while it fades,
 * then removes it. Visibility and attach changes restart the runnable, and detaching stops it.
 */
package com.lorranor.live.widget.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Musical notes rising from the bottom right of the layer while it is visible (the music disc). */
public class MusicalNoteLayout extends RelativeLayout {
    private static final long NOTE_EVERY_MS = 800;
    private final Runnable addNote = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once hidden or detached; only setVisibility or onAttachedToWindow
            // starts it again.
            if (getVisibility() != VISIBLE || !isAttachedToWindow()) return;
            note();
            postDelayed(this, NOTE_EVERY_MS);
        }
    };

    public MusicalNoteLayout(Context context) {
        super(context);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Removing any pending post first keeps a single chain, so repeated calls do not speed up
        // the notes.
        removeCallbacks(addNote);
        if (visibility == VISIBLE) post(addNote);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(addNote);
        if (getVisibility() == VISIBLE) post(addNote);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(addNote);
        super.onDetachedFromWindow();
    }

    private void note() {
        TextView note = new TextView(getContext());
        note.setText(Math.random() < 0.5 ? "♪" : "♫");
        note.setTextColor(Color.WHITE);
        note.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(note, lp);
        // A height of at least 1 is used before the layout has been sized.
        float height = Math.max(getHeight(), 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(note, "translationY", 0, -height),
                ObjectAnimator.ofFloat(note, "translationX", 0, -getWidth() / 2f),
                ObjectAnimator.ofFloat(note, "alpha", 1f, 0f));
        // At 2 s per note and one new note every 0.8 s, up to three notes are on screen at once.
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(note);
            }
        });
        set.start();
    }
}
