/*
 * Shows a horizontal list of nearby items, six to a page, with a row of indicator bars underneath.
 * updateUi splits the data into pages, hands them to NearbyCircleAdapter, builds one indicator
 * view per page and highlights the first. When a scroll settles, the scroll listener highlights
 * the first completely visible page. setContentView supplies the layout whose rc_list and
 * llay_indicator views the other methods look up.
 */
package com.lorranor.live.ui.dynamic.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.adapter.NearbyCircleAdapter
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.BaseLinearLayout
import java.util.LinkedList

/**
 * 附近玩法
 * */
class DynamicNearbyCircleView : BaseLinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mAdapter: NearbyCircleAdapter? = null

    override fun initView() {
        mAdapter = NearbyCircleAdapter()
        // getRecycleLevelLayout() returns a function, which is invoked here with the list view and
        // the adapter just created.
        RecycleViewManager.getRecycleLevelLayout().invoke(findViewById(R.id.rc_list), mAdapter!!)

        val snapHelper = LinearSnapHelper()
        // The snap helper lets a fling settle with one page aligned, so the idle listener usually
        // finds a completely visible page.
        snapHelper.attachToRecyclerView(findViewById(R.id.rc_list))
    }

    /**
     * 刷新数据，每6个为一页，最后一页放剩余的数据
     */
    fun updateUi(list: List<Data>) {
        // Example: 14 items give 14 / 6 = 2 full pages, and the remainder of 2 adds a third page,
        // holding items 12 and 13. An empty list gives 0 pages.
        var pageNum = list.size / 6
        //当无法被6整除时，总页数需要加1，一页的计算方式
        if (list.size % 6 > 0) {
            pageNum++
        }
        //按每6个分页
        var pageList = LinkedList<List<Data>>()
        for (i in 0..pageNum - 1) {
            var pageItemList = LinkedList<Data>()
            for (j in i * 6..(i + 1) * 6 - 1) {
                // Stops the last page at the end of the list instead of reading past it.
                if (j > list.size - 1) break
                pageItemList.add(list.get(j))
            }
            pageList.add(pageItemList)
        }
        //将数据丢给adapter
        mAdapter?.addList(pageList)
        // Old indicators are removed first, so repeated calls do not pile up bars; exactly one
        // view is added per page.
        findViewById<LinearLayout>(R.id.llay_indicator).removeAllViews()
        for (item in pageList) {
            val indicatorImage = View(context)
            findViewById<LinearLayout>(R.id.llay_indicator).addView(indicatorImage)
        }
        // With an empty list there are no indicator children and this call changes nothing.
        indicatorUpdate(0)
    }

    override fun initListener() {
        //监听
        findViewById<RecyclerView>(R.id.rc_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取页面当前可见的第一个item位置
                    val manager = recyclerView.getLayoutManager() as LinearLayoutManager
                    // Each adapter item is one page, so this position is also the page index; -1
                    // means no page is fully visible and the indicator is left as it was.
                    val firstItemPosition = manager.findFirstCompletelyVisibleItemPosition()
                    Log.e("RecyclerView的下表===", firstItemPosition.toString())
                    if (firstItemPosition == -1) {
                        return
                    }
                    indicatorUpdate(firstItemPosition)
                }
            }
        })
    }

    /**
     * 添加引导器 显示切换
     */
    private fun indicatorUpdate(position: Int) {
        // Every bar is styled again on each call: the selected page is red and 14 dp wide, the
        // others are gray and 2 dp wide, and all are 2 dp high.
        for (i in 0..findViewById<LinearLayout>(R.id.llay_indicator).childCount-1) {
            findViewById<LinearLayout>(R.id.llay_indicator).getChildAt(i).setBackgroundResource(if (position == i) R.drawable.bg_circle_red else R.drawable.bg_circle_gray)
            // 设置指示器之间的间隔
            val dotViewLayoutParams = findViewById<LinearLayout>(R.id.llay_indicator).getChildAt(i).getLayoutParams() as LinearLayout.LayoutParams
            // This margin is 10 raw pixels, not converted from dp like the width and height.
            dotViewLayoutParams.leftMargin = 10
            // 设置指示器的宽度
            dotViewLayoutParams.width = if (position == i) DensityUtils.dip2px(context, 14F) else DensityUtils.dip2px(context, 2F)
            dotViewLayoutParams.height = DensityUtils.dip2px(context, 2F)
            // Setting the params again makes the changed size and margin take effect.
            findViewById<LinearLayout>(R.id.llay_indicator).getChildAt(i).setLayoutParams(dotViewLayoutParams)
        }
    }

override fun setContentView(): Int {
    return R.layout.view_nearby_circle
}

}
