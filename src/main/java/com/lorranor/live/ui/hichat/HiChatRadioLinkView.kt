/*
 * Shows a four-column grid with one or two link cells, the count picked at random. Each item pairs
 * an empty string and its index with a HiChatLiveRadioLinkExpand. initView creates the adapter and
 * attaches it to rc_list with a span lookup that reads the adapter's size, then fills the adapter;
 * the grid consults the lookup when it lays out, so it sees the filled list.
 */
package com.lorranor.live.ui.hichat

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.lorranor.live.R
import com.lorranor.live.ui.hichat.expand.HiChatExpandBean
import com.lorranor.live.ui.hichat.expand.HiChatLiveRadioLinkExpand
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.BaseLinearLayout
import java.util.LinkedList

class HiChatRadioLinkView : BaseLinearLayout {
    private var mAdapter: ExpandRecycleAdapter<String, HiChatExpandBean<String>>? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun initView() {
        mAdapter = ExpandRecycleAdapter()
        val gridLayoutManager = RecycleViewManager.recycleGridLayout.invoke(findViewById(R.id.rc_list), mAdapter, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Span width depends on the item count, not the position: one item fills all 4
                // columns, two items take 2 each, and any other count gives 1.
                return if(mAdapter != null && mAdapter!!.size() == 1){
                    4
                }else if(mAdapter != null && mAdapter!!.size() == 2){
                    2
                }else{
                    1
                }
            }
        }
        val list:LinkedList<HiChatExpandBean<String>> = LinkedList()
        var rand :Int = (1..2).random()
        for(i in 0 until  rand){
            val expand = HiChatLiveRadioLinkExpand()
            // Each cell gets the total count, so rand = 2 gives both cells listSize 2, each
            // spanning half the row.
            expand.listSize = rand
            list.add(HiChatExpandBean("",i,expand))
        }
        mAdapter?.addAll(list)
    }

    override fun setContentView(): Int {
        return R.layout.view_hi_chat_live_radio_link
    }
}
