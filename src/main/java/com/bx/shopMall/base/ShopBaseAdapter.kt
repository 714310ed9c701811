/*
 * A generic RecyclerView adapter base that keeps a list of items and can wrap it with one optional
 * header view and one optional footer view. getItemCount and getItemViewType reserve position 0
 * for the header and the last position for the footer. onCreateViewHolder wraps those stored views
 * in holders and otherwise inflates the subclass layout from initContentView. onBindViewHolder
 * maps the adapter position back to a data index through getPosition before calling
 * onBaseBindViewHolder. Every list mutator calls notifyDataSetChanged. mContext is set only once a
 * content row is created, so startActivity does nothing before then.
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
import java.util.ArrayList
import java.util.LinkedList

@Suppress("LeakingThis", "NAME_SHADOWING")
abstract class ShopBaseAdapter<T, E : RecyclerView.ViewHolder> : RecyclerView.Adapter<E>() {
    /**
     * View type codes are header 0, footer 1 and content 2. While getItemViewType is not
     * overridden, initContentView only ever receives 2.
     */
    private val HAVEFOOTERVIEW = 1
    private val HAVEHEARDVIEW = 0
    private val UNHAVEVIEW = 2

    private var headView: View? = null
    private var footerView: View? = null
    private var viewHolder: E? = null
    private var mContext: Context? = null
    var mOnHeardViewClickListener: OnHeardViewClickListener? = null
    var mOnFooterViewClickListener: OnFooterViewClickListener? = null
    /**
     * Starts as an empty LinkedList, so each indexed get during binding walks the list.
     */
    private var mListData: MutableList<T>? = LinkedList()

    class myHeardViewHolder(headView: View) : RecyclerView.ViewHolder(headView)
    class myFooterViewHolder(footerView: View) : RecyclerView.ViewHolder(footerView)
    interface OnHeardViewClickListener {
        fun onHeardClick(position: Int)
    }

    interface OnFooterViewClickListener {
        fun onHeardClick(position: Int)
    }

    /**
     * Only the first header is kept, and later calls return without change until removeHeardView
     * clears it. A view without layout params gets match-parent width and wrap-content height.
     */
    fun addHeadView(headView: View): ShopBaseAdapter<T, E> {
        if (this.headView != null) {
            return this
        }

        if (headView.layoutParams == null) {
            headView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        this.headView = headView
        return this
    }

    fun addFooterView(footerView: View): ShopBaseAdapter<T, E> {
        if (this.footerView != null) {
            return this
        }
        if (footerView.layoutParams == null) {
            footerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        this.footerView = footerView
        return this
    }


    /**
     * A non-null lp is returned unchanged, and a null one is replaced by match-parent by
     * wrap-content params. Subclasses can override this to size content rows.
     */
    protected open fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        var lp = lp
        try {
            if (lp == null) {
                lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } catch (e: Exception) {
            Log.e("RecycleView", e.message!!)
        }

        return lp
    }

    fun addAllList(t: List<T>): ShopBaseAdapter<T, E> {
        mListData?.addAll(t)
        notifyDataSetChanged()
        return this
    }

    fun addList(t: List<T>): ShopBaseAdapter<T, E> {
        mListData?.clear()
        mListData?.addAll(t)
        notifyDataSetChanged()
        return this
    }

    protected abstract fun onBaseBindViewHolder(position: Int, bean: T, viewHolder: E)
    protected abstract fun initContentView(viewType: Int): Int

    // Joins the list with the symbol and drops the trailing symbol
    val getListToString = { list: List<String>?, symbol: String ->
        var result = ""
        if (list != null) {
            for (i in 0 until list.size) {
                result += "${list[i]}${symbol}"
            }
        }
        if (result.isNotEmpty()) {
            // The whole trailing symbol is dropped. ["a","b"] with "," gives "a,b", and with "; "
            // it gives "a; b".
            val length = result.length
            result.substring(0, length - symbol.length)
        } else {
            result
        }
    }

    class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    protected open fun galleryView(parent: ViewGroup, view: View) {}
    /**
     * Header and footer rows always reuse the single stored view, and content rows are always
     * MyViewHolder instances. The casts to E are unchecked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): E {

        if (HAVEHEARDVIEW == viewType) {
            return myHeardViewHolder(headView!!) as E
        }
        if (HAVEFOOTERVIEW == viewType) {
            return myFooterViewHolder(footerView!!) as E
        }

        this.mContext = parent.context
        // Inflating with a null root drops the root's XML layout params, which is why the next
        // line fills them through setLayoutParams.
        val view = LayoutInflater.from(mContext!!).inflate(initContentView(viewType), null)
        view.layoutParams = setLayoutParams(view.layoutParams)
        galleryView(parent, view)
        return MyViewHolder(view) as E
    }

    /**
     * Only a header shifts data indexes, because the footer sits after the data. With a header,
     * three items and a footer, the count is 5: adapter position 1 maps to item 0, position 3 maps
     * to item 2, and position 4 is the footer.
     */
    private fun getPosition(position: Int): Int {
        return if (headView != null && footerView != null) {
            position - 1
        } else if (headView != null) {
            position - 1
        } else if (footerView != null) {
            position
        } else {
            position
        }
    }

    /**
     * Header and footer click listeners are reset on every bind and report the adapter position.
     * For the header that position is 0, and for the footer it is the last position.
     */
    override fun onBindViewHolder(holder: E, position: Int) {
        if (holder is myHeardViewHolder) {
            headView?.setOnClickListener {
                mOnHeardViewClickListener?.onHeardClick(position)
            }
            return
        }
        if (holder is myFooterViewHolder) {
            footerView?.setOnClickListener {
                mOnFooterViewClickListener?.onHeardClick(position)
            }
            return
        }
        val itemData = mListData?.get(getPosition(position))
        // Remembers the most recently bound content holder, which getViewHolder returns.
        viewHolder = holder
        onBaseBindViewHolder(getPosition(position), itemData!!, viewHolder!!)
    }

    /**
     * Adds one slot for each present header or footer. For example, a header with three items
     * gives 4.
     */
    override fun getItemCount(): Int {
        return if (headView != null && footerView != null) {
            2 + (mListData?.size ?: 0)
        } else if (headView == null && footerView == null) {
            (mListData?.size ?: 0)
        } else {
            1 + (mListData?.size ?: 0)
        }
    }

    /**
     * The header test runs first. With both views and an empty list, the count is 2, so 0 is the
     * header and 1 is the footer. With only a footer and an empty list, position 0 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headView != null) {
            HAVEHEARDVIEW
        } else if (position == itemCount - 1 && footerView != null) {
            HAVEFOOTERVIEW
        } else {
            UNHAVEVIEW
        }
    }

    /**
     * The overloads have empty bodies, so a subclass overrides only the ones it needs.
     */
    abstract class OnClickListener {
        open fun onClick(position: Int) {}
        open fun onClick(position: Int, id: Int) {}
        open fun onClick(position: Int, s: String?, id: String?) {}
        open fun onClick(position: Int, s: String) {}
    }

    var onItemClickListener: OnClickListener? = null

    /**
     * Uses the context captured in onCreateViewHolder.
     */
    fun startActivity(cla: Class<*>) {
        if (mContext != null) {
            mContext?.startActivity(Intent(mContext!!, cla))
        }
    }

    fun startActivity(cla: Class<*>, bundle: Bundle) {
        if (mContext != null) {
            mContext?.startActivity(Intent(mContext!!, cla).putExtras(bundle))
        }
    }


    /**
     * Returns the backing list itself, so changes made through it are followed by no notify call
     * unless the caller makes one.
     */
    fun getList(): MutableList<T> {
        return mListData ?: ArrayList()
    }

    fun getLastT(): T? {
        return if (mListData != null && mListData?.size != 0) {
            mListData?.get(mListData?.size!! - 1)
        } else {
            null
        }
    }

    fun clear() {
        mListData?.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        // Takes a data index, not an adapter position. An index past the end is skipped, but
        // notifyDataSetChanged still runs.
        if (position <= (mListData?.size ?: 1) - 1) {
            mListData?.removeAt(position)
        }
        notifyDataSetChanged()
    }

    fun remove(t: T) {
        if (mListData!!.contains(t)) {
            mListData!!.remove(t)
        }
        notifyDataSetChanged()
    }

    fun size(): Int {
        return mListData?.size ?: 0
    }

    fun addT(t: T): ShopBaseAdapter<*, *> {
        mListData?.add(t)
        notifyDataSetChanged()
        return this
    }

    /**
     * Inserts at data index 0, which on screen is just below any header.
     */
    fun addToOne(t: T): ShopBaseAdapter<*, *> {
        mListData?.add(0, t)
        notifyDataSetChanged()
        return this
    }

    operator fun contains(t: T): Boolean {
        return mListData?.contains(t) ?: false
    }

    operator fun set(position: Int, value: T) {
        mListData?.set(position, value)
        notifyDataSetChanged()
    }

    fun removeHeardView() {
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
     * Takes a data index, and an index out of range throws IndexOutOfBoundsException from the
     * list.
     */
    fun getListT(position: Int): T {
        return getList().get(position)
    }


    fun getViewHolder(): E? {
        return viewHolder
    }

    /**
     * 公开方法，通知指定位置的视图更新，有头部视图时位置后移一位
     */
    fun notifyPositionItemChanged(position: Int) {
        // The position is a data index. A footer needs no adjustment because it follows the data.
        if (headView != null) {
            notifyItemChanged(position + 1)
        } else {
            notifyItemChanged(position)
        }
    }
}
