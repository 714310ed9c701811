/*
 * Shows the shop-window screen: the user's avatar and name, a four-column grid of goods
 * categories, an optional grid of extra services, and one status button whose label and action
 * follow the shop application status. Each onResume asks applyStatsViewModel.getStats(). The
 * mLiveDataStats reply is stored in shopStats and in MyApplication, then shopStatsSet redraws the
 * button. jumpPage later routes clicks by that same shopStats. Category clicks record
 * adapterPosition before calling jumpPage, while the button resets the positions to -1. The first
 * service item asks for the shop type, and checkUserShopStats handles the reply.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.activity.activity_l.AddGoodsActivity
import com.bx.shopMall.activity.activity_l.AllOrderActivity
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.activity.AgnetWebViewActivity
import com.lorranor.live.ui.activity.AuthActivity
import com.lorranor.live.ui.enum_.ShopEnum
import com.lorranor.live.ui.live.AnchorApplicationStatsManager
import com.lorranor.live.ui.live.adapter.GoodsShopWindowAdapter
import com.lorranor.live.ui.live.entity.GoodsSortBean
import com.lorranor.live.ui.live.entity.ResultBean
import com.lorranor.live.ui.live.viewmodel.AuditPaymentViewModel
import com.lorranor.live.ui.live.viewmodel.GoodsShopWindowViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.TitleBar
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.lorranor.live.view.new_view.stringToInt
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog

/**
 *
 * 商品橱窗
 *
 *
 */
class GoodsShopWindowActivity : BaseActivity() ,View.OnClickListener{


    /**
     * Keeps -9 until the first mLiveDataStats reply arrives after onResume; shopStatsSet,
     * refreshStats and jumpPage all branch on it.
     */
    private var shopStats: Int =-9
    /**
     * Index of the clicked category, or -1 when the status button started the jump; jumpPage
     * resets it to -1 after handling an opened shop.
     */
    private var adapterPosition: Int=-1
    /**
     * Read only by jumpPage in the opened-shop branch, and reset to -1 together with
     * adapterPosition.
     */
    private var adapterServicePosition: Int=-1

    /**
     * Created lazily. It feeds both the status stream (mLiveDataStats) and the shop-type check
     * (userShopTypeData) observed in initView.
     */
    internal val applyStatsViewModel: AuditPaymentViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AuditPaymentViewModel::class.java)
    }

    /**
     * 商品分类
     */
    private val mSortAdapter by lazy {
        // Only clicks whose view id is cl_item count; the position is stored first because
        // jumpPage reads it instead of taking a parameter.
        GoodsShopWindowAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    when(id){
                        R.id.cl_item->{
                            adapterPosition=position
                            jumpPage()
                        }
                    }
                }

            })
        }
    }

    /**
     * 更多服务
     */
    private val mServiceAdapter by lazy {
        GoodsShopWindowAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    // Dispatches on position, not view id. Index 0 shows a non-cancelable wait
                    // dialog, which the userShopTypeData observer dismisses. Index 1 opens all
                    // orders whatever shopStats is.
                    when(position){
                        0->{
                            showDialog("请稍后...",false)
                            applyStatsViewModel.getShopType()
                        }
                        1->{
                            startActivity(AllOrderActivity::class.java)
                        }
                    }
                }

            })
        }
    }

    /**
     * Because of lazy, this block runs the first time initView touches shopViewModel. It seeds
     * avatar and name from MyApplication and starts the category load. The service load starts
     * only when isOpenShopService is true, and the same flag hides ll_more_service in initView.
     */
    private val shopViewModel by lazy {
        val model = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(GoodsShopWindowViewModel::class.java)
        model.userHeadLiveData.value = MyApplication.getInstance().avatar
        model.userNameLiveData.value = MyApplication.getInstance().userName
        model.getSortData()
        if (AppInitDataUtil.getInstant().isOpenShopService()) model.getServiceData()
        model
    }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_goods_shop_window
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }


    /**
     * Handles every status except DEFAULT and SUCCESSFULLY_OPENED. It first restores the
     * not-opened icon and hides the title-bar preview, then sets only the label; STORE_DISABLED
     * and SHOP_ABNORMAL also swap the icon. A status matching no branch keeps the previous label
     * text.
     */
    private fun refreshStats() {
        findViewById<ImageView>(R.id.img_store_stats).setImageResource(R.mipmap.image_hover_dpwkt)
        findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title).visibility=View.GONE
        if (shopStats == ShopEnum.AUDIT_FAILURE.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="审核失败"
        } else if (shopStats == ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="待支付"
        } else if (shopStats == ShopEnum.REAL_NAME_REVIEW.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="实名审核中"
        } else if (shopStats == ShopEnum.REAL_NAME_DISMISSAL.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="实名驳回"
        } else if (shopStats == ShopEnum.STORE_DISABLED.stats()) {
            findViewById<ImageView>(R.id.img_store_stats).setImageResource(R.mipmap.image_hover_jy)
            findViewById<TextView>(R.id.tv_apply).text="小店禁用"
        } else if (shopStats == ShopEnum.SHOP_ABNORMAL.stats()) {
            findViewById<ImageView>(R.id.img_store_stats).setImageResource(R.mipmap.image_hover_yc)
            findViewById<TextView>(R.id.tv_apply).text="小店异常"
        } else if (shopStats == ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats() ||
            shopStats == ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats()) {
            // Two distinct statuses share the same pending-review label, matching jumpPage, which
            // sends both to the audit page with stats 0.
            findViewById<TextView>(R.id.tv_apply).text="待审核"
        } else if (shopStats == ShopEnum.APPLY_FAILURE_REFUSE.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="审核拒绝"
        } else if (shopStats == ShopEnum.UNNAMED.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="实名未申请"
        } else if (shopStats == ShopEnum.TO_BE_THE_ANCHOR.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="申请主播"
        } else if (shopStats == ShopEnum.ANCHOR_APPLICATION.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="主播申请中"
        } else if (shopStats == ShopEnum.AWAITING_PLATFORM_REVIEW.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="等待平台审核主播申请"
        } else if (shopStats == ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="主播申请公会驳回"
        } else if (shopStats == ShopEnum.PLATFORM_REVIEW_REJECTED.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="主播申请平台驳回"
        } else if (shopStats == ShopEnum.ANCHOR_APPLICATION_SUCCESSFUL.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="申请开店"
        } else if (shopStats == ShopEnum.OPEN_ANCHOR_IN_THE_BACKGROUND.stats()) {
            findViewById<TextView>(R.id.tv_apply).text="请联系平台客服开通"
        }
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.tb_bar).setBackgroundColor(resources.getColor(R.color.gray_f5f9fc))
        // Attaches the category grid to mSortAdapter with four columns before its observer
        // delivers data.
        RecycleViewManager.recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_goods_sort),mSortAdapter,4)


        shopViewModel.goodsSortLiveData.observe(this,
            Observer<List<GoodsSortBean>> { it ->
                it?.let {
                    mSortAdapter.addAllList(it)
                }
            })
        //更多服务
        RecycleViewManager.recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_more_service),mServiceAdapter,4)
        findViewById<LinearLayout>(R.id.ll_more_service).visibility=if (AppInitDataUtil.getInstant().isOpenShopService()) View.VISIBLE else View.GONE

        shopViewModel.goodsMoreServiceData.observe(this,
            Observer<List<GoodsSortBean>> { it ->
                it?.let {
                    mServiceAdapter.addAllList(it)
                }
            })
        //用户头像
        shopViewModel.userHeadLiveData.observe(this, Observer<String> {
            it?.let {
                // A null avatar URL falls through to the run block and shows the bundled my_bg_1
                // image instead.
                GlideUtil.getInstance().loadRound(this@GoodsShopWindowActivity,it,findViewById<ImageView>(R.id.img_user_head))
            }?:run{
                findViewById<ImageView>(R.id.img_user_head).setImageResource(R.mipmap.my_bg_1)
            }
        })
        //用户名称
        shopViewModel.userNameLiveData.observe(this, Observer<String> {

            // A null or empty name is shown as "未知".
            findViewById<TextView>(R.id.tv_user_name).text=if (it.isNullOrEmpty()) "未知" else it
        })

        //申请状态
        applyStatsViewModel.mLiveDataStats.observe(this, Observer<ResultBean> {
            it?.let {
                // A null shop field becomes 0. The value is copied to MyApplication before the
                // redraw.
                shopStats=it.shop?:0
                MyApplication.getInstance().shopStats=shopStats
                shopStatsSet()
            }
        })
        //获取申请状态
        applyStatsViewModel.userShopTypeData.observe(this, Observer<Map<String, String?>?> {
            // Dismisses before the null check, so the wait dialog from service item 0 closes even
            // when the reply is null.
            dismissDialog()
            it?.let {

                // Parses "stats" with stringToInt; a missing "msg" falls back to "获取失败".
                val stats = stringToInt(it["stats"])
                val msg=it["msg"] ?: "获取失败"
                checkUserShopStats(stats,msg)
            }

        })

    }

    /**
     * Values from -4 to 3 inclusive open the shop-application page through JsToJumpUtil. Outside
     * that range, -12 opens the tip dialog, -14 shows a fixed toast and anything else shows msg.
     * Example: stats 5 toasts msg, while stats -4 opens the page.
     */
    private fun checkUserShopStats(stats: Int,msg:String) {
        if (stats < -4 || stats > 3) {
            if (stats == -12) {
                showTipDialog(stats,msg)
            }  else if (stats == -14) {
                MyToast.show(this,"请开通主播!")
            } else {
                MyToast.show(this,msg)
            }
        } else {
            // The current access token is appended as a query parameter.
            val url="https://shop.example/seller/apply/applyShopone?access_token=" +MyApplication.getInstance().accessToken
            JsToJumpUtil.getInstance().JsTo(url,this,"",false)
        }
    }

    /**
     * Builds a non-cancelable dialog whose body is msg. Its confirm button opens AuthActivity and
     * then dismisses the dialog. The stats argument is not read here.
     */
    private fun showTipDialog(stats: Int,msg:String) {

        val appointView =
            LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        appointView.findViewById<TextView>(R.id.tv_content).text=msg
        BaseDialog.getInstance()?.apply {
            isCancelable(false)
            ?.setLayoutView(appointView)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(appointView.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(
                appointView.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        startActivity(AuthActivity::class.java)
                        dialog?.dismiss()
                    }
                })
            ?.showCenter()
        }
    }

    /**
     * Only DEFAULT and SUCCESSFULLY_OPENED are drawn here; every other status goes to
     * refreshStats. For an opened shop the label becomes "店铺设置", which jumpPage compares by text.
     * The title-bar right text "橱窗预览" is also shown, and initListener's rightClick answers it.
     */
    private fun shopStatsSet() {
        if (shopStats == ShopEnum.DEFAULT.stats()) {
            findViewById<ImageView>(R.id.img_store_stats).setImageResource(R.mipmap.image_hover_dpwkt)
            findViewById<TextView>(R.id.tv_apply).text="申请开店"
            findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title).visibility=View.GONE
        } else if (shopStats == ShopEnum.SUCCESSFULLY_OPENED.stats()) {
            findViewById<ImageView>(R.id.img_store_stats).setImageResource(R.mipmap.image_hover_dpkt)
            findViewById<TextView>(R.id.tv_apply).text="店铺设置"
            findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title).text="橱窗预览"
            findViewById<TitleBar>(R.id.tb_bar).findViewById<TextView>(R.id.tv_right_title).visibility=View.VISIBLE
        } else {
            refreshStats()
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_apply).setOnClickListener(this)
        //橱窗预览
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object : TitleBarClickListener() {
            override fun rightClick(view: TextView) {
                val bundle=Bundle()
                bundle.putBoolean("isSelf",true)
                startActivity(LiveStoreManageActivity::class.java,bundle)
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            //申请开店    店铺设置
            R.id.tv_apply->{
                // Resetting both positions makes jumpPage treat this as a button click. For an
                // opened shop, that sends the user to GoodsStoreManageActivity.
                adapterPosition=-1
                adapterServicePosition=-1
                jumpPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-fetched on every resume, so the button reflects any change made in the screens opened
        // from here.
        applyStatsViewModel.getStats()
    }

    /**
     * Routes by shopStats alone, except for an opened shop, where the click source decides. Button
     * clicks go to store settings; category 0 goes to adding goods and category 1 to window
     * management, and other indexes do nothing. In all other states a category click follows the
     * same status route as the button.
     */
    internal fun jumpPage(){
        val bundle=Bundle()
        if (shopStats == ShopEnum.DEFAULT.stats()) {//申请开店
            gotoActivity(VerifiedActivity::class.java)
        } else if (shopStats == ShopEnum.SUCCESSFULLY_OPENED.stats()) {
            // Requires the label to read "店铺设置" and both positions to be -1, so category clicks
            // never reach store settings.
            if ("店铺设置"==findViewById<TextView>(R.id.tv_apply).text.toString()&&adapterPosition==-1&&adapterServicePosition==-1){//店铺设置
                gotoActivity(GoodsStoreManageActivity::class.java)
                return
            }
            when(adapterPosition){
                0->{
                    gotoActivity(AddGoodsActivity::class.java)
                }
                1->{
                    gotoActivity(GoodsShopWindowManagementActivity::class.java)
                }
            }
            when(adapterServicePosition){
              0->{
                  val intent=Intent()
                  intent.setClass(this,AgnetWebViewActivity::class.java)
                  intent.putExtra("url","https://shop.example/seller/apply/applyshopone?access_token=" +MyApplication.getInstance().accessToken)
                  startActivity(intent)
              }
              //所有订单
              1->{
                  gotoActivity(AllOrderActivity::class.java)
              }
            }
            // Cleared so a later click cannot reuse a stale category index.
            adapterPosition=-1
            adapterServicePosition=-1
        } else if (shopStats == ShopEnum.AUDIT_FAILURE.stats()) {//审核失败
            gotoActivity(VerifiedActivity::class.java)
        } else if (shopStats == ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats()) {//待支付
            // AuditPaymentStatsActivity receives "stats" 3 for pending payment. Later branches
            // send 0 for the pending-review, platform-review and real-name-review states, and 1
            // for a refused application.
            bundle.putInt("stats",3)
            startActivity(AuditPaymentStatsActivity::class.java,bundle)
        } else if (shopStats == ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats()||
            shopStats == ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats()) {//待审核
            bundle.putInt("stats",0)
            startActivity(AuditPaymentStatsActivity::class.java,bundle)
        } else if (shopStats == ShopEnum.APPLY_FAILURE_REFUSE.stats()) {//审核拒绝
            bundle.putInt("stats",1)
            startActivity(AuditPaymentStatsActivity::class.java,bundle)
        } else if (shopStats == ShopEnum.AWAITING_PLATFORM_REVIEW.stats()) {//等待平台审核主播申请
            bundle.putInt("stats",0)
            startActivity(AuditPaymentStatsActivity::class.java,bundle)
        } else if (shopStats == ShopEnum.UNNAMED.stats()) {//实名未申请
            gotoActivity(AuthActivity::class.java)
        } else if (shopStats == ShopEnum.TO_BE_THE_ANCHOR.stats()) {//申请主播
            // When getApplyAnchorType is true, the user goes straight to VerifiedActivity and
            // AnchorApplicationStatsManager is skipped.
            if (AppStatsUtil.getApplyAnchorType()){
                startActivity(VerifiedActivity::class.java)
                return
            }
            AnchorApplicationStatsManager.statsCheck(ShopEnum.TO_BE_THE_ANCHOR.stats(),this)
        } else if (shopStats == ShopEnum.ANCHOR_APPLICATION.stats()) {//主播申请中
            AnchorApplicationStatsManager.statsCheck(ShopEnum.ANCHOR_APPLICATION.stats(),this)
        } else if (shopStats == ShopEnum.ANCHOR_APPLICATION_SUCCESSFUL.stats()) {//申请开店
            startActivity(VerifiedActivity::class.java)
        }else if (shopStats == ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats() ||
            shopStats == ShopEnum.PLATFORM_REVIEW_REJECTED.stats()) {//主播申请拒绝
            // Both rejection statuses hand ANCHOR_UNION_APPLICATION_REJECTED to statsCheck, so the
            // manager sees the same code for either.
            AnchorApplicationStatsManager.statsCheck(ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats(),this)
        }else if (shopStats == ShopEnum.THE_ANCHOR_HAS_NO_UNION_REVIEW.stats()) {//主播无公会审核：不处理
        }else if (shopStats == ShopEnum.REAL_NAME_REVIEW.stats()) {//实名待审核
            bundle.putInt("stats",0)
            startActivity(AuditPaymentStatsActivity::class.java,bundle)
        }else if (shopStats == ShopEnum.REAL_NAME_DISMISSAL.stats()) {//实名驳回
            gotoActivity(VerifiedActivity::class.java)
        } else if (shopStats == ShopEnum.STORE_DISABLED.stats()) {//小店禁用
            // Disabled, abnormal and background-opening states only show a toast and open no
            // screen.
            MyToast.show(this,"您的小店已被管理员禁用，请联系客服！")
        } else if (shopStats == ShopEnum.SHOP_ABNORMAL.stats()) {//小店异常
            MyToast.show(this,"您的小店存在异常，请联系客服！")
         } else if (shopStats == ShopEnum.OPEN_ANCHOR_IN_THE_BACKGROUND.stats()) {//请联系平台客服开通
            MyToast.show(this,"请联系平台客服开通")
        }
    }
}
