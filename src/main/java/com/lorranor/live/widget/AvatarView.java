/*
 * Draws the image cropped to a centred circle whose radius is half the shorter side, then strokes
 * a white ring over it after the clip is restored. The ring's width is 2 dp, taken from the screen
 * density.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A round avatar with a thin white ring. */
public class AvatarView extends AppCompatImageView {
    private final Path clip = new Path();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.save();
        // The clip limits only the image drawn by super.onDraw; restore() lifts it so the ring
        // below is not cut.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // Moves the stroke inward by half its width so the whole ring stays inside the circle:
        // with a 6 px stroke and r=60, the ring is centred at 57.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - ring.getStrokeWidth() / 2, ring);
    }
}
