/*
 * Wraps a list of ExpendBean items in a RecyclerView adapter with an optional header and footer
 * view. Each item's e decides its view type, layout, holder and binding, and the item's y is the
 * type when e is null. getItemViewType records the type for each list index in viewTypeMap, and
 * onCreateViewHolder later looks up an index with the requested type to inflate its layout. So
 * types must be resolved before holders are created, which RecyclerView's own call order gives.
 * getPosition turns adapter positions into list indexes around the header.
 */
package com.lorranor.live.ui.live.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.live.base.ExpendBean
import java.util.LinkedHashMap
import java.util.LinkedList

open class ExpandRecycleAdapter<E, T : ExpendBean<E>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var headView: View? = null
    var footerView: View? = null
    /**
     * Reserved view types, returned for the header and footer rows before any item is asked.
     */
    private val HAVEHEARDVIEW = 100
    private val HAVEFOOTERVIEW = 101
    // recyclerView数据
    val mListData: MutableList<T> by lazy { LinkedList<T>() }

    /**
     * Maps list index to resolved view type; filled in getItemViewType and searched in
     * onCreateViewHolder.
     */
    private val viewTypeMap: MutableMap<Int, Int> by lazy { LinkedHashMap<Int, Int>() }

    override fun getItemViewType(position: Int): Int {
        if (position == 0 && headView != null) {
            return HAVEHEARDVIEW
        }
        if (position == itemCount - 1 && footerView != null) {
            return HAVEFOOTERVIEW
        }
        // -1000 marks that e is null; the item's y is then stored and returned instead.
        var viewType = mListData[getPosition(position)].e
            ?.getViewType(getPosition(position), mListData[getPosition(position)].t) ?: -1000
        viewTypeMap[getPosition(position)] = if (viewType == -1000)
            mListData[getPosition(position)].y else viewType
        if (viewType == -1000) viewType = mListData[getPosition(position)].y
        return viewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (HAVEHEARDVIEW == viewType) return MyHeardViewHolder(headView ?: throw NullPointerException())
        if (HAVEFOOTERVIEW == viewType) return MyFooterViewHolder(
            footerView ?: throw NullPointerException()
        )
        // Takes the first recorded index whose type matches and inflates that item's layout, or
        // the placeholder when e is null. It then returns e's holder or a plain
        // ExpandRecycleViewHolder.
        viewTypeMap.forEach {
            if (it.value == viewType) {
                with(LayoutInflater.from(parent.context).inflate(mListData[it.key].e?.getViewId() ?: R.layout.item_placeholder, null)) {
                    this.layoutParams = mListData[it.key].e?.setViewGroupLayoutParams(this@ExpandRecycleAdapter.setLayoutParams(this.layoutParams))
                    (mListData[it.key].e?.viewHolder(this)
                        ?.run { return this } ?: return ExpandRecycleViewHolder(this))
                }
            }
        }
        // Reached only when no recorded index has the requested type.
        return ExpandRecycleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_placeholder, null))
    }

    /**
     * 设置视图高度
     */
    protected open fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        // Forces full width and content height on existing params, or creates them when null;
        // onCreateViewHolder passes the result to the item's e.
        var lp = lp
        try {
            if (lp == null) {
                lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
            Log.e("RecycleView", e.message ?: "")
        }
        return lp
    }

    override fun getItemCount(): Int {
        // Example: three items with both header and footer give 5 rows; with only one of them, 4;
        // with neither, 3.
        return if (headView != null && footerView != null) {
            //头部底部 都存在
            mListData.size + 2
        } else if (headView == null && footerView == null) {
            //没有头部和底部
            size()
        } else {
            mListData.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHeardViewHolder) return
        if (holder is MyFooterViewHolder) return
        // Each item's e gets the current list size in totalCount before it binds with its list
        // index and t.
        mListData[getPosition(position)].e?.totalCount = mListData.size
        mListData[getPosition(position)].e?.onBindViewHolder(holder, getPosition(position), mListData[getPosition(position)].t)
    }

    fun add(t: T) {
        mListData.add(t)
        notifyDataSetChanged()
    }

    fun addAll(list: List<T>) {
        // Skips the reload when the new list has the same size and every element is already
        // present, in any order.
        if (mListData.containsAll(list) && list.size == mListData.size) return
        mListData.clear()
        mListData.addAll(list)
        notifyDataSetChanged()
    }

    fun size(): Int {
        return mListData.size
    }

    fun clear() {
        mListData.clear()
    }

    fun remove(i: Int) {
        // An index at or past the size is ignored, but the list is still refreshed.
        if (i < size()) mListData.removeAt(i)
        notifyDataSetChanged()
    }

    fun addHeadView(headView: View): ExpandRecycleAdapter<E, T> {
        // Only the first header is kept; later calls return this unchanged, which allows chaining.
        if (null != this.headView) {
            return this
        }
        if (null == headView.layoutParams) {
            headView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.headView = headView
        return this
    }

    fun addFooterView(footerView: View): ExpandRecycleAdapter<E, T> {
        if (null != this.footerView) {
            return this
        }
        // A footer without layout params gets full width and content height, like the header.
        if (null == footerView.layoutParams) {
            footerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.footerView = footerView
        return this
    }

    /**
     * 获取实际列表position
     *
     * @param position 位置
     * @return 列表position
     */
    fun getPosition(position: Int): Int {
        //需要区分是添加一个还是都添加
        return if (null != headView && null != footerView) {//都添加了
            // Example: with a header, adapter position 1 maps to list index 0; with only a footer,
            // positions map directly.
            position - 1
        } else if (null != headView) {//添加了headerView
            position - 1
        } else if (null != footerView) {//添加了FooterView
            position
        } else {//都没有添加
            position
        }
    }


    fun isAddHeadView(): Boolean {
        return headView != null
    }

    fun isAddFooterView(): Boolean {
        return footerView != null
    }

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
