/*
 * Shows a grid of nearby live entries that the user narrows by city, sex and age through a
 * drop-down popup. Filter state lives in the address label's text and tag and in the sex and age
 * fields. Every request builds its parameter map from that state plus the stored coordinates and
 * passes it to LiveRecentlyViewModel.getNearbyDetail. The view model's liveNearbyData feeds the
 * adapter and the empty-state view, and its close-refresh callback ends the refresh spinner.
 * Scroll callbacks pause image loading on fast flings and, once scrolling stops, start playback
 * for one visible entry; initKtView must run before any popup opens, since it creates the adapters
 * and loads the province list.
 */
package com.lorranor.live.ui.fragment

import android.app.ActionBar
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.CityChooseResponse
import com.lorranor.live.ui.adapter.CityListAdapter
import com.lorranor.live.ui.adapter.ProvinceListAdapter
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.ui.live.entity.LiveNearbyBean
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.viewmodel.LiveRecentlyViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LocationManager
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.AppConfig

/**
 * Serves as click listener both for the three filter labels and for every option inside the popup;
 * onClick dispatches on the view id.
 */
class LiveNewNearbyFragment : ZBaseFragment(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.nearby_refresh_layout
    }

    /**
     * Replaced by a new PopupWindow on every showPopWindow call; the option handlers in onClick
     * dismiss it through !!, so they rely on a popup having been shown first.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Filled once in initKtView; the CityChooseResponse items are shared with provinceListAdapter,
     * so toggling isSelect on them changes what that adapter draws after notifyDataSetChanged.
     */
    private var provinceList: List<CityChooseResponse> = ArrayList()
    /**
     * Both adapters are created once and reused by every popup, so each showPopWindow call
     * reassigns their item click listeners to reach the newly inflated views.
     */
    var cityListAdapter: CityListAdapter? = null
    var provinceListAdapter: ProvinceListAdapter? = null

    private var sex: String = "0"//性别（0：全部，1：男，2：女）
    private var age: String = "0"//年龄区间（0：不限，20：20岁以下，25：25岁以下，30：30岁以下）

    /**
     * Items per second at which the first visible position last changed; it decides whether Glide
     * requests are paused.
     */
    private var speed = 0.toDouble()
    /**
     * previousFirstVisibleItem and previousEventTime hold the last change of first visible
     * position and its wall-clock time; both start at 0.
     */
    private var previousFirstVisibleItem: Int = 0
    private var previousEventTime: Long = 0
    /**
     * Only assigned here, so refreshes and loadDetail always ask from offset 0, while paging uses
     * the adapter size instead.
     */
    private var offset: Int = 0

    /**
     * create() on the factory builds a fresh instance instead of looking one up in a
     * ViewModelStore, so this view model belongs to this fragment object alone; lazy defers that
     * until first use, when the activity is attached.
     */
    private val viewModel: LiveRecentlyViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            requireActivity().application
        ).create(LiveRecentlyViewModel::class.java)
    }
    /**
     * Rows are wrapped in LiveExpandBean; the scroll listener reads each wrapper's view type and
     * expand object to decide on video playback.
     */
    internal val mAdapter: ExpandRecycleAdapter<LiveNearbyBean, LiveExpandBean<LiveNearbyBean>> by lazy {
        ExpandRecycleAdapter()
    }

    /**
     * Sets up the grid, the data observer, the province data and the label listeners; the observer
     * and adapters created here serve every later request and popup.
     */
    override fun initKtView() {
        val gridLayoutManager =
            RecycleViewManager.getRecycleGridLayout().invoke(requireView().findViewById(R.id.recyclerView), mAdapter,2)
        // Every position takes exactly one span, so no row, header or not, is stretched across the
        // grid.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

        // "位置" is the neutral label that all three request builders read as no city filter.
        requireView().findViewById<RadioButton>(R.id.tv_address).text="位置"
        // Each emission is the view model's whole list (cleared for a refresh or a new filter),
        // and addAll replaces the adapter's rows with it. The empty-state view and the refresh
        // header/footer are then updated whether or not data was null.
        viewModel.liveNearbyData.observe(this, Observer { data ->
            data?.let {
                mAdapter.addAll(it)
            }

            requireView().findViewById<NotDataView>(R.id.view_not_data).refreshLayout
                .invoke(NotDataView.DataEnum.NOT_LIVE, mAdapter.mListData,
                    requireView().findViewById(R.id.recyclerView))

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        })

        // This throws if the province list is null.
        provinceList = LocationManager.get().getProvinceList.invoke()!!
        provinceListAdapter = ProvinceListAdapter()
        cityListAdapter = CityListAdapter()

        // The three labels open the city, age and sex popups through onClick.
        requireView().findViewById<RadioButton>(R.id.tv_address).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.tv_age).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.tv_sex).setOnClickListener(this)
    }

    override fun initData() {
        loadDetail()
    }

    override fun initClickListener() {
        super.initClickListener()
        // Load-more and refresh build the same parameters except for offset and the first
        // getNearbyDetail argument, which is false here and true for a refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    val map: HashMap<String, Any> = HashMap()
                    // Offset is the number of rows already held by the adapter; with 20 rows
                    // loaded, the next page is requested from 20.
                    map["offset"] = mAdapter.size()
                    map["lng"] = AppConfig.lng
                    map["lat"] = AppConfig.lat
                    // The address label is the city filter. "位置" (the initial text) and "全国" both
                    // send an empty city. Any other label is sent as the city, a shortened one as its full name.
                    map["city"] =
                        if (requireView().findViewById<RadioButton>(R.id.tv_address).text.toString() == "位置" || requireView().findViewById<RadioButton>(R.id.tv_address).text.toString() == "全国") "" else cityLabel()
                    map["sex"] = sex
                    map["age"] = age
                    viewModel.getNearbyDetail(false, map,2)
                }
            }).setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val map: HashMap<String, Any> = HashMap()
                    // offset is always 0 here, so a pull-to-refresh reloads from the start with
                    // the current filters.
                    map["offset"] = offset
                    map["lng"] = AppConfig.lng
                    map["lat"] = AppConfig.lat
                    map["city"] =
                        if (requireView().findViewById<RadioButton>(R.id.tv_address).text.toString() == "位置" || requireView().findViewById<RadioButton>(R.id.tv_address).text.toString() == "全国") "" else cityLabel()
                    map["sex"] = sex
                    map["age"] = age
                    viewModel.getNearbyDetail(true, map,2)
                }

            })

        // Closes the header or footer and updates the empty state when the view model invokes this
        // callback; the early return matters because if it runs after the fragment's view is gone,
        // requireView would throw.
        viewModel.setCloseRefresh {
            view ?: return@setCloseRefresh
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            requireView().findViewById<NotDataView>(R.id.view_not_data).refreshLayout
                .invoke(NotDataView.DataEnum.NOT_LIVE, mAdapter.mListData,
                    requireView().findViewById(R.id.recyclerView))

        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is enabled only while the list cannot scroll further up, so
                    // a downward drag in the middle of the list scrolls instead of refreshing.
                    val canScrollVertically = recyclerView.canScrollVertically(-1)
                    if (!canScrollVertically) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableRefresh(true)
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableRefresh(false)
                    }
                    // GridLayoutManager is a LinearLayoutManager, so the real first visible
                    // position is read here; any other manager yields 0.
                    val firstVisibleItemPosition =
                        if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0
                    // At either end of the list the speed check is skipped and loading resumes, so
                    // images at the edges are never left paused.
                    if (!recyclerView.canScrollVertically(1)) {
                        resumeImageLoad();
                        return;
                    }

                    if (!recyclerView.canScrollVertically(-1)) {
                        resumeImageLoad();
                        return;
                    }

                    // Pause image loading while the list scrolls fast
                    if (previousFirstVisibleItem != firstVisibleItemPosition) {

                        val currentTime = System.currentTimeMillis();
                        val timeToScrollOneElement: Long = currentTime - previousEventTime;
                        // Example: the first visible item changes 100 ms after the previous
                        // change, giving 1/100*1000 = 10, above 6, so loading pauses; 250 ms gives
                        // 4 and loading resumes. A 0 ms gap divides a Double by zero and yields
                        // Infinity, which also pauses. The first change after start is measured
                        // from time 0, so its speed is near 0 and loading resumes.
                        speed = (1.toDouble() / timeToScrollOneElement * 1000);
                        previousFirstVisibleItem = firstVisibleItemPosition;
                        previousEventTime = currentTime;

                        if (speed > 6) {
                            pauseImageLoad();
                        } else {
                            resumeImageLoad();
                        }
                    }

                }

                // Only the idle state picks a video; while dragging or settling, nothing is
                // started or released.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val firstVisibleItemPosition =
                        if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0
                    Log.e("scroll====", firstVisibleItemPosition.toString())
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // With a header view, first visible position 0 is the header, so nothing
                        // is played.
                        if (mAdapter.isAddHeadView() && firstVisibleItemPosition == 0) {
                            return
                        }
                        // NO_POSITION means the layout manager has no visible item.
                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                            return
                        }
                        // Adapter positions are converted through mAdapter.getPosition into
                        // indexes of mListData before the range is formed.
                        val startPosition: Int =
                            mAdapter.getPosition(firstVisibleItemPosition)
                        val endPosition: Int = mAdapter.getPosition(
                            if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() else 0
                        )

                        // One index between the first and last visible entries is chosen at
                        // random; for example, 4 to 7 gives any of 4, 5, 6 or 7. random() throws
                        // on an empty range, so endPosition must not be below startPosition.
                        val visiblePosition = (startPosition..endPosition).random()

                        val exoPlayBean =
                            mAdapter.mListData[visiblePosition]

                        // Only entries of view type 0 are started; landing on any other type stops
                        // every playing video instead.
                        if (exoPlayBean.itemViewType != 0) {
                            GSYVideoManager.releaseAllVideos()
                            return
                        }

                        val exoPlayExpand = exoPlayBean.expand
                        // The chosen entry's own expand object starts playback with its data and
                        // index; a null expand does nothing.
                        exoPlayExpand?.startPlay(
                            exoPlayBean.t,
                            visiblePosition,
                            0
                        )
                    }
                }

            })
    }

    /**
     * Both helpers touch Glide only while the fragment is visible, so scroll events after it is
     * hidden neither pause nor resume requests.
     */
    internal fun resumeImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().resumeRequests(context)
        }
    }

    internal fun pauseImageLoad() {
        if (isVisible) {
            GlideUtil.getInstance().pauseRequests(context)
        }
    }

    /**
     * Returns the full city name when the label shows a shortened one: tag "ABCDEF" with text
     * "ABCD..." returns "ABCDEF". Hot-city options set only the text, so an older tag left by a
     * list pick no longer matches and the visible text is returned.
     */
    private fun cityLabel(): String {
        val label = requireView().findViewById<RadioButton>(R.id.tv_address)
        val text = label.text.toString()
        val full = label.tag as? String
        return if (full != null && full.length > 4 && text == full.substring(0, 4) + "...") full else text
    }

    /**
     * Requests the first page with the current filters and the refresh flag set to true; every
     * filter change calls it.
     */
    fun loadDetail() {
        // Without a user id the no-data state is shown at once, but the request below is still
        // sent.
        if (TextUtils.isEmpty(getUserID())) {
            requireView().findViewById<NotDataView>(R.id.view_not_data).refreshLayout
                .invoke(NotDataView.DataEnum.NOT_DATA, mAdapter.mListData,
                    requireView().findViewById(R.id.recyclerView))
        }
        val map: HashMap<String, Any> = HashMap()
        map["offset"] = offset
        map["lng"] = AppConfig.lng
        map["lat"] = AppConfig.lat
        map["city"] =
            if (requireView().findViewById<RadioButton>(R.id.tv_address).text.toString() == "位置" || requireView().findViewById<RadioButton>(R.id.tv_address).text.toString() == "全国") "" else cityLabel()
        map["sex"] = sex
        map["age"] = age
        viewModel.getNearbyDetail(true, map,2)
    }

    fun showPopWindow(type: String) {
        // activity!! requires the fragment to be attached when a label is tapped.
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView: View = inflater.inflate(R.layout.view_city_list, null)
        contentView.isFocusable = true
        contentView.isFocusableInTouchMode = true
        // A new focusable popup is built on each call, with outside touches turned off.
        popupWindow = PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow!!.setFocusable(true);
        popupWindow!!.setOutsideTouchable(false);

        // tv_bg is shown behind the popup and hidden again by the dismiss listener, however the
        // popup closes.
        requireView().findViewById<TextView>(R.id.tv_bg).visibility = View.VISIBLE
        popupWindow!!.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_lin))
        popupWindow!!.showAtLocation(
            requireView().findViewById<TextView>(R.id.tv_lin), Gravity.BOTTOM, 0, 0
        )
        popupWindow?.setOnDismissListener {
            requireView().findViewById<TextView>(R.id.tv_bg).visibility =
                View.GONE
        }
        val cl_all_view = contentView.findViewById<ConstraintLayout>(R.id.cl_all_view)
        // The current-city entry shows AppConfig.city, the same value that the my_city option
        // writes into the label.
        cl_all_view.findViewById<TextView>(R.id.my_city).text = AppConfig.city
        cl_all_view.findViewById<RecyclerView>(R.id.rv_province)
            .setLayoutManager(LinearLayoutManager(cl_all_view.context))
        cl_all_view.findViewById<RecyclerView>(R.id.rv_city)
            .setLayoutManager(LinearLayoutManager(cl_all_view.context))
        // Each opening resets the province column to the first entry and shows that entry's
        // cities, whatever was picked before; with an empty list, neither column gets an adapter.
        if (provinceList.isNotEmpty()) {
            provinceList[0].isSelect = true
            for (index in provinceList) {
                if (index.id != provinceList[0].id) index.isSelect = false
            }
            provinceListAdapter!!.setNewData(provinceList)
            cl_all_view.findViewById<RecyclerView>(R.id.rv_province)
                .setAdapter(provinceListAdapter)
            provinceListAdapter!!.notifyDataSetChanged()
            cityListAdapter!!.setNewData(provinceList[0].city)
            cl_all_view.findViewById<RecyclerView>(R.id.rv_city).setAdapter(cityListAdapter)
            cityListAdapter!!.notifyDataSetChanged()
        }


        // Exactly one section is shown for a known type, and "city" starts on the hot-city panel;
        // an unknown type leaves the inflated layout's default visibility.
        when (type) {
            "city" -> {
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_age).visibility = View.GONE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility =
                    View.VISIBLE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_sex).visibility = View.GONE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility =
                    View.GONE
            }
            "sex" -> {
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_age).visibility = View.GONE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility =
                    View.GONE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_sex).visibility = View.VISIBLE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility =
                    View.GONE
            }
            "age" -> {
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_age).visibility = View.VISIBLE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility =
                    View.GONE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_sex).visibility = View.GONE
                cl_all_view.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility =
                    View.GONE
            }
        }

        // tv_all_city and tv_back swap between the hot-city panel and the province and city
        // columns inside the same popup.
        cl_all_view.findViewById<TextView>(R.id.tv_all_city).setOnClickListener {
            cl_all_view.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.GONE
            cl_all_view.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility =
                View.VISIBLE
        }

        cl_all_view.findViewById<Button>(R.id.tv_back).setOnClickListener {
            cl_all_view.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.VISIBLE
            cl_all_view.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility = View.GONE
        }

        // Option clicks go to onClick, which updates the matching label or field, dismisses the
        // popup and reloads.
        cl_all_view.findViewById<TextView>(R.id.my_city).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_qg).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_bj).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_sh).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_gz).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_sz).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_cd).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_cq).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_szs).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_hn).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_gzs).setOnClickListener(this)

        cl_all_view.findViewById<TextView>(R.id.tv_wuman).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_man).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_all_age).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_20).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_25).setOnClickListener(this)
        cl_all_view.findViewById<TextView>(R.id.tv_30).setOnClickListener(this)

        cl_all_view.findViewById<TextView>(R.id.tv_all_sex).setOnClickListener(this)//性别
        // The full name is kept in the tag for cityLabel. Names longer than 4 characters show
        // their first 4 plus "...", so a 6-character name displays 4 characters and the dots.
        cityListAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = cityListAdapter!!.getItem(position)!!
                requireView().findViewById<RadioButton>(R.id.tv_address).tag = item.cityname
                if (item.cityname.length > 4)
                    requireView().findViewById<RadioButton>(R.id.tv_address).text =
                        item.cityname.substring(0, 4) + "..."
                else requireView().findViewById<RadioButton>(R.id.tv_address).text = item.cityname
                loadDetail()
                popupWindow?.dismiss()
            }

        // Picking a province only swaps the city column; no request is made until a city is
        // chosen, and the selection flags change only when a different province is tapped.
        provinceListAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = provinceListAdapter!!.getItem(position)!!
                val data =
                    provinceListAdapter!!.getItem(position)!!.city
                cityListAdapter!!.setNewData(data)
                cl_all_view.findViewById<RecyclerView>(R.id.rv_city).setAdapter(cityListAdapter)
                cityListAdapter!!.notifyDataSetChanged()
                if (!item.isSelect) {
                    item.isSelect = true
                    for (index in provinceList) {
                        if (index.id != item.id) index.isSelect = false
                    }
                    provinceListAdapter!!.notifyDataSetChanged()
                }

            }
    }

    /**
     * Hot-city options write a fixed city name into the address label, which loadDetail then reads
     * as the city filter; sex and age options set their codes and label text. Each option
     * dismisses the popup before reloading.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_qg -> {
                // "全国" is one of the two labels sent as an empty city, so this option clears the
                // city filter.
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "全国"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_bj -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "北京市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_sh -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "上海市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_gz -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "广州市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_sz -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "深圳市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_cd -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "成都市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_cq -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "重庆市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_szs -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "苏州市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_hn -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "西安市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_gzs -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = "南京市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_address -> {
                showPopWindow("city")
            }
            R.id.tv_wuman -> {
                //性别 2：女
                requireView().findViewById<RadioButton>(R.id.tv_sex).text = "只看女"
                // The sex and age codes persist across city changes and load-more, since every
                // request reads these fields.
                sex = "2"//性别
                popupWindow!!.dismiss()
                loadDetail()

            }
            R.id.tv_man -> {
                //性别 1 ：男
                requireView().findViewById<RadioButton>(R.id.tv_sex).text = "只看男"
                sex = "1"//性别
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_all_sex -> {
                //0: 不限制
                requireView().findViewById<RadioButton>(R.id.tv_sex).text = "性别不限"
                sex = "0"//性别
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_20 -> {
                //20岁及以下
                requireView().findViewById<RadioButton>(R.id.tv_age).text = "≤20岁"
                age = "20"
                popupWindow!!.dismiss()
                loadDetail()
            }

            R.id.tv_25 -> {
                //25岁及以下
                requireView().findViewById<RadioButton>(R.id.tv_age).text = "≤25岁"
                age = "25"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_30 -> {
                //30岁及以下
                requireView().findViewById<RadioButton>(R.id.tv_age).text = "≤30岁"
                age = "30"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_all_age -> {
                //年龄不限
                requireView().findViewById<RadioButton>(R.id.tv_age).text = "年龄不限"
                age = "0"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_age -> {
                showPopWindow("age")
            }
            R.id.tv_sex -> {
                showPopWindow("sex")
            }
            // The label takes AppConfig.city, which is sent as the city filter unless it equals
            // "位置" or "全国".
            R.id.my_city -> {
                requireView().findViewById<RadioButton>(R.id.tv_address).text = AppConfig.city
                popupWindow!!.dismiss()
                loadDetail()
            }
        }
    }
}
