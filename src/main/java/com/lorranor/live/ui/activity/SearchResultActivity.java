/*
 * An activity that shows search results for one keyword across a tabbed pager of search fragments,
 * and a history panel of past keywords. initView reads the stored "keywords" property and builds
 * the pages, choosing the first page and whether a fifth page exists from the dynamic switch.
 * Focusing the search box swaps the tabs and pager for the history panel. Submitting from the
 * keyboard, or tapping a history entry, saves the keyword, restores the results view, posts a
 * SearchEvent and hands the keyword to every page. The `type` field is shared: page selection,
 * SearchFocusPageEvent and history taps all write it, and startSeachKeywords reads it.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.lorranor.db.DbUploadUtil;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.SearchHistory;
import com.lorranor.live.event.SearchEvent;
import com.lorranor.live.event.SearchFocusPageEvent;
import com.lorranor.live.ui.adapter.delegate.SearchHistoryAdapter;
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment;
import com.lorranor.live.ui.fragment.AllSearchFragment;
import com.lorranor.live.ui.fragment.LiveSearchFragment;
import com.lorranor.live.ui.fragment.UserSearchFragment;
import com.lorranor.live.ui.fragment.VideoSearchFragment;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.view.XViewPage;
import com.lorranor.live.view.new_view.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.KeyboardUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索结果集
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onCloseClickListener, SearchHistoryAdapter.onClickHistoryItemListener, IEventBus {

    /**
     * Its top margin is raised by the status-bar height in initView.
     */
    @BindView(R.id.top_head)
    RelativeLayout mtopHead;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.left_back)
    ImageButton mLeftBack;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    XViewPage mViewPager;
    @BindView(R.id.history_page)
    View mHistoryPage;
    @BindView(R.id.history)
    RecyclerView mRecyHistory;
    @BindView(R.id.search_clear)
    TextView mClearHistoryTv;
    @BindView(R.id.underline)
    View mUnderLine;
    @BindView(R.id.flex_layout_history)
    FlexboxLayout mFlexboxLayout;

    private ViewPageAdapter viewpageAdapter;

    /**
     * Category sent with each SearchEvent; onPageSelected, onEvent and onHistoryItemListener write
     * it.
     */
    private String type = "all";
    /**
     * Stays null until the history panel is first filled. It is kept in reversed query order so
     * that adapter positions index straight into it.
     */
    private List<SearchHistory> searchHistories;

    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Page order here sets the tab positions that onPageSelected maps to a type, so it must line
     * up with the title list.
     */
    private List<Fragment> fgList;

    /**
     * Only one of allSearchFragment and compositeFragment is created, depending on the dynamic
     * switch; the other stays null, which fragmentUpdateData checks for.
     */
    private AllSearchFragment allSearchFragment;
    private UserSearchFragment userSearchFragment;
    private VideoSearchFragment videoSearchFragment;
    private LiveSearchFragment liveSearchFragment;

    //联动复合型
    private DynamicChildFragment compositeFragment;
    //动态
    private DynamicChildFragment dynamicChildFragment;

    private LinearLayout.LayoutParams layoutParams;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.3f)
                .init();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void initView() {
        super.initView();
        fgList = new ArrayList<>();
        // The value saveDB last stored, so a re-created activity starts with the previous keyword.
        String keywords = MyApplication.getInstance().getProperty("keywords");
        mEtSearch.setText(keywords);
        // Adds to the layout's margin rather than replacing it, so the header sits below the
        // status bar that the immersion bar draws over.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtopHead.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mthis);
        mtopHead.setLayoutParams(layoutParams);
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // add/remove below would throw UnsupportedOperationException.
        List<String> item = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.search_item)));
        Bundle bundle = new Bundle();
        // This bundle goes only to the composite page; the dynamic page gets its own bundle with
        // index 9.
        bundle.putInt("index", 5);
        bundle.putString("keyWord", keywords);
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            //动态开/关(动态)；true: 开   false：关
            compositeFragment = new DynamicChildFragment();
            compositeFragment.setArguments(bundle);
            fgList.add(compositeFragment);
        } else {
            allSearchFragment = AllSearchFragment.newInstance();
            fgList.add(allSearchFragment);
        }
        videoSearchFragment = VideoSearchFragment.newInstance();
        fgList.add(videoSearchFragment);
        userSearchFragment = UserSearchFragment.newInstance();
        fgList.add(userSearchFragment);
        liveSearchFragment = LiveSearchFragment.newInstance();
        fgList.add(liveSearchFragment);
        // Keeps the titles in step with fgList: with the switch on there are five pages and "动态"
        // is ensured once; with it off there are four pages and that title is dropped.
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            //动态开/关
            //true: 开   false：关
            if (!item.contains("动态")) {
                item.add("动态");
            }
            dynamicChildFragment = new DynamicChildFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("index", 9);
            bundle1.putString("keyWord", keywords);
            dynamicChildFragment.setArguments(bundle1);
            fgList.add(dynamicChildFragment);
        } else {
            if (item.contains("动态")) {
                item.remove("动态");
            }
        }
        // The adapter pairs fragments and titles by position.
        viewpageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fgList, item);
        mViewPager.setAdapter(viewpageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // At most five pages exist, so a limit of 5 keeps every page's fragment alive, and
        // fragmentUpdateData can reach them without a re-creation.
        mViewPager.setOffscreenPageLimit(5);

        // History keywords flow left to right and wrap into new rows, like chips.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        //这三个属性是对应XML的属性
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyHistory.setLayoutManager(manager);
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnCloseClickListener(this);
        searchHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyHistory.setAdapter(searchHistoryAdapter);

    }


    @Override
    protected void initListener() {
        super.initListener();
        // finishAfterTransition lets any return transition play before the activity closes.
        mLeftBack.setOnClickListener(view -> finishAfterTransition());
        // Gaining focus enters history mode. Losing focus clears the text and returns to results
        // mode, so any code that drops focus must set the text again afterwards.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // setEditTextFocus(false) turns focusability off, so a touch has to turn it back on.
        // Returning false lets the EditText still handle the touch for cursor placement.
        mEtSearch.setOnTouchListener((v, event) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });

        // Only the keyboard's search action is handled. Other actions return false so the default
        // handling runs.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Keeps the keyboard up, so an empty query can be retyped straight away.
                setEditTextFocus(true);
                String trim = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    MyToast.INSTANCE.show(mthis, "请输入内容再搜索！");
                } else {
                    saveDB(trim);
                    mHistoryPage.setVisibility(View.GONE);
                    mLeftBack.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    reduceLayout();
                    // Dropping focus fires the focus listener, which clears the box. That is why
                    // the trimmed text is written back on the next line, before startSeachKeywords
                    // checks it for emptiness.
                    setEditTextFocus(false);
                    mEtSearch.setText(trim);
                    startSeachKeywords();
                }
                fragmentUpdateData();
                return true;
            }
            return false;
        });
        mTvCancel.setOnClickListener(this);
        mClearHistoryTv.setOnClickListener(this);

        // Maps the selected page to the search category and the box's hint. Positions follow the
        // fgList order built in initView.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String strPage = "";
                switch (position) {
                    case 0:
                        strPage = "综合搜索";
                        type = "all";
                        break;
                    case 1:
                        strPage = "搜索视频";
                        type = "film";
                        break;
                    case 2:
                        strPage = "搜索用户";
                        type = "user";
                        break;
                    case 3:
                        strPage = "搜索直播";
                        type = "live";
                        break;
                    // This page exists only when the dynamic switch is on.
                    case 4:
                        strPage = "搜索动态";
                        type = "dynamic";
                        break;
                }
                mEtSearch.setHint(strPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A blank box sends no event, so an empty query triggers no search through this path.
     */
    private void startSeachKeywords() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            EventBus.getDefault().post(new SearchEvent(type));
        }
    }

    /**
     * Stores the keyword as the app property that initView reads back. Any history row with the
     * same name is deleted before the insert, so searching "a" when "a" is already stored leaves
     * one freshly inserted "a", not two.
     */
    void saveDB(String trim) {
        MyApplication.getInstance().setProperty("keywords", trim);
        List<SearchHistory> searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
            for (SearchHistory sh : searchHistories) {
                if (TextUtils.equals(trim, sh.getName())) {
                    DbUploadUtil.getInstance().deleteKeyWords(trim);
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(trim);
    }

    /**
     * Reverses the query result before showing it; the close and item callbacks index into this
     * same reversed list. An empty result hides the list, the clear label and the underline
     * together.
     */
    private void fillHistory() {
        searchHistories = DbUploadUtil.getInstance().queryHistoryList();
        Collections.reverse(searchHistories);
        if (searchHistories.size() > 0 && !searchHistories.isEmpty()) {
            // Resets the label each time the panel fills.
            mClearHistoryTv.setText("全部搜索记录");
            mRecyHistory.setVisibility(View.VISIBLE);
            mClearHistoryTv.setVisibility(View.VISIBLE);
            mUnderLine.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setDataList(searchHistories);
        } else {
            mRecyHistory.setVisibility(View.GONE);
            mClearHistoryTv.setVisibility(View.GONE);
            mUnderLine.setVisibility(View.GONE);
        }
    }

    /**
     * History-mode geometry: a 15dp left margin and a 60dp right margin, which leaves space for
     * the cancel text shown in that mode. The search icon sits 23dp in.
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15f), 0, DensityUtil.dip2px(mthis, 60f), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutSearch = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutSearch.width = DensityUtil.dip2px(mthis, 12f);
        layoutSearch.leftMargin = DensityUtil.dip2px(mthis, 23f);
        mSearch.setLayoutParams(layoutSearch);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Results-mode geometry: a 45dp left margin leaves space for the back button shown in that
     * mode, a 16dp right margin, and the search icon moves to 55dp.
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 45f), 0, DensityUtil.dip2px(mthis, 16f), 0);
        mLlLet.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutSearch = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        layoutSearch.width = DensityUtil.dip2px(mthis, 12f);
        layoutSearch.leftMargin = DensityUtil.dip2px(mthis, 55f);
        mSearch.setLayoutParams(layoutSearch);
        beginDelayedTransition(mLlLet);
    }

    /**
     * Animates the bounds and visibility changes of the group's children over 300 ms.
     */
    void beginDelayedTransition(ViewGroup viewGroup) {
        AutoTransition t = new AutoTransition();
        t.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, t);
    }

    /**
     * Turning focusability off also removes focus from the box, which runs the focus-change
     * listener (clear text, results mode).
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Shows results first. Then dropping focus lets the focus listener clear the text
                // and shrink the box.
                setLayoutShow(true);
                setEditTextFocus(false);
                break;
            case R.id.search_clear:
                // Deletes every stored keyword, then hides the whole history block.
                DbUploadUtil.getInstance().deleteAll();
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                mUnderLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloseListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory remove = searchHistories.get(position);
            DbUploadUtil.getInstance().deleteKeyWords(remove.getName());
            searchHistories.remove(position);
            searchHistoryAdapter.setDataList(searchHistories);
            // Reloaded and reversed to match the adapter order, and to detect an empty history and
            // hide the history views.
            searchHistories = DbUploadUtil.getInstance().queryHistoryList();
            Collections.reverse(searchHistories);
            if (searchHistories.size() == 0) {
                mRecyHistory.setVisibility(View.GONE);
                mClearHistoryTv.setVisibility(View.GONE);
                mUnderLine.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onHistoryItemListener(int position) {
        if (searchHistories != null && searchHistories.size() > 0) {
            SearchHistory remove = searchHistories.get(position);
            saveDB(remove.getName());
            // Set directly because selecting a tab that is already selected fires no
            // onPageSelected.
            type = "all";
            mHistoryPage.setVisibility(View.GONE);
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            reduceLayout();
            // Drops focus before writing the keyword; otherwise the focus listener would clear it.
            setEditTextFocus(false);
            mEtSearch.setText(remove.getName());
            mTabLayout.getTabAt(0).select();
            startSeachKeywords();
            fragmentUpdateData();
        }
    }

    /**
     * Gives the box's current text to each page that exists. The composite, all and dynamic pages
     * reload only when visible, and keep the keyword for later otherwise. The video page always
     * starts a refresh. The user and live pages reset offset to 0, so paging restarts, and refresh
     * only when visible.
     */
    private void fragmentUpdateData() {
        if (compositeFragment != null) {
            compositeFragment.setKeyWord(mEtSearch.getText().toString());
            if (compositeFragment.isVisible()) {
                compositeFragment.loadListData(true);
            }
        }
        if (allSearchFragment != null) {
            allSearchFragment.setKeyWord(mEtSearch.getText().toString());
            if (allSearchFragment.isVisible()) {
                allSearchFragment.loadListData(true);
            }
        }
        if (dynamicChildFragment != null) {
            dynamicChildFragment.setKeyWord(mEtSearch.getText().toString());
            if (dynamicChildFragment.isVisible()) {
                dynamicChildFragment.loadListData(true);
            }
        }
        if (videoSearchFragment != null) {
            videoSearchFragment.offset = 0;
            videoSearchFragment.keyWord = mEtSearch.getText().toString();
            videoSearchFragment.mRefreshLayout.autoRefresh();
        }
        if (userSearchFragment != null) {
            userSearchFragment.offset = 0;
            userSearchFragment.keyWord = mEtSearch.getText().toString();
            if (userSearchFragment.isVisible()) {
                userSearchFragment.mRefreshLayout.autoRefresh();
            }
        }
        if (liveSearchFragment != null) {
            liveSearchFragment.offset = 0;
            liveSearchFragment.keyWord = mEtSearch.getText().toString();
            if (liveSearchFragment.isVisible()) {
                liveSearchFragment.mRefreshLayout.autoRefresh();
            }
        }
    }


    /**
     * true selects results mode (back button, tabs, pager); false selects history mode (cancel
     * text, history panel). Each mode hides the other's views.
     */
    void setLayoutShow(boolean isShow) {
        if (isShow) {
            mLeftBack.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mLeftBack.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other components change the category used by the next SearchEvent; a null event leaves
     * it unchanged.
     */
    @Subscribe
    public void onEvent(SearchFocusPageEvent event) {
        if (event != null) {
            type = event.getType();
        }
    }
}
