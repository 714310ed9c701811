/*
 * Lays out a fixed grid of nine seat cells over 4 columns in rc_list. Each cell is an
 * HiChatExpandBean holding an empty string, its index and a seat expand chosen by that index.
 * initView creates the adapter, sets a span lookup on the grid manager returned for rc_list, then
 * builds the list and adds it in one addAll call.
 */
package com.lorranor.live.ui.hichat

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.lorranor.live.R
import com.lorranor.live.ui.hichat.expand.HiChatExpandBean
import com.lorranor.live.ui.hichat.expand.HiChatLiveSeatAbnormalExpand
import com.lorranor.live.ui.hichat.expand.HiChatLiveSeatDroppedExpand
import com.lorranor.live.ui.hichat.expand.HiChatLiveSeatExpand
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.BaseLinearLayout
import java.util.LinkedList

class HiChatSeatView : BaseLinearLayout {
    private var mAdapter: ExpandRecycleAdapter<String, HiChatExpandBean<String>>? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun initView() {
        mAdapter = ExpandRecycleAdapter()
        val gridLayoutManager = RecycleViewManager.recycleGridLayout.invoke(findViewById(R.id.rc_list), mAdapter, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 fills the whole 4-column row and every other cell takes one column,
                // so the nine items form rows 0, 1–4 and 5–8.
                return when (position) {
                    0 -> {
                        4
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        val list:LinkedList<HiChatExpandBean<String>> = LinkedList()
        for(i in 0 until 9){
            // Indexes 0 to 3 get the normal seat, 4 the dropped seat and 5 to 8 the abnormal seat,
            // so the second row ends in the dropped cell and the third row is all abnormal.
            list.add(HiChatExpandBean("",i, when(i){
                0->{
                    HiChatLiveSeatExpand()
                }
                1->{
                    HiChatLiveSeatExpand()
                }
                2->{
                    HiChatLiveSeatExpand()
                }
                3->{
                    HiChatLiveSeatExpand()
                }
                4->{
                    HiChatLiveSeatDroppedExpand()
                }
                else->{
                    HiChatLiveSeatAbnormalExpand()
                }
            }))
        }
        mAdapter?.addAll(list)
    }

    override fun setContentView(): Int {
        return R.layout.view_hi_chat_live_seat
    }
}
