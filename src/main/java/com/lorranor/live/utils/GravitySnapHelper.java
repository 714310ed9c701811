/*
 * A LinearSnapHelper for horizontal lists that lines the snapped item's start or end edge up with
 * the list's padded edge. findSnapView picks the item to settle on and
 * calculateDistanceToFinalSnap gives the scroll that aligns it. With page scrolling on,
 * findTargetSnapPosition moves a fling a column count of items.
 */
package com.lorranor.live.utils;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with its start (Gravity.START) or end edge.
 * With page scrolling on, a fling moves by whole pages of column items.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;
    /**
     * Items moved per paged fling; setColumn keeps it at least 1.
     */
    private int column = 1;
    private boolean canPageScroll;
    private OrientationHelper helper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    public void setColumn(int column) {
        this.column = Math.max(1, column);
    }

    public void setCanPageScroll(boolean canPageScroll) {
        this.canPageScroll = canPageScroll;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        // The cached helper is rebuilt when the list's layout manager changes.
        if (helper == null || helper.getLayoutManager() != lm) {
            helper = OrientationHelper.createHorizontalHelper(lm);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) {
            OrientationHelper h = helper(lm);
            // Any gravity other than END aligns starts. E.g. a target whose start lies 40px past
            // the start padding gives 40, scrolling it left into place. A layout manager that
            // can't scroll horizontally gets {0, 0}.
            out[0] = gravity == Gravity.END
                    ? h.getDecoratedEnd(target) - h.getEndAfterPadding()
                    : h.getDecoratedStart(target) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) return super.findSnapView(lm);
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int position = gravity == Gravity.END ? llm.findLastVisibleItemPosition() : llm.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) return null;
        View child = llm.findViewByPosition(position);
        if (child == null) return null;
        OrientationHelper h = helper(lm);
        int visible = gravity == Gravity.END
                ? h.getEndAfterPadding() - h.getDecoratedStart(child)
                : h.getDecoratedEnd(child) - h.getStartAfterPadding();
        // E.g. for START, a 200px item showing only 80px is under half, so the next item is
        // chosen; if that one isn't laid out, this one stays.
        boolean mostlyShown = visible >= h.getDecoratedMeasurement(child) / 2;
        if (mostlyShown) return child;
        View next = llm.findViewByPosition(gravity == Gravity.END ? position - 1 : position + 1);
        return next != null ? next : child;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if (!canPageScroll || !(lm instanceof LinearLayoutManager)) {
            return super.findTargetSnapPosition(lm, velocityX, velocityY);
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;
        // A positive velocity moves forward a page, otherwise back. E.g. column 3 and first 5 give
        // 8 or 3, and the result is clamped to the item range.
        int target = velocityX > 0 ? first + column : first + 1 - column;
        return Math.max(0, Math.min(target, lm.getItemCount() - 1));
    }
}
