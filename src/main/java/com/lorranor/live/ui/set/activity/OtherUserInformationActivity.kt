/*
 * Shows another user's profile screen: a collapsing header, a tab strip bound to a pager of
 * fragments, and follow, message and "more" actions. parseInt reads the target user id and list
 * position from the launch bundle. initView builds the fragment list and the matching titles, then
 * initModel registers LiveData observers once. onResume requests the user data and report reasons.
 * When user data arrives, the header and the data-card fragment at slot 1 are updated and the live
 * room is fetched. EventBus events open the report dialog, trigger a refresh or update the
 * blacklist flag.
 */
package com.lorranor.live.ui.set.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.google.android.material.appbar.AppBarLayout
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.AuthorInfo
import com.lorranor.live.entity.response.ReportList
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.VideoCountBean
import com.lorranor.live.event.AuthorChangeUIEvent
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.event.PopReportViewEvent
import com.lorranor.live.event.UpdateBlackListTxtEvent
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment
import com.lorranor.live.ui.fragment.LikeVideoFragment
import com.lorranor.live.ui.fragment.ProductionFragment
import com.lorranor.live.ui.login.activity.LoginActivity
import com.lorranor.live.ui.set.fragment.UserDataCardFragment
import com.lorranor.live.ui.set.viewmodel.EditProfileViewModel
import com.lorranor.live.ui.set.viewmodel.SimilarTagViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.MoreViewDialog
import com.lorranor.live.view.ReportViewDialog
import com.lorranor.live.view.new_view.CustomCoordinatorLayout
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.netease.nim.uikit.custom.session.SessionHelper
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import com.star.baselibrary.widget.badgeview.Badge
import com.star.baselibrary.widget.badgeview.QBadgeView

import java.util.LinkedList

import kotlin.math.absoluteValue

import kotlinx.android.synthetic.main.activity_other_personal_center.*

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

class OtherUserInformationActivity : BaseActivity(), View.OnClickListener, IEventBus {

    /**
     * Target user's id from the "user_id" extra, empty by default; every profile, follow,
     * live-room and chat request uses it.
     */
    private var userId = ""
    /**
     * Report reasons, filled either from the cached "reportlistuser" JSON or from reportLiveData;
     * the report dialog opens only when this is non-empty.
     */
    private var reportLists: List<ReportList>? = null
    private var moreViewDialog: MoreViewDialog? = null
    private var reportViewDialog: ReportViewDialog? = null
    /**
     * Scroll distance over which the title bar fades in, set in initView. If it stays 0, the float
     * division in the offset listener gives Infinity, which is above 0.9, so alpha is 1.
     */
    private var titleLayoutHeight = 0
    private var userBean: User? = null
    private var liveRoomId = ""
    private var userHead = ""
    /**
     * Both default to -1 when absent from the bundle; they are passed through to the follow
     * request and the follow broadcast.
     */
    private var position = -1
    private var index = -1
    /**
     * Pager pages in tab order, which must match title index for index; onNewIntent clears it
     * before initView refills it.
     */
    private val fgList by lazy {
        LinkedList<Fragment>()
    }

    /**
     * Lazy, so the adapter is built once around the fgList and title objects; later edits to those
     * lists are seen through the same references.
     */
    private val mAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList, title)
    }

    /**
     * Mutable so the dynamic tab can be removed, or re-inserted at index 2, to match whether
     * DynamicChildFragment is added.
     */
    val title = arrayListOf("作品", "资料卡", "动态", "点赞")
    /**
     * Set from the user's is_black field, from UpdateBlackListTxtEvent, or to "1" by a
     * MessageEvent flagged "addBlackList"; handed to MoreViewDialog.
     */
    private var isAddBlackList = ""//1是添加

    //相似标签
    private val viewModel: SimilarTagViewModel by lazy {
        // create() builds a fresh instance rather than fetching one from a ViewModelStore; the
        // lazy delegate keeps one per activity instance.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(SimilarTagViewModel::class.java)
    }

    private val editViewModel: EditProfileViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(EditProfileViewModel::class.java)
    }

    /**
     * Created on the first setBadgeNum call, then reused for later counts.
     */
    private var mBadge: Badge? = null
    /**
     * Title view of the first tab, captured in getTitleView so the badge can bind to it.
     */
    var badgeView: ColorTransitionPagerTitleView? = null
    /**
     * Keeps initModel from adding a second set of observers when onNewIntent runs initView again.
     */
    private var modelObserved = false


    override fun getInflaterLayout(): Int {
        return R.layout.activity_other_personal_center
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initBase() {
        // Without a logged-in user id, the screen hands off to login and closes.
        if (TextUtils.isEmpty(MyApplication.getInstance().loginUserId)) {
            startActivity(LoginActivity::class.java)
            finish()
        }
    }

    override fun parseInt(bundle: Bundle?) {
        // A null bundle leaves every field at its default.
        userId = bundle?.getString("user_id", "") ?: ""
        position = bundle?.getInt("position", -1) ?: -1
        index = bundle?.getInt("index", -1) ?: -1
    }


    override fun initView() {
        BarHeightUtil.set.invoke(findViewById<View>(R.id.view_index_top_2))

        // The chat icon is shown only when the personal-communication switch is on.
        if (AppInitDataUtil.Companion.getInstant().getPersonalCommunicationSwitch()) {
            findViewById<ImageView>(R.id.img_user_communication).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.img_user_communication).visibility = View.GONE
        }
        // When the viewed user is the same as userID, the bottom action area is hidden.
        if (userId == userID) {
            findViewById<FrameLayout>(R.id.layout_bottom).visibility = View.GONE
        }

        // Order fixes tab positions: works at 0, data card at 1 (initModel reads fgList[1]), the
        // optional dynamic tab at 2, and likes last.
        fgList.add(ProductionFragment.newInstance(12, userId, true))
        // the same arguments bundle is shared by the data card and the dynamic fragment
        val bundle = Bundle()
        fgList.add(UserDataCardFragment().apply {
            bundle.putString("userId", this@OtherUserInformationActivity.userId)
            arguments = bundle
        })



        // With the switch off, there are three titles and three fragments, so the counts still
        // match. With it on, a title removed by an earlier pass is put back at 2.
        if (!AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            if (title.contains("动态")) {
                title.remove("动态")
            }
        } else {

            if (!title.contains("动态")) {
                title.add(2, "动态")
            }
            fgList.add(DynamicChildFragment().apply {
                // Because the bundle object is shared, this "index" key also becomes part of the
                // data card's arguments.
                bundle.putInt("index", 8)
                arguments = bundle
            })
        }

        fgList.add(LikeVideoFragment.newInstance(12, userId, true))

        vp_page.adapter = mAdapter
        // A limit of 4 keeps all pages, at most four, alive instead of recreating them on swipe.
        vp_page.offscreenPageLimit = 4
        initMagicIndicator()


        // Header height minus 1.3 title heights: for example, 600 px and 100 px give 600 - 130 =
        // 470.
        titleLayoutHeight =
            (DensityUtils.getViewSize(pv_personal_view)[1] - DensityUtils.getViewSize(layout_title)[1] * 1.3).toInt()
        cl_layout.setmZoomView(pv_personal_view.getView())
        initModel()
    }


    private fun initMagicIndicator() {
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.65f
        navigator.adjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return title.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.GRAY
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#161A1A")
                colorTransitionPagerTitleView.text = title[index]
                colorTransitionPagerTitleView.textSize = 18F
                // Here index is the tab position parameter, not the activity field.
                colorTransitionPagerTitleView.setOnClickListener { vp_page.currentItem = index }
                if (index == 0) {//The first tab carries the video count badge
                    badgeView = colorTransitionPagerTitleView
                }
                return colorTransitionPagerTitleView
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // In MODE_EXACTLY the underline has this fixed width of 17 dp, whatever the title
                // width.
                indicator.lineWidth = UIUtil.dip2px(context, 17.0).toFloat()
                indicator.setColors(Color.parseColor("#FF2D52"))
                return indicator
            }


        }

        magicUserCenter.navigator = navigator
        // Binding lets pager scrolls and page changes drive the indicator's position and colours.
        ViewPagerHelper.bind(magicUserCenter, vp_page)
    }

    private fun initModel() {
        if (modelObserved) return
        modelObserved = true
        //Video quantity
        editViewModel.getUserVideoCount().observe(this, Observer<VideoCountBean> { bean ->
            bean?.let {
                setBadgeNum(total = bean.total)
            }
        })

        // A null user result is treated as a disabled or deleted account and shows the closing
        // dialog.
        editViewModel.userDataLiveData.observe(this, Observer {
            it?.let {
                userHead = it.avatar
                isAddBlackList = it.is_black
                userBean = it
                img_user_follow.isSelected = it.is_follow == "1"
                tv_user_name_2.text = if (it.nickname.isNullOrEmpty()) "" else it.nickname
                pv_personal_view.updatedUI(it)

                // The data card always gets the new user id. It refreshes its contents only when
                // visible. The live-room request follows each user load.
                if (fgList[1] is UserDataCardFragment) {
                    (fgList[1] as UserDataCardFragment).userId = it.user_id
                    if ((fgList[1] as UserDataCardFragment).isVisible) {
                        (fgList[1] as UserDataCardFragment).getUserData(
                            it
                        )
                    }

                    initLiveRoom()
                }
            } ?: showTipDialog()
        })

        viewModel.reportLiveData.observe(this, Observer {
            it?.let {
                reportLists = it
            }
        })

        // The follow observer is registered here, within the single initModel pass.
        initFollow()
        viewModel.liveRoomData.observe(this, Observer {
            it?.let {
                pv_personal_view.updateLiveData(it)
                liveRoomId = it.room_id.toString()
                // Uses an unchecked cast of slot 1, relying on the list order built in initView.
                if ((fgList[1] as UserDataCardFragment).isVisible) {
                    (fgList[1] as UserDataCardFragment).getLiveRoom(it)
                }
            }
        })

    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_content).text = "该账户已被禁用或注销！"
        // The dialog cannot be cancelled and its cancel button is hidden, so confirming is the
        // only way out, and it also finishes the activity.
        BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(view)?.setWindow(
            0.86, 0.0
        )
            ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure), object :
                BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    finish()
                }
            })?.showCenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the profile and report
        // reasons.
        initUserData()
        initReportData()
    }

    override fun onNewIntent(intent: Intent?) {
        // Clears the list before rebuilding, so initView appends to an empty list that the
        // existing adapter still references.
        fgList.clear()
        super.onNewIntent(intent)
        initView()
    }

    private fun initReportData() {
        // The cached JSON is preferred; the network request runs only when the property is empty.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistuser")))
            viewModel.getReportData()
        else
            reportLists = GsonUtils.getInsatance().jsonToList(
                MyApplication.getInstance().getProperty("reportlistuser"),
                ReportList::class.java
            )
    }

    //followLiveData
    private fun initFollow() {
        // A value of 1 marks the user as followed. The result is broadcast with the position and
        // user id so other screens can sync; null is sent as 0.
        viewModel.followLiveData.observe(this, Observer {
            img_user_follow.isSelected = it == 1
            userBean?.is_follow = it.toString()
            //Broadcast card follow
            val massageEvent = MassageEvent<Any>()
            massageEvent.msg = massageEvent.SMALL_VIDEO_FOLLOW
            val bundle = Bundle()
            bundle.putInt("follow", it ?: 0)
            bundle.putInt("position", position)
            bundle.putString("userId", userBean?.user_id)
            massageEvent.data = bundle
            EventBus.getDefault().post(massageEvent)
        })
    }

    private fun initUserData() {
        editViewModel.getUserData(userId, false)
    }

    private fun initLiveRoom() {
        viewModel.getUserLiveRoom(userId)
    }

    override fun initListener() {
        layout_ab.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Offsets up to 20 px keep the title hidden. Past that, alpha is
                // offset/titleLayoutHeight, snapped to 1 above 0.9. With 470, offset 235 gives 0.5
                // and offset 440 gives about 0.94, so 1.
                val offset = verticalOffset.absoluteValue
                if (offset in 0..20) {//The starting position of the top, add a small buffer
                    layout_title.alpha = 0f
                    layout_title.visibility = View.GONE
                } else {
                    val ratio = offset.div(titleLayoutHeight.toFloat())
                    layout_title.alpha = if (ratio > 0.9) 1f else ratio
                    layout_title.visibility = View.VISIBLE
                }
            }
        })

        img_back_2.setOnClickListener(this)
        img_user_follow.setOnClickListener(this)
        img_more.setOnClickListener(this)
        img_user_communication.setOnClickListener(this)
        // The header's callback opens the same "more" popup, anchored at the view it supplies.
        pv_personal_view.setCallBack {
            showMoreDialog(it)
        }
        cl_layout.setOnMoveRatioListener(object : CustomCoordinatorLayout.OnMoveRatioListener {
            override fun ratio(ratio: Float) {
                // The coordinator's drag ratio is forwarded to the header view.
                pv_personal_view.setMoveView(ratio)
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back_2 -> {
                finish()
            }
            R.id.img_user_follow -> {
                // Position and index travel with the request; the result comes back through
                // followLiveData.
                viewModel.follow(userId, this, position, index)
            }
            R.id.img_more -> {
                showMoreDialog(img_more)
            }
            R.id.img_user_communication -> {
                SessionHelper.startP2PSession(this, userId)
            }
        }
    }

    private fun showMoreDialog(v: View) {
        // The User is turned into an AuthorInfo by a JSON round trip, so only fields whose JSON
        // names match carry over. A null userBean gives whatever the converter makes of null.
        val str = GsonUtils.getInsatance().beanToJson(userBean)
        val bean = GsonUtils.getInsatance().jsonTobean(str, AuthorInfo::class.java)
        moreViewDialog = MoreViewDialog(this, 12, bean, isAddBlackList)
        moreViewDialog?.showAtLocation(
            v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
        )
    }

    /**
     * A single handler for all BaseEvent posts, branching on the concrete type.
     */
    @Subscribe
    fun onEvent(event: BaseEvent) {
        if (event is PopReportViewEvent) {
            if (!reportLists.isNullOrEmpty()) {
                // Only events whose from value is 12 open the dialog; 12 is also the value this
                // screen passes to MoreViewDialog.
                if (event.from == 12) {
                    reportViewDialog =
                        ReportViewDialog(
                            this,
                            userId,
                            reportLists,
                            "user"
                        )
                    reportViewDialog!!.showAtLocation(
                        img_more,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                    )
                }
            }
        } else if (event is AuthorChangeUIEvent) {
            // Refreshes the profile after an AuthorChangeUIEvent.
            editViewModel.getUserData(userId, false)
        } else if (event is UpdateBlackListTxtEvent) {
            if (event.str != null)
                isAddBlackList = event.str!!
        }else if(event is MessageEvent<*>){
            if(event.flag == "addBlackList") {
                isAddBlackList = "1"
            }
        }
    }


    /**
     * The first call binds a badge to the first tab's title view at its top end; later calls only
     * change the number.
     */
    fun setBadgeNum(total: Int) {
        if (mBadge == null)
            mBadge = QBadgeView(this).bindTarget(badgeView).setBadgeGravity(Gravity.TOP or Gravity.END);
        mBadge?.setBadgeNumber(total)
    }

}
