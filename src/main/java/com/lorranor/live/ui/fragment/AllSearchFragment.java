/*
 * Builds a combined search result page that stacks users, videos and live streams in one
 * RecyclerView through vlayout's DelegateAdapter. initView sets up the layout manager and an empty
 * delegate adapter, and both initData and pull-to-refresh reset offset to 0 and call loadData.
 * loadData posts an "all" type search and passes the response to getItems, which rebuilds every
 * section from scratch and swaps the whole section list into the delegate adapter. EventBus events
 * either trigger that refresh again or patch follow and like state in the held lists in place,
 * notifying only the changed row.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.response.AllSearchResponse;
import com.lorranor.live.entity.response.UserSearchResponse;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.event.SearchEvent;
import com.lorranor.live.event.UpdateMineDataEvent;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.ui.activity.SearchResultActivity;
import com.lorranor.live.ui.adapter.delegate.FollowFooterAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveHotListAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchCategoryDelegateAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchHotMoreAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全部搜索
 */
public class AllSearchFragment extends ZBaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {

    /**
     * Assigned by AllSearchFragment_ViewBinding; its refresh callback reloads from offset 0, and
     * loadData stops its spinner on both success and error.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //空数据
    @BindView(R.id.nv_not_data)
    NotDataView nv_not_data;

    /**
     * Created in initView; getItems and the empty-state call use the delegate adapter, so initView
     * must run before any response arrives.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Adapter from the latest rebuild; the UserAttentionAction handler notifies it by row index in
     * mUserList, which works because it was built on that same list.
     */
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    /**
     * Shared by all three "view all" entries, so after a rebuild it holds whichever section built
     * one last; earlier ones live on only inside adapters.
     */
    private SearchHotMoreAdapter searchHotMoreAdapter;
    private SearchCategoryDelegateAdapter searchCategoryUserAdapter;
    private SearchCategoryDelegateAdapter searchCategoryLiveAdapter;
    private SearchCategoryDelegateAdapter searchCategoryFilmAdapter;
    /**
     * Video list adapter; notified by UpdateMineDataEvent and asked to release its disposables in
     * onDestroy.
     */
    private FollowFooterAdapter followFooterAdapter;
    private LiveHotListAdapter liveHotListAdapter;

    /**
     * Order in this list is the on-screen order: users, then videos, then live streams.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    /**
     * Passed by reference to the content adapters, so editing an element here and notifying the
     * adapter updates the shown row.
     */
    private List<UserSearchResponse> mUserList = new ArrayList<>();
    private List<HotLiveListBean> mLiveList = new ArrayList<>();
    private List<VideoInfo> mVideoList = new ArrayList<>();

    /**
     * Sent as the paging offset; the code here only ever sets it to 0.
     */
    private int offset = 0;
    /**
     * loadData reads the keyword from the application's "keywords" property, not from this field.
     */
    private String keyWord = "";

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public static AllSearchFragment newInstance() {
        return new AllSearchFragment();
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        // A private pool keeping up to 50 recycled views of view type 0, so scrolling over many
        // rows of that type reuses views instead of inflating new ones.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Replaces the section list and all three backing lists with new empty instances, so a rebuild
     * carries nothing over from the previous response; adapters built earlier keep the old lists.
     */
    private void initAdapter() {
        adapters = new LinkedList<>();

        mUserList = new ArrayList<>();
        mLiveList = new ArrayList<>();
        mVideoList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // Every load starts from the first page.
        offset = 0;
        loadData();
    }

    private void loadData() {
        // The keyword is taken from an application-wide property rather than from this fragment.
        String kword = MyApplication.getInstance().getProperty("keywords");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "all");
        params.put("keyword", kword);
        params.put("offset", offset);
        AppApiService.getInstance().complex(params, new NetObserver<BaseResponse<AllSearchResponse>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                // The request's Disposable is handed to addDisposable so it is kept with the
                // fragment's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AllSearchResponse> response) {
                mRefreshLayout.finishRefresh();
                getItems(response.getData());
                // Runs after getItems, so the empty-state view gets the freshly rebuilt layout
                // helpers; on error it gets whatever sections were already shown.
                nv_not_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, delegateAdapter.getLayoutHelpers(), recyclerView);
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLayout.finishRefresh();
                nv_not_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, delegateAdapter.getLayoutHelpers(), recyclerView);
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more does nothing here; only pull-to-refresh reloads.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

    }

    //排版
    private void getItems(AllSearchResponse body) {

        // A null body leaves the current sections on screen. Each section is added only when its
        // list is non-null and non-empty; for example 3 users with more_status 1, no videos and 2
        // live streams with more_status 0 give five adapters: user header, user list, user "view
        // all", live header, live grid.
        if (body != null) {
            initAdapter();
            AllSearchResponse.FilmBean film = body.getFilm();
            AllSearchResponse.UserBean user = body.getUser();
            AllSearchResponse.LiveBean live = body.getLive();

            //用户
            if (user.getList() != null) {
                List<UserSearchResponse> list = user.getList();
                if (list != null && list.size() > 0) {
                    // initAdapter has just replaced mUserList, so it is empty here and the clear
                    // does not run.
                    if (mUserList.size() > 0) {
                        mUserList.clear();
                    }
                    mUserList.addAll(list);
                    searchCategoryUserAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), "用户", 0);
                    adapters.add(searchCategoryUserAdapter);

                    searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), mUserList);
                    adapters.add(searchUserDelegateAdapter);
                    //更多用户
                    if (user.getMore_status() == 1) {
                        searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), "查看全部用户", "searchresult", 6);
                        // Casts the host activity to SearchResultActivity and switches its
                        // ViewPager to the reported tab, so this fragment must be hosted by that
                        // activity.
                        searchHotMoreAdapter.setOnTabClickListener(position -> {
                            ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position);
                        });
                        adapters.add(searchHotMoreAdapter);
                    }
                }
            }

            //视频
            if (film.getList() != null) {
                List<VideoInfo> list = film.getList();
                if (list != null && list.size() > 0) {
                    if (mVideoList.size() > 0) {
                        mVideoList.clear();
                    }
                    mVideoList.addAll(list);
                    searchCategoryFilmAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), "视频", 2);
                    adapters.add(searchCategoryFilmAdapter);

                    //关注 视频列表
                    followFooterAdapter = new FollowFooterAdapter(getActivity(), new LinearLayoutHelper(),  mVideoList,"search");
                    adapters.add(followFooterAdapter);

                    //更多视频
                    if (film.getMore_status() == 1) {
                        searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), "查看全部视频", "searchresult", 6);
                        searchHotMoreAdapter.setOnTabClickListener(position -> {
                            ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position);
                        });
                        adapters.add(searchHotMoreAdapter);
                    }
                }
            }

            //直播
            if (live.getList() != null) {
                List<HotLiveListBean> list = live.getList();
                if (list != null && list.size() > 0) {
                    if (mLiveList.size() > 0) {
                        mLiveList.clear();
                    }
                    mLiveList.addAll(list);
                    searchCategoryLiveAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), "直播", 5);
                    adapters.add(searchCategoryLiveAdapter);

                    //直播列表
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
                    gridLayoutHelper.setMarginBottom(10);
                    liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mLiveList);
                    // Row taps come back to onLiveClickListener in this fragment.
                    liveHotListAdapter.setMonLiveClickListener(this::onLiveClickListener);
                    adapters.add(liveHotListAdapter);

                    //更多直播
                    if (live.getMore_status() == 1) {
                        searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), "查看全部直播", "searchresult", 6);
                        searchHotMoreAdapter.setOnTabClickListener(position -> {
                            ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(position);
                        });
                        adapters.add(searchHotMoreAdapter);
                    }
                }
            }

            // Replaces every previous section in one call, then redraws the whole list.
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLiveClickListener(int position, HotLiveListBean liveBean) {
        //直播间跳转
        if (!TextUtils.isEmpty(liveBean.getJump())) {
            JsToJumpUtil.getInstance().JsTo(liveBean.getJump(), getActivity(), "", false);
        }
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event != null) {

            //刷新全部搜索
            if (event instanceof SearchEvent) {
                SearchEvent action = (SearchEvent) event;
                // Only a SearchEvent of type "all" refreshes this page; autoRefresh fires
                // onRefresh, which resets offset and calls loadData. The null check covers events
                // that arrive while the views are not bound.
                if (TextUtils.equals("all", action.getType())) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.autoRefresh();
                    }
                }
            } else if (event instanceof UserAttentionAction) {
                UserAttentionAction action = (UserAttentionAction) event;
                int fenGout_status = action.attention_status;
                String user_id = action.user_id;
                // Finds the first user whose id matches, stores the new follow status and redraws
                // only that row, passing the list as the payload; later duplicates of the same id
                // are not updated.
                if (mUserList.size() > 0) {
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (TextUtils.equals(mUserList.get(i).getUser_id(), user_id)) {
                            mUserList.get(i).setIs_follow(fenGout_status);
                            //数据绑定
                            searchUserDelegateAdapter.notifyItemChanged(i, mUserList);
                            break;
                        }
                    }
                }
            } else if (event instanceof UpdateMineDataEvent) {
                UpdateMineDataEvent action = (UpdateMineDataEvent) event;
                VideoInfo mVideo = action.getVideoInfo();
                // For the first video with a matching id, copies the play count, like count and
                // liked flag from the event's VideoInfo and redraws only that row.
                if (mVideoList.size() > 0) {
                    for (int i = 0; i < mVideoList.size(); i++) {
                        String video_id = mVideoList.get(i).getId();
                        if (TextUtils.equals(mVideo.getId(), video_id)) {
                            VideoInfo _mVideo = mVideoList.get(i);
                            _mVideo.setPlay_sum(mVideo.getPlay_sum());//播放
                            _mVideo.setZan_sum(mVideo.getZan_sum());//赞
                            _mVideo.setIs_zan(mVideo.getIs_zan());//是否点赞
                            //数据绑定
                            followFooterAdapter.notifyItemChanged(i, _mVideo);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the video adapter's subscriptions before the fragment's own teardown; it is
        // null if no video section was ever built.
        if (followFooterAdapter != null)
            followFooterAdapter.onDestroyDisposable();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }

    public void loadListData(boolean isRefresh) {
        // Always performs a full reload from offset 0 through initData, whatever isRefresh is.
        initData();
    }
}
