package com.lorranor.live.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid whose own scrolling can be switched off, for grids inside a scrolling page. */
public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
