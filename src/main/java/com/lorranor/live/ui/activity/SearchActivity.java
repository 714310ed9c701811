/*
 * Runs a search screen whose normal state shows a pull-to-refresh feed of recommended videos, and
 * whose focused state shows a wrap-around list of past keywords read from the local database.
 * Focus changes on the search field switch between the two states by toggling visibility,
 * animating the field's margins and refilling the history. A submitted or tapped keyword is
 * written to the database through saveDB before SearchResultActivity is opened. searchHistories is
 * shared by fillHistory and the two history callbacks, and it must stay in the adapter's order so
 * that adapter positions index the same entries. initBase starts NewSearchActivity and calls
 * finish().
 */
package com.lorranor.live.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorranor.db.DbUploadUtil;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.SearchHistory;
import com.lorranor.live.entity.response.SearchHomeResponse;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchHistoryAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchWonderfulAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.ClearEditText;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onCloseClickListener, SearchHistoryAdapter.onClickHistoryItemListener {

    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;
    @BindView(R.id.left_back)
    ImageButton mLeftBack;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.customRefresh)
    SmartRefreshLayout mCustomRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.historyListPage)
    View mHistoryPage;
    @BindView(R.id.recy_history)
    RecyclerView mRecyHistory;
    @BindView(R.id.tv_clear_history)
    TextView mClearHistoryTv;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.underline)
    View mUnderLine;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private FollowCategoryAdapter followCategoryAdapter;
    private ArrayList<VideoInfo> recommendsBeanList;
    private SearchWonderfulAdapter searchWonderfulAdapter;
    private LinearLayout.LayoutParams layoutParams;
    private SearchHistoryAdapter searchHistoryAdapter;
    private List<SearchHistory> searchHistories;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initBase() {
        super.initBase();
        startActivity(NewSearchActivity.class);
        finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.3f)
                .init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        // The header's top margin grows by the status bar height, so with a 24px bar and a 10px
        // layout margin it ends at 34px.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to 50 recycled holders of view type 0 are kept in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 50);

        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // The sub-adapters are built here but attached to delegateAdapter only in loadData's
        // onSuccess, so the feed stays empty until the first response arrives.
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyHistory.setLayoutManager(flexboxLayoutManager);
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);
    }

    /**
     * Adapter order sets screen order: the linear category block first, then the 3-column
     * staggered grid backed by recommendsBeanList, which loadData refills in place.
     */
    private void initAdapter() {
        adapters = new LinkedList<>();
        recommendsBeanList = new ArrayList<>();
        followCategoryAdapter = new FollowCategoryAdapter(mthis, new LinearLayoutHelper(), "4");
        adapters.add(followCategoryAdapter);
        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(3);
        // Left and right padding are converted from 13dp, but the bottom value 20 is passed as raw
        // pixels.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 13), 0, DensityUtil.dip2px(mthis, 13), 20);
        gridLayoutHelper.setVGap(SizeUtils.dp2px(4));//vgap
        gridLayoutHelper.setHGap(SizeUtils.dp2px(4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        searchWonderfulAdapter = new SearchWonderfulAdapter(mthis, gridLayoutHelper, recommendsBeanList);

        adapters.add(searchWonderfulAdapter);
    }

    @Override
    protected View layoutLoadService() {
        return mCustomRefresh;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCustomRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        mLeftBack.setOnClickListener(view -> finishAfterTransition());
        // Gaining focus opens the history page, widens the field and reloads history. Losing focus
        // empties the field and restores the feed layout, so any path that clears focus also
        // resets the text.
        mEtSearch.setOnFocusChangeListener((view, b) -> {
            if (b) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Returning false lets the EditText handle the touch as usual after it is made focusable
        // again, undoing setEditTextFocus(false).
        mEtSearch.setOnTouchListener((view, motionEvent) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only action id 3 is consumed; any other id returns false so the default editor
            // handling still runs.
            if (3 == i) {
                setEditTextFocus(true);
                String content = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // An empty or whitespace-only query is rejected with a toast asking for input,
                    // and nothing is saved.
                    MyToast.INSTANCE.show(mthis, "请输入内容再搜索！");
                } else {
                    //保存到本地数据库，已有的先删除再插入
                    saveDB(content);
                    skipActivity();
                }
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);
    }

    /**
     * Reads the full keyword list again on each call and reverses it. The list and the clear
     * button are hidden when nothing is stored.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        Collections.reverse(searchHistories);
        if (searchHistories.size() > 0) {
            mRecyHistory.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setDataList(searchHistories);
        } else {
            mRecyHistory.setVisibility(View.GONE);
            mClearHistoryTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded only while the list is shown, so returning from the result screen
        // reflects keywords saved by saveDB.
        if (mRecyHistory.getVisibility() == View.VISIBLE) {
            fillHistory();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // searchIndex is called with a null argument. The observer is registered through
        // addDisposable so the base class can dispose of it.
        AppApiService.getInstance().searchIndex(null, new NetObserver<BaseResponse<SearchHomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SearchHomeResponse> baseResponse) {
                SearchHomeResponse datas = baseResponse.getData();
                // On success the refresh spinner stops and the old recommendations are dropped
                // before the new ones are copied in. The adapter is notified only when the
                // response holds at least one item.
                mCustomRefresh.finishRefresh();
                recommendsBeanList.clear();
                loadService.showSuccess();

                List<VideoInfo> recommends = datas.getRecommends();
                if (null != recommends) {
                    if (recommends.size() > 0) {
                        recommendsBeanList.addAll(recommends);
                        searchWonderfulAdapter.notifyDataSetChanged();
                    }
                }
                // This runs on every success, attaching both sub-adapters even when no
                // recommendations came back.
                delegateAdapter.setAdapters(adapters);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The refresh is marked failed, yet the load service still shows the content view
                // with the data already held.
                mCustomRefresh.finishRefresh(false);
                loadService.showSuccess();
            }
        });
    }

    /**
     * Also stores the keyword under the application property "keywords". Any stored entry with the
     * same name is deleted before the insert, so a repeated keyword is kept once and re-added as
     * the latest insert.
     */
    void saveDB(String content) {
        MyApplication.getInstance().setProperty("keywords", content);
        List<SearchHistory> list = DbUploadUtil.getInstance().queryHistoryList();
        if (list.size() > 0 && !list.isEmpty()) {
            for (SearchHistory searchHistory : list) {
                if (TextUtils.equals(content, searchHistory.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(content);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(content);
    }

    /**
     * true shows the back button and the feed. false shows the cancel button and the history page.
     * Exactly one of the two pages is visible after each call.
     */
    void setLayoutShow(boolean bool) {
        if (bool) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mCustomRefresh.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mCustomRefresh.setVisibility(View.GONE);
        }
    }
    /**
     * Field margins become 15dp left and 60dp right, against 45dp and 16dp in reduceLayout. The
     * search icon moves from a 55dp to a 33dp left margin.
     */
    void expandLayout() {
        /*展开布局*/
        RelativeLayout.LayoutParams let = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        let.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        let.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60), 0);
        mLlLet.setLayoutParams(let);

        RelativeLayout.LayoutParams search = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        search.width = DensityUtil.dip2px(mthis, 12);
        search.leftMargin = DensityUtil.dip2px(mthis, 33);
        mSearch.setLayoutParams(search);
        // The transition is started after the params are set. It still animates because the new
        // params apply only on the next layout pass.
        beginDelayedTransition(mLlLet);
    }

    void reduceLayout() {
        /*缩小布局*/
        RelativeLayout.LayoutParams let = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        let.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        let.setMargins(DensityUtil.dip2px(mthis, 45), 0, DensityUtil.dip2px(mthis, 16), 0);
        mLlLet.setLayoutParams(let);

        RelativeLayout.LayoutParams search = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        search.width = DensityUtil.dip2px(mthis, 12);
        search.leftMargin = DensityUtil.dip2px(mthis, 55);
        mSearch.setLayoutParams(search);
        beginDelayedTransition(mLlLet);
    }

    void beginDelayedTransition(ViewGroup viewGroup) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, transition);
    }

    /**
     * The false branch also makes the field non-focusable, so it can regain focus only through the
     * touch listener. Clearing focus fires the focus listener, which resets the text and layout.
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    void skipActivity() {
        gotoActivity(SearchResultActivity.class);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // setLayoutShow(true) runs here, and the focus listener runs it again with
            // reduceLayout once setEditTextFocus(false) clears focus.
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                break;
            case R.id.tv_clear_history:
                // Every stored keyword is deleted, and both history views are hidden without a
                // re-query.
                DbUploadUtil.getInstance().deleteAll();
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCloseListener(int position) {
        // The empty check does not validate position, which must be a valid index into
        // searchHistories.
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory history = searchHistories.get(position);
            DbUploadUtil.getInstance().deleteKeyWords(history.getName());//关键字删除
            searchHistories.remove(position);
            // The adapter receives the list with the entry removed. The field is then re-queried
            // and reversed so later positions match the database.
            searchHistoryAdapter.setDataList(searchHistories);
            searchHistories = DbUploadUtil.getInstance().queryHistoryList();
            // 与列表显示顺序保持一致（最新在前）
            Collections.reverse(searchHistories);
            if (searchHistories.size() == 0) {
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHistoryItemListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory history = searchHistories.get(position);
            // Re-saving the tapped keyword deletes its old row and inserts it again before the
            // result screen opens.
            saveDB(history.getName());
            clickItemSkipPage();
        }
    }

    private void clickItemSkipPage() {
        skipActivity();
        // The Handler is bound to the calling thread's looper. After 1000 ms it restores the feed
        // layout and hides the keyboard, behind the already-launched result screen.
        new Handler().postDelayed(() -> {
            setLayoutShow(true);
            setEditTextFocus(false);
        }, 1000);
    }
}
