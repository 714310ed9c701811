/*
 * Adds bottom spacing between RecyclerView items, leaving none after the last so the list ends
 * flush.
 */
package com.lorranor.live.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves space px below every item but the last. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get space and position 4 gets 0.
        outRect.bottom = position == state.getItemCount() - 1 ? 0 : space;
    }
}
