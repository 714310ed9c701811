/*
 * Shows the anchor's goods for one live room in a bottom window and keeps that list in step with
 * goods operations done elsewhere. The view model loads goods by roomId and publishes them through
 * allLiveData, which fills the adapter and the "直播商品(n)" count. Tapping a row posts an explain or
 * cancel-explain request over EventBus. Success events for add, delete, pin, explain, cancel,
 * selling point and price change arrive on the main thread. Each success event edits
 * viewModel.allList in place and then re-sets allLiveData, so every change goes through the same
 * observer.
 */
package com.lorranor.live.ui.live.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.live.adapter.LiveStreamingGoodsAdapter
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.ui.live.viewmodel.LiveStreamingGoodsViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.GsonUtils
import kotlinx.android.synthetic.main.activity_live_streaming_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播中心的商品列表
 */
class LiveStreamingGoodsActivity : BaseActivity(), View.OnClickListener , IEventBus {
    override fun getInflaterLayout(): Int = R.layout.activity_live_streaming_goods
    /**
     * Falls back to an empty string when the extra is missing; the same value goes to
     * viewModel.start and to both child screens opened from onClick.
     */
    private val roomId: String by lazy {
        intent?.getStringExtra("roomId") ?: ""
    }

    private val mAdapter by lazy {
        val adapter = LiveStreamingGoodsAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, type: Int) {
                when (type) {
                    R.id.cl_layout -> {
                        val event = MassageEvent<Any>()
                        val bundle = Bundle()
                        // goods_id and goods_type are sent as strings under "id" and "goodsType".
                        bundle.putString("id", adapter.list[position].goods_id.toString())
                        bundle.putString("goodsType", adapter.list[position].goods_type.toString())

                        event.data = bundle
                        // live_status 1 marks the goods currently being explained, so tapping it
                        // asks to cancel; any other value asks to start explaining.
                        event.msg = if (adapter.list[position].live_status == 1) event.ANCHOR_CANCEL_EXPLAIN_GOODS else event.ANCHOR_EXPLAIN_GOODS
                        EventBus.getDefault().post(event)
                    }
                }
            }
        })
        return@lazy adapter
    }

    private val viewModel: LiveStreamingGoodsViewModel by lazy {
        // Built directly by the factory rather than fetched from a ViewModelStore, so this
        // instance belongs only to this activity object.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            LiveStreamingGoodsViewModel::class.java)
    }

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val params = cl_content.layoutParams
        params.width = DensityUtils.getWidthInPx(this).toInt()
        // Same sizing as the products dialog: width is the screen width, height is 1.2 times that
        // (1080 → 1296).
        params.height = (params.width * 1.2).toInt()
        cl_content.layoutParams = params
        RecycleViewManager.recycleVerticalLayout(rc_list, mAdapter)
        viewModel.start(true, roomId)

        // Registered after start(); LiveData still delivers a value set earlier once the observer
        // becomes active.
        viewModel.allLiveData.observe(this, object : Observer<List<LivingGoodsBean>> {
            override fun onChanged(t: List<LivingGoodsBean>?) {
                if (t != null)
                    mAdapter.addList(t)
                // Runs even when t is null, so the empty view and the count always reflect the
                // adapter's current size.
                cl_no_data.visibility = if (mAdapter.size() > 0) View.GONE else View.VISIBLE
                tv_all_goods_number.text = "直播商品(${mAdapter.size()})"
            }
        })
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun initListener() {
        img_close.setOnClickListener(this)
        img_add_goods.setOnClickListener(this)
        tv_manager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                finish()
            }
            //添加商品
            R.id.img_add_goods -> {
                var bundle = Bundle()
                bundle.putString("roomId", roomId)
                startActivity(AnchorAddGoodsActivity::class.java,bundle)
            }
            //管理商品
            R.id.tv_manager -> {
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                startActivity(LiveProductsGoodsListActivity::class.java, bundle)
            }
        }
    }

    //如果添加、删除商品、置顶商品、解说商品、讲解商品成功都更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorGoodsStatsEvent(event: MassageEvent<Any>) {
        // Only the first matching branch runs; the price-update branch also requires the data to
        // be a Bundle.
        when {
            //添加商品成功
            event.msg == event.ANCHOR_ADD_GOODS_SUCCESS -> {
                // The event data is the JSON of one goods item; if parsing yields null, the list
                // is left as it was.
                val item = GsonUtils.fromJson(
                        event.data.toString(),
                        LivingGoodsBean::class.java
                )
                if (item != null) {
                    viewModel.allList.add(item)
                    viewModel.allLiveData.value = viewModel.allList
                }
            }
            //删除商品成功
            event.msg == event.ANCHOR_DELETE_GOODS_SUCCESS -> {
                val jsonStr = event.data.toString()
                // Here the data is a JSON array of the removed goods; every entry in allList whose
                // goods_id matches one of them is dropped.
                val list = com.lorranor.live.utils.GsonUtils.getInsatance().jsonToList(
                        jsonStr,
                        LivingGoodsBean::class.java
                )
                if (list != null && list.isNotEmpty()) {
                    // Removal goes through the iterator so the list can shrink while it is being
                    // walked.
                    val iterator = viewModel.allList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        list.forEach {
                            if (it.goods_id == next.goods_id) {
                                iterator.remove()
                            }
                        }
                    }
                }
                // Republished even when nothing was removed, so the count and empty view are
                // refreshed.
                viewModel.allLiveData.value = viewModel.allList
            }
            // 置顶商品
            event.msg == event.ANCHOR_TOP_GOODS_SUCCESS -> {
                val jsonStr = event.data.toString()
                val list = com.lorranor.live.utils.GsonUtils.getInsatance().jsonToList(
                        jsonStr,
                        LivingGoodsBean::class.java
                )
                //置顶商品的id
                if (list != null && list.isNotEmpty()) {
                    // Only the first element's id counts; stamping top_time with the current time
                    // lets the sort below move that item according to LivingGoodsBean's own
                    // ordering.
                    val id = list[0].goods_id
                    viewModel.allList.forEach {
                        if (it.goods_id == id) it.top_time = System.currentTimeMillis()
                    }
                }
                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            // 解说商品
            event.msg == event.ANCHOR_EXPLAIN_GOODS_SUCCESS -> {
                var jsonStr = event.data.toString()
                viewModel.allList.forEach {
                    // The data is the explained goods' id as plain text: with "42", item 42 gets 1
                    // and every other item gets 0, so at most that one id is marked.
                    it.live_status = if (it.goods_id.toString() == jsonStr) 1 else 0
                }

                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            // 取消解说商品
            event.msg == event.ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS -> {
                var jsonStr = event.data.toString()
                viewModel.allList.forEach {
                    // Both outcomes are 0, so every item leaves this branch with live_status 0
                    // whatever id was sent.
                    it.live_status = if (it.goods_id.toString() == jsonStr) 0 else 0
                }

                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            // 商品卖点
            event.msg == event.ANCHOR_SELLING_POINT_GOODS_SUCCESS -> {
                // Here the data must be a Bundle holding "id" and "content".
                val bundle = event.data as Bundle
                val id = bundle.getString("id")
                val string = bundle.getString("content")
                // list is the same object as allList, so the edits below change the view model's
                // data directly.
                val list = viewModel.allList
                // Matching goods get the new selling point; all others have theirs set to an empty
                // string.
                list.forEach { it.content = if (it.goods_id.toString() == id) string else "" }
                viewModel.allLiveData.value = list
            }

            //更新当前直播间列表的商品数据
            event.msg == event.UPDATED_LIVE_GOODS_DATA && event.data is Bundle -> {
                val bundle = event.data as Bundle
                // Missing keys read as empty strings, and an empty id matches no goods.
                val id = bundle.getString("id", "")
                val money = bundle.getString("money", "")

                val list = viewModel.allList
                list.forEach {
                    // Only the discount_price inside detail changes; goods whose detail is null
                    // are skipped by the safe call.
                    if (it.goods_id.toString() == id) it.detail?.apply {
                        discount_price = money
                    }
                }
                viewModel.allLiveData.value = list
            }
        }
    }
}
