/*
 * Places children in rows from the left and starts a new row when a child would pass the right
 * edge inside the padding. onMeasure runs this wrapping to size the layout, and onLayout repeats
 * it to place each child at its measured size. setViews builds TextView tags from the current
 * style fields. The setters convert dp to px at once, and they change only tags built by a later
 * setViews, not tags already added.
 */
package com.star.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new row when one is full. setViews fills it
 * with word tags styled by the setters (sizes in dp, text in sp); setBackgroundResource sets the
 * tags' background, not the layout's.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String content);
    }

    private int horizontalSpacing;
    private int verticalSpacing;
    private int textPaddingH;
    private int textPaddingV;
    private float textSize = 13;
    private int textColor = 0xff555555;
    private int tagBackgroundRes;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are 8 dp spacing and 12 dp by 5 dp tag padding, converted to pixels with this
        // view's display metrics.
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
        textPaddingH = dp(12);
        textPaddingV = dp(5);
    }

    private int dp(float value) {
        // The cast truncates: 5 dp at density 2.75 is 13.75, which becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setHorizontalSpacing(int dp) {
        // Takes dp and stores px. No relayout is requested, so the value applies from the next
        // measure pass.
        horizontalSpacing = dp(dp);
    }

    public void setVerticalSpacing(int dp) {
        verticalSpacing = dp(dp);
    }

    public void setTextPaddingH(int dp) {
        textPaddingH = dp(dp);
    }

    public void setTextPaddingV(int dp) {
        textPaddingV = dp(dp);
    }

    public void setTextSize(int sp) {
        // Kept in sp and applied as sp in setViews.
        textSize = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The tags' background. */
    @Override
    public void setBackgroundResource(int resid) {
        // Doesn't call super, so the layout's own background stays as it is. A value of 0 makes
        // setViews draw its default grey rounded background.
        tagBackgroundRes = resid;
    }

    /** Replaces the children by one tag per word; a tap on a tag reports its word. */
    public void setViews(List<String> list, final OnItemClickListener listener) {
        // Old children are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (final String word : list) {
            TextView tag = new TextView(getContext());
            tag.setText(word);
            tag.setTextColor(textColor);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tag.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            // A set resource takes precedence. Otherwise each tag gets its own light grey drawable
            // with 14 dp corners.
            if (tagBackgroundRes != 0) {
                tag.setBackgroundResource(tagBackgroundRes);
            } else {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.rgb(0xf2, 0xf2, 0xf2));
                bg.setCornerRadius(dp(14));
                tag.setBackground(bg);
            }
            // Each lambda captures its own word, so a tap reports that tag's text. With a null
            // listener, taps do nothing.
            tag.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(word);
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps, and every child sits on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row breaks only when it already holds a child. A child wider than the row
            // therefore gets a row of its own, not an empty row above it.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                y += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            // x moves past each child plus the spacing, and widest takes the trailing spacing back
            // off. Children of 100 and 60 px with 8 px spacing on a 200 px row give x = 108, then
            // 176, and widest = 168.
            x += w + horizontalSpacing;
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, h);
        }
        // Height is every earlier row plus its spacing, then the last row's height. resolveSize
        // fits the result to the parent's measure spec.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit inside the padding, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap rule as onMeasure, but here it is always bounded by the laid-out
            // width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + verticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
