// A small stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this app:
// a rounded line under the current tab that slides to the next tab as the pager moves.
// Width: the whole tab (MODE_MATCH_EDGE), the tab's text (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    private int[] colors = {0xFF000000};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Rect> contentBounds = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) this.colors[i] = colors[i];
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float left(int index) {
        if (mode == MODE_EXACTLY) return titleBounds.get(index).centerX() - lineWidth / 2;
        return (mode == MODE_WRAP_CONTENT ? contentBounds : titleBounds).get(index).left;
    }

    private float right(int index) {
        if (mode == MODE_EXACTLY) return titleBounds.get(index).centerX() + lineWidth / 2;
        return (mode == MODE_WRAP_CONTENT ? contentBounds : titleBounds).get(index).right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty() || colors.length == 0) return;
        int current = Math.min(Math.max(position, 0), titleBounds.size() - 1);
        // Positions are clamped to the last tab here, while the library imitates positions beyond
        // the ends of the tab list.
        int next = Math.min(current + 1, titleBounds.size() - 1);
        float startFraction = startInterpolator == null ? offset : startInterpolator.getInterpolation(offset);
        float endFraction = endInterpolator == null ? offset : endInterpolator.getInterpolation(offset);
        float l = left(current) + (left(next) - left(current)) * startFraction;
        float r = right(current) + (right(next) - right(current)) * endFraction;
        line.set(l, getHeight() - lineHeight, r, getHeight());
        // One colour per page is used here without blending, unlike the library, which fades
        // between the current and next colours as the pager moves.
        paint.setColor(colors[current % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
