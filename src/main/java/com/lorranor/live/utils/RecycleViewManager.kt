/*
 * Wires a RecyclerView to an adapter with one of several layout shapes: a vertical or horizontal
 * list, a vertical or horizontal grid, or wrapping rows. Each shape is a function value that
 * builds its manager from the view's context, sets it on the view, sets the adapter after it, and
 * returns the manager so the caller can tune it further. recycleViewMoveItem is separate: it
 * attaches a drag helper that reorders the adapter's own backing list in place. The get… functions
 * return the same function values for callers that want a plain method.
 */
package com.lorranor.live.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bx.shopMall.base.ShopBaseAdapter
import com.garderio.baseandroid.base.BaseAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.Collections

/** Sets a list's layout manager and adapter in one call. */
object RecycleViewManager {

    /** A vertical list. */
    val recycleVerticalLayout: (RecyclerView, RecyclerView.Adapter<*>) -> LinearLayoutManager = { rv, adapter ->
        val manager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        rv.layoutManager = manager
        rv.adapter = adapter
        manager
    }

    /** A horizontal list. */
    val recycleLevelLayout: (RecyclerView, RecyclerView.Adapter<*>?) -> LinearLayoutManager = { rv, adapter ->
        val manager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        rv.layoutManager = manager
        rv.adapter = adapter
        manager
    }

    /** A vertical grid of spanCount columns. */
    val recycleGridLayout: (RecyclerView, RecyclerView.Adapter<*>?, Int) -> GridLayoutManager = { rv, adapter, spanCount ->
        val manager = GridLayoutManager(rv.context, spanCount)
        rv.layoutManager = manager
        rv.adapter = adapter
        manager
    }

    /** A horizontal grid of spanCount rows. */
    val recycleGridHorizontalLayout: (RecyclerView, RecyclerView.Adapter<*>, Int) -> GridLayoutManager = { rv, adapter, spanCount ->
        val manager = GridLayoutManager(rv.context, spanCount, RecyclerView.HORIZONTAL, false)
        rv.layoutManager = manager
        rv.adapter = adapter
        manager
    }

    /** Items side by side, wrapping to the next line (tags). */
    val flowLayout: (RecyclerView, RecyclerView.Adapter<*>) -> FlexboxLayoutManager = { rv, adapter ->
        val manager = FlexboxLayoutManager(rv.context, FlexDirection.ROW, FlexWrap.WRAP)
        rv.layoutManager = manager
        rv.adapter = adapter
        manager
    }

    /** Lets the user drag the adapter's items (a BaseAdapter's or a ShopBaseAdapter's list) into another order. */
    val recycleViewMoveItem: (RecyclerView.Adapter<*>, RecyclerView) -> Unit = { adapter, rv ->
        val items: MutableList<*>? = when (adapter) {
            is BaseAdapter<*, *> -> adapter.list
            is ShopBaseAdapter<*, *> -> adapter.getList()
            else -> null
        }
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            // Grids may drag in all four directions because neighbours also sit sideways; other
            // managers get up and down only. The swipe flags are 0, so swiping is off and the
            // empty onSwiped has nothing to handle.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val drag = if (recyclerView.layoutManager is GridLayoutManager)
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                else ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(drag, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // When the adapter is neither list type, items is null and every drag is refused.
                // A drag is also refused for a stale position (NO_POSITION, -1, while an item is
                // changing) or an index past the end of the list.
                if (items == null || from < 0 || to < 0 || from >= items.size || to >= items.size) return false
                // The list changes before notifyItemMoved so the rebound rows read the new order.
                // Dragging row 2 onto row 3 swaps entries 2 and 3 and moves the view from 2 to 3.
                Collections.swap(items, from, to)
                adapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(rv)
    }

    /**
     * The property already compiles to a JVM getter with this name, so the function needs another
     * JVM name to avoid a clash. It returns the same function value.
     */
    @JvmName("getRecycleVerticalLayoutFunction")
    fun getRecycleVerticalLayout() = recycleVerticalLayout

    @JvmName("getRecycleLevelLayoutFunction")
    fun getRecycleLevelLayout() = recycleLevelLayout

    @JvmName("getRecycleGridLayoutFunction")
    fun getRecycleGridLayout() = recycleGridLayout

    @JvmName("getFlowLayoutFunction")
    fun getFlowLayout() = flowLayout
}
