/*
 * Allows drags in all four directions, for grids as well as lists, and no swipes, so onSwiped has
 * nothing to do. A long press starts a drag. onMove moves the item inside the list it was given
 * and then calls notifyItemMoved, so that list must be the same one the adapter binds from.
 */
package com.lorranor.live.thr.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the strip of picked photos be reordered by dragging: a drag swaps the item with its
 * neighbours in the list the adapter shows, so the order picked is the order handed on.
 */
public class NewItemTouchHelper extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter<?> adapter;
    private final List<?> list;

    public NewItemTouchHelper(Context context, RecyclerView.Adapter<?> adapter, List<?> list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so no swipe is ever started.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Either position can be -1 when the holder is not bound, and then the move is refused
        // with no swap or notify.
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return false;
        }
        // Swapping one step at a time shifts every item between the two positions. For example,
        // moving from 1 to 4 swaps (1,2), (2,3), (3,4): the item ends at 4, and items 2 to 4 each
        // move up one. This matches notifyItemMoved, whereas a single swap of 1 and 4 would not.
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(list, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(list, i, i - 1);
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
