/*
 * Gives grid cells equal gaps between columns and between rows, with no outer margin, and paints
 * those gaps in the given colour. getItemOffsets reserves the space for each item. onDraw reads
 * that space back from the layout manager and fills it.
 */
package com.star.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of the given width (px) between the cells of a grid, none on the outer edges, painted
 * in the given colour.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();

    public GridSpacingItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than a GridLayoutManager is treated as a single column.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Each column takes part of the gap on each side, so all cells keep an equal width. With
        // spacing 12 over 3 columns, left/right are 0/8, 4/4 and 8/0 px, which makes every gap 8 +
        // 4 = 12.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap. The column comes from position % spanCount,
        // which holds when each item takes one span.
        outRect.top = position >= spanCount ? spacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Returns the offsets that all decorations together gave this child.
            parent.getLayoutManager().calculateItemDecorationsForChild(child, offsets);
            // Fills the left, right and top strips. The bottom needs no strip because the next
            // row's top gap covers it.
            c.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top, child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop() - offsets.top, child.getRight() + offsets.right, child.getBottom(), paint);
            c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
        }
    }
}
