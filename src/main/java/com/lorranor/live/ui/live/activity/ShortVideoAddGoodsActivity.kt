/*
 * Lets the user pick one goods item for a short video and hands it back to the caller as JSON. The
 * view model loads items into the list adapter on resume, on pull-to-refresh and on load-more.
 * Tapping an item with no short title opens an edit screen; tapping one that has a short title
 * makes it the single selection and closes. A link-search screen started with request 1044 can
 * also supply the item. Every exit runs the overridden finish, which sets result 220 with
 * goodsBean under "json", whether or not anything was chosen.
 */
package com.lorranor.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.activity.activity_l.AddGoodsActivity
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.adapter.ShortVideoAddGoodsAdapter
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.ui.live.viewmodel.GoodsShopWindowManagementViewModel
import com.lorranor.live.ui.other.activity.AddGoodsSearchActivity
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

// 短视频添加商品
class ShortVideoAddGoodsActivity: BaseActivity(),View.OnClickListener {

    /**
     * Read from "id" in the launch bundle. It is copied into the view model only when viewModel is
     * first used, so later changes, like the reset on selection, don't reach it.
     */
    internal var goodsID: String = ""
    /**
     * What finish returns. It is set by a list selection, by the goodsSelectData observer or by a
     * 1044 result.
     */
    internal var goodsBean: GoodsShopWindowItemBean? = null

    override fun getInflaterLayout(): Int {
        return R.layout.activity_short_video_add_goods
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key leaves an empty id.
        this.goodsID = bundle?.getString("id") ?: ""
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_list), mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh and onResume pass true; load-more passes false.
                viewModel.start(true)
            }
        }).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.start(false)
            }
        })

        viewModel.goodsLiveDataItem.observe(this, object : Observer<List<GoodsShopWindowItemBean>> {
            override fun onChanged(it: List<GoodsShopWindowItemBean>?) {
                it?.let {
                    // A null emission skips the adapter but still refreshes the empty view and
                    // closes the header or footer, so the spinner stops.
                    mAdapter.addList(it)
                }

                findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(NotDataView.DataEnum.NOT_ADD_GOODS,mAdapter.list,findViewById<RecyclerView>(R.id.rc_list))
                findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
            }
        })
        viewModel.goodsSelectData.observe(this, object : Observer<GoodsShopWindowItemBean> {
            override fun onChanged(it: GoodsShopWindowItemBean?) {
                goodsBean = it
            }
        })
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_goods_shop_window).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_link_add).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // 链接添加
            R.id.ll_link_add -> {
                val bundle = Bundle()
                bundle.putString("id", goodsID)
                // Request code 1044 is matched in onActivityResult, which only acts on result 220.
                startActivity(AddGoodsSearchActivity::class.java, bundle,1044)
            }
            // 新增商品
            R.id.ll_goods_shop_window -> {
                startActivity(AddGoodsActivity::class.java)
            }
        }
    }

    /**
     * Created directly through the factory, so this lazy field holds the only reference rather
     * than a ViewModelStore.
     */
    internal val viewModel: GoodsShopWindowManagementViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            GoodsShopWindowManagementViewModel::class.java).also {
            it.goodsId = this.goodsID
        }
    }

    private val mAdapter : ShortVideoAddGoodsAdapter by lazy {
        ShortVideoAddGoodsAdapter().also {
            it.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when(id) {
                        // 选择
                        R.id.tv_add_shop_window -> {
                            // When isSureClick returns false the tap is ignored.
                            if(!isSureClick()) {
                                return
                            } else {
                                // 如果当前商品没有短标题，则提示补充信息
                                if(it.list[position]?.short_title.isNullOrEmpty()) {
                                    MyToast.show(this@ShortVideoAddGoodsActivity, "检查商品中")
                                    val bundle = Bundle()
                                    bundle.putString("id", it.list[position]?.goods_id)
                                    // Shop type "Z" is sent as goodsType "1" and anything else as
                                    // "0". This screen stays open, and onResume reloads the list
                                    // when the user returns.
                                    bundle.putString("goodsType", if(it.list[position]?.shop_type == "Z") "1" else "0")
                                    startActivity(ManualEditLiveGoodsActivity::class.java,bundle)
                                } else {
                                    goodsID = ""
                                    // itemOnlyOneSelect marks this position as the single
                                    // selection and returns its bean, which finish then
                                    // serializes.
                                    goodsBean = viewModel.itemOnlyOneSelect(position)
                                    finish()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs start(true) each time the screen returns to the foreground, including after the
        // edit screen closes.
        viewModel.start(true)
    }

    override fun finish() {
        val intent = Intent()
        intent.putExtra("json", GsonUtils.getInsatance().beanToJson(goodsBean))
        // 220 is the same result code this screen expects back from the 1044 search screen.
        setResult(220,intent)
        super.finish()
    }

    /**
     * Routing back presses through finish means a plain back exit still returns result 220.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1044 -> {
                // An empty or missing "json" keeps the previous goodsBean, and the screen still
                // finishes. Any other result code leaves the screen open.
                if(resultCode == 220) {
                    data?.getStringExtra("json")?.let {
                        if(it.isNotEmpty()) {
                            goodsBean = GsonUtils.getInsatance().jsonTobean(it, GoodsShopWindowItemBean::class.java)
                        }
                    }
                    this@ShortVideoAddGoodsActivity.finish()
                }
            }
        }
    }
}
