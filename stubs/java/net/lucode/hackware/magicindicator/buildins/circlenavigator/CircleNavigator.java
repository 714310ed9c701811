// A small stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this app:
// a row of small circles, one per page, with the current page's circle filled.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private int circleCount;
    private int circleColor = 0xFF888888;
    private int currentIndex;
    private float offset;
    private final int radius;
    private final int spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentIndex = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            currentIndex = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) return;
        float step = radius * 2 + spacing;
        // The circles are centred in the view's width in this stub, while the library's
        // CircleNavigator places them from its left padding and measures its own width to fit
        // them.
        float start = getWidth() / 2f - (step * (circleCount - 1)) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < circleCount; i++) canvas.drawCircle(start + step * i, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(start + step * (currentIndex + offset), cy, radius, paint);
    }
}
