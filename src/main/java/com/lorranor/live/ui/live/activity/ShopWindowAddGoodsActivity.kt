/*
 * Shows a paged list of shop-window goods, lets the user pick some, and submits the chosen ids to
 * the sort whose sortId came in the launch bundle. The view model holds the list data and the
 * selection. The adapter's click callback passes a row position to it and gets back the current id
 * string, whose emptiness colours the title bar's right text and blocks submission. Tapping a
 * row's refresh icon opens the goods editor with request code 122 and remembers the row, so
 * onActivityResult can patch that row in allList and redraw it. Pull-to-refresh calls start(true)
 * and load-more calls start(false).
 */
package com.lorranor.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.GoodsShopWindowManagementAdapter
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ShopWindowAddGoodsActivity : BaseActivity() {

    private var sortId: Int = 0

    /**
     * A value of -1 means no edit is pending; it is set before opening the editor and reset once
     * the result is applied.
     */
    private var clickPosition = -1

    /**
     * An empty string means nothing is selected, and rightClick then shows a toast instead of
     * submitting.
     */
    private var selectIds = ""

    private val mAdapter by lazy {
        GoodsShopWindowManagementAdapter().apply {
            isTopVisible = false
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when (id) {
                        R.id.img_select -> {
                            // The returned string replaces the local value outright, so the view
                            // model decides what is selected.
                            selectIds = viewModel.itemSelect.invoke(position)

                            findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title)
                                .setTextColor(resources.getColor(if (selectIds.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
                        }

                        R.id.img_refresh -> {
                            // Returns early when isSureClick() is false, so no editor is opened
                            // and clickPosition stays unchanged.
                            if (!isSureClick()) return
                            val bundle = Bundle()
                            clickPosition = position
                            bundle.putString("id", (list[position] as GoodsShopWindowItemBean).goods_id)
                            // A shop_type of "Z" sends goodsType "1"; any other value, null
                            // included, sends "0".
                            bundle.putString("goodsType", if ((list[position] as GoodsShopWindowItemBean).shop_type == "Z") "1" else "0")
                            // Request code 122 must match the check in onActivityResult, or the
                            // edited row is never updated.
                            startActivity(ManualEditLiveGoodsActivity::class.java, bundle, 122)
                        }
                    }
                }

            })
        }
    }

    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this@ShopWindowAddGoodsActivity.application)
            .create(GoodsShopWindowManagementViewModel::class.java)
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key leaves sortId at 0.
        sortId = bundle?.getInt("sortId", 0) ?: 0
    }

    override fun getInflaterLayout() = R.layout.activity_shop_window_add_goods

    override fun isResetStatsBarColor() = true

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(findViewById(R.id.rc_goods), mAdapter)

        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener {
            viewModel.start(true)
        }.setOnLoadMoreListener { viewModel.start(false) }

        // The first load starts before observe() is called; LiveData still hands a newly
        // registered observer its latest value, so an early result is not lost.
        viewModel.start(true)

        viewModel.goodsLiveDataItem.observe(this, object : Observer<List<GoodsShopWindowItemBean>> {
            override fun onChanged(it: List<GoodsShopWindowItemBean>?) {
                if (it != null) {
                    mAdapter.addList(it)
                    findViewById<NotDataView>(R.id.view_not_data).refreshLayout(NotDataView.DataEnum.NOT_ADD_GOODS, it, findViewById(R.id.rc_goods))
                }

                // Runs even for a null value, so the header or footer spinner always stops.
                findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()

            }

        })
    }

    override fun initListener() {


        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {

            override fun rightClick(view: TextView) {
                if (selectIds.isEmpty()) {
                    MyToast.show(this@ShopWindowAddGoodsActivity, "请选择商品")
                    return
                }

                viewModel.addGoodsToSort(selectIds, sortId, this@ShopWindowAddGoodsActivity)
            }
        })

        findViewById<NotDataView>(R.id.view_not_data).setClickListener(object : NotDataView.OnNotDataClickListener {

            override fun click() {
                // autoRefresh fires the refresh listener above, which reloads with start(true).
                findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
            }
        })

        viewModel.viewModelResult = object : BaseViewModel.OnViewModelResult {

            override fun result(t: Any?) {

                // 602: network failure
                if (t == 602) {
                    // The adapter is cleared first so the empty list passed next makes the
                    // no-network view show.
                    mAdapter.clear()
                    findViewById<NotDataView>(R.id.view_not_data).refreshLayout(NotDataView.DataEnum.NOT_NET_WORK, mAdapter.list, findViewById(R.id.rc_goods))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The size check skips the update if the list has shrunk below the remembered row while
        // the editor was open.
        if (122 == requestCode && resultCode == 122 && clickPosition != -1 && clickPosition < viewModel.allList.size) {
            val imgPath = data?.getStringExtra("main_img")
            // The image is replaced only when the editor reports imageEdit as true, but the row is
            // marked updated either way.
            if (data?.getBooleanExtra("imageEdit", false) == true) {
                viewModel.allList[clickPosition].img = imgPath
            }
            viewModel.allList[clickPosition].isUpdated = true

            mAdapter.notifyPositionItemChanged(clickPosition)
            clickPosition = -1
        }
    }
}
