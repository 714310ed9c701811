/*
 * Shows a live room's goods list and a horizontal coupon strip, and keeps the goods list in step
 * with anchor actions that arrive as EventBus messages. The view model holds the goods in allList
 * and publishes them through allLiveData. Both the pull-to-refresh and load-more gestures and
 * every event handler change or reload that list, then push it back through allLiveData. A single
 * observer then turns the goods into adapter rows, reports the count to the host activity and
 * broadcasts the list as JSON. Coupons load through their own LiveData, and more are requested
 * once the strip is scrolled to its end.
 */
package com.lorranor.live.ui.live.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.live.activity.LiveProductsActivity
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.ui.live.adapter.LiveProductsCouponAdapter
import com.lorranor.live.ui.live.entity.Good
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.live.expand.LiveProductsExpand
import com.lorranor.live.ui.live.viewmodel.LiveProductsViewModel
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.star.baselibrary.interf.IEventBus
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveProductsFragment : BaseFragment(), IEventBus {

    /**
     * Falls back to an empty id when the fragment was created without arguments or without this
     * key.
     */
    private val roomId by lazy { arguments?.getString("roomId")?:"" }
    private val anchorId by lazy { arguments?.getString("anchorId")?:"" }
    /**
     * Built straight from the application factory rather than looked up in a ViewModelStore, so
     * each fragment instance gets its own view model.
     */
    internal val viewModel: LiveProductsViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(LiveProductsViewModel::class.java)
    }
    private val mAdapter: ExpandRecycleAdapter<Good, LiveExpandBean<Good>> by lazy {
        ExpandRecycleAdapter()
    }

    private val couponAdapter: LiveProductsCouponAdapter by lazy {
        LiveProductsCouponAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    if (id == R.id.img_collar_roll) {
                        // Only the claim button inside a coupon row triggers a request. The
                        // callback updates the same position in both the view model's coupon list
                        // and the adapter's item, so the two lists must stay index-aligned.
                        viewModel.getCoupons(getListT(position)?.coupon_type_id) {
                            MyToast.show(context, "领取成功")
                            viewModel.allCouponList[position].fetched = if (it) 0 else 1
                            getListT(position)?.fetched = if (it) 0 else 1
                            notifyPositionItemChanged(position)
                        }
                    }
                }
            })
        }
    }

    /**
     * Wires both lists, the refresh gestures and the observers before the first goods request, so
     * the first result is handled by the observer.
     */
    override fun initView() {
        RecycleViewManager.getRecycleVerticalLayout().invoke(requireView().findViewById(R.id.rc_goods_list), mAdapter)
        requireView().findViewById<RecyclerView>(R.id.rc_coupons).visibility=View.VISIBLE
        RecycleViewManager.getRecycleLevelLayout().invoke(requireView().findViewById(R.id.rc_coupons), couponAdapter)

        requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Passing true reloads from the first page, while load-more passes false to fetch
                // the following page.
                viewModel.getAllLiveGoods(true,roomId, anchorId)
            }
        }).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                viewModel.getAllLiveGoods(false,roomId,anchorId)
            }
        })

        // Each emission rebuilds the rows from the full list it carries, so the event handlers
        // below can republish allList after an in-place change.
        viewModel.allLiveData.observe(this, Observer {
            if (it != null) {
                var bean: LiveExpandBean<Good>
                val lis = LinkedList<LiveExpandBean<Good>>()
                for (i in it.indices) {
                    it[i].apply {
                        // For promotion type 1 goods, a positive start time drives the countdown.
                        // The end time is used only when the start time is 0. The value is seconds
                        // multiplied into milliseconds, so 120 becomes 120000.
                        if (goods_activty?.promotion_type ?: 0 == 1) {
                            if (goods_activty?.start_time ?: 0 > 0) {
                                downTime = (goods_activty?.start_time ?: 0).toLong() * 1000
                            }
                            if (goods_activty?.start_time ?: 0 == 0) {
                                if (goods_activty?.end_time ?: 0 > 0) {
                                    downTime = (goods_activty?.end_time ?: 0).toLong() * 1000

                                }
                            }
                        }

                    }
                    // Wraps every good, promotion or not, in an expandable row that carries the
                    // anchor id.
                    bean = LiveExpandBean(it[i],0,LiveProductsExpand(anchorId))
                    lis.add(bean)
                }
                mAdapter.apply {
                    addAll(lis)
                }
                // Broadcasts the received list as JSON so other subscribers see the same goods.
                var json = GsonUtils.getInsatance().beanToJson(it)
                EventBus.getDefault().post(MassageEvent<Any>().apply {
                    msg = USER_GET_GOODS_LIVING
                    data = json
                })
            }
            // Runs even when the emission is null, so the host activity still gets the current
            // adapter size.
            if (activity is LiveProductsActivity) {
                (activity as LiveProductsActivity).setGoodsListSize(mAdapter.size())
            }
            // Ends the refresh or load-more animation whether or not data arrived.
            requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
        })
        viewModel.getAllLiveGoods(true,roomId, anchorId)

        viewModel.allCouponLiveData.observe(this, Observer {
            if (it != null) {
                couponAdapter.addList(it)
            }
        })
    }


    /**
     * Delivered on the main thread, which the LiveData value setter below requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserGetGoodsList(event: MassageEvent<Any>) {
        when (event.msg) {
            "ANCHOR_ADD_GOODS" -> {
                // JSON-based messages can also arrive with a Bundle payload. Returning here keeps
                // the JSON parser from reading a Bundle's string form.
                if (event.data is Bundle) return
                GsonUtils.getInsatance().jsonToList("${event.data}", Good::class.java)?.apply {
                    if (!isNullOrEmpty()) {
                        // Appends the new goods to the existing list, whereas the updated-data
                        // case below replaces the list. An empty or unparsable payload leaves the
                        // list unchanged, but it is still republished.
                        viewModel.allList.addAll(this)
                    }
                }
                viewModel.allLiveData.value = viewModel.allList
            }
            event.UPDATED_LIVE_GOODS_DATA -> {
                if (event.data is Bundle) return
                GsonUtils.getInsatance().jsonToList("${event.data}", Good::class.java)?.apply {
                    if (!isNullOrEmpty()) {
                        viewModel.allList.clear()
                        viewModel.allList.addAll(this)
                    }
                }
                viewModel.allLiveData.value = viewModel.allList
            }
            "ANCHOR_DELETE_GOODS_SUCCESS" -> {
                val list = GsonUtils.getInsatance().jsonToList("${event.data}", Good::class.java)
                // Uses the iterator so goods can be removed while the list is being walked. Every
                // good whose id matches any deleted entry is dropped.
                val iterator = viewModel.allList.iterator()
                while (iterator.hasNext()) {
                    val good = iterator.next()
                    for (deleted in list) {
                        if (deleted.goods_id == good.goods_id) {
                            iterator.remove()
                        }
                    }
                }

                viewModel.allLiveData.value = viewModel.allList
            }
            "ANCHOR_TOP_GOODS_SUCCESS" -> {
                val list = GsonUtils.getInsatance().jsonToList("${event.data}", Good::class.java)
                // Only the first parsed entry identifies the good to pin. Stamping it with the
                // current time and then sorting applies Good's own ordering to the new value.
                viewModel.allList.forEach { good ->
                    if (good.goods_id == list[0].goods_id) {
                        good.top_time = System.currentTimeMillis()
                    }
                }
                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            "ANCHOR_EXPLAIN_GOODS_SUCCESS" -> {
                val goodsId = "${event.data}"
                // Marks the matching good as being explained and clears the flag on every other
                // good.
                viewModel.allList.forEach { good ->
                    if (good.goods_id == goodsId) {
                        good.live_status = 1
                    }else{
                        good.live_status=0
                    }
                }
                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS" -> {
                val goodsId = "${event.data}"
                // Every good, including the matching one, ends with status 0, and the list is then
                // re-sorted with that status.
                viewModel.allList.forEach { good ->
                    if (good.goods_id == goodsId) {
                        good.live_status = 0
                    }else{
                        good.live_status=0
                    }
                }
                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            "ANCHOR_SELLING_POINT_GOODS_SUCCESS"->{
                (event.data as Bundle).apply {
                    val id= getString("id")
                    val content= getString("content")
                    viewModel.allList.forEach { good ->
                        if (good.goods_id == id) {
                            good.content = content
                        }
                    }
                    viewModel.allList.sort()
                    viewModel.allLiveData.value = viewModel.allList
                }
            }
        }
    }

    override fun initClickListener() {
        // The check runs only when scrolling stops, not on every scroll frame.
        requireView().findViewById<RecyclerView>(R.id.rc_coupons).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState){
                    val ll=recyclerView.layoutManager
                    if (ll is LinearLayoutManager){
                        val lastVisible=ll.findLastVisibleItemPosition()
                        Log.e("券下标===",lastVisible.toString())
                        // load the next coupon page once the last item is visible
                        if (couponAdapter.size()-1==lastVisible){
                            viewModel.getAllCoupon(false)
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_products
    }
}
