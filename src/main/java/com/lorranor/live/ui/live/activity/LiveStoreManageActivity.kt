/*
 * Shows one shop's goods page: a header with the shop's avatar, name and cover, five filter tabs,
 * a one-page pager holding the goods-list fragment, and an end-side drawer of goods categories
 * that loads more pages as it scrolls. parseInt reads the shop id and isSelf, then initView falls
 * back to the app's own shop id when none came in, and only then builds the category list, the
 * fragment and the header observers. Tab taps and category taps go through textSelect and
 * updateFragmentData, which write sort and sortId into the fragment's view model and ask it to
 * refresh. The shared state is priceLift (price direction), sortId (chosen category) and
 * isLoadingMore (category paging guard); onResume reloads the store header each time the page
 * returns.
 */
package com.lorranor.live.ui.live.activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.dialog.ShareLiveRoomDialog
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.enum_.ShopEnum
import com.lorranor.live.ui.live.adapter.LiveStoreSortAdapter
import com.lorranor.live.ui.live.fragment.LiveStoreManageFragment
import com.lorranor.live.ui.live.viewmodel.LiveStoreManageViewModel
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.XViewPage
import com.lorranor.live.view.new_view.CustomDrawerLayout
import com.garderio.baseandroid.base.BaseAdapter

import java.util.LinkedList

class LiveStoreManageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Used here only to fetch share details when the share button is tapped.
     */
    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            DynamicViewModel::class.java
        )
    }
    /**
     * One dialog instance is reused for every share; showShareDialogFragment skips showing it
     * while it is still added or visible.
     */
    private val shareLiveRoomDialog: ShareLiveRoomDialog by lazy { ShareLiveRoomDialog() }
    /**
     * 0 means no shop id arrived in the bundle; initView then swaps in the app's own shop id.
     */
    private var shopId: Int = 0 //店铺id

    private lateinit var mAdapter: ViewPageAdapter
    /**
     * Holds only dataFragment, so the pager has exactly one page.
     */
    private var frgList: MutableList<Fragment>? = null
    private val dataFragment: LiveStoreManageFragment by lazy { LiveStoreManageFragment() }
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * False means the next price tap sorts ascending; each price tap flips it, and every other tab
     * or category resets it to false.
     */
    private var priceLift = false
    /**
     * Set by the category scroll listener before it asks for a next page and cleared by the
     * category observer, so at most one page request is in flight.
     */
    internal var isLoadingMore = false
    /**
     * Category id as a string, taken from the tapped category's cate_id; it is applied only by
     * updateFragmentData(4).
     */
    internal var sortId = ""
    /**
     * Stays -1 until onResume copies the app's value; the header label compares it with the
     * successfully-opened state.
     */
    private var shopStats = -1 //店铺状态
    private var isSelf: Boolean = false //是否是自己

    /**
     * The shop id is set only once, on first access, with whatever shopId holds then. initView must
     * apply its 0 fallback before initSort first touches this property, or the view model keeps 0.
     */
    internal val manageViewModel: LiveStoreManageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            LiveStoreManageViewModel::class.java
        ).apply {
            shopId = this@LiveStoreManageActivity.shopId
        }
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key gives shopId 0 and isSelf false.
        this.shopId = bundle?.getInt("shopId", 0) ?: 0
        this.isSelf = bundle?.getBoolean("isSelf", false) ?: false
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_store_management
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        BarHeightUtil.set(findViewById<View>(R.id.view_top_bar))
        if (shopId == 0) {
            shopId = MyApplication.getInstance().shopId
        }
        initSort()
        initFragment()
        // The add order fixes the tab indices used by textSelect and updateFragmentData: 0 all, 1
        // newest, 2 hot, 3 price, 4 category.
        textList.add(findViewById<TextView>(R.id.tv_all_goods))
        textList.add(findViewById<TextView>(R.id.tv_goods_news))
        textList.add(findViewById<TextView>(R.id.tv_goods_hot))
        textList.add(findViewById(R.id.tv_goods_price))
        textList.add(findViewById(R.id.tv_goods_sort))
        // For the app's own shop, the avatar and fallback name come from the app's user; for any
        // other shop they come from the store data, with user_id as the fallback name, and only
        // then is the shop label image chosen from shopStats.
        manageViewModel.storeLiveData.observe(this) {
            if (it != null) {
                if (shopId == MyApplication.getInstance().shopId) {
                    GlideUtil.getInstance().loadRound(this, MyApplication.getInstance().avatar, findViewById<ImageView>(R.id.img_store_head))
                    findViewById<TextView>(R.id.tv_store_name).text = if (it.title.isNullOrEmpty()) MyApplication.getInstance().userName else it.title
                    GlideUtil.getInstance().loadUrlNoDefaultImg(this, it.bg_img, findViewById<ImageView>(R.id.img_store_cover), R.mipmap.icon_store_cover)
                } else {
                    GlideUtil.getInstance().loadRound(this, it.avatar, findViewById<ImageView>(R.id.img_store_head))
                    findViewById<TextView>(R.id.tv_store_name).text = if (it.title.isNullOrEmpty()) it.user_id.toString() else it.title
                    GlideUtil.getInstance().loadUrlNoDefaultImg(this, it.bg_img, findViewById<ImageView>(R.id.img_store_cover), R.mipmap.icon_store_cover)
                    findViewById<ImageView>(R.id.img_store_label).setImageResource(if (shopStats == ShopEnum.SUCCESSFULLY_OPENED.stats()) {
                        R.mipmap.image_hover_glwoddp
                    } else {
                        R.mipmap.image_hover_wyydh
                    })
                }
            }
        }
        manageViewModel.allGoodsNumber.observe(this) {
            // A null count shows "全部商品 0" with a space, while a count of 12 shows "全部商品12" with
            // none.
            findViewById<TextView>(R.id.tv_all_goods).text = if (null == it) "全部商品 0" else "全部商品$it"
        }
        // 侧滑分类栏宽度为屏幕宽度的 2/3
        findViewById<LinearLayout>(R.id.llay_side_slip).layoutParams = findViewById<LinearLayout>(R.id.llay_side_slip).layoutParams.also {
            // For example, a 1080 px wide screen gives a 720 px drawer.
            it.width = (DensityUtils.getWidthInPx(this) * 2f / 3).toInt()
        }
    }

    private fun initFragment() {
        frgList = LinkedList()
        // The shop id and isSelf are handed to the fragment before it is attached through the
        // adapter.
        dataFragment.setShopId(shopId)
        dataFragment.setSelf(this.isSelf)
        frgList?.add(dataFragment)
        mAdapter = ViewPageAdapter(supportFragmentManager, frgList)
        findViewById<XViewPage>(R.id.vp_page).setScroll(false)
        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 1
    }

    private fun initSort() {
        manageViewModel.mLiveGoodsSortData.observe(this) {
            it?.let { data -> mStoreSortAdapter.addList(data) }
            // The scroll listener sets this flag before requesting a next page, and each delivered
            // result clears it, so a first-page load leaves it cleared as well.
            isLoadingMore = false
            findViewById<SwipeRefreshLayout>(R.id.sl_layout).isRefreshing = false
        }
        RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_goods_sort), mStoreSortAdapter)
        findViewById<SwipeRefreshLayout>(R.id.sl_layout).setColorSchemeResources(R.color.main_blue)
        // The spinner shows before the first request and is stopped by the category observer once
        // a result arrives.
        findViewById<SwipeRefreshLayout>(R.id.sl_layout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.sl_layout).setOnRefreshListener {
            // Pull-to-refresh passes true like the first load, while the scroll listener passes
            // false to fetch the next page.
            manageViewModel.getShopWindowSort(true)
        }
        manageViewModel.getShopWindowSort(true)
    }

    private val textList: MutableList<TextView?> by lazy {
        LinkedList()
    }
    /**
     * Makes tab p black and bold and every other tab gray and normal. The price arrow is chosen
     * before updateFragmentData flips priceLift, so it shows the direction about to be applied.
     * Index 4 only highlights, because a category is applied when an item in the drawer is tapped.
     */
    val textSelect = { p: Int ->
        for ((po, dd) in textList.withIndex()) {
            dd?.setTextColor(resources.getColor(if (p != po) R.color.gray_8C8C8C else R.color.black))
            dd?.paint?.isFakeBoldText = p == po
        }
        if (p == 3) {
            findViewById<ImageView>(R.id.img_price_label).setImageResource(if (!priceLift) R.mipmap.icon_normal_up else R.mipmap.icon_normal_down)
        } else {
            findViewById<ImageView>(R.id.img_price_label).setImageResource(R.mipmap.icon_normal_jggd)
        }
        if (p != 4) {
            updateFragmentData(p)
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_all_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_news).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_hot).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_price).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_sort).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_share).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llay_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_store_label).setOnClickListener(this)
        // Opening the drawer by swiping also highlights the category tab, the same as tapping it.
        mDrawerToggle = object : ActionBarDrawerToggle(
            this@LiveStoreManageActivity,
            findViewById<CustomDrawerLayout>(R.id.dlay_side_slip),
            R.string.open, R.string.close
        ) {
            //抽屉打开
            override fun onDrawerOpened(drawerView: View) {
                textSelect(4)
            }
        }
        mDrawerToggle!!.syncState()
        findViewById<CustomDrawerLayout>(R.id.dlay_side_slip)
            .addDrawerListener(mDrawerToggle!!)
        findViewById<RecyclerView>(R.id.rc_goods_sort).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.e("分类预加载===", "onScrolled: dx$dx---dy$dy")
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // 向下滑动且距离末尾不足10项时预加载下一页
                if (lastVisibleItemPosition >= (recyclerView.layoutManager as LinearLayoutManager).itemCount - 10 && dy > 0) {
                    if (!isLoadingMore) {
                        manageViewModel.getShopWindowSort(false)
                        // The guard above means this always sets it to true.
                        isLoadingMore = !isLoadingMore
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_all_goods -> textSelect(0)
            R.id.tv_goods_news -> textSelect(1)
            R.id.tv_goods_hot -> textSelect(2)
            R.id.tv_goods_price -> textSelect(3)
            // The category tab opens the drawer when it is closed and closes it when it is open.
            R.id.tv_goods_sort -> {
                textSelect(4)
                if (findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).isDrawerOpen(Gravity.END)) {
                    findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).closeDrawer(Gravity.END)
                } else {
                    findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).openDrawer(Gravity.END)
                }
            }
            R.id.img_store_label -> gotoActivity(GoodsShopWindowActivity::class.java)
            R.id.img_share -> {
                // Asks for an invite share of this shop; the dialog opens only if the callback
                // gets non-null data.
                val params = mapOf<String, Any>(
                    "type" to "Invite",
                    "target_id" to shopId,
                )
                viewModel.getShareDetail(params) { data ->
                    if (data != null) {
                        showShareDialogFragment(data)
                    }
                }
            }
            R.id.llay_search -> {
                // The search page gets the same shop id, after any fallback from initView.
                val bundle = Bundle().apply {
                    putInt("shopId", shopId)
                }
                startActivity(LiveDeliverySearchActivity::class.java, bundle)
            }
            R.id.img_back -> finish()
        }
    }

    /**
     * index = 0,全部，1，最新，2：最热，3：价格，4：分类
     */
    internal fun updateFragmentData(index: Int) {
        // Each branch sets both sort and sortId, so only one filter is active at a time, and any
        // index outside 0 to 3 takes the category branch.
        when (index) {
            0 -> {
                dataFragment.mViewModel.sort = ""
                dataFragment.mViewModel.sortId = ""
                priceLift = false
            }
            1 -> {
                dataFragment.mViewModel.sort = "new"
                dataFragment.mViewModel.sortId = ""
                priceLift = false
            }
            2 -> {
                dataFragment.mViewModel.sort = "hot"
                dataFragment.mViewModel.sortId = ""
                priceLift = false
            }
            3 -> {
                // Trace: first tap with priceLift false sends "price_asc" and sets it true; the
                // next tap sends "price_desc" and sets it false.
                dataFragment.mViewModel.sort = if (!priceLift) "price_asc" else "price_desc"
                dataFragment.mViewModel.sortId = ""
                priceLift = !priceLift
            }
            else -> {
                dataFragment.mViewModel.sortId = sortId
                dataFragment.mViewModel.sort = ""
                priceLift = false
            }
        }
        // The fragment reloads from its first page with the new sort or category.
        dataFragment.refresh(true)
    }

    /**
     * Created on first use inside initSort. A tap stores that item's cate_id, applies it as
     * category index 4, and closes the drawer if it is open; the tab highlight is left as is.
     */
    private val mStoreSortAdapter: LiveStoreSortAdapter by lazy {
        LiveStoreSortAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    sortId = getList()[position].cate_id.toString()
                    updateFragmentData(4)
                    if (findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).isDrawerOpen(Gravity.END)) {
                        findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).closeDrawer(Gravity.END)
                    }
                }
            })
        }
    }

    /**
     * 监听返回键 按键响应
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Menu and back both close an open end drawer and consume the key; with the drawer closed
        // the key goes to the default handling.
        if (event?.keyCode == KeyEvent.KEYCODE_MENU && findViewById<CustomDrawerLayout>(R.id.dlay_side_slip) != null) {
            if (findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).isDrawerOpen(Gravity.END)) {
                findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).closeDrawer(Gravity.END)
                return true
            }
        } else if (event?.keyCode == KeyEvent.KEYCODE_BACK && findViewById<CustomDrawerLayout>(R.id.dlay_side_slip) != null) {
            if (findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).isDrawerOpen(Gravity.END)) {
                findViewById<CustomDrawerLayout>(R.id.dlay_side_slip).closeDrawer(Gravity.END)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // shopStats is read before the store request so the header observer chooses the label with
        // the current value.
        shopStats = MyApplication.getInstance().shopStats
        manageViewModel.getStoreData()
    }

    fun setAllGoodsNumber(number: Int?) {
        // Writes to a different view from the allGoodsNumber observer and keeps a space before the
        // number, e.g. 5 gives "全部商品 5".
        findViewById<TextView>(R.id.tv_store_all_goods_number)?.text = if (null == number) "全部商品 0" else "全部商品 $number"
    }

    /**
     * 打开分享窗口
     */
    private fun showShareDialogFragment(data: ShareResponse) {
        // Skips showing while this single instance is already attached, visible or being removed,
        // so repeated taps do not stack dialogs.
        if (!shareLiveRoomDialog.isAdded && !shareLiveRoomDialog.isVisible && !shareLiveRoomDialog.isRemoving) {
            // Fresh arguments carry the share data and a "hide" flag each time the dialog is
            // shown.
            val bundle = Bundle()
            bundle.putSerializable("ShareResponse", data)
            bundle.putString("hide", "hide")
            shareLiveRoomDialog.arguments = bundle
            shareLiveRoomDialog.onAttach(this)
            shareLiveRoomDialog.show(supportFragmentManager, "ShareLiveRoomDialog")
        }
    }
}
