// A small stand-in for HappyBubble (com.xujiaji.happybubble), written for this app: a frame drawn
// as a rounded bubble with a pointed "look" at the middle of its top edge, optionally shadowed;
// its child sits inside the bubble.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bubbleColor = Color.WHITE;
    private int shadowColor = Color.GRAY;
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * The bubble's XML attributes are passed to super but never read, unlike HappyBubble's layout,
     * which takes its colours, sizes and look from them. The look here always points up from the
     * middle of the top edge, whereas the library can put it on any side.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        lookLength = Util.dpToPx(context, 13);
        lookWidth = Util.dpToPx(context, 12);
        bubbleRadius = Util.dpToPx(context, 8);
        pad();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    /** Length of the look's base. */
    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        pad();
    }

    /** Height of the look. */
    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        pad();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        pad();
    }

    private void pad() {
        int inner = bubbleRadius / 2;
        setPadding(inner, lookWidth + inner, inner, inner);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(bubbleColor);
        paint.setShadowLayer(shadowColor == Color.TRANSPARENT ? 0 : Util.dpToPx(getContext(), 3), 0, 0, shadowColor);
        Path path = new Path();
        path.addRoundRect(new RectF(0, lookWidth, getWidth(), getHeight()), bubbleRadius, bubbleRadius, Path.Direction.CW);
        float middle = getWidth() / 2f;
        path.moveTo(middle - lookLength / 2f, lookWidth);
        path.lineTo(middle, 0);
        path.lineTo(middle + lookLength / 2f, lookWidth);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
