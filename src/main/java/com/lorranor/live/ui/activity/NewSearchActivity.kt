/*
 * Runs a search page with two states, switched by focus on the et_search field. In the browse
 * state, a pull-to-refresh grid shows recommendations loaded by initData through searchIndex. In
 * the editing state, the grid is hidden and the page shows stored search history plus a cancel
 * button, and the field is animated to new margins. A keyword submitted from the keyboard, or a
 * tapped history row, goes through saveDB into the application property "keywords" and the history
 * database, and then SearchResultActivity is opened. History rows can be deleted one at a time
 * through the adapter's close callback, or all at once with clear_history_tv.
 */
package com.lorranor.live.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.lorranor.db.DbUploadUtil
import com.lorranor.live.R
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.SearchHomeResponse
import com.lorranor.live.ui.adapter.delegate.NewSearchWonderfulAdapter
import com.lorranor.live.ui.adapter.delegate.SearchHistoryAdapter
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.widget.ClearEditText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.KeyboardUtils
import com.tencent.liteav.demo.common.utils.DensityUtil

import io.reactivex.disposables.Disposable

/**
 * Acts as the click listener for left_back, tv_cancel and clear_history_tv, which initListener
 * registers and onClick dispatches by view id.
 */
class NewSearchActivity : BaseActivity(), View.OnClickListener {
    internal val mWonderfulAdapter by lazy { NewSearchWonderfulAdapter() }

    private val mHistoryAdapter by lazy { SearchHistoryAdapter() }

    override fun getInflaterLayout() = R.layout.activity_search

    override fun initView() {
        findViewById<View>(R.id.vie_top_bar).visibility = View.VISIBLE
        BarHeightUtil.set(findViewById(R.id.vie_top_bar))
        // Builds a three-column grid for the recommendation adapter, and the span lookup below
        // adjusts it.
        val recycleGridLayout = RecycleViewManager.recycleGridLayout(findViewById(R.id.recyclerView), mWonderfulAdapter, 3)
        // the header spans the whole row
        recycleGridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the header added by addAdapterHeadView and takes all 3 spans.
                // Every other position takes 1, so for example positions 1 to 3 fill one row and
                // position 4 starts the next.
                return if (position == 0) 3 else 1
            }
        }
        // The span lookup assumes this header sits at adapter position 0.
        addAdapterHeadView()
        RecycleViewManager.flowLayout(findViewById(R.id.recycler_history), mHistoryAdapter)
        // Pull-to-refresh and load-more both call the same initData with no state of their own.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(it: RefreshLayout) {
                        initData()
                    }
                })
                .setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore(it: RefreshLayout) {
                        initData()
                    }
                })
    }

    private fun addAdapterHeadView() {
        // The view is inflated with a null parent, so only the attributes of its child views carry
        // over; the adapter decides how the root is laid out.
        val view = LayoutInflater.from(this).inflate(R.layout.commonmore_recommend_live, null)
        mWonderfulAdapter.addHeadView(view)
        view.findViewById<View>(R.id.space).visibility = View.GONE
        view.findViewById<ImageView>(R.id.pk_iv).setImageResource(R.mipmap.icon_tuijianguanzhu)
        view.findViewById<TextView>(R.id.tv_pk).text = "发现精彩"
        view.findViewById<TextView>(R.id.tv_pk).setTextColor(ContextCompat.getColor(view.context, R.color.black28))
        view.findViewById<TextView>(R.id.tv_pk_more).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_right_icon).visibility = View.GONE
        val imageView = view.findViewById<ImageView>(R.id.pk_iv)
        // The cast requires pk_iv to be a direct child of a RelativeLayout in
        // commonmore_recommend_live; any other parent throws ClassCastException here.
        val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
        // 13 dp is converted to pixels for the current screen density before it is used as a
        // margin.
        layoutParams.leftMargin = DensityUtil.dip2px(this, 13f)
        view.findViewById<ImageView>(R.id.pk_iv).layoutParams = layoutParams
    }

    override fun initData() {
        AppApiService.getInstance().searchIndex(null, object : NetObserver<BaseResponse<SearchHomeResponse>>(mthis, false) {
            override fun disposable(disposable: Disposable) {
                // Hands the subscription to the base activity's addDisposable instead of keeping
                // it here.
                addDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<SearchHomeResponse>?) {
                // If the entity or its data is null, the adapter keeps its list, but the empty
                // view and the refresh indicator below are still updated.
                entity?.let {
                    it.data?.let {
                        // Refresh and load-more both run this same request with no paging
                        // argument, so results replace what the adapter already holds.
                        mWonderfulAdapter.addList(it.recommends)
                    }
                }

                // After each success, NotDataView receives the adapter's current list and the
                // grid, so the empty state follows whatever the adapter holds now.
                findViewById<NotDataView>(R.id.nv_not_data).refreshLayout(NotDataView.DataEnum.NOT_DATA, mWonderfulAdapter.list, findViewById(R.id.recyclerView))
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            }

            override fun onError(code: Int, msg: String) {
                // On failure, only the header or footer animation is stopped; the list and the
                // empty view are left as they were.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            }
        })
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.left_back).setOnClickListener(this)

        // Gaining focus enters the editing state (history page, wide field, fresh history list).
        // Losing focus wipes the typed text and goes back to the browse state.
        findViewById<ClearEditText>(R.id.et_search).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                setLayoutShow(false)
                expandLayout()
                fillHistory()
            } else {
                findViewById<ClearEditText>(R.id.et_search).setText("")
                setLayoutShow(true)
                reduceLayout()
            }
        }

        // setEditTextFocus(false) turns focusability off, so a touch has to turn it back on before
        // focus can be requested. Returning false lets the field still handle the touch itself.
        findViewById<ClearEditText>(R.id.et_search).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                findViewById<ClearEditText>(R.id.et_search).isFocusable = true
                findViewById<ClearEditText>(R.id.et_search).isFocusableInTouchMode = true
                findViewById<ClearEditText>(R.id.et_search).requestFocus()
                return false
            }
        })


        findViewById<ClearEditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        setEditTextFocus(true)
                        // The predicate strips every character up to and including a space from
                        // both ends, so input made only of spaces counts as empty and only shows
                        // the toast.
                        val keyword = findViewById<ClearEditText>(R.id.et_search).text.toString().trim { it <= ' ' }
                        if (TextUtils.isEmpty(keyword)) {
                            MyToast.show(mthis, "请输入内容再搜索！")
                        } else {
                            saveDB(keyword)
                            // Only the class is passed to gotoActivity; the keyword travels
                            // through the property that saveDB sets.
                            gotoActivity(SearchResultActivity::class.java)
                        }
                        // Only the search action is consumed; any other IME action returns false
                        // for default handling.
                        return true
                    }
                }
                return false
            }
        })

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.clear_history_tv).setOnClickListener(this)

        mHistoryAdapter.setOnCloseClickListener(object : SearchHistoryAdapter.onCloseClickListener {
            override fun onCloseListener(position: Int) {
                if (mHistoryAdapter.searchHistoryList != null) {
                    // The position indexes searchHistoryList as fillHistory loaded it, which is
                    // the reversed database order.
                    val info = mHistoryAdapter.searchHistoryList[position]
                    DbUploadUtil.getInstance().deleteKeyWords(info.name)
                    mHistoryAdapter.searchHistoryList.removeAt(position)
                    mHistoryAdapter.notifyDataSetChanged()
                }
                // Whether the history widgets hide depends on a fresh database query, not on the
                // adapter's list size.
                if (DbUploadUtil.getInstance().queryHistoryList().size == 0) {
                    findViewById<RecyclerView>(R.id.recycler_history).visibility = View.GONE
                    findViewById<TextView>(R.id.clear_history_tv).visibility = View.GONE
                }
            }
        })

        mHistoryAdapter.setOnClickHistoryItemListener(object : SearchHistoryAdapter.onClickHistoryItemListener {
            override fun onHistoryItemListener(position: Int) {
                if (mHistoryAdapter.searchHistoryList != null) {
                    val info = mHistoryAdapter.searchHistoryList[position]
                    saveDB(info.name)
                    clickItemSkipPage()
                }
            }
        })

    }

    /**
     * 点击历史跳转
     */
    private fun clickItemSkipPage() {
        // The browse state is restored 1000 ms after the result activity starts, so the layout
        // change is not seen before the new screen covers this one.
        gotoActivity(SearchResultActivity::class.java)
        Handler().postDelayed({
            setLayoutShow(true)
            setEditTextFocus(false)
        }, 1000)
    }

    /**
     * 更改EditText焦点
     */
    fun setEditTextFocus(getFocus: Boolean) {
        if (getFocus) {
            findViewById<ClearEditText>(R.id.et_search).isFocusable = true
            findViewById<ClearEditText>(R.id.et_search).isFocusableInTouchMode = true
            findViewById<ClearEditText>(R.id.et_search).requestFocus()
            // Also opens the soft keyboard, so a search submitted from the keyboard leaves the
            // field ready for another query.
            findViewById<ClearEditText>(R.id.et_search).findFocus()
            KeyboardUtils.showSoftInput(findViewById<ClearEditText>(R.id.et_search))
        } else {
            // Clearing focus fires the focus listener's else branch, which empties the text and
            // calls setLayoutShow(true) and reduceLayout.
            findViewById<ClearEditText>(R.id.et_search).clearFocus()
            findViewById<ClearEditText>(R.id.et_search).isFocusable = false
            KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.et_search))
        }
    }

    /**
     * ET平移动画
     */
    private fun reduceLayout() {
        // Browse-state geometry: the field gets 45 dp left and 16 dp right margins, and the search
        // icon gets a 55 dp left margin. expandLayout uses 15 dp, 60 dp and 33 dp.
        val layoutParams = findViewById<LinearLayout>(R.id.ll_et).layoutParams
                as RelativeLayout.LayoutParams
        //设置宽度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 45f), 0, DensityUtil.dip2px(mthis, 16f), 0)
        findViewById<LinearLayout>(R.id.ll_et).layoutParams = layoutParams

        val layoutParams1 = findViewById<ImageView>(R.id.iv_search).layoutParams
                as RelativeLayout.LayoutParams
        layoutParams1.width = DensityUtil.dip2px(mthis, 12f)
        layoutParams1.leftMargin = DensityUtil.dip2px(mthis, 55f)
        findViewById<ImageView>(R.id.iv_search).layoutParams = layoutParams1

        // The transition starts after the new params are set but before the next layout pass, so
        // it animates from the old bounds to the new ones.
        beginDelayedTransition(findViewById(R.id.ll_et))
    }

    private fun expandLayout() {
        val layoutParams = findViewById<LinearLayout>(R.id.ll_et).layoutParams
                as RelativeLayout.LayoutParams
        //设置宽度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15f), 0, DensityUtil.dip2px(mthis, 60f), 0)
        findViewById<LinearLayout>(R.id.ll_et).layoutParams = layoutParams

        val layoutParams1 = findViewById<ImageView>(R.id.iv_search).layoutParams
                as RelativeLayout.LayoutParams
        layoutParams1.width = DensityUtil.dip2px(mthis, 12f)
        layoutParams1.leftMargin = DensityUtil.dip2px(mthis, 33f)
        findViewById<ImageView>(R.id.iv_search).layoutParams = layoutParams1

        beginDelayedTransition(findViewById(R.id.ll_et))
    }

    private fun beginDelayedTransition(view: ViewGroup?) {
        val autoTransition = AutoTransition()
        // Both the expand and reduce animations last 300 ms.
        autoTransition.duration = 300
        TransitionManager.beginDelayedTransition(view!!, autoTransition)
    }

    /**
     * True means the browse state (back button and grid shown, cancel and history hidden); false
     * gives the reverse of each.
     */
    private fun setLayoutShow(isRefreshShow: Boolean) {
        findViewById<ImageButton>(R.id.left_back).visibility = if (isRefreshShow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_cancel).visibility = if (isRefreshShow) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.history_page).visibility = if (isRefreshShow) View.GONE else View.VISIBLE
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = if (isRefreshShow) View.VISIBLE else View.GONE
    }

    private fun fillHistory() {
        var list = DbUploadUtil.getInstance().queryHistoryList()
        if (list != null) {
            // Reverses the returned list in place, so rows are shown in the opposite order from
            // the query.
            list.reverse()
        }
        // A null or empty list hides both the history list and the clear button, and the adapter
        // still receives that list.
        findViewById<RecyclerView>(R.id.recycler_history).visibility = if ((list?.size?:0) > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.clear_history_tv).visibility = if ((list?.size?:0) > 0) View.VISIBLE else View.GONE
        mHistoryAdapter.setDataList(list)
    }

    private fun saveDB(keyWords: String?) {
        // The keyword is stored under "keywords" before the database is touched, so it is set even
        // when the history update changes nothing.
        MyApplication.getInstance().setProperty("keywords", keyWords)
        val list = DbUploadUtil.getInstance().queryHistoryList()
        if (list.size > 0) {
            if (list != null && list.size > 0) {
                for (info in list!!) {
                    // deleteKeyWords runs for each stored entry whose name equals the keyword, so
                    // a repeated search is removed before insertKeyWords adds it again.
                    if (TextUtils.equals(keyWords, info.name)) {
                        DbUploadUtil.getInstance().deleteKeyWords(keyWords)
                    }
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(keyWords)
    }

    override fun onResume() {
        super.onResume()
        // History is reloaded on return only when the history list is showing, for example when
        // coming back from the results page while still in the editing state.
        if (findViewById<RecyclerView>(R.id.recycler_history).visibility == View.VISIBLE) {
            fillHistory()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clear_history_tv -> {
                // Only the database is cleared here and the adapter keeps its rows; the next
                // fillHistory loads the empty result.
                DbUploadUtil.getInstance().deleteAll()
                findViewById<RecyclerView>(R.id.recycler_history).visibility = View.GONE
                findViewById<TextView>(R.id.clear_history_tv).visibility = View.GONE
            }
            R.id.tv_cancel -> {
                setLayoutShow(true)
                setEditTextFocus(false)
            }
            // finishAfterTransition lets any shared-element exit transition run before the
            // activity closes.
            R.id.left_back -> finishAfterTransition()
        }
    }

    /**
     * Both flags are switched on for the base activity, which reads them.
     */
    override fun isImmersionBarEnabled() = true

    override fun isResetStatsBarColor() = true
}
