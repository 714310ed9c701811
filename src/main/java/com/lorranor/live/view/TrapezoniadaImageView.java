package com.lorranor.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture cut to a trapezoid, for the two halves of a PK: on the left half of its parent the
 * right edge slants, on the right half the left edge, so the two pictures fit together along a
 * diagonal.
 */
public class TrapezoniadaImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public TrapezoniadaImageView(Context context) {
        super(context);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean onLeftHalf() {
        View parent = getParent() instanceof View ? (View) getParent() : null;
        float center = getLeft() + getWidth() / 2f;
        return parent == null || center <= parent.getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), slant = h * 0.25f;
        clip.reset();
        if (onLeftHalf()) {
            clip.moveTo(0, 0);
            clip.lineTo(w, 0);
            clip.lineTo(w - slant, h);
            clip.lineTo(0, h);
        } else {
            clip.moveTo(slant, 0);
            clip.lineTo(w, 0);
            clip.lineTo(w, h);
            clip.lineTo(0, h);
        }
        clip.close();
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
