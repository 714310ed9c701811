/*
 * Gives each item a full gap on its outer side, half a gap on its inner side and a full gap below
 * it. Two half gaps meet between the columns, so the space between columns matches the outer
 * edges. The item's span index decides which side counts as outer.
 */
package com.bx.shopMall.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps (in dp) for a two-column staggered grid: the gap at both outer edges and between the
 * columns, and below every item.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public StaggeredDividerItemDecoration(Context context, int spacingDp) {
        // Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 3 gives 30 px.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Views without staggered layout params are treated as the left column.
        int span = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Any span other than 0 is treated as the right column. With an odd gap such as 31 px, the
        // two halves come to 15 + 15 = 30 px between the columns.
        outRect.left = span == 0 ? spacing : spacing / 2;
        outRect.right = span == 0 ? spacing / 2 : spacing;
        // No top offset is set, so the first row has no gap above it.
        outRect.bottom = spacing;
    }
}
