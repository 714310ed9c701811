// A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this app:
// a frame around one content view. Pulling down at the top of the content (or autoRefresh) shows a
// header bar and calls the refresh listener; pulling up at its end, scrolling to its end, or
// autoLoadMore shows a footer bar and calls the load-more listener. finish* hide the bar again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private TextView header;
    private TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while pulling down for a refresh, -1 while pulling up for more, 0 otherwise. */
    private int dragDirection;
    /** How far below the top (px) the refresh bar shows, e.g. under a bar laid over the list. */
    private int headerInsetStart;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ---- refresh / load more ----

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) return false;
        postDelayed(this::startRefresh, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) return false;
        post(this::startLoadMore);
        return true;
    }

    private void startRefresh() {
        if (state != RefreshState.None) return;
        state = RefreshState.Refreshing;
        header = showBar(header, Gravity.TOP, "正在刷新…");
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (state != RefreshState.None) return;
        state = RefreshState.Loading;
        footer = showBar(footer, Gravity.BOTTOM, "正在加载…");
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        hide(header);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) state = RefreshState.None;
        hide(footer);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        state = RefreshState.None;
        hide(header);
        hide(footer);
        return this;
    }

    /** Shows the refresh bar the given dp below the top. */
    public SmartRefreshLayout setHeaderInsetStart(float insetDp) {
        headerInsetStart = (int) (insetDp * getResources().getDisplayMetrics().density);
        return this;
    }

    // ---- views ----

    private TextView showBar(TextView bar, int gravity, String text) {
        if (bar == null) {
            bar = new TextView(getContext());
            bar.setGravity(Gravity.CENTER);
            bar.setTextColor(Color.DKGRAY);
            bar.setBackgroundColor(0xFFEEEEEE);
            int pad = triggerDistance / 4;
            bar.setPadding(pad, pad, pad, pad);
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        if (gravity == Gravity.TOP) ((LayoutParams) bar.getLayoutParams()).topMargin = headerInsetStart;
        bar.setText(text);
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
        return bar;
    }

    private static void hide(View bar) {
        if (bar != null) bar.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    private void loadMoreIfAtEnd() {
        if (enableAutoLoadMore && enableLoadMore && !noMoreData && state == RefreshState.None
                && loadMoreListener != null && contentCanScroll(-1) && !contentCanScroll(1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    // ---- the pull gesture ----

    private int directionOf(float dy) {
        if (state != RefreshState.None) return 0;
        if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) return 1;
        if (dy < -touchSlop && enableLoadMore && !noMoreData && !contentCanScroll(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = directionOf(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) dragDirection = directionOf(dy);
                if (dragDirection != 0 && content != null) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                boolean far = Math.abs(dy / 2) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (far && dragDirection > 0) startRefresh();
                else if (far && dragDirection < 0) startLoadMore();
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
