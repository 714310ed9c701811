/*
 * Shows the detail page for one product sold through live streams: a header with a picture banner,
 * prices and source, above a two-column grid of related video items. The product id comes from the
 * bundle or the intent, and the view model loads the detail. The detail fills the header and
 * starts the first page of the grid, fetched by the product's category. The buy buttons ask the
 * view model for a converted link. The observer set up in goodsResultUrl then opens the matching
 * shopping app, and failure opens the item URL in a web page instead. A scroll listener fades the
 * title bar in as the header scrolls away.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.callback.OnAppResultBack
import com.lorranor.live.ui.activity.VideoListScrollActivity
import com.lorranor.live.ui.live.adapter.LiveProductDetailAdapter
import com.lorranor.live.ui.live.entity.AnchorGoodsDetailBean
import com.lorranor.live.ui.live.viewmodel.LiveProductDetailViewModel
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.DimensUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.ImageSizeFormat
import com.lorranor.live.utils.PullUpThreePartyAppManager
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.util.BarUtils
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_live_product_detail.*
import kotlinx.android.synthetic.main.view_live_product_detail_head.view.*

/**
 * 带货直播商品主播列表详情
 * */
class LiveProductDetailActivity : BaseActivity(), View.OnClickListener, OnAppResultBack {
    // Product id copied into the view model when it is first created; the intent's "GoodsId" can
    // replace it in initView before that happens.
    private var id = ""
    private var type = "0"
    private var goodsId = ""
    private var shopId = 0
    private var shopType = ""
    private var jingDongGoodsUrl = ""
    private var jingDongCouponUrl = ""
    // Measured header height plus the status bar height, used as the scroll distance at which the
    // title bar is fully shown and the floating buy button appears.
    private var headHeight = 0
    // Running total of every vertical dy reported by the grid, not read back from the list.
    private var scrollY = 0
    private var mHeadView: View? = null
    private var relationId = ""
    private var cateID = 0
    private var goodsFrom = ""
    private var goodsBean: AnchorGoodsDetailBean? = null
    private var isAnchorType = "1"
    private var anchorId = "0"

    // A null bundle leaves the defaults: empty id and anchor type "1".
    override fun parseInt(bundle: Bundle?) {
        id = bundle?.getString("id", "") ?: ""
        isAnchorType = bundle?.getString("isAnchorType", "1") ?: "1"
    }

    override fun initView() {
        relationId = MyApplication.getInstance().relationId ?: ""
        // Extras default to "0". A GoodsId other than "0" (for example "123") replaces the bundle
        // id and brings its GoodsType along; otherwise the bundle id and type "0" stay.
        val intentGoodsId = intent.getStringExtra("GoodsId") ?: "0"
        val goodsType = intent.getStringExtra("GoodsType") ?: "0"
        anchorId = intent.getStringExtra("anchorId") ?: "0"
        goodsFrom = intent.getStringExtra("GoodsFrom") ?: "0"
        if ("0" != intentGoodsId) {
            id = intentGoodsId
            type = goodsType
        }
        // id and type must be final before this point, because adapterAddHeadView below is the
        // first to touch the lazy viewModel, which copies them once.
        BarHeightUtil.set.invoke(view_top_bar)
        // Position 0 is the header, so it spans both columns; every other item takes one of the
        // two.
        RecycleViewManager.recycleGridLayout.invoke(rc_detail, mAdapter, 2).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 2 else 1
                }
            }
        adapterAddHeadView()
        // Each emitted list is appended to the adapter, and refresh relies on the view model to
        // decide what it emits. The empty view shows when the adapter reports size zero, and the
        // refresh or load-more indicator is closed either way.
        viewModel.allLiveData.observe(this, Observer {
            it?.let {
                mAdapter.addList(it)
            }
            mHeadView?.let {
                mHeadView!!.nv_not_data?.visibility = if (mAdapter.size() > 0) View.GONE else View.VISIBLE
            }
            sl_layout.closeHeaderOrFooter()
        })
        // A null detail means the product could not be found, so the page shows a dialog that
        // closes it.
        viewModel.goodsDetailHeadLiveData.observe(this, Observer {
            if (null != it) {
                detailDataSet(it)
            } else showTipDialog()
        })
    }

    // Reuses the login tip layout with the cancel button hidden. The dialog cannot be cancelled,
    // so the only way out is the confirm button, which dismisses it and finishes the activity.
    private fun showTipDialog() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        val tvCancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.visibility = View.GONE
        val tvContent = inflate.findViewById<TextView>(R.id.tv_content)
        tvContent.text = "未找到该商品信息，或已被商家下架！"
        BaseDialog.getInstance()?.isCancelable(false)
            ?.setLayoutView(inflate)?.setWindow(0.86, 0.0)
            ?.setOnCancelClickListener(inflate.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(inflate.findViewById(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    finish()
                }
            })?.showCenter()
    }

    // Built on first access and given the current id, type and this activity as context. Later
    // changes to those fields are not seen unless written to the view model directly, as
    // onNewIntent does.
    private val viewModel by lazy {
        val viewModel = ViewModelProvider.AndroidViewModelFactory
                .getInstance(application)
                .create(LiveProductDetailViewModel::class.java)
        viewModel.id = id
        viewModel.type = type
        viewModel.mContext = this
        return@lazy viewModel
    }

    // Registered once from adapterAddHeadView. Each converted link is dispatched by shopType: P,
    // J, C and B open their apps. J, C and B fall back to the stored item URL when the link is
    // null or empty. Any other value, including the empty default before the detail arrives, shows
    // an error toast.
    private fun goodsResultUrl() {
        viewModel.goodsChainTransferLiveData.observe(this, Observer {
            when (shopType) {
                "P" -> PullUpThreePartyAppManager.get().wakePdd(goodsId, MyApplication.getInstance().pddPid, this, "com.xunmeng.pinduoduo", it, goodsBean?.item_url)
                "J" -> PullUpThreePartyAppManager.get().wakeJd(this, if (it.isNullOrEmpty()) jingDongGoodsUrl else it)
                "C" -> PullUpThreePartyAppManager.get().wakeAliSoftware(this, goodsId, if (it.isNullOrEmpty()) goodsBean?.item_url else it, true)
                "B" -> PullUpThreePartyAppManager.get().wakeAliSoftware(this, goodsId, if (it.isNullOrEmpty()) goodsBean?.item_url else it, false)
                else -> MyToast.show(this, "商品来源异常！")
            }
        })
    }


    // Stores the ids, shop type and URLs that pullUpApp, the store button and failure read later,
    // then requests the first page of the grid for this category.
    private fun detailDataSet(it: AnchorGoodsDetailBean) {
        shopId = it.shop_id
        goodsId = it.goods_id
        shopType = it.shop_type
        jingDongGoodsUrl = it.item_url
        jingDongCouponUrl = it.coupon_url
        goodsBean = it
        cateID = it.cate_id
        viewModel.getData.invoke(true, it.cate_id)
        // Gallery images are a comma-separated string, falling back to the main image.
        // "a.jpg,b.jpg" gives two banner pages and two indicator dots.
        if (it.gallery_imgs.isNullOrEmpty()) it.gallery_imgs = it.img
        val list = it.gallery_imgs?.split(",")
        mHeadView?.let { _ ->
            mHeadView!!.banner_hot_live.setImages(list).setBannerStyle(6)
                    .setImageLoader(object : ImageLoader() {
                        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                            GlideUtil.getInstance().loadUrlNoDefaultImg(this@LiveProductDetailActivity,
                                if (("C" == it.shop_type || "B" == it.shop_type) && 2 != it.add_type)
                                    ImageSizeFormat.getImageSize().invoke(500, 500, path.toString()) as String?
                                else path.toString(),
                                imageView, R.mipmap.default_livr_mine)
                        }
                    }).start()
            val source = when (it.shop_type) {
                "P" -> "来自拼多多"
                "J" -> "来自京东"
                "C" -> "来自淘宝"
                "B" -> "来自天猫"
                else -> ""
            }
            mHeadView!!.tv_goods_source.text = source
            mHeadView!!.tv_goods_name.text = if (it.title.isNullOrEmpty()) "" else "  ${it.title}"
            mHeadView!!.tv_goods_money.text = if (it.discount_price.isNullOrEmpty()) "0" else it.discount_price
            mHeadView!!.tv_original_price.text = if (it.price.isNullOrEmpty()) "0" else "¥ ${it.price}"
            mHeadView!!.tv_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            mHeadView!!.img_collect.visibility = View.GONE
            // Old dots are removed so that a second detail, as after onNewIntent, does not add to
            // the previous set.
            mHeadView!!.view_indictor.removeAllViews()
            // One dot per banner image, kept by index so the page listener can switch which dot is
            // selected.
            val views = arrayOfNulls<ImageView>(list?.size ?: 0)
            list?.forEachIndexed { i, _ ->
                val bannerIndicator = ImageView(this)
                if (i == 0) bannerIndicator.setBackgroundResource(R.drawable.honorable_banner_indictor_select)
                else bannerIndicator.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect)
                views[i] = bannerIndicator
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                // Each dot gets a margin of 1% of the screen width on both sides.
                layoutParams.leftMargin = (DimensUtil.getInsatance().getwidthPixels(this) * 0.01).toInt()
                layoutParams.rightMargin = (DimensUtil.getInsatance().getwidthPixels(this) * 0.01).toInt()
                mHeadView!!.view_indictor.addView(bannerIndicator, layoutParams)
            }
            mHeadView!!.banner_hot_live.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    for (i in views.indices) {
                        views[i]?.setBackgroundResource(if (i == position) R.drawable.honorable_banner_indictor_select
                        else R.drawable.honorable_banner_indictor_unselect)
                    }
                }
            })
        }
        GlideUtil.getInstance().loadRound(this, it.img, img_shop_head)
    }

    // Clicking an item opens the scrolling video list with the whole current list as JSON and the
    // clicked position.
    private val mAdapter: LiveProductDetailAdapter by lazy {
        LiveProductDetailAdapter().also {
            it.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    val intent = Intent(this@LiveProductDetailActivity, VideoListScrollActivity::class.java)
                    intent.putExtra("json", GsonUtils.getInsatance().beanToJson(it.list))
                    intent.putExtra("pos", position)
                    intent.putExtra("from", 10)
                    intent.putExtra("isWorks", "Y")
                    startActivity(intent)
                }
            })
        }
    }

    private fun adapterAddHeadView() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.view_live_product_detail_head, null)
        mHeadView = inflate
        mAdapter.addHeadView(mHeadView!!)
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // Index 1 of getViewSize is used as the measured height, measured before any detail text
        // is set.
        headHeight = DensityUtils.getViewSize(mHeadView!!)[1] + statusBarHeight
        mHeadView?.img_go_buy?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pullUpApp()
            }
        })
        // Refresh passes true and load-more passes false. Both use cateID, which stays 0 until
        // detailDataSet sets it.
        sl_layout.setOnRefreshListener {
            viewModel.getData.invoke(true, cateID)
        }.setOnLoadMoreListener {
            viewModel.getData.invoke(false, cateID)
        }
        // Any goodsFrom other than "0" uses the e-commerce request; otherwise the normal detail
        // request runs with the anchor type.
        if ("0" != goodsFrom) {
            //商品来源不同请求不同的接口
            viewModel.getEcommerecGoods.invoke(this)
        } else {
            viewModel.isAnchorType = isAnchorType
            viewModel.getGoodsDetail.invoke(this)
        }
        // The link observer must exist before any buy click, since pullUpApp only triggers the
        // request.
        goodsResultUrl()
    }

    override fun initListener() {
        rc_detail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Between 0 and 80 the bar is transparent and the shop image hidden. Above
                // headHeight, or below 0, the bar is opaque black. In between it fades in: with
                // headHeight 800 and scrollY 400 the scale is 0.5, giving black at alpha 127 and a
                // half-visible shop image.
                scrollY += dy
                img_detail_go_buy.visibility = if (scrollY > headHeight) View.VISIBLE else View.GONE
                if (scrollY < 0 || 80 < scrollY) {
                    if (80 > scrollY || headHeight < scrollY) {
                        cl_title_bar.setBackgroundColor(resources.getColor(R.color.black))
                    } else {
                        val scale = scrollY.toFloat() / headHeight.toFloat()
                        cl_title_bar.setBackgroundColor(changeAlpha(-0x1000000, scale))
                        img_shop_head.alpha = scale
                    }
                } else {
                    img_shop_head.alpha = 0f
                    cl_title_bar.setBackgroundColor(resources.getColor(R.color.transparent))
                }
            }
        })
        img_back.setOnClickListener(this)
        img_shop_store.setOnClickListener(this)
        img_detail_go_buy.setOnClickListener(this)
        // Registers this activity for the app-launch result; a failure falls back to the web page
        // in failure.
        PullUpThreePartyAppManager.get().setResult(this)
    }

    /**
     * 根据 fraction 值来计算当前的颜色
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        // Keeps the colour's red, green and blue and scales only its alpha. -0x1000000 is opaque
        // black, so fraction 0.5 gives alpha (255 × 0.5).toInt() = 127.
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb((Color.alpha(color) * fraction).toInt(), red, green, blue)
    }

    // The store button passes shopId, which stays 0 until the detail has loaded.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.img_detail_go_buy -> pullUpApp()
            R.id.img_shop_store -> {
                val bundle = Bundle()
                bundle.putInt("shopId", shopId)
                startActivity(LiveStoreManageActivity::class.java, bundle)
            }
        }
    }

    // The last flag is true only when goods_type is 1. The result arrives through
    // goodsChainTransferLiveData, handled in goodsResultUrl.
    private fun pullUpApp() {
        viewModel.getGoodsChainTransfer.invoke(anchorId, shopType, goodsId, jingDongGoodsUrl, jingDongCouponUrl,
            goodsBean?.goods_type == 1)
    }

    override fun success(message: Any?, msg: Any?) {

    }

    // Opens the stored item URL with the product title in a web page; nothing happens if the
    // detail never loaded.
    override fun failure(message: Any?, msg: Any?) {
        goodsBean?.let {
            JsToJumpUtil.getInstance().JsTo(jingDongGoodsUrl, this, it.title, false)
        }
    }


    override fun getInflaterLayout(): Int = R.layout.activity_live_product_detail

    // Reads only "id" from the new extras, so it becomes empty if absent. It keeps the earlier
    // isAnchorType and always uses the normal detail request, whatever goodsFrom was.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extras = intent?.extras
        id = extras?.getString("id", "") ?: ""
        viewModel.id = id
        viewModel.isAnchorType = isAnchorType
        viewModel.getGoodsDetail.invoke(this)
    }

    override fun isImmersionBarEnabled(): Boolean = true
}
