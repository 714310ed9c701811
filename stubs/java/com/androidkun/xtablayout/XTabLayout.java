// A small stand-in for XTabLayout (com.androidkun.xtablayout), written for this app: a sideways
// scrolling row of text tabs with a line under the selected one. setupWithViewPager() takes the tabs
// from the pager's page titles and keeps tabs and pager in step; text views declared inside it in a
// layout become tabs too. Tab listeners hear selection changes.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * XML children are not kept as views; only a text view's text becomes a tab, and any other child
 * gives an empty tab. The first tab added is selected at once, so listeners already registered
 * hear onTabSelected for it. setupWithViewPager rebuilds the tabs from the page titles, selects
 * the pager's current item clamped to the last tab, and adds another page listener on every call,
 * which stays inert once another pager is set up. A tab click moves the pager; a page change
 * selects its tab without moving the pager again.
 */
public class XTabLayout extends HorizontalScrollView {
    private static final int NORMAL_COLOR = 0xFF888888;
    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int LINE_COLOR = 0xFFFF2D52;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final LinearLayout strip;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Tab selected;
    private ViewPager viewPager;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private CharSequence text;

        Tab(XTabLayout parent, CharSequence text) {
            this.parent = parent;
            this.text = text;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            view.setTextColor(NORMAL_COLOR);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(v -> parent.select(this, true));
        }

        public int getPosition() {
            return parent.tabs.indexOf(this);
        }

        public CharSequence getText() {
            return text;
        }

        @Override
        public String toString() {
            return "Tab{" + getPosition() + ", " + text + "}";
        }
    }

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selected == null) return;
                View tab = selected.view;
                float height = 2 * getResources().getDisplayMetrics().density;
                canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), linePaint);
            }
        };
        strip.setWillNotDraw(false);
        linePaint.setColor(LINE_COLOR);
        super.addView(strip, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Views declared inside this layout in XML: text views become tabs, the rest is ignored. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        addTab(new Tab(this, child instanceof TextView ? ((TextView) child).getText() : ""));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    private void addTab(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) select(tab, false);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) addTab(new Tab(this, adapter.getPageTitle(i)));
        if (count > 0) select(tabs.get(Math.min(viewPager.getCurrentItem(), count - 1)), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (XTabLayout.this.viewPager == viewPager && position >= 0 && position < tabs.size()) {
                    select(tabs.get(position), false);
                }
            }
        });
    }

    private void select(Tab tab, boolean fromClick) {
        Tab previous = selected;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        if (previous != null) previous.view.setTextColor(NORMAL_COLOR);
        tab.view.setTextColor(SELECTED_COLOR);
        strip.invalidate();
        smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0);
        if (previous != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) listener.onTabUnselected(previous);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) listener.onTabSelected(tab);
        if (fromClick && viewPager != null) viewPager.setCurrentItem(tab.getPosition());
    }
}
