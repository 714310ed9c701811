/*
 * Shows a live-stream list as a two-column grid under a header that holds a banner carousel with
 * indicator dots and a horizontal rank list. LiveHotViewModel supplies page data, banner data and
 * rank data through LiveData observers that initKtView registers; pull-to-refresh and load-more
 * both call getSlider, and initData starts the first refresh and the rank request. Banner updates
 * only take effect when mAdapter.headView is set, which happens in addAdapterHead. The scroll
 * listener enables refresh only at the top, starts one video in a random visible item when
 * scrolling stops, and pauses Glide loading when the first visible item changes quickly.
 */
package com.lorranor.live.ui.fragment

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.HotLiveBannerResponse
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.ui.live.adapter.LiveRankListAdapter
import com.lorranor.live.ui.live.expand.LiveBaseExpand
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.viewmodel.LiveHotViewModel
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.DimensUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.livehot_refresh_layout.*
import java.util.LinkedList
import kotlin.random.Random

class LiveHotNewFragment : ZBaseFragment() {
    /**
     * These fields estimate scroll speed in onScrolled. previousEventTime starts at 0, so the
     * first change gives a very large time gap and a speed near 0.
     */
    private var previousEventTime:Long = 0
    private var previousFirstVisibleItem = 0
    private var speed:Double=0.00
    /**
     * The factory's create builds a new instance each time, and it is not fetched through a
     * ViewModelProvider store; the lazy delegate keeps this one for the fragment.
     */
    private val viewModel: LiveHotViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(LiveHotViewModel::class.java)
    }
    /**
     * Holds one indicator dot per banner entry, in page order, so a page index from onPageSelected
     * picks the matching dot.
     */
    private val instructionsView: LinkedList<ImageView> by lazy {
        LinkedList<ImageView>()
    }
    private val liveRankAdapter: LiveRankListAdapter by lazy {
        LiveRankListAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.livehot_refresh_layout
    }

    override fun initKtView() {
        requireView().findViewById<ImageView>(R.id.img_loading).visibility=View.GONE
        // Uses a 2-column grid. Position 0 is the header and spans both columns. Other adapter
        // positions are mapped through getPosition to a data index, and items with itemViewType 1
        // also take the full row. For example, a type 0 item returns 1 and fills half a row.
        RecycleViewManager.recycleGridLayout(recyclerView, mAdapter, 2)
            .apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (position == 0) {
                            return 2
                        }
                        if (mAdapter.mListData[mAdapter.getPosition(position)].itemViewType == 1) {
                            return 2
                        }
                        return 1
                    }
                }
            }
        addAdapterHead()
        // Load-more and refresh call the same request and differ only in the boolean flag.
        refreshLayout.setOnLoadMoreListener {
            viewModel.getSlider(false, 0)
        }.setOnRefreshListener {
            viewModel.getSlider(true, 0)
        }

       // Each non-null page is passed to addAll, then the refresh or load-more animation is closed
       // and the loading image is hidden.
       viewModel.liveData.observe(this, Observer {
         if(it!=null){
             mAdapter.addAll(it)
             requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
             requireView().findViewById<ImageView>(R.id.img_loading).visibility=View.GONE
         }
        })
        viewModel.bannerLiveData.observe(this, Observer {
            if(it!=null){
                updateHeadUI(it)
                requireView().findViewById<ImageView>(R.id.img_loading).visibility=View.GONE
            }
        })

        viewModel.rankLiveData.observe(this, Observer {
            if(it!=null){
            liveRankAdapter.addAllList(it)
            requireView().findViewById<ImageView>(R.id.img_loading).visibility=View.GONE
            }
        })
        // This callback uses safe calls on the view, so it does nothing if the fragment's view is
        // already gone. The observers above use requireView and would throw instead.
        viewModel.setCloseRefresh{
            refreshLayout?.closeHeaderOrFooter()
            view?.findViewById<ImageView>(R.id.img_loading)?.visibility=View.GONE
        }

    }

    override fun initData() {
        // autoRefresh with a 100 ms delay fires the refresh listener, which sends the first
        // getSlider(true, 0).
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(100)
        viewModel.getHotRank("hot")
    }
    /**
     * Rebuilds the banner and its dots from the ad contents. Banner page i, image i, click target
     * i and dot i all come from contents[i], so the four stay aligned.
     */
    private fun updateHeadUI(bannerData:HotLiveBannerResponse){
        var contents:List<HotLiveBannerResponse.AdBean.ContentsBean>?
        mAdapter.headView?.apply {
            // 添加轮播图
            contents = bannerData.ad?.contents
            val arrayImage= LinkedList<String?>()
            contents?.forEach {
                arrayImage.add(it.image?.common)
            }
            // The loader adds 6 dp of padding on the left and right of each banner image before
            // Glide loads it with 12f rounded corners and a placeholder.
            findViewById<Banner>(R.id.banner_hot_live).setImages(arrayImage).setImageLoader(object :
                ImageLoader() {
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                    //Glide 加载图片简单用法
                  val leftPadding =  DensityUtils.dip2px(context!!, 6f)
                    imageView?.setPadding(leftPadding,0,leftPadding,0)
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context,path.toString(),imageView,12f, R.mipmap.image_placeholder_long_2)
                }
            }).start()
            // A click opens the url of the content at the clicked position through JsToJumpUtil.
            findViewById<Banner>(R.id.banner_hot_live).setOnBannerListener { position ->
                JsToJumpUtil.getInstance()
                    .JsTo(contents?.get(position)?.url, context, "", false)
            }
            findViewById<Banner>(R.id.banner_hot_live).setOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    setImageBackground(instructionsView, position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

            })

            //添加circle
            instructionsView.clear()
            // The dot container is emptied together with instructionsView, so repeated banner
            // updates do not add extra dots.
            findViewById<LinearLayout>(R.id.view_indictor).removeAllViews()
            contents?.forEachIndexed{  index , _ ->
                val imageView = ImageView(context)
                // Dot 0 starts as selected until onPageSelected reports another page.
                if (index == 0) {
                    imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
                } else {
                    imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
                }
                instructionsView.add(imageView)

                var layoutParams:LinearLayout.LayoutParams =LinearLayout.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT))
                // Each side margin is 1% of the getwidthPixels value, truncated. For example, 1080
                // gives 10.8, so the margin is 10.
                layoutParams.leftMargin = (DimensUtil.getInsatance().getwidthPixels(context)*0.01).toInt()
                layoutParams.rightMargin = (DimensUtil.getInsatance().getwidthPixels(context)*0.01).toInt()
                findViewById<LinearLayout>(R.id.view_indictor).addView(imageView,layoutParams)
            }
        }

    }
    /**
     * Inflates the header with no parent and registers it as the adapter's head view. The rank
     * RecyclerView inside it is bound to liveRankAdapter, which the rankLiveData observer fills.
     */
    private fun addAdapterHead(){
        //添加banner
        val view = LayoutInflater.from(this.context).inflate(R.layout.view_hot_live_head,null)
        mAdapter.addHeadView(view)
        RecycleViewManager.recycleLevelLayout(view.findViewById<RecyclerView>(R.id.rc_rank),liveRankAdapter)

    }
    /**
     * Exactly one dot is set to selected. If selectItems is outside the list's range, every dot is
     * set to unselected.
     */
    private fun setImageBackground(
        mViews: List<ImageView>,
        selectItems: Int
    ) {
        for (i in mViews.indices) {
            if (i==selectItems){
                mViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            }else{
                mViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }
    override fun initClickListener() {
        //添加竖直滚动监听
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                var firstVisibleItemPosition = 0
                var lastVisibleItemPosition = 0
                // GridLayoutManager is a subclass of LinearLayoutManager, so this check passes for
                // the grid set up in initKtView.
                if(recyclerView.layoutManager is LinearLayoutManager){
                    firstVisibleItemPosition =  (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    lastVisibleItemPosition =   (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                Log.e("scroll====","第一个${firstVisibleItemPosition}\n最后可见${lastVisibleItemPosition}")
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE->{
                        // Autoplay is skipped while the header is the first visible row.
                        if(mAdapter.isAddHeadView() && firstVisibleItemPosition == 0){
                            return
                        }
                        // findFirstVisibleItemPosition gives NO_POSITION when nothing is laid out, and
                        // mapping it would index out of range.
                        if(firstVisibleItemPosition == RecyclerView.NO_POSITION) return
                          // Picks a random data index in the inclusive mapped range of visible
                          // items. For example, a mapped range of 2..5 chooses one of 4 items.
                          val randPosition=  (mAdapter.getPosition(firstVisibleItemPosition)..mAdapter.getPosition(lastVisibleItemPosition)).random(Random)
                        val t = mAdapter.mListData[randPosition]
                        // Only type 0 items carry a playable expand. Landing on any other type
                        // stops all videos instead.
                        if (t.itemViewType != 0) {
                            GSYVideoManager.releaseAllVideos();
                            return;
                        } else {
                            val expand: LiveBaseExpand<HotLiveListBean>? = t.expand
                            expand?.startPlay(t.t, randPosition, 0)
                        }
                    }
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Refresh is allowed only when the list cannot scroll further up, so a pull-down in
            // mid-list scrolls the list rather than starting a refresh.
            if (!recyclerView.canScrollVertically(-1)){
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            }else{
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
            }

                // Despite its name, scrollY holds the first visible item position, not a pixel
                // offset.
                var scrollY = 0
            if (recyclerView.layoutManager is LinearLayoutManager) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    scrollY = linearLayoutManager.findFirstVisibleItemPosition()
                }
                // At either end of the list, loading is resumed regardless of speed.
                if(
                   !recyclerView.canScrollVertically(1)

                ){
                    resumeImageLoad()
                }
                else if(
                    !recyclerView.canScrollVertically(-1)
               ){
                    resumeImageLoad()
                }else if(previousFirstVisibleItem!=scrollY){
                //当滚动后计算滑动速度
                val currentEventTime:Long = System.currentTimeMillis();
                // Speed is first-visible-item changes per second, 1000 / ms since the last change.
                // For example, 100 ms gives 10, which is above 6, so loading pauses; 250 ms gives
                // 4, so loading resumes. A gap of 0 ms gives Infinity, which also pauses.
                val timeDiffer = currentEventTime-previousEventTime;
                 speed = 1.0/timeDiffer*1000;
                previousFirstVisibleItem=scrollY;
                previousEventTime = currentEventTime;
                // 滑动过快时暂停图片加载
                if (speed>6){
                    pauseImageLoad()
                }else{
                    resumeImageLoad()
                }
            }
            }
        })
    }
    internal val mAdapter:ExpandRecycleAdapter<HotLiveListBean,LiveExpandBean<HotLiveListBean>> by lazy{ExpandRecycleAdapter<HotLiveListBean,LiveExpandBean<HotLiveListBean>>()}

    /**
     * Resuming and pausing are skipped while the fragment is not visible.
     */
    internal  fun resumeImageLoad(){
        if(isVisible)
        GlideUtil.getInstance().resumeRequests(context)
    }
    internal  fun pauseImageLoad(){
        if(isVisible)
        GlideUtil.getInstance().pauseRequests(context)
    }
}
