/*
 * Shows a list of DynamicData in a RecyclerView where each item picks its own view type, layout,
 * holder and binding through its expand object, with an optional head view first and footer view
 * last. getItemViewType asks an item's expand for a type and records it per data index in
 * viewTypeMap. onCreateViewHolder then looks up an index with that type to inflate and build the
 * holder, so a type must be queried before its holder is created. getPosition maps adapter
 * positions to data indexes around the head and footer.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.star.baselibrary.util.L
import java.util.LinkedList

class DynamicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headView: View? = null
    private var footerView: View? = null
    /**
     * View-type codes for the head and footer; any type an item's expand returns must differ from
     * 100 and 101, or onCreateViewHolder treats it as the head or footer.
     */
    private val HAVEHEARDVIEW = 100
    private val HAVEFOOTERVIEW = 101
    /**
     * Data index to the last view type getItemViewType computed for it; onCreateViewHolder
     * searches it for an item of the wanted type.
     */
    private val viewTypeMap: MutableMap<Int, Int> by lazy { mutableMapOf() }
    @get:JvmName("listData")
    val mListData: MutableList<DynamicData> by lazy { LinkedList<DynamicData>() }

    /** The items, under the name the list screens call. */
    fun getMListData(): MutableList<DynamicData> = mListData
    /**
     * Position 0 is the head and the last position the footer when set; an item without expand
     * gets type 0, which later inflates the placeholder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headView != null) {
            HAVEHEARDVIEW
        } else if (position == itemCount - 1 && footerView != null) {
            HAVEFOOTERVIEW
        } else {
            var type = 0
            if (mListData[getPosition(position)].expand != null) {
                type = mListData[getPosition(position)].expand!!.getViewType(
                    getPosition(position),
                    mListData[getPosition(position)]
                )
            }
            viewTypeMap[getPosition(position)] = type
            type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.e("recycleView====", "onCreateViewHolder")
        return if (HAVEHEARDVIEW == viewType) {
            MyHeardViewHolder(headView!!)
        } else if (HAVEFOOTERVIEW == viewType) {
            MyFooterViewHolder(footerView!!)
        } else {
            val startDraw = System.currentTimeMillis()
            // The first recorded index with a matching type decides the layout and holder, so
            // items sharing a type must share both.
            for ((key, value) in viewTypeMap) {
                if (value == viewType) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(mListData[key].expand?.getViewId() ?: R.layout.item_placeholder, null)
                    // Inflating with a null parent gives no layout params, so full width and
                    // wrapped height are set here.
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    L.d(
                        "recycleView绘制时间======",
                        "${System.currentTimeMillis() - startDraw}"
                    )
                    // When the expand builds no holder, or the item has no expand, a plain
                    // DynamicViewHolder wraps the view.
                    val holderView = mListData[key].expand?.viewHolder(view)
                    if (holderView != null) {
                        //代码创建viewHolder
                        return holderView
                    }
                    //xml文件里面创建一个viewholder
                    return DynamicViewHolder(view)
                }
            }
            //无法展示的类型用占位布局格式化
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_placeholder, null)
            DynamicViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The list size plus one row for each of head and footer that is set; 5 items with both
        // gives 7.
        return if (headView != null && footerView != null) {
            mListData.size + 2
        } else if (headView == null && footerView == null) {
            size()
        } else {
            mListData.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Head and footer are shown as given and never bound; an item with no expand stays
        // unbound.
        if (holder is MyHeardViewHolder) return
        if (holder is MyFooterViewHolder) return
        Log.e("recycleView====", "onBindViewHolder")
        mListData[getPosition(position)].expand?.onBindViewHolder(
            holder,
            getPosition(position),
            mListData[getPosition(position)]
        )
    }

    fun add(t: DynamicData) {
        mListData.add(t)
        // The new item sits after the head view, if any, and before the footer. If the notify
        // throws, the whole list is refreshed instead.
        try {
            notifyItemInserted(if (headView != null) mListData.size else mListData.size - 1)
        } catch (e: Exception) {
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }

    fun addAll(list: List<DynamicData>) {
        // Skips the refresh when sizes match and every new element equals one already held;
        // otherwise the contents are replaced, whereas addList appends.
        if (mListData.containsAll(list) && list.size == mListData.size) return
        mListData.clear()
        mListData.addAll(list)
        notifyDataSetChanged()
    }

    fun addList(list: MutableList<DynamicData>) {
        mListData.addAll(list)
        notifyDataSetChanged()
    }

    fun size(): Int {
        return mListData.size
    }

    fun clear() {
        // Unlike the other edits, this sends no notify.
        mListData.clear()
    }

    fun remove(i: Int) {
        // Takes a data index, not an adapter position; an index past the end is ignored but the
        // whole list still refreshes.
        if (i < size()) {
            mListData.removeAt(i)
        }
        notifyDataSetChanged()
    }

    fun addHeadView(headView: View): DynamicAdapter {
        // Only the first head view is kept; later calls return the adapter unchanged, and no
        // notify is sent.
        if (this.headView != null) return this

        if (headView.layoutParams == null) {
            headView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        this.headView = headView
        itemCount
        return this
    }

    fun addFooterView(footerView: View): DynamicAdapter {
        if (this.footerView != null) return this
        // As with the head, only the first footer is kept and missing params default to full
        // width, wrapped height.
        if (footerView.layoutParams == null) {
            footerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        this.footerView = footerView
        itemCount
        return this
    }

    /**
     * With head and footer on 5 items, position 3 gives 2 and position 6 clamps to 4; with only a
     * footer, positions past the end clamp to the last item; with only a head, the result is
     * position minus one.
     */
    fun getPosition(position: Int): Int {
        var p = position
        if (headView != null && footerView != null) {
            p--
            return if (p > mListData.size - 1) {
                mListData.size - 1
            } else {
                p
            }
        }
        if (headView != null) {
            p--
            return p
        }
        return if (footerView != null && p > mListData.size - 1) {
            mListData.size - 1
        } else {
            p
        }
    }

    fun isAddHeadView(): Boolean = headView != null

    fun isAddFooterView(): Boolean = footerView != null


    fun removeHeardView() {
        headView = null
        itemCount
        notifyDataSetChanged()
    }

    fun removeFooterView() {
        footerView = null
        itemCount
        notifyDataSetChanged()
    }

}
