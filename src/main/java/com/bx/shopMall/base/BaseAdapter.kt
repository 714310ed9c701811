/*
 * Generic RecyclerView adapter that keeps a list of items plus at most one header view and one
 * footer view, shown as extra rows before and after the list. getItemViewType picks code 0, 1 or 2
 * for each adapter position, and onCreateViewHolder either wraps the stored header or footer view
 * or inflates the subclass layout. onBindViewHolder turns the adapter position into a list index
 * through getPosition before calling the subclass's onBaseBindViewHolder. Every list mutator
 * redraws everything with notifyDataSetChanged, while adding a header or footer does not notify.
 */
package com.bx.shopMall.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * 封装MyHolder，只需要关系内容界面  不需要写高度耦合的代码
 *
 */
abstract class BaseAdapter<T, E : RecyclerView.ViewHolder> : RecyclerView.Adapter<E>() {

    /**
     * Starts as an empty LinkedList. All reads and writes below go through null-guarded calls.
     */
    private var mListData: MutableList<T>? = LinkedList()                                                   //列表集合数据
    /**
     * Captured from the parent only when a content row is created, so the startActivity helpers do
     * nothing before the first content row exists.
     */
    private var mContext: Context? = null                                                                   //正常上下文
    /**
     * Holds the content holder bound most recently. Header and footer holders are never stored
     * here.
     */
    var viewHolder: E? = null                                                                   //item对象
        private set


    //子布局加载
    protected abstract fun initContentView(viewType: Int): Int

    /**
     * The position passed here is already a list index, shifted past the header when one is shown.
     */
    protected abstract fun onBaseBindViewHolder(position: Int, bean: T, viewHolder: E)
    /////////////////////////////加载布局///////////////////////////////////
    //头布局
    private var headView: View? = null
    //底布局
    private var footerView: View? = null
    /**
     * Type codes returned by getItemViewType and tested in onCreateViewHolder. Header is 0, footer
     * is 1 and content is 2.
     */
    private val HAVEHEARDVIEW = 0     //有头布局
    private val HAVEFOOTERVIEW = 1   //有底布局
    private val UNHAVEVIEW = 2         //没有头底布局


    //头布局、底布局点击监听
    interface OnFooterViewClickListener {
        /**
         * Called on a footer click with the footer's adapter position, despite its name.
         */
        fun onHeardClick(position: Int)
    }

    interface OnHeardViewClickListener {
        fun onHeardClick(position: Int)
    }

    /**
     * Fires when the footer view is clicked, set up in onBindViewHolder.
     */
    var mOnFooterViewClickListener: OnFooterViewClickListener? = null
    var mOnHeardViewClickListener: OnHeardViewClickListener? = null

    /**
     * Keeps only the first header; later calls are ignored until removeHeardView clears it. A view
     * without layout params gets full width and wrap-content height. Returns this for chaining.
     */
    fun addHeadView(headView: View): BaseAdapter<T, E> {
        if (this.headView != null) {
            return this
        }

        if (headView.layoutParams == null) {
            headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.headView = headView
        return this
    }

    /**
     * Same rules as addHeadView: one footer at a time, default full width and wrap-content height,
     * and no refresh is triggered.
     */
    fun addFooterView(footerView: View): BaseAdapter<T, E> {
        if (this.footerView != null) {
            return this
        }

        if (footerView.layoutParams == null) {
            footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.footerView = footerView
        return this
    }

    /***
     * 设置默认的LayoutParams参数
     */
    protected open fun setLayoutParams(layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        // Returns the given params unchanged, or new full-width, wrap-content params when none are
        // given. Subclasses may override this to size content rows.
        var layoutParams = layoutParams
        try {
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } catch (e: Exception) {
            Log.e("RecycleView", e.message!!)
        }

        return layoutParams
    }


    //添加集合数据
    fun addAllList(t: List<T>): BaseAdapter<T, E> {
        mListData?.addAll(t)
        notifyDataSetChanged()
        return this
    }

    //刷新集合数据
    fun addList(t: List<T>): BaseAdapter<T, E> {
        mListData?.clear()
        mListData?.addAll(t)
        notifyDataSetChanged()
        return this
    }

    /**
     * Header and footer types wrap the single stored view, and the unchecked cast to E means the
     * holder type must accept them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): E {


        if (HAVEHEARDVIEW == viewType) {
            return myHeardViewHolder(headView!!) as E
        }
        if (HAVEFOOTERVIEW == viewType) {
            return myFooterViewHolder(footerView!!) as E
        }

        mContext = parent.context

        // Inflating with a null root drops the layout's root params, so the next line supplies
        // defaults.
        var view = LayoutInflater.from(mContext).inflate(initContentView(viewType), null)

        view!!.layoutParams = setLayoutParams(view.layoutParams)

        //画廊初始化
        galleryView(parent, view)

        return MyViewHolder(view) as E
    }

    /**
     * Maps an adapter position to a list index: a header shifts content down by one, while a
     * footer sits after the content and shifts nothing. With a header and three items, positions 1
     * to 3 become indices 0 to 2.
     */
    private fun getPosition(position: Int): Int {
        if (headView != null && footerView != null) {
            return position - 1
        } else if (headView != null) {
            return position - 1
        } else return if (footerView != null) {
            position
        } else {
            position
        }
    }


    /**
     * Header and footer click listeners are set again on every bind and report the bound adapter
     * position, which is 0 for the header.
     */
    override fun onBindViewHolder(holder: E, position: Int) {
        if (holder is myHeardViewHolder) {

            if (headView != null) {
                headView!!.setOnClickListener {
                    if (mOnHeardViewClickListener != null) {
                        mOnHeardViewClickListener!!.onHeardClick(position)
                    }
                }
            }
        } else if (holder is myFooterViewHolder) {
            if (footerView != null) {
                footerView!!.setOnClickListener {
                    if (mOnFooterViewClickListener != null) {
                        mOnFooterViewClickListener!!.onHeardClick(position)
                    }
                }
            }
        } else {
            val t = if (mListData != null) mListData!![getPosition(position)] else null
            viewHolder = holder
            onBaseBindViewHolder(getPosition(position), t ?: throw NullPointerException(), viewHolder ?: throw NullPointerException())
        }

    }

    /**
     * Count is the list size plus one for each header or footer shown. With five items, both views
     * give 7 and only one gives 6.
     */
    override fun getItemCount(): Int {
        return if (headView != null && footerView != null) (if (mListData != null) mListData!!.size else 0) + 2 else if (headView == null && footerView == null) (if (mListData != null) mListData!!.size else 0) else if (mListData != null) mListData!!.size + 1 else 0 + 1

    }

    /**
     * Position 0 is the header only when one exists, and the last position is the footer only when
     * one exists. Every other position is content.
     */
    override fun getItemViewType(position: Int): Int {//0=头布局，1=底布局，2=内容
        return if (position == 0 && headView != null) {
            HAVEHEARDVIEW
        } else if (position == itemCount - 1 && footerView != null) {
            HAVEFOOTERVIEW
        } else {
            UNHAVEVIEW
        }
    }

    /////////////////////////////////////////////跳转/////////////////////////////////////////////

    fun startActivity(cla: Class<*>) {
        if (null != mContext) {
            mContext!!.startActivity(Intent(mContext, cla))
        }
    }

    fun startActivity(cla: Class<*>, bundle: Bundle) {
        if (null != mContext) {
            mContext!!.startActivity(Intent(mContext, cla).putExtras(bundle))
        }
    }

    /**
     * Returns the live backing list, so changes made through it skip any refresh.
     */
    fun getList(): MutableList<T> {
        return mListData ?: ArrayList()
    }

    /**
     * Returns the last item, or null when the list is empty.
     */
    fun getLastT(): T? {
        return if (mListData != null) if (mListData!!.size != 0) mListData!![mListData!!.size - 1] else null else null

    }

    fun clear() {
        if (mListData != null) {
            mListData!!.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Takes a list index, not an adapter position. Indices past the end are skipped, but the list
     * is still refreshed.
     */
    fun remove(position: Int) {
        if (position <= (if (mListData != null) mListData!!.size else 1) - 1) {
            if (mListData != null) {
                mListData!!.removeAt(position)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Removes the first element equal to t, if any, then refreshes.
     */
    fun remove(t: T) {
        if (mListData?.contains(t) ?: throw NullPointerException()) {
            mListData?.remove(t) ?: throw NullPointerException()
        }
        notifyDataSetChanged()
    }

    fun size(): Int {
        return if (mListData != null) mListData!!.size else 0
    }

    /**
     * Appends one item at the end. The return type is star-projected, so chained calls lose the
     * item type.
     */
    fun addT(t: T): BaseAdapter<*, *> {
        if (mListData != null) {
            mListData!!.add(t)
        }
        notifyDataSetChanged()
        return this
    }

    /**
     * Inserts the item at the front of the list.
     */
    fun addToOne(t: T): BaseAdapter<*, *> {
        if (mListData != null) {
            mListData!!.add(0, t)
        }
        notifyDataSetChanged()
        return this
    }

    fun contains(t: T): Boolean {
        return if (mListData != null) mListData!!.contains(t) else false
    }

    /**
     * Replaces the item at a list index, then redraws everything.
     */
    operator fun set(position: Int, t: T) {
        if (mListData != null) {
            mListData!![position] = t
        }
        notifyDataSetChanged()
    }

    /////////////////////////////////////////////////////头底布局处理/////////////////////////////////////////////////////
    fun removeHeardView() {
        // Clearing the header allows a new one to be added through addHeadView.
        headView = null
        notifyDataSetChanged()
    }

    fun removeFooterView() {
        footerView = null
        notifyDataSetChanged()
    }

    fun isShowFooterView(): Boolean {
        return footerView != null
    }

    fun isShowHeardView(): Boolean {
        return headView != null
    }

    /**
     * 子布局加载数据
     */
    class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)


    /**
     * Private marker types let onBindViewHolder tell header and footer rows apart from content
     * rows by type alone.
     */
    private class myHeardViewHolder(headView: View)//头布局
        : RecyclerView.ViewHolder(headView)

    private class myFooterViewHolder(footerView: View)//底布局
        : RecyclerView.ViewHolder(footerView)


    ///////////////////////////////////////////画廊刷新////////////////////////////////////////////////
    protected open fun galleryView(parent: ViewGroup, view: View) {
    }

    /**
     * Takes a list index, not an adapter position.
     */
    fun getListT(position: Int): T {
        return getList()[position]
    }

    /**
     * Converts a list index to an adapter position by adding one when a header is shown, the
     * reverse of getPosition. Index 0 with a header refreshes position 1.
     */
    fun notifyPositionItemChanged(position: Int) {
        notifyItemChanged(if (headView != null) position + 1 else position)
    }

    /////////////////////////////////////////////////////点击事件/////////////////////////////////////////////////////

    abstract class OnClickListener {

        /**
         * Every overload has an empty body, so a subclass overrides only the form it needs.
         */
        open fun onClick(position: Int) {

        }

        open fun onClick(position: Int, click: String) {

        }

        open fun onClick(position: Int, click: Int) {

        }

        open fun onClick(position: Int, click: String?, o: String?) {

        }
    }

    var onItemClickListener: OnClickListener? = null
}
