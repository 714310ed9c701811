/*
 * Shows a user's profile page with a collapsing header, follow, message and more actions, and a
 * pager of tabs for a data card, an optional dynamic feed, works and liked videos. setData must
 * supply the user id before initData runs. initData then builds the tab fragments, links the pager
 * to the MagicIndicator and registers the LiveData observers, and each onResume reloads the
 * profile, the video count and the report reasons. A loaded profile updates the header, feeds the
 * first tab and starts the live room request, whose result goes back to the header and that tab.
 * Follow results are rebroadcast on EventBus, and incoming bus events can switch the shown user,
 * open the report dialog or change the blacklist flag handed to the more dialog.
 */
package com.lorranor.live.ui.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.google.android.material.appbar.AppBarLayout
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.AuthorInfo
import com.lorranor.live.entity.response.ReportList
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.VideoCountBean
import com.lorranor.live.event.AuthorChangeUIEvent
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.event.PopReportViewEvent
import com.lorranor.live.event.UpdateBlackListTxtEvent
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment
import com.lorranor.live.ui.login.activity.LoginActivity
import com.lorranor.live.ui.set.PersonalHeadView
import com.lorranor.live.ui.set.entity.LiveRoomBean
import com.lorranor.live.ui.set.fragment.UserDataCardFragment
import com.lorranor.live.ui.set.viewmodel.EditProfileViewModel
import com.lorranor.live.ui.set.viewmodel.SimilarTagViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.MoreViewDialog
import com.lorranor.live.view.ReportViewDialog
import com.lorranor.live.view.XViewPage
import com.lorranor.live.view.new_view.CustomCoordinatorLayout
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.netease.nim.uikit.custom.session.SessionHelper
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import com.star.baselibrary.widget.badgeview.Badge
import com.star.baselibrary.widget.badgeview.QBadgeView

import java.util.LinkedList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeUserCenterFragment : ZBaseFragment(), View.OnClickListener, IEventBus {
    /**
     * Built on first use in initData, after fgList and title are filled, so the adapter gets the
     * final page and title lists.
     */
    private val mAdapter by lazy { ViewPageAdapter(childFragmentManager, fgList, title) }
    private var userBean: User? = null
    private var userId: String = ""
    private var liveRoomId: String = ""
    private var userHead: String = ""
    /**
     * Passed unchanged to viewModel.follow and put into the follow event bundle; stays -1 until
     * setData sets it.
     */
    private var position: Int = -1
    private var index: Int = -1
    private var moreViewDialog: MoreViewDialog? = null
    /**
     * Mutable because initData removes or re-inserts the 动态 entry so the titles stay aligned with
     * the fragments in fgList.
     */
    private val title = arrayListOf("资料卡", "动态", "作品", "点赞")

    private val fgList: MutableList<Fragment> by lazy {
        LinkedList<Fragment>()
    }

    private var reportViewDialog: ReportViewDialog? = null

    /**
     * Made directly by the application factory rather than through a ViewModelProvider, so each
     * fragment instance gets its own view model that no ViewModelStore keeps across recreation.
     */
    private val viewModel: SimilarTagViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())
            .create(SimilarTagViewModel::class.java)
    }

    private val editViewModel: EditProfileViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())
            .create(EditProfileViewModel::class.java)
    }

    /**
     * Filled either from the cached JSON property or from reportLiveData; the report dialog opens
     * only when this list is non-null and non-empty.
     */
    private var reportLists: List<ReportList>? = null

    /**
     * Scroll distance over which the toolbar fades in, measured in initData.
     */
    private var titleLayoutHeight: Int = 0

    private var mBadge: Badge? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_user_center
    }

    private fun initBase() {
        // Only starts the login screen; initData still goes on building the page afterwards.
        if (TextUtils.isEmpty(MyApplication.getInstance().loginUserId)) {
            startActivity(LoginActivity::class.java)
        }
    }

    /**
     * Must run before initData, which does nothing while userId is empty.
     */
    fun setData(userId: String, position: Int, index: Int) {
        this.userId = userId
        this.position = position
        this.index = index
    }

    override fun initData() {
        if (TextUtils.isEmpty(userId)) return
        initBase()

        //状态栏
        BarHeightUtil.set(requireView().findViewById(R.id.view_index_top_2))

        requireView().findViewById<ImageView>(R.id.img_user_communication).visibility =
            if (AppInitDataUtil.instant.personalCommunicationSwitch) View.VISIBLE else View.GONE

        //如果是自己的个人中心隐藏底部栏
        if (userId == userID) {
            requireView().findViewById<FrameLayout>(R.id.layout_bottom).visibility = View.GONE
        }
        //资料卡与动态页共用同一个 Bundle
        val bundle = Bundle().apply {
            putString("userId", userId)
        }
        val userDataCardFragment = UserDataCardFragment().apply {
            arguments = bundle
        }
        fgList.add(userDataCardFragment)
        //动态开关
        if (!AppInitDataUtil.instant.dynamicSwitch) {
            if (title.contains("动态")) {
                title.remove("动态")
            }
        } else {
            if (!title.contains("动态")) {
                title.add(1, "动态")
            }
            val dynamicFragment = DynamicChildFragment().apply {
                // Because the Bundle is shared, this index entry also appears in the card
                // fragment's arguments.
                bundle.putInt("index", 8)
                arguments = bundle
            }
            fgList.add(dynamicFragment)
        }
        // The works and liked-video tabs are always added, so there are three pages and three
        // titles with the dynamic switch off, and four of each with it on.
        fgList.add(ProductionFragment.newInstance(12, userId, true))
        fgList.add(LikeVideoFragment.newInstance(12, userId, true))

        requireView().findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        // A limit of 4 keeps every page alive once it has been created, since there are at most
        // four.
        requireView().findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 4
        initMagicIndicator()

        // Header height minus 1.3 times the toolbar height, using the second value
        // DensityUtils.getViewSize returns for each view; for example, 600 and 150 give 600 - 195
        // = 405.
        titleLayoutHeight =
            (DensityUtils.getViewSize(requireView().findViewById(R.id.pv_personal_view))[1] - DensityUtils.getViewSize(
                requireView().findViewById(R.id.layout_title)
            )[1] * 1.3).toInt()

        requireView().findViewById<CustomCoordinatorLayout>(R.id.cl_layout).setmZoomView(
            requireView().findViewById<PersonalHeadView>(R.id.pv_personal_view).getView()
        )

        // Observers are registered only after fgList is filled, because they read fgList[0].
        initModel()
    }

    private fun initMagicIndicator() {
        val navigator = CommonNavigator(context)
        navigator.scrollPivotX = 0.65f
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return title.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = Color.parseColor("#161A1A")
                simplePagerTitleView.text = title[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Tapping a title moves the pager to that tab; ViewPagerHelper.bind below
                        // makes the indicator follow swipes.
                        requireView().findViewById<XViewPage>(R.id.vp_page).currentItem = index
                    }
                })
                // The badge goes on the "作品" title, whatever position it sits at.
                if (title[index] == "作品") badgeView = simplePagerTitleView
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 17dp lineWidth rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 17.0).toFloat()
                indicator.setColors(Color.parseColor("#FF2D52"))
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magicUserCenter).navigator = navigator
        ViewPagerHelper.bind(requireView().findViewById(R.id.magicUserCenter), requireView().findViewById(R.id.vp_page))
    }

    private var isAddBlackList: String = ""

    /**
     * Set in getTitleView and used by setBadgeNum as the target of the badge.
     */
    var badgeView: ColorTransitionPagerTitleView? = null
    private fun initModel() {
        editViewModel.userVideoCount.observe(this, object : Observer<VideoCountBean> {
            override fun onChanged(t: VideoCountBean?) {
                if (t != null) {
                    // The total is converted to Int and shown as the badge count on the works
                    // title.
                    setBadgeNum(t.total.toInt())
                }
            }
        })

        editViewModel.userDataLiveData.observe(this, object : Observer<User> {
            override fun onChanged(t: User?) {
                if (t != null) {
                    userHead = t.avatar
                    // Kept so showMoreDialog can pass the current blacklist state to
                    // MoreViewDialog.
                    isAddBlackList = t.is_black
                    userBean = t

                    //是否已关注
                    requireView().findViewById<ImageView>(R.id.img_user_follow).isSelected =
                        t.is_follow == "1"

                    requireView().findViewById<TextView>(R.id.tv_user_name_2).text =
                        if (t.nickname.isNullOrEmpty()) {
                            ""
                        } else {
                            t.nickname
                        }
                    requireView().findViewById<PersonalHeadView>(R.id.pv_personal_view).updatedUI(t)


                    //获取主页个人信息数据
                    if (fgList[0] is UserDataCardFragment) {
                        (fgList[0] as UserDataCardFragment).apply {
                            userId = t.user_id
                            if (isVisible) {
                                getUserData(t)
                            }
                        }
                        initLiveRoom()
                    }

                } else {
                    // A null user is treated as a disabled or deleted account, and a notice is
                    // shown instead.
                    showTipDialog()
                }
            }
        })

        viewModel.reportLiveData.observe(this, object : Observer<List<ReportList>> {
            override fun onChanged(t: List<ReportList>?) {
                if (t != null) {
                    // Null results are ignored, so a list loaded earlier stays in place.
                    reportLists = t
                }
            }
        })

        initFollow()

        viewModel.liveRoomData.observe(this, object : Observer<LiveRoomBean> {
            override fun onChanged(t: LiveRoomBean?) {
                if (t != null) {
                    requireView().findViewById<PersonalHeadView>(R.id.pv_personal_view)
                        .updateLiveData(t)
                    liveRoomId = t.room_id.toString()
                    (fgList[0] as UserDataCardFragment).apply {
                        if (isVisible) {
                            getLiveRoom(t)
                        }
                    }
                }
            }
        })
    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip, null)
        view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_content).text = "该账户已被禁用或注销！"
        // The cancel view is hidden above, so the sure button is the only shown way to dismiss
        // this notice.
        BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(view)?.setWindow(0.86, 0.0)
            ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(
                view.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })?.showCenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page fetches the profile and video count
        // again.
        initUserData()
        initReportData()
    }

    private fun initReportData() {
        // The cached JSON under reportlistuser is used when present; otherwise the list is
        // requested and arrives through reportLiveData.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistuser"))) {
            viewModel.getReportData()
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(
                MyApplication.getInstance().getProperty("reportlistuser"),
                ReportList::class.java
            )
        }
    }

    private fun initFollow() {
        viewModel.followLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                requireView().findViewById<ImageView>(R.id.img_user_follow).isSelected =
                    t != null && t == 1
                userBean?.is_follow = t.toString()

                // Posts the new follow state with the list position and the user id for
                // subscribers; follow falls back to 0 when t is null.
                val event = MassageEvent<Any>()
                event.msg = event.SMALL_VIDEO_FOLLOW
                val bundle = Bundle()
                bundle.putInt("follow", t ?: 0)
                bundle.putInt("position", position)
                bundle.putString("userId", userBean?.user_id)
                event.data = bundle
                EventBus.getDefault().post(event)
            }
        })
    }

    private fun initUserData() {
        editViewModel.getUserData(userId, false)
        editViewModel.getVideoCount(userId)
    }

    private fun initLiveRoom() {
        viewModel.getUserLiveRoom(userId)
    }


    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initClickListener() {
        requireView().findViewById<AppBarLayout>(R.id.layout_ab)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    val offset = Math.abs(verticalOffset)
                    // Within the first 20 px of collapse, the toolbar is fully transparent and
                    // gone.
                    if (offset in 0..20) {
                        requireView().findViewById<Toolbar>(R.id.layout_title).alpha = 0F
                        requireView().findViewById<Toolbar>(R.id.layout_title).visibility = View.GONE
                    } else {
                        // With titleLayoutHeight 405, an offset of 200 gives an alpha of about
                        // 0.49, and 380 gives about 0.94, which is above 0.9 and snaps to 1.
                        val f = offset.toFloat() / titleLayoutHeight
                        requireView().findViewById<Toolbar>(R.id.layout_title).alpha =
                            if (f > 0.9) 1F else f
                        requireView().findViewById<Toolbar>(R.id.layout_title).visibility =
                            View.VISIBLE
                    }
                }
            })

        requireView().findViewById<ImageView>(R.id.img_user_follow).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_more).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_user_communication).setOnClickListener(this)

        // The header's callback opens the same more dialog, anchored at the view the header passes
        // in.
        requireView().findViewById<PersonalHeadView>(R.id.pv_personal_view).setCallBack { view ->
            showMoreDialog(
                view
            )
        }
        // Forwards the coordinator's drag ratio to the header so it can follow the zoom set up in
        // initData.
        requireView().findViewById<CustomCoordinatorLayout>(R.id.cl_layout).setOnMoveRatioListener(
            object : CustomCoordinatorLayout.OnMoveRatioListener {
                override fun ratio(r: Float) {
                    requireView().findViewById<PersonalHeadView>(R.id.pv_personal_view)
                        .setMoveView(r)
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_user_follow -> {
                // context?.apply skips the follow call when the fragment has no context.
                context?.apply {
                    viewModel.follow(this@HomeUserCenterFragment.userId, this, position, index)
                }
            }

            R.id.img_more -> {
                showMoreDialog(requireView().findViewById(R.id.img_more))
            }

            R.id.img_user_communication -> {
                SessionHelper.startP2PSession(context, userId)
            }
        }
    }

    private fun showMoreDialog(view: View) {
        // The User is copied into an AuthorInfo through a JSON round trip, so fields carry over
        // only where the JSON names match.
        val gson = GsonUtils.getInsatance().beanToJson(userBean)
        val info = GsonUtils.getInsatance().jsonTobean(gson, AuthorInfo::class.java)
        // isAddBlackList is read when the dialog is built, so later blacklist events affect only
        // the next time it opens.
        moreViewDialog = MoreViewDialog(context, 12, info, isAddBlackList)
        moreViewDialog?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    @Subscribe
    fun onEvent(event: BaseEvent) {
        if (event is PopReportViewEvent) {
            // The dialog opens only for events whose from equals 12, the value this page also
            // passes to MoreViewDialog and the video tabs, and only once report reasons are
            // loaded.
            if (reportLists != null && reportLists?.isNotEmpty()!! && event.from == 12) {
                reportViewDialog =
                    ReportViewDialog(context, userId, reportLists, "user")
                reportViewDialog?.showAtLocation(
                    requireView().findViewById<View>(R.id.img_more),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
        }

        if (event is AuthorChangeUIEvent) {
            // Switches the page to the logged-in user and reloads the profile; the works and likes
            // tabs keep the user id they were created with.
            userId = MyApplication.getInstance().loginUserId.toString()
            editViewModel.getUserData(userId, false)
        }

        // Blacklist state can change in two ways: an explicit text from this event, or the
        // addBlackList flag below, which sets it to "1".
        if (event is UpdateBlackListTxtEvent) {
            if (event.str != null) {
                isAddBlackList = event.str.toString()
            }
        }

        if (event is MessageEvent<*>) {
            if (event.flag == "addBlackList") {
                isAddBlackList = "1"
            }
        }
    }

    private fun setBadgeNum(num: Int) {
        // The badge is created and bound to badgeView on the first call only; later calls just
        // change the number.
        if (mBadge == null) mBadge =
            QBadgeView(context).bindTarget(badgeView)
                .setBadgeGravity(Gravity.END or Gravity.TOP)
        mBadge?.badgeNumber = num
    }
}
