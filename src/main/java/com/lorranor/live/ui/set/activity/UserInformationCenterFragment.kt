/*
 * Builds a user profile screen with a collapsing header showing avatar, blurred background,
 * counters and codes. Below it, either a pager of child tabs or a shop panel with order count,
 * wallet, banners and a recommended-goods grid is shown. All data comes from one
 * EditProfileViewModel: methods such as refresh, getOrderNum and getMywallet start requests, and
 * observers registered in initKtView push each LiveData emission into the views. Each loaded user
 * is forwarded to the child tabs and triggers a video-count request, whose total becomes the badge
 * on the first tab.
 */
package com.lorranor.live.ui.set.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.google.android.material.appbar.AppBarLayout
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.User
import com.lorranor.live.ui.activity.FriendActivity
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.ui.activity.MyEarningsActivity
import com.lorranor.live.ui.activity.MyFansActivity
import com.lorranor.live.ui.activity.MyNewWalletActivity
import com.lorranor.live.ui.activity.NewMassageActivity
import com.lorranor.live.ui.activity.PromoteInviteActivity
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment
import com.lorranor.live.ui.fragment.LikeVideoFragment
import com.lorranor.live.ui.fragment.ProductionFragment
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity
import com.lorranor.live.ui.live.adapter.ShopRecommendAdapter
import com.lorranor.live.ui.live.entity.RecommandGoodsListLBean
import com.lorranor.live.ui.mine.CreditActivity
import com.lorranor.live.ui.set.fragment.UserDataCardFragment
import com.lorranor.live.ui.set.viewmodel.EditProfileViewModel
import com.lorranor.live.ui.task.MyTaskActivity
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.ClipBoardUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.LikeNumDialog
import com.lorranor.live.view.XViewPage
import com.lorranor.live.view.new_view.CustomCoordinatorLayout
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.star.baselibrary.api.Constants
import com.star.baselibrary.interf.MessageEvent
import com.star.baselibrary.util.ThirdPartySetUtil
import com.star.baselibrary.widget.badgeview.Badge
import com.star.baselibrary.widget.badgeview.QBadgeView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.garderio.baseandroid.base.BaseAdapter

import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_user_information_center.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus

/**
 * 我的首页Fragment
 */
class UserInformationCenterFragment : ZBaseFragment(), View.OnClickListener {
    /**
     * Original top margin of cl_layout_user_data, read once in initClickListener; the zoom
     * listener always offsets from this baseline, so repeated moves do not add up.
     */
    private var topHeight: Int = 0
    /**
     * Divisor for the collapsed title's alpha in onOffsetChanged; with 300 here, an offset of 150
     * gives alpha 0.5.
     */
    private var titleLayoutHeight = 0 //头部与标题栏的高度差
    /**
     * Last user received from userDataLiveData; the like-count dialog reads its nickname and like
     * text, and it stays null until the first emission.
     */
    private var users: User? = null
    /**
     * Raw invite code and id kept for the clipboard rows; they hold no text until a user has
     * loaded.
     */
    private var inviteCode = ""
    private var guaniuCode = ""
    /**
     * Id whose profile is requested: taken from the arguments, replaced by userID when absent,
     * then overwritten by each loaded user and by onFragmentResume.
     */
    private var userId = ""
    /**
     * Last image URLs drawn, compared in updateUserDataUI so the head and background are reloaded
     * only when a URL changes.
     */
    private var userAvatar = ""
    private var userCover = ""
    private var userCoverAvatar = ""

    /**
     * Child fragments in tab order; they must stay index-aligned with title, because the adapter
     * pairs fragment and title by position.
     */
    private val fgList by lazy { LinkedList<Fragment>() }
    /**
     * Mutable because initKtView removes or re-inserts the third title depending on the dynamic
     * switch.
     */
    val title = arrayListOf("作品", "资料卡", "动态", "点赞")

    /**
     * Created on first use in initKtView, after fgList and title are filled; childFragmentManager
     * keeps the tab fragments owned by this fragment.
     */
    private val mAdapter by lazy {
        ViewPageAdapter(childFragmentManager, fgList, title)
    }
    /**
     * Built by calling the factory directly instead of going through a ViewModelStore, so the
     * instance lives with this fragment object; lazy keeps it to one per fragment.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            EditProfileViewModel::class.java
        )
    }

    /**
     * 推荐商品的列表
     */
    private val mRecommendAdapter by lazy {
        // Tapping a grid cell opens the goods detail page with that row's sku_id; the cast expects
        // every list element to be a RecommandGoodsListLBean.ListBean.
        ShopRecommendAdapter().also { adapter ->
            adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    super.onClick(position)

                    startActivity(
                        Intent(context, MainGoodsDetailActivity::class.java)
                            .also {
                                it.putExtra(
                                    "sku_id",
                                    (adapter.list[position] as RecommandGoodsListLBean.ListBean).sku_id
                                )
                            }
                    )
                }
            })
        }
    }

    /**
     * A missing bundle or key leaves userId empty, which initKtView then replaces.
     */
    override fun initBundle(arguments: Bundle?) {
        userId = arguments?.getString("userId", "") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_information_center
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initKtView() {

        BarHeightUtil.set(view_index_top)

        BarHeightUtil.set(view_index_top_2)

        // Without an argument, the id falls back to the base fragment's userID.
        if (userId.isEmpty()) userId = userID
        //头部高度减去标题栏高度
        titleLayoutHeight =
            DensityUtils.getViewSize(layout_head)[1] - DensityUtils.getViewSize(layout_title)[1]

        // This one Bundle is given to the data card and, when enabled, to the dynamic fragment;
        // "index" is put into it after the data card already holds it.
        val bundle = Bundle()
        bundle.putString("userId", userId)
        fgList.add(ProductionFragment.newInstance(12, userId, true))
        val userDataCardFragment = UserDataCardFragment()
        userDataCardFragment.arguments = bundle
        fgList.add(userDataCardFragment)
        // With the switch on there are four pages (works, data card, dynamic, likes); with it off
        // the dynamic title is removed and three remain, so titles and fragments still line up.
        if (AppInitDataUtil.getInstant().dynamicSwitch) {
            if (!title.contains("动态")) {
                // Index 2 matches the position the dynamic fragment takes after the two fragments
                // already added.
                title.add(2, "动态")
            }
            val dynamicChildFragment = DynamicChildFragment()
            bundle.putInt("index", 8)
            dynamicChildFragment.arguments = bundle
            fgList.add(dynamicChildFragment)
        } else {
            if (title.contains("动态")) title.remove("动态")
        }
        fgList.add(LikeVideoFragment.newInstance(12, userId, true))

        vp_page.adapter = mAdapter
        // A limit of 4 covers every page, so once created no tab is destroyed when switching.
        vp_page.offscreenPageLimit = 4
        initMagicIndicator()
        initViewModel()
        // Marks the pager switch as active; onClick toggles it against shopping_guide_order.
        img_video_dynamic.isSelected = true

        //初始化商品推荐列表
        RecycleViewManager.recycleGridLayout(rv_recommend_list, mRecommendAdapter, 2)
        // Load-more passes false and pull-to-refresh passes true; initData also passes true for
        // the first load.
        sl_layout.setOnLoadMoreListener {
            viewModel.getRecommandDetailList(false)
        }.setOnRefreshListener {
            viewModel.getRecommandDetailList(true)
        }

        viewModel.mRecommandData.observe(this, Observer {
            // Each emission is the view model's whole list, so it replaces the rows. A null
            // emission leaves the list as it is but still updates the empty view and stops the
            // refresh/load-more indicator.
            it?.run { mRecommendAdapter.addList(this) }
            // The empty view is recomputed from the adapter's list after every emission.
            view_not_data.refreshLayout(
                NotDataView.DataEnum.NOT_GOODS, mRecommendAdapter.list,
                rv_recommend_list
            )
            sl_layout.closeHeaderOrFooter()
        })

        // These register observers only; the matching requests come from initData, onResume, the
        // shop switch and the shop panel's click callback.
        iniShopModel()
        iniMyShopInfoModel()
        iniBanners()
        initWeaAppId()
        // img_user_bg becomes the zoom view; the same layout's move ratio drives the data card
        // margin set up in initClickListener.
        cl_layout.setmZoomView(img_user_bg)
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.65f
        // Adjust mode spreads the titles evenly over the width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Count follows title, which initKtView has already aligned with fgList.
                return title.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.setNormalColor(Color.GRAY)
                simplePagerTitleView.setSelectedColor(Color.parseColor("#161A1A"))
                simplePagerTitleView.text = title[index]
                simplePagerTitleView.textSize = 18f
                // A click jumps the pager to that page; ViewPagerHelper.bind keeps the highlight
                // in step with swipes.
                simplePagerTitleView.setOnClickListener { vp_page.setCurrentItem(index) }

                // The first title view becomes the badge target for setBadgeNum; if titles are
                // rebuilt, the reference is replaced.
                if (index == 0) badgeView = simplePagerTitleView

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)

                // MODE_EXACTLY draws the line at the fixed lineWidth of 17dp rather than the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY

                indicator.lineWidth = UIUtil.dip2px(context, 17.0).toFloat()
                indicator.setColors(Color.parseColor("#FF2D52"))
                return indicator
            }
        }
        magicUserInfo.navigator = commonNavigator

        ViewPagerHelper.bind(magicUserInfo, vp_page)
    }

    /**
     * Title view of the first tab; null until the navigator has built its titles.
     */
    var badgeView: ColorTransitionPagerTitleView? = null

    private fun initWeaAppId() {
        // Fires after getWeaAppId; an empty id shows a failure toast, otherwise the WeChat SDK is
        // asked to open that mini program.
        viewModel.weaAppIdLiveData.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                MyToast.show(context, "获取小程序ID失败")
                return@Observer
            }

            val appId = ThirdPartySetUtil.WxAppKey
            // Without a configured WeChat app key no API is created and the request is dropped
            // without a message.
            if (appId.isEmpty()) {
                return@Observer
            }
            val api = WXAPIFactory.createWXAPI(context, appId)
            val req = WXLaunchMiniProgram.Req()
            req.userName = it // 填小程序原始id
            req.miniprogramType = 0 // 0 - 正式版  1 - 测试版  2 - 体验版
            api.sendReq(req)
        })
    }

    private fun initViewModel() {
        // getUserVideoCount hands back the LiveData that getVideoCount fills; each total updates
        // the first tab's badge.
        viewModel.getUserVideoCount().observe(this, Observer {
            it?.also {
                setBadgeNum(it.total)
            }
        })
        // Each non-null user starts a video-count request for that user's id and refreshes the
        // whole header.
        viewModel.userDataLiveData.observe(this, Observer {
            when (it != null) {
                true -> {
                    viewModel.getVideoCount(it.user_id)
                    updateUserDataUI(it)
                }
                else -> {}
            }
        })
    }

    /**
     * 初始化商城订单数
     */
    private fun iniShopModel() {
        // Non-null order counts go to the shop panel; null emissions leave the previous display.
        viewModel.orderNumLiveData.observe(this, Observer {
            when (it != null) {
                true -> view_my_shop.updetaOrderNumUi(it)
                else -> {}
            }
        })
    }

    /**
     * 初始化商城用户信息
     */
    private fun iniMyShopInfoModel() {
        // Non-null shop user info updates the wallet part of the shop panel; null is ignored.
        viewModel.myShopUserInfoLiveData.observe(this, Observer {
            when (it != null) {
                true -> {
                    view_my_shop.updetaMywalletUi(it)
                }
                else -> {}
            }
        })
    }


    private fun iniBanners() {
        // Non-null banner data goes to the shop panel; null is ignored.
        viewModel.bannersData.observe(this, Observer { it ->
            when (it != null) {
                true -> {
                    view_my_shop.updetaBannertUi(it)
                }
                else -> {}
            }
        })
    }


    private fun updateUserDataUI(user: User) {
        users = user
        // From here on, later requests and the child tabs use the loaded user's id.
        userId = users!!.user_id
        // Shop window and team entries follow app-wide switches, re-read on every user update.
        tv_goods_shop_window?.visibility =
            if (AppInitDataUtil.Companion.getInstant().goodsWindowSwitch) View.VISIBLE else View.GONE
        tv_my_team?.visibility =
            if (AppInitDataUtil.Companion.getInstant().teamSwitch) View.VISIBLE else View.GONE
        //如果用户头像发生变化,背景图片发生变化或者头像发生变化,进行重新加载
        if (user.avatar != userAvatar) {
            GlideUtil.getInstance()
                .loadRoundUrlAnimate(context, user.avatar, img_user_head)
            userAvatar = user.avatar
        }

        // A changed cover URL reloads the blurred background from the cover.
        if (user.cover != userCover) {
            GlideUtil.getInstance()
                .loadBlurry(context, user.cover, img_user_bg, R.mipmap.icon_my_mask_back)
            userCover = user.cover
        } else {
            // Reached only when the cover URL is unchanged; the background is then loaded from the
            // avatar whenever the avatar differs from the last one used for it.
            if (user.avatar != userCoverAvatar) {
                GlideUtil.getInstance()
                    .loadBlurry(context, user.avatar, img_user_bg, R.mipmap.icon_my_mask_back)
                userCoverAvatar = user.avatar
            }
        }

        tv_user_name.text = if (user.nickname.isNullOrEmpty()) "" else user.nickname
        tv_title_top_user_name.text = if (user.nickname.isNullOrEmpty()) "" else user.nickname
        // Gender "1" and "2" pick the male and female icons; any other value shows the unknown
        // icon.
        img_user_sex.setImageResource(
            when (user.gender) {
                "1" -> R.mipmap.icon_label_gender_male
                "2" -> R.mipmap.icon_label_gender_female
                else -> R.mipmap.unkown
            }
        )
        img_user_vip.setImageResource(LiveUtils.getLevelRes(user.level.toString()))
        // Id and invite rows stay blank when the value is null or empty, while the raw codes are
        // stored for copying.
        tv_user_id.text = if (user.guaniu_id.isNullOrEmpty()) "" else "呱牛号: ${user.guaniu_id}"
        guaniuCode = user.guaniu_id ?: ""
        tv_invitation_code.text =
            if (user.invite_code.isNullOrEmpty()) "" else "邀请码: ${user.invite_code}"
        inviteCode = user.invite_code ?: ""
        // Counters show "0" when the server's formatted text is null or empty.
        tv_follow_num.text = if (user.follow_num_str.isNullOrEmpty()) "0" else user.follow_num_str
        tv_fans_num.text = if (user.fans_num_str.isNullOrEmpty()) "0" else user.fans_num_str
        tv_praised_num.text = if (user.like_num_str.isNullOrEmpty()) "0" else user.like_num_str
        tvCreditNum.text = user.credit_score

        // Every child tab receives the new userId; only tabs currently visible are also told to
        // reload with it.
        fgList.forEach {
            when (it) {
                is UserDataCardFragment -> {
                    it.userId = user.user_id
                    // return@forEach skips just this fragment; the loop continues with the next
                    // one.
                    if (!it.isVisible) return@forEach

                    it.getUserData(user)
                    it.getLiveRoom(null)
                }
                is DynamicChildFragment -> {
                    it.userId = user.user_id
                    if (!it.isVisible) return@forEach

                    it.updateUserData(user, 0)
                }
                is ProductionFragment -> {
                    it.userId = user.user_id
                    if (!it.isVisible) return@forEach

                    it.updateUserData(user.user_id)
                }
                is LikeVideoFragment -> {
                    it.userId = user.user_id
                    if (!it.isVisible) return@forEach

                    it.updateUserData(user.user_id)
                }
            }
        }
    }

    override fun initClickListener() {
        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Any change in scroll state pauses the shared GSYVideoManager player, so a
                // playing video stops once a swipe starts.
                GSYVideoManager.onPause()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

            }

        })

        tvEarnings.setOnClickListener(this)
        tv_wallet.setOnClickListener(this)
        tv_goods_shop_window.setOnClickListener(this)
        tv_my_team.setOnClickListener(this)
        tv_invite_friends.setOnClickListener(this)
        tvUnlock.setOnClickListener(this)
        img_video_dynamic.setOnClickListener(this)
        shopping_guide_order.setOnClickListener(this)
        img_user_head.setOnClickListener(this)
        tv_invitation_code.setOnClickListener(this)
        tv_user_id.setOnClickListener(this)
        img_setting.setOnClickListener(this)
        tv_follow.setOnClickListener(this)
        tv_fans.setOnClickListener(this)
        img_edit_data.setOnClickListener(this)
        tv_praised.setOnClickListener(this)
        tvCreditNum.setOnClickListener(this)
        tvCredit.setOnClickListener(this)
        img_massage.setOnClickListener(this)

        layout_ab.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val host = activity
                // Inside MainActivity the fade runs only while its pager is on page 3; under any
                // other host it always runs.
                if (host is MainActivity) if (host.vpPage.currentItem != 3) return
                val offset = Math.abs(verticalOffset)
                // During the first 20 px of collapse the small title stays hidden; past that its
                // alpha grows with offset divided by titleLayoutHeight.
                if (offset in 0..20) {
                    layout_title.alpha = 0f
                    layout_title.visibility = View.GONE
                } else {
                    layout_title.alpha = offset.toFloat() / titleLayoutHeight
                    layout_title.visibility = View.VISIBLE
                }
            }
        })
        // Baseline margin is read once, before any zoom move has changed it.
        val lp = cl_layout_user_data.layoutParams as ConstraintLayout.LayoutParams
        topHeight = lp.topMargin
        cl_layout.setOnMoveRatioListener(object : CustomCoordinatorLayout.OnMoveRatioListener {
            override fun ratio(x: Float) {
                val lp = cl_layout_user_data.layoutParams as ConstraintLayout.LayoutParams
                Log.e("控件topMargin=", "" + topHeight)
                // The expression reduces to topHeight plus x, so the card moves with the zoom; a
                // baseline of 200 and x of 50 give a margin of 250.
                lp.topMargin = (topHeight * ((topHeight + x) / topHeight)).toInt()
                cl_layout_user_data.layoutParams = lp
            }
        })

        // The shop panel reports clicks by key; only "weappApp" is handled, and it requests the id
        // that initWeaAppId's observer then opens.
        view_my_shop.setOnClickResult {
            when (it) {
                "weappApp" -> {
                    getWeaAppId()
                }
            }
        }
    }

    private fun getWeaAppId() {

        viewModel.getWeaAppId()
    }

    /**
     * Created on the first setBadgeNum and reused afterwards.
     */
    private var mBadge: Badge? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            //消息
            R.id.img_massage -> {
                startActivity(NewMassageActivity::class.java)
            }
            //下级（我的团队）
            R.id.tv_my_team -> {
                // Opens only when isSureClick returns true; the team page is loaded as a web page
                // with the access token appended as a query parameter.
                if (isSureClick()) {
                    JsToJumpUtil.getInstance().JsTo(
                        "${AppInitDataUtil.getInstant().myTeam}?token=${this.getToken()}",
                        activity, "我的团队", false
                    )
                }
            }
            //设置
            R.id.img_setting -> {
                // Settings is not opened here; an "open" MessageEvent is posted on EventBus for
                // its subscriber to act on.
                EventBus.getDefault().post(MessageEvent<Any>("open"))
            }
            //编辑页面
            R.id.img_user_head,
            R.id.img_edit_data -> {
                if (isSureClick()) {
                    // Started with request code 120 through the base class helper.
                    startActivity(EditProfileActivity::class.java, 120)
                }
            }
            //关注
            R.id.tv_follow -> {
                var intent = Intent(context, FriendActivity::class.java)
                intent.putExtra("follow", 1)
                startActivity(intent);
            }
            //粉丝
            R.id.tv_fans -> {
                val bundle = Bundle()
                // The fans list uses the application's user_id property, not this fragment's
                // userId.
                bundle.putString(
                    "user_id",
                    MyApplication.getInstance().getProperty("user_id")
                )
                gotoActivity(MyFansActivity::class.java, false, bundle)
            }
            //任务
            R.id.tvUnlock -> startActivity(MyTaskActivity::class.java)
            //动态视频
            R.id.img_video_dynamic -> {
                // The two switches are exclusive: this one shows tabs and pager and hides the shop
                // panel; shopping_guide_order does the reverse and also refreshes order count and
                // wallet.
                img_video_dynamic.isSelected = true
                shopping_guide_order.isSelected = false
                llay_tab.visibility = View.VISIBLE
                vp_page.visibility = View.VISIBLE
                //置顶布局隐藏
                view_my_shop.visibility = View.GONE
                cl_shop_recommend.visibility = View.GONE
            }
            //导购订单
            R.id.shopping_guide_order -> {
                img_video_dynamic.isSelected = false
                shopping_guide_order.isSelected = true
                llay_tab.visibility = View.GONE
                vp_page.visibility = View.GONE
                //置顶布局显示
                view_my_shop.visibility = View.VISIBLE
                cl_shop_recommend.visibility = View.VISIBLE
                //获取订单数量
                getOrderNum()
                //获取我的钱包
                getMywallet()
            }
            //复制邀请码
            R.id.tv_invitation_code -> {
                // Copies the code stored by updateUserDataUI; before any user loads, there is no
                // text to copy.
                ClipBoardUtil.copy(inviteCode, context)
            }
            //复制牛号
            R.id.tv_user_id -> {
                ClipBoardUtil.copy(guaniuCode, context)
            }
            R.id.tv_wallet -> { //我的钱包
                startActivity(MyNewWalletActivity::class.java)
            }
            //直播卖货（商品橱窗）
            R.id.tv_goods_shop_window -> {
                startActivity(Intent(context, GoodsShopWindowActivity::class.java))
            }
            //邀请好友
            R.id.tv_invite_friends -> startActivity(PromoteInviteActivity::class.java)
            //赚钱
            R.id.tvEarnings -> {
                startActivity(Intent(context, MyEarningsActivity::class.java))
                Log.d("guaniuWeb", "url==" + Constants.getH5BasePath())
            }
            //任务入口点击不做处理
            R.id.img_task -> {
            }
            //获赞
            R.id.tv_praised -> {
                val likeNumDialog = LikeNumDialog(mthis)
                likeNumDialog.setPositiveButton { view -> likeNumDialog.dismiss() }
                likeNumDialog.show()
                // Title is set after show(); nickname and like count fall back to empty text and
                // "0" when users is null or lacks them.
                likeNumDialog.setTitle("\" ${users?.nickname ?: ""} \"共获得 ${if (users?.like_num_str.isNullOrEmpty()) "0" else users?.like_num_str} 个赞")
            }
            R.id.tvCreditNum, R.id.tvCredit -> {
                startActivity(CreditActivity::class.java)
            }
        }
    }

    /**
     * 第一次进入或者切换回来时refresh数据
     */
    override fun onFragmentResume() {
        // Each resume with a non-empty application user id switches to that id and reloads the
        // profile, replacing any id from the arguments.
        if (!TextUtils.isEmpty(MyApplication.getInstance().userId)) {
            userId = MyApplication.getInstance().userId
            refresh(userId)
        }
    }

    override fun initData() {
        // First load covers profile, recommendation page, order count, wallet and banners; order
        // count and wallet are fetched again in every onResume.
        refresh(userId)
        // 获取商品推荐列表
        viewModel.getRecommandDetailList(true)
        //获取商城订单数量
        getOrderNum()
        //获取商城个人信息
        getMywallet()
        //获取首页banner
        getBanners()
    }

    override fun onResume() {
        super.onResume()
        //获取商城订单数量
        getOrderNum()
        //获取商城个人信息
        getMywallet()
    }

    /*
       获取用户信息
        */
    private fun refresh(userId: String) {
        viewModel.getUserData(userId, true)
    }

    /**
     * 获取商城订单数量的方法
     */
    fun getOrderNum() {
        // Shop requests are skipped while the application's user name is null or empty.
        if (MyApplication.getInstance().userName != null && MyApplication.getInstance().userName != "") {
            viewModel.getMemberaccount()
        }
    }

    /**
     * 获取商城个人信息
     */
    fun getMywallet() {
        if (MyApplication.getInstance().userName != null && MyApplication.getInstance().userName != "") {
            // Same user-name check as getOrderNum; the wallet request goes out only when it
            // passes.
            Log.e("getToken", "------>"+MyApplication.getInstance().userName)
            viewModel.getShopUserInfo()
        }

    }

    /**
     * 首页banner
     */
    fun getBanners() {
        viewModel.getShopBannerList()
    }

    /**
     * Exposes the pager to callers outside this fragment.
     */
    fun getPageView(): XViewPage {
        return vp_page
    }

    fun updateUnReadMsgNumber(nCount: Int) {
        // The null check covers calls made while the fragment has no view; selected state marks
        // unread messages.
        if (img_massage != null) img_massage.isSelected = nCount > 0
    }

    fun updateAppUpdate(isUpdate: Boolean) {
        // Same null check; selected state marks an available app update.
        if (img_setting != null) img_setting.isSelected = isUpdate
    }

    private fun getToken(): String {
        return MyApplication.getInstance().accessToken
    }

    /**
     * The first call binds a QBadgeView to the first tab's title at the top end; later calls only
     * change the number.
     */
    fun setBadgeNum(num: Int) {
        if (mBadge == null)
            mBadge = QBadgeView(context)
                .bindTarget(badgeView)
                .setBadgeGravity(Gravity.END or Gravity.TOP);
        mBadge?.setBadgeNumber(num);

    }
}
