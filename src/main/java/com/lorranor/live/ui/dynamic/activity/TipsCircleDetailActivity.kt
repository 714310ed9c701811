/*
 * Shows a detail screen for a circle (circleType 1) or a topic (circleType 0), with a collapsing
 * header, two paged tabs and a post button. initView reads the intent extras, picks the header
 * through addHeadView, fills the pager, requests the detail and registers observers. Those
 * observers update the header, the follow flag, and the name and id later sent to the post screen.
 * initListener wires the back button, title fading on collapse, posting and follow clicks, whose
 * results come back through the observers. Grass topics use GrassViewModel instead of
 * DynamicViewModel for detail and follow.
 */
package com.lorranor.live.ui.dynamic.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.thr.activity.TakeShortVideoNewActivity
import com.lorranor.live.thr.entity.GrassKtTopicBean
import com.lorranor.live.thr.viewmodel.GrassViewModel
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.lorranor.live.ui.dynamic.expand.TipCircleLayoutExpand
import com.lorranor.live.ui.dynamic.expand.TipCircleLayoutTwoExpand
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment
import com.lorranor.live.ui.dynamic.fragment.TipCircleVideoFragment
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.view.new_view.MyToast

import kotlinx.android.synthetic.main.activity_tips_circle_detail.*

import java.util.LinkedList

import kotlin.math.abs

class TipsCircleDetailActivity : BaseActivity() {
    /**
     * Set at the end of initView; it is the scroll distance over which the title fades in, and the
     * divisor for its alpha.
     */
    private var titleLayoutHeight = 0
    private val title = arrayListOf("综合", "视频")
    /**
     * Chosen in addHeadView. It stays null when circleType is neither 0 nor 1, and then every
     * updatedUiData call is skipped.
     */
    private var expand: DynamicDetailBaseExpand<Any>? = null
    /**
     * Built on first access in initView, after fgList is filled, so the pages and the titles line
     * up by index.
     */
    private val mAdapter: ViewPageAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList, title) }
    private val fgList: LinkedList<Fragment> by lazy { LinkedList() }
    /**
     * One bundle is shared as the arguments of both fragments, so both read the same index, id and
     * type keys.
     */
    private val bundle = Bundle()
    /**
     * 1 for a circle, 0 for a topic, -1 when the extra is missing; it is forwarded to the post
     * screen as topicOrCircleType.
     */
    private var typeCircleOrTopic = -1
    private val tipCircleLayoutExpand = TipCircleLayoutExpand()
    private val tipCircleLayoutTwoExpand = TipCircleLayoutTwoExpand()
    private var circleId = -1 //社区Id
    private var topicId = -1 //话题Id
    private var topicOrCircleName = ""
    /**
     * Taken from each detail response; a response without an id keeps the previous value.
     */
    private var topicOrCircleId = -1
    /**
     * Gates the post button, and is refreshed by every detail and follow response.
     */
    private var isFollowTipsOrCircle = false
    private var isGrass = false
    private var grassKtTopicBean: GrassKtTopicBean? = null
    private val dynamicFragment: DynamicChildFragment by lazy { DynamicChildFragment() }
    private val grassFragment by lazy { }
    private val tipCircleVideoFragment by lazy { TipCircleVideoFragment() }
    private val viewModel: DynamicViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(DynamicViewModel::class.java)
    }
    private val grassViewModel: GrassViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(GrassViewModel::class.java)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_tips_circle_detail
    }

    override fun initListener() {
        super.initListener()
        img_back_new.setOnClickListener { finish() }

        // 根据折叠偏移量切换标题栏的透明度、可见性和状态栏字体颜色
        tab_layout.addOnOffsetChangedListener { _, verticalOffset ->
            val offsetHeight = abs(verticalOffset)
            // Example with titleLayoutHeight 300: offset 10 hides the title with light status
            // text, offset 150 gives alpha 0.5, and offset 300 or more reaches alpha 1 and
            // switches to dark status text.
            if (offsetHeight in 0..20) {
                layout_title.alpha = 0F
                layout_title.visibility = View.GONE
                mImmersionBar.statusBarDarkFont(false).init()
            } else {
                layout_title.alpha = offsetHeight.toFloat() / titleLayoutHeight
                layout_title.visibility = View.VISIBLE
                if (layout_title.alpha >= 1) mImmersionBar.statusBarDarkFont(true).init()
            }
        }
        /**
         * 发帖入口
         */
        img_release.setOnClickListener {
            if (isFollowTipsOrCircle) {
                // A grass topic opens the short-video screen, anything else opens PostNewActivity;
                // both receive the same three extras.
                val c = if (isGrass) TakeShortVideoNewActivity::class.java else PostNewActivity::class.java
                val intent = Intent(this, c)
                intent.putExtra("topicOrCircleName", topicOrCircleName)
                intent.putExtra("topicOrCircleId", topicOrCircleId)
                intent.putExtra("topicOrCircleType", typeCircleOrTopic)
                startActivity(intent)
            } else
                MyToast.show(mthis, "没有关注不能发表${if (isGrass) "种草信息" else "动态"}！")
        }
        //社区关注
        tipCircleLayoutTwoExpand.tipCircleLayoutTwoListener = object : TipCircleLayoutTwoExpand.OnTipCircleLayoutTwoListener {
            override fun setTipCircleLayoutTwoListener() {
                // The outcome arrives in dynamicCircleHeadFollowComment, which reloads the circle.
                viewModel.followCircle(circleId, -1, -1)
            }
        }
        tipCircleLayoutExpand.apply {
            //话题关注
            tipCircleLayoutListener = object : TipCircleLayoutExpand.OnTipCircleLayoutListener {
                override fun setTipCircleLayoutListener() {
                    // The qualified name reads the activity's flag, because inside apply the
                    // expand's own isGrass would be picked otherwise.
                    if (this@TipsCircleDetailActivity.isGrass)
                        grassViewModel.followTopic(grassKtTopicBean?.topic_id)
                    else
                        viewModel.followTopic(topicId)
                }
            }
        }
    }

    override fun initView() {
        BarHeightUtil.set(view_index_top_2)
        // When this extra is absent the value is -1, so none of the bundle or request branches
        // below run, while addHeadView still shows the topic header.
        typeCircleOrTopic = intent.getIntExtra("circleType", -1)
        circleId = intent.getIntExtra("circleId", 0)
        topicId = intent.getIntExtra("topicId", 0)
        isGrass = intent.getBooleanExtra("isGrass", false)
        // Runs before the observers are registered, so expand is set when the first detail
        // arrives.
        addHeadView()

        fgList.clear()
        if (typeCircleOrTopic == 1) {
            bundle.putInt("index", 6)
            bundle.putInt("circleId", circleId)
            bundle.putInt("type", typeCircleOrTopic)
        }
        if (typeCircleOrTopic == 0) {
            bundle.putInt("index", 7)
            bundle.putInt("topicId", topicId)
            bundle.putInt("type", typeCircleOrTopic)
        }
        // For grass topics both fragments are left without arguments.
        if (!isGrass) {
            dynamicFragment.arguments = bundle
            tipCircleVideoFragment.arguments = bundle
        }
        fgList.add(dynamicFragment)
        fgList.add(tipCircleVideoFragment)
        vp_page.isScroll = true
        vp_page.isSmoothScroll = true
        vp_page.adapter = mAdapter
        // With only two pages this keeps both fragments alive while switching.
        vp_page.setOffscreenPageLimit(2)
        // Both tab layouts follow the same pager, so a tab change shows in each.
        tb_layout.setupWithViewPager(vp_page)
        tb_layout_two.setupWithViewPager(vp_page)

        if (typeCircleOrTopic == 1)
            viewModel.detailCircle(circleId)
        if (typeCircleOrTopic == 0) {
            if (isGrass)
                grassViewModel.getTopicDetail(topicId)
            else
                viewModel.getTopdetail(topicId)
        }
        viewModel.circleHeadInfo.observe(this) {
            GlideUtil.getInstance().loadBlurry(application, it?.circle_background_img, img_bg, R.mipmap.icon_my_mask_back)
            // A null response counts as followed; myfollow 0 means not followed and blocks
            // posting.
            isFollowTipsOrCircle = it == null || it.myfollow != 0
            expand?.updatedUiData(it)
            topicOrCircleName = it?.circle_name.toString()
            topicOrCircleId = it?.circle_id ?: topicOrCircleId
        }
        viewModel.getTopdetailLiveData.observe(this) {
            it?.userMsg?.avatar?.let { avatar ->
                GlideUtil.getInstance().loadBlurry(application, avatar,
                        img_bg, R.mipmap.icon_my_mask_back)
            }
            // Same rule as for circles: a missing myfollowed counts as followed.
            isFollowTipsOrCircle = it?.myfollowed == null || it.myfollowed != 0
            img_release.setImageResource(R.mipmap.icon_participate_topic)
            expand?.updatedUiData(it)
            topicOrCircleName = it?.topic_name.toString()
            topicOrCircleId = it?.topic_id ?: topicOrCircleId
        }
        viewModel.dynamicCircleHeadFollowComment.observe(this) {
            // Only "Y" counts as success. The flag is flipped at once, and the reloaded detail
            // sets it again from myfollow when it arrives.
            if ("Y" == it) {
                viewModel.detailCircle(circleId)
                isFollowTipsOrCircle = !isFollowTipsOrCircle
            }
        }
        viewModel.dynamicTopicHeadFollowComment.observe(this) {
            // The reload goes to the view model that served the first request, so the matching
            // observer updates the header.
            if ("Y" == it) {
                if (isGrass)
                    grassViewModel.getTopicDetail(topicId)
                else
                    viewModel.getTopdetail(topicId)
                isFollowTipsOrCircle = !isFollowTipsOrCircle
            }
        }
        //监听种草话题详情数据请求
        grassViewModel.grassTopicLiveData.observe(this) {
            // A null result is ignored, keeping the previous bean and flag.
            if (it != null) {
                grassKtTopicBean = it
                GlideUtil.getInstance().loadBlurry(application, it.img,
                        img_bg, R.mipmap.icon_my_mask_back)
                isFollowTipsOrCircle = it.myfollowed != 0
                img_release.setImageResource(R.mipmap.icon_participate_topic)
                expand?.updatedUiData(it)
                topicOrCircleName = it.topic_name.toString()
                topicOrCircleId = it.topic_id
            }
        }
        //监听种草话题关注事件的网络请求
        grassViewModel.grassTopicFollowLiveData.observe(this) {
            // Only "1" means followed; any other value, null included, marks the bean and the flag
            // unfollowed, and the header is redrawn from the changed bean.
            grassKtTopicBean?.let {t-> t.myfollowed = if ("1" == it) 1 else 0}
            isFollowTipsOrCircle = "1" == it
            expand?.updatedUiData(grassKtTopicBean)
        }
        //记录tab_layout的高度，方便下面嵌套滚动判断
        titleLayoutHeight = DensityUtils.getViewSize(tab_layout)[1] - DensityUtils.getViewSize(layout_title)[1]
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true

    /**
     * 添加头部数据
     */
    private fun addHeadView() {
        // The default here is 0, unlike initView, so a missing extra falls into the topic branch.
        when (intent.getIntExtra("circleType", 0)) {
            0 -> {
                tipCircleLayoutExpand.apply {
                    // The grass flag is handed to the topic header before it becomes the shared
                    // expand.
                    isGrass = this@TipsCircleDetailActivity.isGrass
                    expand = this as DynamicDetailBaseExpand<Any>
                }

            }
            1 -> {
                expand = tipCircleLayoutTwoExpand as DynamicDetailBaseExpand<Any>
            }
        }
        // Clears any earlier header so only the chosen one is shown.
        cl_detail.removeAllViews()
        cl_detail.addView(expand?.getView(this))
    }
}
