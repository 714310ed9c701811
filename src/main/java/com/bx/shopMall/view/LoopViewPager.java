/*
 * Extends a library loop pager and passes every page selection to one optional
 * OnLoopViewPagerListener, which can be set or replaced at any time.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.bx.shopMall.interfaces.OnLoopViewPagerListener;

/** The app's self-turning banner pager that also tells a listener each page it turns to. */
public class LoopViewPager extends com.lorranor.live.widget.LoopViewPager {

    /**
     * Null until set; while it is null, page selections are dropped.
     */
    private OnLoopViewPagerListener onLoopViewPagerListener;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here. The field is read at each callback, so a listener set later still
        // gets selections.
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onLoopViewPagerListener != null) {
                    onLoopViewPagerListener.onPageListener(position);
                }
            }
        });
    }

    public void setOnLoopViewPagerListener(OnLoopViewPagerListener onLoopViewPagerListener) {
        this.onLoopViewPagerListener = onLoopViewPagerListener;
    }
}
