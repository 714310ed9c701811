/*
 * Shows one tab of the dynamic feed in a RecyclerView with pull-to-refresh and load-more, and
 * keeps it in step with actions taken on other tabs. The integer index from the arguments picks
 * the request used, the head view added (confession wall, nearby topics or follow header), the
 * margins and the footer. Each reload runs clickRefresh, then viewModelUpdateData, then
 * loadListData, so the view model's query fields are set before the request goes out. The view
 * model's LiveData streams append rows to the adapter or update the head views. EventBus messages
 * (like, follow, delete, block, login) change rows in place or reload the list, and scroll
 * callbacks autoplay and release inline video through GSYVideoManager.
 */
package com.lorranor.live.ui.dynamic.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.callback.DataCallBack
import com.lorranor.live.entity.response.User
import com.lorranor.live.event.FollowEvent
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.event.PlayingEvent
import com.lorranor.live.event.UpdateFollowHeaderEvent
import com.lorranor.live.listener.GetHomeBarHighResult
import com.lorranor.live.ui.dynamic.activity.ConfessionWallActivity
import com.lorranor.live.ui.dynamic.adapter.DynamicAdapter
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.ui.fragment.MainPagerFragment
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.ui.set.activity.UserInformationCenterFragment
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.widget.MainFollowHeaderView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus
import kotlinx.android.synthetic.main.fragment_child_dyamic_list.*
import kotlinx.android.synthetic.main.view_dynamic_confession_wall.*
import kotlinx.android.synthetic.main.view_dynamic_confession_wall.view.*
import kotlinx.android.synthetic.main.view_dynamic_nearby_head.view.*
import kotlinx.android.synthetic.main.view_new_follow_layout.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Also subscribes to EventBus through IEventBus; the three subscriber methods below run only while
 * the base class keeps the fragment registered.
 */
class DynamicChildFragment : ZBaseFragment(), IEventBus {
    /**
     * Read only for index 4, to inset the refresh header below the home title bar; when it is
     * null, 100F is used.
     */
    var titleBarHigh: GetHomeBarHighResult? = null
    /**
     * Stays -1 when the arguments carry no "index". loadListData treats -1 like the plain list
     * tabs, and refreshData groups it with 2 and 4 for the follow data.
     */
    private var index = -1
    /**
     * type, is_recommend, extend_type and isNearby are set by clickRefresh and are read only by
     * viewModelUpdateData, which copies them into the view model.
     */
    private var type = "2"
    private var is_recommend = 0
    private var extend_type = 1
    private var isNearby = false
    /**
     * circleId and topicId reach the view model only when typeCircleOrTopic is 1 (circle) or 0
     * (topic).
     */
    private var circleId = -1
    private var topicId = -1
    private var typeCircleOrTopic = -1
    /**
     * Null unless index is 4; the follow-header listeners in initClickListener and the follow
     * observers do nothing while it is null.
     */
    private var fourHeadView: View? = null
    /**
     * Inflated only for index 1, and filled by topicLiveData.
     */
    private var nearbyView: View? = null
    /**
     * Inflated only for index 0, and filled by confessionLiveData.
     */
    private var nowVoiceView: View? = null
    /**
     * Page counter for the follow recommendations: the exchange click increments it and
     * REFRESH_HOME_VIDEO_PAGE_ADAPTER sets it back to 0.
     */
    var offset = 0
    /**
     * Inflated once and reused as the empty-state footer; addDefaultPage removes any existing
     * footer before it adds this view again.
     */
    private val footerNoDataView by lazy { LayoutInflater.from(context).inflate(R.layout.view_footer_no_data, null) }
    /**
     * Search text, used for index 9 (searchList) and index 5 (compositeList).
     */
    var keyWord = ""
    /**
     * Owner of the listed dynamics for index 8; loadListData sends no request while it is empty.
     */
    var userId = ""

    override fun getLayoutId(): Int = R.layout.fragment_child_dyamic_list

    override fun initBundle(bundle: Bundle?) {
        // Each key falls back to the same default when it is absent and when the bundle itself is
        // null.
        index = bundle?.getInt("index", -1) ?: -1
        keyWord = bundle?.getString("keyWord", "") ?: ""
        userId = bundle?.getString("userId", "") ?: ""
        circleId = bundle?.getInt("circleId", -1) ?: -1
        topicId = bundle?.getInt("topicId", -1) ?: -1
        typeCircleOrTopic = bundle?.getInt("type", -1) ?: -1
        // Sets the tab-dependent query fields before any load, so the first viewModelUpdateData
        // already sees them.
        clickRefresh(index)
    }

    /**
     * The adapter keeps head and footer views alongside its data list. Adapter positions include
     * the head view, so list positions get +1 before notifyItemChanged whenever isAddHeadView() is
     * true.
     */
    internal val mDynamicAdapter by lazy { DynamicAdapter() }

    /**
     * Calling the factory's create directly builds a new DynamicViewModel instead of taking one
     * from a ViewModelStore, so this fragment instance holds its own view model.
     */
    internal val viewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(DynamicViewModel::class.java) }

    override fun initKtView() {
        RecycleViewManager.recycleVerticalLayout(rc_list, mDynamicAdapter)
        // Pull-to-refresh is off for index 8 from the start; onScrolled later keeps it on only
        // while the list is at its top.
        sl_layout.setEnableRefresh(index != 8)
        sl_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refresh: RefreshLayout) {
                refreshData()
            }
        })?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Audio is stopped before paging so that a voice clip does not keep playing over
                // rows that change.
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                viewModelUpdateData()
                loadListData(false)
            }
        })
        // Adds the head views and margins before initViewModel registers observers, because
        // several observers write into those head views.
        isAddAdapterHeadOrFooterView()
        initViewModel()
    }


    /**
     * Full reload of the first page plus the extras for the tab: topics for index 1, the
     * confession wall for index 0, and follow data with recommendations from offset 0 for indexes
     * 2, 4 and -1.
     */
    private fun refreshData(){
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
        // Resets the query fields for the current tab before they are copied into the view model.
        clickRefresh(index)
        viewModelUpdateData()
        loadListData(true)
        if(index == 1){
            viewModel.topicList(true)
        }
        if(index == 0){
            viewModel.confessionList(true)
        }
        if(index == 2 || index == 4 || index == -1){
            viewModel.getFollowData()
            viewModel.getFollowRecommendData(0, null)
        }
    }

    private fun initViewModel(){
        // The list observers (dynamic, user, composite, search) all append what they receive with
        // addAll. The empty page is shown only when the adapter is still empty and the emission is
        // null or empty, and closeHeaderOrFooter then ends whichever refresh or load-more spinner
        // is running.
        viewModel.dynamicLiveData.observe(this, { t ->
            if(t != null){
                mDynamicAdapter.addAll(t)
            }
            addDefaultPage(mDynamicAdapter.size() == 0 && (t == null || t.isEmpty()))
            sl_layout.closeHeaderOrFooter()
        })
        viewModel.userDynamicLiveData.observe(this, { t ->
            if(t != null){
                mDynamicAdapter.addAll(t)
            }
            addDefaultPage(mDynamicAdapter.size() == 0 && (t == null || t.isEmpty()))
            sl_layout.closeHeaderOrFooter()
        })
        viewModel.compositeLiveData.observe(this, { t ->
            if(t != null){
                mDynamicAdapter.addAll(t)
            }

            addDefaultPage(mDynamicAdapter.size() == 0 && (t == null || t.isEmpty()))
            sl_layout.closeHeaderOrFooter()
        })
        // Used only by index 5: the event's position indexes the adapter's data list, and that
        // row's expand object redraws its follow state.
        viewModel.userSearchFollowLiveData.observe(this, {t ->
            if(t != null){
                if(index == 5){
                    mDynamicAdapter.getMListData()[t.position].expand?.updateFollowUI(t.stats, t.position)
                }
            }
        })
        // Redraws the circle block of the row at the event's position; the result comes from the
        // detailCircle request in updateCircleData.
        viewModel.circleRecomedLiveData.observe(this, { t ->
            if(t != null){
                mDynamicAdapter.getMListData()[t.position].expand?.refreshCircle(t, t.position)
            }
        })
        viewModel.searchLiveData.observe(this, { t ->
            if(t != null){
                mDynamicAdapter.addAll(t)
            }
            addDefaultPage(mDynamicAdapter.size() == 0 && (t == null || t.isEmpty()))
            sl_layout.closeHeaderOrFooter()
        })
        // Callback from the view model that only closes the spinners. Except on index 4, it also
        // lets view_not_data choose its state from the current data list.
        viewModel.setCloseRefresh {
            sl_layout.closeHeaderOrFooter()
            if(index != 4)view_not_data.refreshLayout(NotDataView.DataEnum.NOT_DATA, mDynamicAdapter.getMListData(), rc_list)
        }
        // Fills the follow header with the followed users; nothing happens when the follow header
        // was never inflated.
        viewModel.followLiveData.observe(this, { t ->
            if(t != null){
                fourHeadView?.let {
                    it.m_fl_layout?.let {
                        it.setFollowLayout(t)
                    }
                }

            }
        })
        // Updates the recommendation part of the follow header, with the data from
        // getFollowRecommendData at the current offset.
        viewModel.updateFollowLiveData.observe(this, { t ->
            fourHeadView?.let {
                it.m_fl_layout?.let {
                    it.setFollowRecommed(t)
                }
            }
        })
        viewModel.topicLiveData.observe(this, { t ->
            if(t != null){
                nearbyView?.let {
                    it.dv_view.updateUi(t)
                }
            }
        })
        // Only the first entry of the confession list is drawn into the wall header, and the
        // header stays as it was when the list is null or empty.
        viewModel.confessionLiveData.observe(this, { t ->
            nowVoiceView?.let {
                if(t != null){
                    if(t.isNotEmpty()){
                        val data = t[0]
                        data.msgdetail?.let { msgdetail ->
                            GlideUtil.getInstance().loadRound(context, msgdetail.usermsg?.avatar, img_man_head)
                            GlideUtil.getInstance().loadRound(context, msgdetail.privatemsg?.avatar, img_woman_head)
                            // With no cover_url, the sender's avatar is used as the background
                            // image.
                            if(msgdetail.cover_url.isNullOrEmpty()){
                                GlideUtil.getInstance().loadCustomizeRoundImage(context, msgdetail.usermsg?.avatar, it.img_bg, R.mipmap.default_livr_mine, 12F)
                            }else{
                                GlideUtil.getInstance().loadCustomizeRoundImage(context, msgdetail.cover_url, it.img_bg, R.mipmap.default_livr_mine, 12F)
                            }

                            it.tv_confession_personal_name?.text = if(msgdetail.usermsg?.nickname.isNullOrEmpty())"" else msgdetail.usermsg?.nickname
                            it.tv_confessed_personal_name?.text = if(msgdetail.privatemsg?.nickname.isNullOrEmpty())"" else msgdetail.privatemsg?.nickname
                            it.tv_confession_content?.text = if(msgdetail.content.isNullOrEmpty()) "" else msgdetail.content
                            // The text line and the voice row switch together: the text shows when
                            // content is present, and otherwise the voice row shows.
                            it.tv_confession_content?.visibility = if(msgdetail.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                            it.cl_voice?.visibility = if(msgdetail.content.isNullOrEmpty())View.VISIBLE else View.GONE
                            // The value from getTime is divided by 1000 and shown as mm:ss by
                            // getStringTime; for example 65 gives "01:05".
                            it.tv_voice_time?.text = if(msgdetail.voice.isNullOrEmpty()) "" else getStringTime(MediaPlayerUtils.getInstance().getTime(msgdetail.voice).div(1000))
                            VoiceUtil.get().addLine(voice_wave)
                            TextSpannableUtil.addTextEmoji(it.tv_confession_content)

                            // Gender "1" and "2" choose an icon; any other value gives 0, which
                            // sets no drawable at the end of the name.
                            val iconID = when(msgdetail.usermsg?.gender){
                                "1" -> {
                                    R.mipmap.icon_information_back
                                }
                                "2" -> {
                                    R.mipmap.icon_information_female
                                }
                                else -> 0
                            }
                            val iconRID = when(msgdetail.privatemsg?.gender){
                                "1" -> {
                                    R.mipmap.icon_information_back
                                }
                                "2" -> {
                                    R.mipmap.icon_information_female
                                }
                                else -> 0
                            }
                            it.tv_confession_personal_name?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconID, 0)
                            it.tv_confessed_personal_name?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRID, 0)

                        }
                        // Shows the count with an "x" prefix, for example "x3", and "x0" when
                        // alreadysend is null.
                        it.tv_confession_num?.text = if(data.alreadysend == null) "x0" else "x" + data.alreadysend
                    }
                }
            }

        })
    }

    /**
     * Chooses the request for the tab. An index outside the listed values sends nothing, so the
     * spinners are not closed by a response.
     */
    fun loadListData(isRefresh: Boolean){
        when (index) {
            -1 -> viewModel.getList(isRefresh, index)
            0, 1, 2, 3, 4, 6, 7 -> viewModel.getList(isRefresh, index)
            9 -> viewModel.searchList(isRefresh, keyWord, index)
            8 -> {
                // Inside UserInformationCenterFragment, userID replaces any userId from the
                // arguments or from updateUserData.
                if(parentFragment is UserInformationCenterFragment){
                    userId = userID
                }
                // Without an owner id there is no request, and the list keeps its current rows.
                if(userId.isEmpty())return

                viewModel.getUserCenterList(isRefresh, index, userId)
            }
            5 -> viewModel.compositeList(isRefresh, keyWord, index)
        }

    }

    /**
     * Applies the per-tab layout: header inset, head view, and margins.
     */
    private fun isAddAdapterHeadOrFooterView(){
        // Only index 4 insets the refresh header, by the title bar height; every other tab uses 0.
        val headsBarHigh = if(index == 4){
            titleBarHigh?.high() ?: 100F
        }else{
            0f
        }
        sl_layout.setHeaderInsetStart(headsBarHigh)
        if(index == 0)nowOrVoiceAddHeadView()
        if(index == 1)nearbyListAddHeadView()
        if(index == 4)followListAddHeadView()

        // Indexes 0 to 4 leave 55dp at the bottom of layout_height. Index 8 gets 12dp side
        // margins, a 4dp top margin and a transparent refresh background. Each change happens only
        // while a context is attached.
        when(index){
            0,1,2,3,4 -> {
                val clHeight = layout_height.layoutParams as FrameLayout.LayoutParams
                context?.let {
                    clHeight.bottomMargin = DensityUtils.dip2px(it, 55F)
                    layout_height.layoutParams = clHeight
                }
            }
            8 -> {
                val refreshListParams = rc_list.layoutParams as RelativeLayout.LayoutParams
                context?.let {
                    refreshListParams.marginStart = DensityUtils.dip2px(it, 12f)
                    refreshListParams.marginEnd = refreshListParams.marginStart
                    refreshListParams.topMargin = DensityUtils.dip2px(it, 4f)
                    rc_list.layoutParams = refreshListParams

                    sl_layout.setBackgroundColor(it.resources.getColor(R.color.transparent))
                }
            }
        }
    }

    /**
     * Adds the plain footer used by indexes 6 and 7 and by index 8 inside
     * OtherUserInformationActivity, then redraws the whole list.
     */
    private fun userPageAddFooterView(){
        mDynamicAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.view_add_footer, null))
        mDynamicAdapter.notifyDataSetChanged()
    }

    /**
     * Follow header for index 4. Under MainPagerFragment, its top placeholder is sized to the
     * parent's title bar height plus 50.
     */
    private fun followListAddHeadView(){
        val view = LayoutInflater.from(context).inflate(R.layout.view_new_follow_layout, null)
        fourHeadView = view
        mDynamicAdapter.addHeadView(view)
        val mainFragment = parentFragment as? MainPagerFragment
        mainFragment?.let {
            updateHeadHigh(it.titleBarHigh + 50)
        }
    }

    private fun nearbyListAddHeadView(){
        nearbyView = LayoutInflater.from(context).inflate(R.layout.view_dynamic_nearby_head, null)
        nearbyView?.let {
            mDynamicAdapter.addHeadView(it)
        }
    }

    /**
     * Only index 8 loads here, after stopping audio. The other tabs load through refreshData from
     * onResume or from events.
     */
    override fun initData() {
        if(index == 8){//个人中心
            MediaPlayerUtils.getInstance().stopPlayMusic()
            VoiceUtil.get().stop()

            clickRefresh(index)
            viewModelUpdateData()
            loadListData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume while the fragment is visible, so returning to the tab always
        // fetches its first page again.
        if(isVisible){
            refreshData()
        }
    }

    private fun nowOrVoiceAddHeadView(){
        nowVoiceView = LayoutInflater.from(context).inflate(R.layout.view_dynamic_confession_wall, null)
        nowVoiceView?.let {
            mDynamicAdapter.addHeadView(it)
        }
    }

    override fun initClickListener() {
        // Scroll handling pauses image loading while the list settles, starts video when scrolling
        // stops, turns refresh and load-more on only at the ends of the list, and releases a video
        // once it leaves the screen.
        rc_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstVisibleItem = 0
                var lastVisibleItem = 0
                if (rc_list.layoutManager is LinearLayoutManager) {
                    firstVisibleItem = (rc_list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    lastVisibleItem = (rc_list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                // With no rows, neither image loading nor video is touched.
                if (mDynamicAdapter.getMListData().size == 0) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(isVisible)GlideUtil.getInstance().resumeRequests(context)
                    // A first position of -1 means no row is laid out, so there is nothing to
                    // play.
                    if (firstVisibleItem == -1) {
                        return
                    }
                    //滑动停止
                    findPlayVideoItem(firstVisibleItem, lastVisibleItem)
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动
                    if(isVisible)GlideUtil.getInstance().resumeRequests(context)
                } else {
                    // This branch covers the settling state after a fling; image requests stay
                    // paused until the list goes idle or is dragged again.
                    if(isVisible)GlideUtil.getInstance().pauseRequests(context)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false only at the top, so pull-to-refresh is
                // available only there, and never for index 8.
                if (!recyclerView.canScrollVertically(-1)) {
                    //刷新设置为true
                    sl_layout.setEnableRefresh(index != 8)
                } else {
                    //刷新设置为false
                    sl_layout.setEnableRefresh(false)
                }
                // Load-more is enabled only when the list cannot scroll further down.
                if(!recyclerView.canScrollVertically(1)) {
                    //加载更多设置为true
                    sl_layout.setEnableLoadMore(true)
                } else {
                    //加载更多设置false
                    sl_layout.setEnableLoadMore(false)
                }
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val firstVisibleItem =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastVisibleItem =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val currentPosition = GSYVideoManager.instance().playPosition
                    if (currentPosition >= 0) {
                        // Acts only on playback started from this kind of list, identified by the
                        // "RecyclerView2List" tag; playback under other tags is left alone.
                        if (GSYVideoManager.instance().playTag == "RecyclerView2List") {
                            val position = GSYVideoManager.instance().playPosition
                            // A stored position at or beyond the adapter size, or an empty
                            // adapter, ends the check without releasing anything.
                            if (position >= mDynamicAdapter.size() ||
                                    mDynamicAdapter.size() == 0)
                                return
                            // The playing item is released once it sits above the first visible
                            // row, or below the last visible one.
                            if (position < firstVisibleItem || position > lastVisibleItem) {

                                // A player in full screen keeps playing while its row is off
                                // screen. Otherwise all video is released and the row is rebound
                                // so that it shows its idle state.
                                if (!GSYVideoManager.isFullState(recyclerView.context as Activity)) {
                                    GSYVideoManager.releaseAllVideos()
                                    // playPosition is already an adapter position, with the head
                                    // view counted, so it is notified as it is.
                                    val itemPosition = position
                                    recyclerView.adapter?.notifyItemChanged(itemPosition)
                                }
                            }
                        }
                    }
                }
            }
        })

        // A tap on the empty-state view reloads the first page with the current query fields.
        view_not_data.clickListener = object : NotDataView.OnNotDataClickListener{
            override fun click() {
                viewModelUpdateData()
                loadListData(true)
            }
        }
        // These listeners are set only if isAddAdapterHeadOrFooterView has already inflated the
        // head views; otherwise the let blocks are skipped.
        fourHeadView?.let {

            it.m_fl_layout?.setOnExchangeClickListener(object : MainFollowHeaderView.ExchangeClickListener{
                override fun onExchangeClickListener(imageview: ImageView, pos: Int) {
                    // Each exchange tap asks for the next recommendation page, for example offset
                    // 0 becomes 1 and page 1 is requested.
                    offset++
                    viewModel.getFollowRecommendData(offset, null)
                }
            })
            it.m_fl_layout?.setOnLiveClickListener(object : MainFollowHeaderView.onLiveClickListener{
                override fun onLiveClickListener(position: Int, url: String) {
                    JsToJumpUtil.getInstance().JsTo(url, activity, "", false)
                }
            })
            // When the follow header reports a change, both the follow data and the dynamic list
            // reload.
            it.m_fl_layout?.setDataCallBack(object : DataCallBack{
                override fun result() {
                    viewModel.getFollowData()
                    loadListData(true)
                }
            })
        }

        nowVoiceView?.let {
            it.img_more_confession?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Opens the confession wall only when RepeatClickUtil.isFastClick() returns
                    // true.
                    if(RepeatClickUtil.isFastClick()){
                        startActivity(ConfessionWallActivity::class.java)
                    }
                }
            })
        }

    }

    /**
     * 找到可视区域内是否有视频,以此自动播放视频
     */
    internal fun findPlayVideoItem(firstVisibleItem: Int, lastVisibleItem: Int) {
        // Walks the visible adapter positions and starts the first video whose player area is on
        // screen. The head view at position 0 is skipped, and getPosition maps each adapter
        // position to its data-list index, where a negative result means no data row. A row
        // without an expand, a bound view or a player is skipped. Once a video starts,
        // playPosition stores the adapter position, which onScrolled compares with the visible
        // range.
        for (visibleItemPosition in firstVisibleItem..lastVisibleItem) {
            if (mDynamicAdapter.isAddHeadView() && visibleItemPosition == 0) {
                continue
            }
            //真实的Position
            val trueListPosition = mDynamicAdapter.getPosition(visibleItemPosition)

            if (trueListPosition < 0)
                continue
            val thumbItem = mDynamicAdapter.getMListData()[trueListPosition].msgdetail
            val expand = mDynamicAdapter.getMListData()[trueListPosition].expand
            val rv = rc_list
            if (rv.layoutManager is LinearLayoutManager) {
                //拿到当前位置view和控件
                val thumbView = expand?.viewHolder?.itemView ?: continue
                val thumbPlayV = expand.getVideoPlay() ?: continue

                // thumbTop is the player's top edge relative to the RecyclerView. A negative value
                // means the player is cut off at the top.
                val thumbTop = thumbView.top + thumbPlayV.top
                val thumbHeight = thumbPlayV.height
                if (thumbTop < 0) {
                    if (Math.abs(thumbTop) <= getPlayOrStopThreshold(thumbHeight)) {
                        GSYVideoManager.onResume()
                        expand.startPlay(thumbItem, trueListPosition, thumbItem?.seek ?: 0L)
                        GSYVideoManager.instance().playPosition = visibleItemPosition
                        return
                    }
                } else {
                    // When the player's top is on screen, it plays if its bottom edge is above the
                    // list's bottom minus the threshold. For example, with a list 1800 high, a row
                    // top of 300 and a player bottom of 900, 300+900-1800 = -600, which is below
                    // 0, so it plays.
                    if (thumbView.top + thumbPlayV.bottom - rc_list.height < getPlayOrStopThreshold(thumbHeight)) {
                        GSYVideoManager.onResume()
                        expand.startPlay(thumbItem, trueListPosition, thumbItem?.seek ?: 0L)
                        GSYVideoManager.instance().playPosition = visibleItemPosition
                        return
                    }
                }
            }
        }
    }

    /**
     * 获取小窗的播放和停止的峰值划线
     */
    fun getPlayOrStopThreshold(thumbHeight: Int?): Int {
        // Returns 0 for any height, so both checks in findPlayVideoItem compare against zero.
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(msg: MassageEvent<*>) {
        // Most cases carry a Bundle with "p" (position in the sending tab), "i" (sending tab
        // index) and "id". The position is trusted only when the sender is this tab; for any other
        // tab, the row is found by id and only the first match is updated.
        when (msg.msg) {
            msg.DYNAMIC_LIKE -> {//点赞
                val bundle = msg.data as Bundle
                val position = bundle.getInt("p", 0)
                val tabIndex = bundle.getInt("i", 0)
                val id = bundle.getInt("id", 0)
                if (tabIndex != index){
                    mDynamicAdapter.getMListData().forEachIndexed { index, dynamicData ->
                        if(id == dynamicData.fcmid){
                            updateLikeData(index)
                            return
                        }
                    }
                    return
                }
                // A position past the end of the list is ignored.
                if (position > mDynamicAdapter.size() - 1) {
                    return
                }
                updateLikeData(position)
            }
            msg.FOLLOW_POS -> {//关注点击
                val event = msg.data as FollowEvent
                val position = event.position

                if (event.index != index){//关注了用户，需要更新dataList中的position
                    mDynamicAdapter.getMListData().forEachIndexed { index, dynamicData ->
                        val userId = dynamicData.msgdetail?.uid
                        if(event.userId == userId.toString()){
                            updatedFollowUser(index)
                            return
                        }
                    }
                    return
                }
                updatedFollowUser(position)
            }
            msg.DEL_DYNAMIC -> {//删除更新动态
                val bundle = msg.data as Bundle
                val position = bundle.getInt("p", 0)
                val tabIndex = bundle.getInt("i", 0)
                val dynamicId = bundle.getInt("id", 0)
                if (tabIndex != index){
                    mDynamicAdapter.getMListData().forEachIndexed { index, dynamicData ->
                        if(dynamicData.msgdetail?.id == dynamicId){
                            deleteDynamicList(index)
                            return
                        }
                    }
                    return
                }
                deleteDynamicList(position)
            }
            msg.FOLLOW_CIRCLE -> {//关注更新圈子
                val bundle = msg.data as Bundle
                val position = bundle.getInt("p", 0)
                val tabIndex = bundle.getInt("i", 0)
                val circleId = bundle.getInt("id", 0)

                // Position -1 on index 6 means the whole circle list reloads instead of a single
                // row.
                if(position == -1 && index == 6){
                    viewModelUpdateData()
                    loadListData(true)
                }else{
                    if(tabIndex != index){

                        mDynamicAdapter.getMListData().forEachIndexed { index, dynamicData ->
                            val extendCircleDetail = dynamicData.msgdetail?.extend_circledetail
                            if(!extendCircleDetail.isNullOrEmpty()){
                                if(dynamicData.msgdetail?.extend_circledetail?.get(0)?.circle_id == circleId){
                                    updateCircleData(index)
                                    return
                                }
                            }
                        }
                        return
                    }
                    updateCircleData(position)
                }

            }
            // Every dynamic in the list is dropped and the first page is fetched again.
            msg.DYNAMIC_ALL_BLOCKING -> {//全部屏蔽某人动态
                val bundle = msg.data as Bundle
                bundle.getInt("p", 0)
                val id = bundle.getInt("id", 0)
                blockingAllDynamic(id)
            }
            msg.DYNAMIC_BLOCKING -> {//屏蔽某条动态
                val bundle = msg.data as Bundle
                val position = bundle.getInt("p", 0)
                val id = bundle.getInt("id", 0)
                val tabIndex = bundle.getInt("i", 0)
                if (tabIndex != index){
                    mDynamicAdapter.getMListData().forEachIndexed { index, dynamicData ->
                        if(dynamicData.msgdetail?.id == id){
                            blockingDynamic(index)
                            return
                        }
                    }
                    return
                }
                blockingDynamic(position)
            }
            // Full reload without the follow header; REFRESH_HOME_VIDEO_PAGE_ADAPTER below also
            // reloads the follow data from offset 0.
            msg.REFRESH_DYNAMIC_LIST -> {
                clickRefresh(index)

                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                viewModelUpdateData()
                loadListData(true)
            }
            // Data 1 reloads index 6 and data 0 reloads index 7, through getList directly with the
            // query fields already set.
            msg.TOPICORCIRCLETYPE -> {//圈子详情 话题
                val type = msg.data as Int
                if(type == 1){
                    if(index == 6){
                        viewModel.getList(true, index)
                    }
                }
                if(type == 0){
                    if(index == 7){
                        viewModel.getList(true, index)
                    }
                }
            }
            msg.REFRESH_HOME_VIDEO_PAGE_ADAPTER -> {//刷新动态列表。
                clickRefresh(index)
                offset = 0
                viewModel.getFollowData()
                viewModel.getFollowRecommendData(offset, null)

                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                viewModelUpdateData()
                loadListData(true)
            }
            msg.OUT_LOGIN -> {//退出登录
                outLogin()

            }
            msg.LOGIN_APP -> {//登录那，刷新
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
                clickRefresh(index)
                viewModelUpdateData()
                loadListData(true)
            }
        }

    }

    /**
     * Clears the adapter before reloading, so the new first page is not appended to the old rows.
     */
    private fun blockingAllDynamic(id: Int){
        clickRefresh(index)

        mDynamicAdapter.clear()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
        viewModelUpdateData()
        loadListData(true)
    }

    /**
     * 删除单条数据
     */
    private fun blockingDynamic(position: Int){
        // Exceptions from the removal are printed and swallowed, so the list is left as it was at
        // the point of failure.
        try {
            if (position > mDynamicAdapter.size() - 1) {
                return
            }
            val thumbItem = mDynamicAdapter.getMListData()[position].msgdetail
            // Render types 3, 4, 12 and 20 have a player, so all video is released before the row
            // goes away.
            if(thumbItem?.render_type == 3 || (thumbItem?.render_type == 4) || thumbItem?.render_type == 12 || thumbItem?.render_type == 20){
                GSYVideoManager.releaseAllVideos()
            }
            //删除
            when(index){
                // The row is removed from the view model's backing list for this tab and then from
                // the adapter, at the same position, so both lists stay aligned for later loads.
                5 -> {
                    viewModel.compositeList.removeAt(position)
                }
                9 -> {//关键字搜索
                    viewModel.searchList.removeAt(position)
                }
                8 -> {//个人中心删除
                    viewModel.userDynamicList.removeAt(position)
                }
                else -> {
                    viewModel.dynamicList.removeAt(position)
                }
            }

            mDynamicAdapter.remove(position)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 更新关注圈子状态
     */
    private fun updateCircleData(position: Int){
        // Any failure, including the `!!` when the row has no circle detail, is printed and
        // swallowed after the steps that already ran.
        try {
            val dynamicData = mDynamicAdapter.getMListData()[position]


            val circle = mDynamicAdapter.getMListData()[position].msgdetail?.extend_circlfollowed
            // Toggle: a value of 1 becomes 0, and any other value, including null, becomes 1.
            val followed = if (circle != 1) {
                1
            } else {
                0
            }

            dynamicData.msgdetail?.extend_circlfollowed = followed

            if (dynamicData.msgdetail != null) {
                // Adds 1 to the list position when a head view exists, because adapter positions
                // count the head.
                mDynamicAdapter.notifyItemChanged(if (mDynamicAdapter.isAddHeadView()) position + 1 else position)
                val newPos = if (mDynamicAdapter.isAddHeadView()) position else position
                // Fetches the first circle's detail; the result comes back through
                // circleRecomedLiveData.
                viewModel.detailCircle(mDynamicAdapter.getMListData()[newPos].msgdetail?.extend_circledetail?.get(0)?.circle_id!!)
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 删除动态
     */
    private fun deleteDynamicList(positio: Int){
        // Works like blockingDynamic and then shows the empty page if the last row was deleted.
        try {
            if (positio > mDynamicAdapter.size() - 1) {
                return
            }
            val thumbItem = mDynamicAdapter.getMListData()[positio].msgdetail
            if(thumbItem?.render_type == 3 || (thumbItem?.render_type == 4) || thumbItem?.render_type == 12 || thumbItem?.render_type == 20){
                GSYVideoManager.releaseAllVideos()
            }

            //删除
            when(index){
                5 -> {
                    viewModel.compositeList.removeAt(positio)
                }
                9 -> {//关键字搜索
                    viewModel.searchList.removeAt(positio)
                }
                8 -> {//个人中心删除
                    viewModel.userDynamicList.removeAt(positio)
                }
                else -> {
                    viewModel.dynamicList.removeAt(positio)
                }
            }

            // Adapter and backing list are both shortened here, so positions after this one shift
            // down by one.
            mDynamicAdapter.remove(positio)

            addDefaultPage(mDynamicAdapter.size() == 0)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 关注用户
     */
    private fun updatedFollowUser(position: Int){
        // Flips extend_followed on one row, where 1 becomes 0 and anything else becomes 1, then
        // rebinds that row at its adapter position.
        try {
            if (position > mDynamicAdapter.size() - 1) {
                return
            }
            val item = mDynamicAdapter.getMListData()[position]
            val followed = if (mDynamicAdapter.getMListData()[position].msgdetail?.extend_followed != 1) {
                1
            } else {
                0
            }

            item.msgdetail?.extend_followed = followed
            mDynamicAdapter.notifyItemChanged(if (mDynamicAdapter.isAddHeadView()) position + 1 else position)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 点赞之后更新数据
     */
    private fun updateLikeData(position: Int){
        // Toggles the like state and its count. For example, like_num 7 with extend_already_live 0
        // becomes 8 and 1; if extend_already_live was 1, it becomes 6 and 0. A null like_num
        // counts as 0.
        try {

            val dynamicType = mDynamicAdapter.getMListData()[position]


            val isLike = mDynamicAdapter.getMListData()[position].msgdetail?.extend_already_live
            val likeNum = mDynamicAdapter.getMListData()[position].msgdetail?.like_num ?: 0//点赞数
            val count = if (isLike != 1) {
                likeNum + 1
            } else {
                likeNum - 1
            }
            val newLike = if (isLike != 1) {
                1
            } else {
                0
            }
            dynamicType.msgdetail?.like_num = count
            dynamicType.msgdetail?.extend_already_live = newLike

            // Video rows of render types 3, 4 and 20 are updated in place through
            // expand.updateVideoLikeUI rather than rebound. Every other type is rebound with
            // notifyItemChanged.
            dynamicType.msgdetail?.let { msgdetail ->
                when(msgdetail.render_type){
                    3, 4, 20 -> {
                        dynamicType.expand?.updateVideoLikeUI(count, newLike, position)
                    }
                    else -> {
                        mDynamicAdapter.notifyItemChanged(if (mDynamicAdapter.isAddHeadView()) position + 1 else position)
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sets the tab-dependent query fields: tab 2 uses type "3" and every other tab uses "2", tab 3
     * uses extend_type 3 and every other tab uses 1, and only tab 1 sets isNearby.
     */
    fun clickRefresh(tab: Int){
        type = if(tab == 2)"3" else "2"
        is_recommend = 0
        extend_type = if(tab == 3) 3 else 1
        isNearby = false
        if(tab == 1){
            isNearby = true
        }
    }

    /**
     * Copies the fields into the view model before each load. Index 8 sends an empty type, and
     * index 5 switches the view model to composite mode.
     */
    fun viewModelUpdateData(){
        viewModel.type = if(index == 8) "" else type
        viewModel.is_recommend = is_recommend
        viewModel.extend_type = extend_type
        viewModel.isNearby = isNearby
        viewModel.isComposite = index == 5
        // The circle or topic flags are only ever set to true here, so a view model never leaves
        // single-circle or single-topic mode once it has entered it.
        if(typeCircleOrTopic == 1){
            viewModel.circle_id = circleId.toString()
            viewModel.isOneCircle = true
        }
        if(typeCircleOrTopic == 0){
            viewModel.topic_id = topicId.toString()
            viewModel.isOneTipic = true
        }
    }

    /**
     * Resumes a video at the given seek for this tab only. The event position indexes the data
     * list, not the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(event: PlayingEvent){
        val seek = event.seek
        val position = event.position
        if(event.pageIndex != index)return
        mDynamicAdapter.getMListData()[position].let {
            it.expand?.startPlay(it.msgdetail, position, seek)
        }
    }


    /**
     * Pauses the shared video manager whenever the base class reports the fragment as paused.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        GSYVideoManager.onPause()
    }

    /**
     * Releases all video before the view is torn down, so no player stays attached to destroyed
     * rows.
     */
    override fun onDestroyView() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroyView()
    }

    /**
     * With the EventBus default thread mode, this runs on the thread that posted the event, unlike
     * the MAIN subscribers above.
     */
    @Subscribe
    fun onEvent(event: BaseEvent?){
        if(event == null)return

        // The "body" and "footer" tags reload the follow header data; any other tag is ignored.
        if(event is UpdateFollowHeaderEvent){
            when(event.tag){
                "body", "footer" -> {
                    viewModel.getFollowData()
                }
            }
        }
    }

    /**
     * Sets the follow header's top placeholder to the given height, for example a title bar of 120
     * plus 50 gives 170.
     */
    private fun updateHeadHigh(titleBarHigh: Int){
        val viewTop = fourHeadView?.findViewById<View>(R.id.view_top_placeholder)
        val layoutParams = viewTop?.layoutParams
        // A placeholder already taller than 10 keeps its height, so only the first call sizes it.
        if ((layoutParams?.height ?: 0) > 10) return
        Log.e("高度====", titleBarHigh.toString())
        layoutParams?.height = titleBarHigh
        fourHeadView?.findViewById<View>(R.id.view_top_placeholder)?.layoutParams = layoutParams
    }

    /**
     * 创建空数据，添加footer
     */
    private fun addDefaultPage(isNoData: Boolean) {
            // On an empty list, index 8 inside OtherUserInformationActivity hides the list and
            // shows view_not_data. Every tab then swaps in the no-data footer at match_parent size
            // (-1 is MATCH_PARENT). With data, the footer is removed and the plain footer is added
            // back for indexes 6 and 7 and for index 8 in that activity.
            if (isNoData) {
                if(index == 8 && activity is OtherUserInformationActivity){
                    rc_list.visibility = View.GONE
                    view_not_data.visibility = View.VISIBLE
                    view_not_data.updateUI(NotDataView.DataEnum.NOT_DATA)
                }

                // Removing the existing footer first keeps a single footer at the bottom.
                if (mDynamicAdapter.isAddFooterView()) {
                    mDynamicAdapter.removeFooterView()

                }
                mDynamicAdapter.addFooterView(footerNoDataView)
                footerNoDataView.findViewById<NotDataView>(R.id.nv_no_data).updateUI(NotDataView.DataEnum.NOT_DATA)
                mDynamicAdapter.notifyDataSetChanged()

                val layoutParams: ViewGroup.LayoutParams? = footerNoDataView.layoutParams
                if (layoutParams == null) {
                    footerNoDataView.layoutParams = ViewGroup.LayoutParams(
                        -1,
                        -1
                    )
                } else {
                    layoutParams.width = -1
                    layoutParams.height = -1
                    footerNoDataView.layoutParams = layoutParams
                }
            } else {
                if (mDynamicAdapter.isAddFooterView()) {
                    mDynamicAdapter.removeFooterView()

                }
                if(index == 6 || index == 7 || (index == 8 && activity is OtherUserInformationActivity)){
                    userPageAddFooterView()
                }
            }
    }

    /**
     * Switches the list to another user and reloads it; the position argument is not read. For
     * index 8 inside UserInformationCenterFragment, loadListData replaces this userId with userID.
     */
    fun updateUserData(userItem: User, position: Int){
        MediaPlayerUtils.getInstance().stopPlayMusic()
        VoiceUtil.get().stop()
        userId = userItem.user_id
        clickRefresh(index)
        viewModelUpdateData()
        loadListData(true)
    }

    /**
     * On logout, stops audio and empties both the adapter and the view model's user dynamic list;
     * any exception is printed and swallowed.
     */
    private fun outLogin(){
        try {
            MediaPlayerUtils.getInstance().stopPlayMusic()
            VoiceUtil.get().stop()
            mDynamicAdapter.clear()
            viewModel.userDynamicList.clear()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Formats a count of seconds as minutes and seconds, dropping whole hours.
     */
    private fun getStringTime(cnt: Long): String {
        // For example, 3725 seconds gives 3725 % 3600 = 125, so minute = 2, second = 3725 % 60 =
        // 5, and the result is "02:05".
        val hour = cnt % (60 * 60) // 秒
        val minute = hour / 60 // 分
        val second = cnt % 60
        val mDateFormat = Locale.CHINA
        return String.format(mDateFormat, "%02d:%02d", *arrayOf(minute, second))
    }
}
