/*
 * Shows the goods attached to a live room and lets the anchor select rows to delete, pin one to
 * the top, or edit a selling point. The isNotLive flag picks one of two paths. Before the stream
 * starts, actions call the view model directly, and results come back through
 * notLivingAddGoodsData and notLivingSellData. During a stream, actions are posted as MassageEvent
 * on EventBus, and results return to onAnchorGoodsStatsEvent. Every result handler edits
 * viewModel.allList in place and then reassigns it to allLiveData, so one observer redraws the
 * list, title count, empty view and button colours. selectIds and shopType carry the current
 * selection from the item click handler to the delete and top actions.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.live.adapter.LiveProductsListAdapter
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.ui.live.viewmodel.LiveProductsGoodsListViewModel
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sobot.chat.widget.gif.GifView
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.util.GsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveProductsGoodsListActivity : BaseActivity(), View.OnClickListener, IEventBus {
    /**
     * 是否未开播
     */
    internal var isNotLive: Boolean = false
    /**
     * Read once, on first use, from the launching intent; an empty string is used when the extra
     * is missing.
     */
    internal val roomId: String by lazy { intent?.getStringExtra("roomId") ?: "" }
    override fun parseInt(bundle: Bundle?) {
        // A null bundle leaves the screen in live mode (false).
        isNotLive = bundle?.getBoolean("isNotLive") ?: false
    }

    /**
     * Built lazily, so the click listener's references to viewModel and the views resolve only
     * when a row is first tapped.
     */
    internal val mAdapter: LiveProductsListAdapter by lazy {
        LiveProductsListAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, viewId: Int) {
                when (viewId) {
                    R.id.img_select -> {
                        // itemSelect toggles the row's selection and returns the joined ids under
                        // "ids" and the goods type under "goodsType". A comma in the ids therefore
                        // means two or more rows are selected.
                        val map = viewModel.itemSelect(position)
                        selectIds = map["ids"] ?: ""
                        shopType = map["goodsType"] ?: ""
                        // Delete turns red whenever anything is selected. Top turns red only when
                        // exactly one row is selected and row 0 is not selected. Example:
                        // selecting only the first row leaves top grey, because that item already
                        // sits at the top.
                        if (selectIds.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_delete_goods)
                                .setTextColor(resources.getColor(R.color.red_F92C56))
                            if (selectIds.contains(",")) {
                                findViewById<TextView>(R.id.tv_top_goods)
                                    .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                            } else {
                                // A selected row 0 is treated as already pinned; onClick applies
                                // the same rule before it will pin anything.
                                if (mAdapter.list.isNotEmpty() && mAdapter.list[0].select) {
                                    findViewById<TextView>(R.id.tv_top_goods)
                                        .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                                } else {
                                    findViewById<TextView>(R.id.tv_top_goods)
                                        .setTextColor(resources.getColor(R.color.red_F92C56))
                                }
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_delete_goods)
                                .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                            findViewById<TextView>(R.id.tv_top_goods)
                                .setTextColor(resources.getColor(R.color.gray_8C8C8C))
                        }
                    }
                    R.id.tv_selling_point -> {
                        showEditDialog(position)
                    }
                }
            }
        })
        }
    }

    /**
     * position indexes mAdapter.list and is read again when the sure button is pressed, so the
     * list must not shift while the dialog is open.
     */
    internal fun showEditDialog(position: Int) {
        val dialog = LayoutInflater.from(this).inflate(R.layout.dialog_anchor_set_selling_point, null)
        var goodsSmallTitle: String? = mAdapter.list[position].detail?.short_title
        // The short-title label and the "use short title" button appear only when the item has a
        // short title. They are hidden with INVISIBLE, not GONE, so the dialog layout keeps its
        // spacing.
        if (goodsSmallTitle.isNullOrEmpty()) {
            dialog.findViewById<TextView>(R.id.tv_goods_small_title).visibility = View.INVISIBLE
            dialog.findViewById<TextView>(R.id.tv_set_small_title).visibility = View.INVISIBLE
        } else {
            dialog.findViewById<TextView>(R.id.tv_goods_small_title).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tv_set_small_title).visibility = View.VISIBLE
        }
        // The label text is set even when it is hidden; a missing title becomes an empty suffix.
        dialog.findViewById<TextView>(R.id.tv_goods_small_title).text = "商品短标题:" + if (goodsSmallTitle.isNullOrEmpty()) "" else goodsSmallTitle
        // getInstance may return null, in which case the safe-call chain skips everything and no
        // dialog appears.
        BaseDialog.getInstance()
            ?.isCancelable(true)
            ?.setWindow(1.0, 1.0)
            ?.setLayoutView(dialog)
            ?.setOnCancelClickListener(dialog.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnClickListener(dialog.findViewById<Button>(R.id.btn_sure),
                object : BaseDialog.OnClickListener {
                    override fun onClick(v: View?, shownDialog: Dialog?) {
                        // The dialog is closed before the request is sent, so the request goes out
                        // even if the dialog is gone.
                        shownDialog?.dismiss()
                        // Before the stream, the edit is saved through the view model and the
                        // result arrives on notLivingSellData. During a stream, an event carrying
                        // id, goodsType and sell is posted instead, and the result returns as
                        // ANCHOR_SELLING_POINT_GOODS_SUCCESS.
                        if (isNotLive) {
                            //编辑买点，未开播
                            viewModel.editSellingPoint(mAdapter.list[position].goods_id.toString(), dialog.findViewById<EditText>(R.id.et_content).text.toString(), this@LiveProductsGoodsListActivity,mAdapter.list[position].goods_type)
                        } else {
                            EventBus.getDefault()
                                .post(MassageEvent<Any>().apply {
                                    msg = ANCHOR_SELLING_POINT_GOODS
                                    data = Bundle().apply {
                                        putString("id", mAdapter.list[position].goods_id.toString()) //商品id
                                        putString("goodsType", mAdapter.list[position].goods_type.toString())
                                        putString(
                                            "sell",
                                            dialog.findViewById<EditText>(R.id.et_content).text.toString()
                                        ) //卖点
                                    }
                                })
                        }
                    }
                })
            ?.setOnClickListener(dialog.findViewById<TextView>(R.id.tv_set_small_title),
                object : BaseDialog.OnClickListener {
                    // Copies the short title into the input without closing the dialog, so it can
                    // still be edited before confirming.
                    override fun onClick(v: View?, shownDialog: Dialog?) {
                        //使用短标题
                        dialog.findViewById<EditText>(R.id.et_content).setText(goodsSmallTitle)
                    }
                })
            ?.showBottom()
    }

    /**
     * create() on the factory builds a fresh instance each time this activity object is created.
     * allList and the LiveData therefore belong to this activity instance.
     */
    internal val viewModel: LiveProductsGoodsListViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LiveProductsGoodsListViewModel::class.java)
    }

    /**
     * Comma-joined goods ids of the selected rows, or "" when none are selected. It is cleared
     * after a delete but not after a pin.
     */
    internal var selectIds = ""
    /**
     * Goods type returned by itemSelect; it is sent with the ids for delete and top and is not
     * cleared.
     */
    internal var shopType = ""

    override fun getInflaterLayout() = R.layout.activity_live_products_list

    override fun isResetStatsBarColor() = true

    override fun initView() {
        BarHeightUtil.set(findViewById<View>(R.id.view_top_bar))
        // The animated "streaming" GIF plays only in live mode.
        if (!isNotLive) {
            findViewById<GifView>(R.id.gf_living).setGifImage(R.mipmap.nav_icon_streaming)
            findViewById<GifView>(R.id.gf_living).startGifView()
            findViewById<GifView>(R.id.gf_living).visibility = View.VISIBLE
        } else {
            findViewById<GifView>(R.id.gf_living).visibility = View.GONE
        }

        RecycleViewManager.recycleVerticalLayout(findViewById(R.id.rc_goods), mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // true restarts from the first page, while the load-more listener passes false
                    // to fetch the next page.
                    viewModel.start(true, roomId, isNotLive)
                }
            })
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    viewModel.start(false, roomId, isNotLive)
                }
            })
        // Every place that reassigns allLiveData ends up here, including local edits to allList,
        // not just network loads.
        viewModel.allLiveData.observe(this, {
            if (null != it) {
                mAdapter.addList(it)
            }
            // Ends whichever refresh or load-more animation is running, so the indicator stops
            // even when the data is null.
            findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
            findViewById<NotDataView>(R.id.view_not_data)
                .refreshLayout(NotDataView.DataEnum.NOT_ADD_GOODS, mAdapter.list, findViewById(R.id.rc_goods))
            // The title count comes from the adapter, so it matches the rows actually shown.
            findViewById<TextView>(R.id.tv_title_bar).text = "直播商品(${mAdapter.size()})"
            updateUi()
        })
        //未开播商品操作返回数据
        viewModel.notLivingAddGoodsData.observe(this, {
            when (it) {
                "top" -> {
                    //置顶
                    val ids = selectIds.split(",")
                    val iterator = viewModel.allList.iterator()
                    for (id in ids) {
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (id == bean.goods_id.toString()) {
                                // Stamping the current time and then calling sort() relies on
                                // LivingGoodsBean's own ordering to move the pinned item up.
                                bean.top_time = System.currentTimeMillis()//置顶
                            }
                        }
                    }
                    viewModel.allList.sort()
                    viewModel.allLiveData.value = viewModel.allList
                }
                "failure" -> {
                    //删除
                    val ids = selectIds.split(",")
                    for (id in ids) {
                        // A new iterator is taken for each id, so each pass scans the whole list.
                        // Removing through the iterator avoids a concurrent-modification error.
                        // Example: selectIds "12,15" removes goods 12 and goods 15.
                        val iterator = viewModel.allList.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (id == bean.goods_id.toString()) {
                                iterator.remove()
                            }
                        }
                    }
                    // Clearing the selection first lets updateUi grey out both buttons.
                    selectIds = ""
                    viewModel.allLiveData.value = viewModel.allList
                    updateUi()
                }
            }
        })
        //未开播编辑买卖点返回
        viewModel.notLivingSellData.observe(this, {
            if (it != null) {
                val itemId = it["id"]
                val itemContent = it["content"]
                for (bean in viewModel.allList) {
                    // The matching item gets the new content and every other item's content is set
                    // to "", so at most one item shows a selling point afterwards.
                    bean.content = if (bean.goods_id.toString() == itemId) itemContent else ""
                }
            }
            // The list is pushed again even when the result was null.
            viewModel.allLiveData.value = viewModel.allList
        })
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_live_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top_goods).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.tv_add_live_goods -> {
                //添加商品
                startActivity(AnchorAddGoodsActivity::class.java, Bundle().apply {
                    putString("roomId", roomId)
                    putBoolean("isNotLive", isNotLive)
                })
            }

            R.id.tv_delete_goods -> {
                //删除
                if (selectIds.isEmpty()) {
                    MyToast.show(this, "请选择要删除的商品")
                    return
                }
                showDeleteDialog()
            }

            R.id.tv_top_goods -> {
                //置顶
                if (selectIds.isEmpty()) {
                    MyToast.show(this, "请选择要置顶的商品")
                    return
                }
                // These guards run in order: nothing selected, more than one selected, and the
                // first row already selected. Only a single selection that is not row 0 gets
                // through.
                if (selectIds.contains(",")) {
                    MyToast.show(this, "很抱歉，暂时不支持多商品置顶")
                    return
                }

                if (mAdapter.list.isNotEmpty() && mAdapter.list[0].select) {
                    MyToast.show(this, "很抱歉，此商品已置顶")
                    return
                }

                // Before the stream, the view model pins the item and answers on
                // notLivingAddGoodsData with "top". During a stream, an ANCHOR_TOP_GOODS event is
                // posted and the answer arrives as ANCHOR_TOP_GOODS_SUCCESS.
                if (isNotLive) {
                    //未开播置顶
                    viewModel.topGoods(selectIds, shopType, this)
                } else {
                    EventBus.getDefault().post(MassageEvent<Any>().apply {
                        data = Bundle().apply {
                            putString("id", selectIds)
                            putString("goodsType", shopType)
                        }
                        msg = ANCHOR_TOP_GOODS
                    })
                }
            }
        }
    }


    private fun showDeleteDialog() {
        val delete = LayoutInflater.from(this).inflate(R.layout.dialog_delete_goods_anchor, null)
        delete.findViewById<TextView>(R.id.tv_dialog_title).text = "确认删除该商品?"
        BaseDialog.getInstance()
            ?.isCancelable(true)
            ?.setWindow(0.7, 0.4)
            ?.setLayoutView(delete)
            ?.setOnSureClickListener(delete.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    // The same selectIds and shopType are sent on both paths; the result comes
                    // back through "failure" or ANCHOR_DELETE_GOODS_SUCCESS.
                    if (isNotLive) {
                        //未开播删除
                        viewModel.deleteGoods(selectIds, shopType, this@LiveProductsGoodsListActivity)
                    } else {
                        EventBus.getDefault().post(MassageEvent<Any>().apply {
                            data = Bundle().apply {
                                putString("id", selectIds)
                                putString("goodsType", shopType)
                                Log.d("shop_type===", shopType)
                            }
                            msg = ANCHOR_DELETE_GOODS
                        })
                    }
                }
            })
            ?.setOnCancelClickListener(delete.findViewById<TextView>(R.id.tv_cancel))
            ?.showCenter()
    }


    /**
     * Runs on the main thread, so it can set LiveData.value and touch views directly. The message
     * codes are compared against fields of the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorGoodsStatsEvent(event: MassageEvent<Any>) {
        //直播商品操作结果返回
        when (event.msg) {
            event.ANCHOR_ADD_GOODS_SUCCESS -> {
                //添加商品成功
                val goodsBean = GsonUtils.fromJson(event.data.toString(), LivingGoodsBean::class.java)
                if (null != goodsBean) {
                    viewModel.allList.add(goodsBean)
                    viewModel.allLiveData.value = viewModel.allList
                }
            }

            event.ANCHOR_DELETE_GOODS_SUCCESS -> {
                //删除商品成功
                val dataString = event.data.toString()
                val jsonToList = com.lorranor.live.utils.GsonUtils.getInsatance()
                    .jsonToList(dataString, LivingGoodsBean::class.java)
                // Every row whose goods_id appears in the returned list is removed. An empty or
                // unparsable reply removes nothing, yet the selection is still cleared below.
                if (!jsonToList.isNullOrEmpty()) {
                    val iterator = viewModel.allList.iterator()
                    while (iterator.hasNext()) {
                        val goodsBean = iterator.next()
                        for (bean in jsonToList) {
                            if (bean.goods_id == goodsBean.goods_id) {
                                iterator.remove()
                            }
                        }
                    }
                }
                selectIds = ""
                viewModel.allLiveData.value = viewModel.allList
                updateUi()
            }
            event.ANCHOR_TOP_GOODS_SUCCESS -> {
                //置顶成功
                val dataString = event.data.toString()
                val jsonToList = com.lorranor.live.utils.GsonUtils.getInsatance()
                    .jsonToList(dataString, LivingGoodsBean::class.java)
                if (!jsonToList.isNullOrEmpty()) {
                    // Only the first returned item is pinned. sort() runs even when the reply is
                    // empty.
                    val id = jsonToList[0].goods_id
                    for (bean in viewModel.allList) {
                        if (bean.goods_id == id) {
                            bean.top_time = System.currentTimeMillis()
                        }
                    }
                }

                viewModel.allList.sort()
                viewModel.allLiveData.value = viewModel.allList
            }
            event.ANCHOR_SELLING_POINT_GOODS_SUCCESS -> {
                //编辑买点成功
                val bundle: Bundle = event.data as Bundle
                val itemId = bundle.getString("id")
                val itemContent = bundle.getString("content")
                for (bean in viewModel.allList) {
                    // As in the not-live handler, only the matching item keeps content and all
                    // others are blanked.
                    bean.content = if (bean.goods_id.toString() == itemId) itemContent else ""
                }
                viewModel.allLiveData.value = viewModel.allList
            }
            event.ANCHOR_ADD_GOODS -> {
                //添加商品后刷新列表
                viewModel.start(true, roomId, isNotLive)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page every time the screen returns to the foreground, for example
        // after the add-goods screen closes.
        viewModel.start(true, roomId, isNotLive)
    }

    private fun updateUi() {
        //更新底部删除置顶色值
        val select: Boolean = viewModel.itemHaveSelect()
        findViewById<TextView>(R.id.tv_delete_goods)
            .setTextColor(resources.getColor(if (select) R.color.red_F92C56 else R.color.gray_8C8C8C))
        findViewById<TextView>(R.id.tv_top_goods)
            .setTextColor(resources.getColor(if (!select) R.color.gray_8C8C8C else R.color.red_F92C56))
    }
}
