/*
 * Builds the shopping section of a profile screen: inflates a layout, wires its buttons to one
 * click handler, and fills the order badges, wallet figures and banner from data the host passes
 * in. The host calls updetaOrderNumUi, updetaMywalletUi and updetaBannertUi after the view exists,
 * and each can be called again with new data to refresh. Clicks all go through onClick, which
 * chooses a native screen, a web page in ShopMallWebviewActivity or AgnetWebViewActivity, or a
 * callback by view id. Most branches share one 1000 ms throttle held in onClickTime. The
 * distribution entry first asks the server which page to open.
 */
package com.lorranor.live.ui.dynamic.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bx.shopMall.activity.activity_l.AllOrderActivity
import com.bx.shopMall.activity.activity_l.BrowseLActivity
import com.bx.shopMall.activity.activity_l.CouponLActivity
import com.bx.shopMall.activity.activity_l.GoodsShopFavoritesActivity
import com.bx.shopMall.activity.activity_l.MyWalletLActivity
import com.bx.shopMall.activity.activity_l.ShippingAddressLActivity
import com.bx.shopMall.activity.activity_l.WalletRechargeLActivity
import com.bx.shopMall.util.ShopJumpToActivityUtil
import com.lorranor.live.R
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.User
import com.lorranor.live.ui.activity.AgnetWebViewActivity
import com.lorranor.live.ui.activity.PromoteInviteActivity
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity
import com.lorranor.live.ui.live.entity.MyShopUserInfoBean
import com.lorranor.live.ui.live.entity.OrderNumBean
import com.lorranor.live.ui.live.entity.ShopHomeBannerBean
import com.lorranor.live.ui.shop.ShopMallWebviewActivity
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.lorranor.live.view.new_view.MyToast
import com.mob.tools.utils.DeviceHelper
import com.star.baselibrary.entity.BaseResponse
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import io.reactivex.disposables.Disposable

/**
 * The view registers itself as the click listener for every clickable child, so all navigation is
 * decided in one when block keyed on the clicked view's id.
 */
class MyShoppingView : BaseLinearLayout, View.OnClickListener {
    /**
     * Time in milliseconds of the last click accepted by isSureClick. It starts at 0 and is shared
     * by every throttled button, so a click on one button also blocks a click on another for the
     * next second.
     */
    private var onClickTime: Long = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Layout resource that BaseLinearLayout inflates; initView looks up ids in it, so every id
     * used there must exist in this layout.
     */
    override fun setContentView(): Int = R.layout.fragment_my_shopping
    /**
     * Only views registered here reach onClick; a new button needs both a line here and a branch
     * in onClick.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_balance).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_coupon).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_income).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_commission).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wallet).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goods_shop_window).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_team).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_invite_friends).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_pending_payment).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delivered).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_received).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_commented).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_refund_after_sale).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_purse).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_now_buy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_all_order).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_applets).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open_shop).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_coupon).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_address).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_favorites).setOnClickListener(this)//收藏
        findViewById<TextView>(R.id.tv_help).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_distribution).setOnClickListener(this)//分销审核
        findViewById<TextView>(R.id.tv_footprint).setOnClickListener(this)//足迹
    }

    /**
     * 刷新订单小红点数量
     */
    fun updetaOrderNumUi(orderNumBean: OrderNumBean) {
        // Each badge is hidden when its count is exactly 0 and shown otherwise, so a negative
        // count would still show. For example, waitpay = 3 shows a badge reading "3", and waitpay
        // = 0 hides it.
        findViewById<TextView>(R.id.tv_pending_payment_num).visibility =
            if (orderNumBean.waitpay == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_delivered_num).visibility =
            if (orderNumBean.waitsend == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_received_num).visibility =
            if (orderNumBean.waitconfirm == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_commented_num).visibility =
            if (orderNumBean.waitrate == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_refund_after_sale_num).visibility =
            if (orderNumBean.refunding == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_pending_payment_num).text =
            orderNumBean.waitpay.toString()
        findViewById<TextView>(R.id.tv_delivered_num).text =
            orderNumBean.waitsend.toString()
        findViewById<TextView>(R.id.tv_received_num).text =
            orderNumBean.waitconfirm.toString()
        findViewById<TextView>(R.id.tv_commented_num).text =
            orderNumBean.waitrate.toString()
        findViewById<TextView>(R.id.tv_refund_after_sale_num).text =
            orderNumBean.refunding.toString()
    }

    /**
     * 刷新我的钱包UI
     */
    fun updetaMywalletUi(myShopUserInfo: MyShopUserInfoBean) {
        // is_anchor is compared as a string: only "0" hides the wallet link and the income row,
        // and any other value, including null, shows them. is_fenxiao is compared as a number, and
        // only 0 hides the commission row.
        findViewById<TextView>(R.id.tv_wallet).visibility =
            if (myShopUserInfo.is_anchor == "0") View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_income).visibility =
            if (myShopUserInfo.is_anchor == "0") View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_commission).visibility =
            if (myShopUserInfo.is_fenxiao == 0) View.GONE else View.VISIBLE
        // A null balance falls back to "0". Any other value must parse as a float, because toFloat
        // is called on it in both branches.
        var tvPrice: String = myShopUserInfo.balance_money ?: "0"
        // Large balances are shortened to two decimals with a suffix. For example, "12345.6"
        // becomes 12345.6 / 10000 = 1.23456, shown as "1.23w". "1500" becomes 1500 / 1000 = 1.5,
        // shown as "1.50k". "999" matches neither branch and stays "999".
        if (tvPrice.toFloat() > 9999) {
            tvPrice= String.format("%.2f",tvPrice.toFloat()/10000)+"w"
        }else if(tvPrice.toFloat() > 999){
            tvPrice= String.format("%.2f",tvPrice.toFloat()/1000)+"k"
        }
        // The text is set first, and only then is it passed to TextSpannableUtil, so the styling
        // works on the final "￥" string. The size is given as 18dp converted to pixels for this
        // device.
        findViewById<TextView>(R.id.tv_balance_num).text = "￥$tvPrice"
        TextSpannableUtil.textRegexSelectNumberBoldColorKW(
            findViewById<TextView>(R.id.tv_balance_num), DensityUtils.dip2px(context, 18f), true,
            R.color.black28
        )
        findViewById<TextView>(R.id.tv_coupon_num).text =
            myShopUserInfo.coupon_count.toString()
        findViewById<TextView>(R.id.tv_income_num).text =
            "￥${myShopUserInfo.anchor_income}"
        TextSpannableUtil.textRegexSelectNumberBoldColorKW(
            findViewById<TextView>(R.id.tv_income_num), DensityUtils.dip2px(context, 18f), true,
            R.color.black28
        )
        findViewById<TextView>(R.id.tv_commission_num).text =
            "￥${myShopUserInfo.fenxiao_account}"
        TextSpannableUtil.textRegexSelectNumberBoldColorKW(
            findViewById<TextView>(R.id.tv_commission_num), DensityUtils.dip2px(context, 18f), true,
            R.color.black28
        )
    }

    /**
     * banner
     */
    fun updetaBannertUi(shopHomeBannerBean: List<ShopHomeBannerBean>) {
        // Image URLs are collected in the same order as the beans, so a banner position can be
        // used as an index back into shopHomeBannerBean.
        val mPicList: MutableList<String?> = java.util.ArrayList<String?>()
        for (banner in shopHomeBannerBean) {
            banner.let {
                mPicList.add(it.adv_image)
            }
        }
        // The banner is restarted with the new image list each time this method is called. Rounded
        // corners of 5 are applied by GlideUtil inside the loader below.
        findViewById<Banner>(R.id.banner_shopping).setImages(mPicList)
            .isAutoPlay(true)
            .setBannerStyle(1)
            .setIndicatorGravity(6)
            .setImageLoader(object : ImageLoader() {
                // path is the entry taken from mPicList; a null adv_image reaches Glide as the
                // string "null".
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                    GlideUtil.getInstance()
                        .loadWebpCustomCorner(context, path.toString(), imageView, 5f)
                }
            })
            .start()
        // A tapped slide's position indexes the original bean list, and its app_url is passed to
        // ShopJumpToActivityUtil, which decides where to go.
        findViewById<Banner>(R.id.banner_shopping)
            .setOnBannerListener(OnBannerListener { position ->
                ShopJumpToActivityUtil().getJumpUrl(
                    context,
                    shopHomeBannerBean[position].app_url, ""
                )
            })
    }

    /**
     * Branches that pass through isSureClick are throttled; the order-status, all-orders,
     * goods-window, invite-friends and applets branches are not, so they react to every tap.
     */
    override fun onClick(v: View?) {
        // A fresh Intent is built on each click; web branches add "url", "from" and sometimes
        // "webType" extras, and ShopMallWebviewActivity reads them.
        var intent = Intent()
        when (v?.id) {
            // The member page opens in the web view with webType "memberpages". Other web entries
            // below use "fenxiao", "help", or no webType at all.
            R.id.img_now_buy -> if (isSureClick()) {
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/memberpages/member/index/index")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "memberpages")
                context.startActivity(intent)
            }
            R.id.tv_my_all_order -> {//我的订单 点左侧
                startActivity(AllOrderActivity::class.java)
            }
            R.id.cl_purse -> if (isSureClick()) {
                intent.setClass(context, MyWalletLActivity::class.java)
                context.startActivity(intent)
            }
            R.id.tv_wallet -> if (isSureClick()) {
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/memberpages/member/earnings/earnings")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "fenxiao")
                context.startActivity(intent)
            }
            R.id.tv_goods_shop_window -> {//商品橱窗
                startActivity(GoodsShopWindowActivity::class.java)
            }
            R.id.tv_my_team -> if (isSureClick()) {//我的团队
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/fenxiaopages/fenxiao/team/team")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "fenxiao")
                context.startActivity(intent)
            }
            R.id.tv_invite_friends -> { //邀请好友
                startActivity(PromoteInviteActivity::class.java)
            }
            // The four order-status buttons open AllOrderActivity with "position" 1, 2, 3 and 4,
            // in the order pending payment, to deliver, to receive, to comment; "My orders" passes
            // no position.
            R.id.tv_pending_payment -> {//待付款
                intent.setClass(context, AllOrderActivity::class.java)
                intent.putExtra("position", 1)
                context.startActivity(intent)
            }
            R.id.tv_delivered -> {//待发货
                intent.setClass(context, AllOrderActivity::class.java)
                intent.putExtra("position", 2)
                context.startActivity(intent)
            }
            R.id.tv_received -> {//待收货
                intent.setClass(context, AllOrderActivity::class.java)
                intent.putExtra("position", 3)
                context.startActivity(intent)
            }
            R.id.tv_commented -> {//待评价
                intent.setClass(context, AllOrderActivity::class.java)
                intent.putExtra("position", 4)
                context.startActivity(intent)
            }

            R.id.tv_refund_after_sale -> if (isSureClick()) {//退款售后
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/goodspages/order/activist/activist")
                intent.putExtra("from", "user_info")
                context.startActivity(intent)
            }
            R.id.tv_refund_after_sale -> if (isSureClick()) {
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/memberpages/member/earnings/earnings")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "fenxiao")
                context.startActivity(intent)
            }
            // Nothing is started here. The string "weappApp" is handed to the setClickResult
            // callback, and only if a callback has been set, because of the ?. call.
            R.id.tv_applets -> {//打开小程序
                setClickResult?.invoke("weappApp")
            }
            // The balance row and cl_purse open different screens: WalletRechargeLActivity here,
            // MyWalletLActivity from cl_purse.
            R.id.rl_balance -> if (isSureClick()) {//总资产
                startActivity(WalletRechargeLActivity::class.java)
            }
            R.id.rl_coupon -> if (isSureClick()) {//优惠券
                startActivity(CouponLActivity::class.java)
            }
            R.id.rl_income -> if (isSureClick()) {//收益记录
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/memberpages/member/earnings/earnings")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "fenxiao")
                context.startActivity(intent)
            }
            R.id.rl_commission -> if (isSureClick()) {//佣金
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/fenxiaopages/fenxiao/index/index")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "fenxiao")
                context.startActivity(intent)
            }
            // Opening a shop uses AgnetWebViewActivity instead of ShopMallWebviewActivity, and
            // puts the current access token from MyApplication into the page URL's query.
            R.id.tv_open_shop -> if (isSureClick()) {//开通店铺
                intent = Intent()
                intent.setClass(context, AgnetWebViewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/seller/apply/applyshopone?access_token=${MyApplication.getInstance().accessToken}")
                context.startActivity(intent)
            }
            R.id.tv_coupon -> if (isSureClick()) {//优惠券
                startActivity(CouponLActivity::class.java)
            }
            R.id.tv_address -> if (isSureClick()) { //地址
                // "ChangeFrom" = "myInfo" tells ShippingAddressLActivity which entry point opened
                // it.
                intent = Intent(context, ShippingAddressLActivity::class.java)
                intent.putExtra("ChangeFrom", "myInfo")
                context.startActivity(intent)
            }
            R.id.tv_favorites -> if (isSureClick()) { //收藏
                startActivity(GoodsShopFavoritesActivity::class.java)
            }
            R.id.tv_help -> if (isSureClick()) {//帮助中心
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/memberpages/help/index/index")
                intent.putExtra("from", "user_info")
                intent.putExtra("webType", "help")
                context.startActivity(intent)
            }
            R.id.tv_rule -> if (isSureClick()) {//规则须知
                intent.setClass(context, ShopMallWebviewActivity::class.java)
                intent.putExtra("url", "https://shop.livemall.example/h5/#/noticepages/publicProtocol/publicProtocol")
                intent.putExtra("from", "user_info")
                // The rules page sends an integer "ruleType" of 3 and no "webType", unlike the
                // other web entries.
                intent.putExtra("ruleType", 3)
                context.startActivity(intent)
            }
            // The throttle only stops a repeat tap within the first second. If the request takes
            // longer, a second tap can send another request and open the page twice.
            R.id.tv_distribution -> if (isSureClick()){//分销审核
                val map= HashMap<String, Any>()
                // The target page depends on the server's answer, so nothing opens until the
                // request succeeds. The observer is built on the application context, and the
                // request map is sent empty.
                AppApiService.getInstance().checkFenxiaoConditon(map, object : NetObserver<BaseResponse<User>>(DeviceHelper.getApplication(), false) {
                    // The answer picks the URL. fenxiao_condition "0" opens the distribution home.
                    // "1", "2" or "3" open the home when hasfenxiao is 1 and the apply page
                    // otherwise. "4" opens the goods-apply page. Any other value, including null
                    // data, gives an empty URL, and the web view is still started.
                    override fun onSuccess(entity: BaseResponse<User>?) {
                        // 根据分销条件选择跳转页面
                        val url = when (entity?.data?.fenxiao_condition) {
                            "0" -> "https://shop.livemall.example/h5/#/fenxiaopages/fenxiao/index/index"
                            "1", "2","3" -> {
                                val hasfenxiao= entity?.data?.hasfenxiao
                                if (hasfenxiao == 1) {
                                    "https://shop.livemall.example/h5/#/fenxiaopages/fenxiao/index/index"
                                } else {
                                    "https://shop.livemall.example/h5/#/fenxiaopages/fenxiao/apply/apply"
                                }
                            }
                            "4" -> {
                                "https://shop.livemall.example/h5/#/fenxiaopages/fenxiao/apply_goods/apply_goods"
                            }
                            else -> {""}
                        }
                        // The same Intent created at the start of onClick is captured by this
                        // callback and filled in only when the response arrives.
                        intent.setClass(context, ShopMallWebviewActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("from", "user_info")
                        intent.putExtra("webType", "fenxiao")
                        // The start happens later, in a network callback, through the view's
                        // context. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                        // started from a context that is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK//必须添加
                        context.startActivity(intent)
                    }
                    // On failure no page opens; the server or network message is shown as a toast.
                    // A null msg is passed to MyToast as is.
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg)
                    }
                    // The subscription is not stored, so nothing cancels the request if the view
                    // goes away first.
                    override fun disposable(disposable: Disposable?) {}
                })
            }
            R.id.tv_footprint -> if (isSureClick()) {//足迹
                startActivity(BrowseLActivity::class.java)
            }
            R.id.rv_my_tools -> {
            }
        }
    }

    private fun getToken(): String {
        return MyApplication.getInstance().accessToken
    }

    /**
     * Returns true at most once per 1000 ms window. Example: a click at 5000 ms is accepted and
     * stored; a click at 5600 ms is rejected and leaves onClickTime at 5000; a click at 6000 ms is
     * accepted again.
     */
    fun isSureClick(): Boolean {
        // Rejected clicks do not update onClickTime, so steady tapping cannot push the window
        // forward forever.
        if (System.currentTimeMillis() - onClickTime < 1000) {
            return false
        }
        // The clock is read a second time here, so the stored time can be a little later than the
        // one just compared.
        onClickTime = System.currentTimeMillis()
        return true
    }
}
