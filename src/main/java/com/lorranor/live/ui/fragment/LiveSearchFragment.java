/*
 * Shows live-room search results in a one-column list paged by offset, with pull-to-refresh and
 * load-more. The keyword comes from the application property "keywords". Refresh, load-more and a
 * live-type SearchEvent all end in loadData, which sends type, keyword and offset to searchLives.
 * Responses go to getItems, which replaces or extends the shared mHotLiveList and notifies both
 * adapters, while onError changes the page state only for the first page. The offset field ties a
 * response to its request, because it decides whether results replace or append.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.event.SearchEvent;
import com.lorranor.live.ui.adapter.delegate.LiveHotListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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
 * 直播搜索结果列表
 */
public class LiveSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    private LiveHotListAdapter liveHotListAdapter;
    @BindView(R.id.recy_clerview)
    RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private List<HotLiveListBean> mHotLiveList;
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    /**
     * Index of the first result to request; 0 means the first page, whose results replace the list
     * instead of being appended.
     */
    public int offset = 0;
    public String keyWord ="";


    public static LiveSearchFragment newInstance() {
        return new LiveSearchFragment();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {

        // The keyword is read here and reread when a live SearchEvent arrives.
        keyWord= MyApplication.getInstance().getProperty("keywords");
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一个屏幕内相同类型的 item 超过 5 个，需要设置避免 Recyclerview 默认复用池个数的影响）
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after what the adapter shows: with 20 rooms loaded, offset
                // becomes 20 and results from index 20 on are requested.
                offset = liveHotListAdapter.getItemCount();
                loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes getItems replace the rows and clear any no-more-data state.
                offset = 0;
                loadData();
            }
        });

        loadData();
    }

    /**
     * 设置 adapter
     */
    private void initAdapter() {
        adapters = new LinkedList<>();
        mHotLiveList = new ArrayList<>();
        // getItems only changes this list in place and then notifies the adapter, so this same
        // instance must stay the one handed to the adapter; GridLayoutHelper(1) gives a single
        // column.
        liveHotListAdapter = new LiveHotListAdapter(getActivity(),new GridLayoutHelper(1), mHotLiveList);
        liveHotListAdapter.setMonLiveClickListener(this::onLiveClickListener);
        adapters.add(liveHotListAdapter);
        delegateAdapter.setAdapters(adapters);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }


    @Override
    public void onLiveClickListener(int position, HotLiveListBean hotLiveListBean) {

        // Only rooms with a non-empty jump URL open anything; a tap on any other room is ignored.
        if (!TextUtils.isEmpty(hotLiveListBean.getJump())) {
            JsToJumpUtil.getInstance().JsTo(hotLiveListBean.getJump(), getActivity(), "", false);
        }

    }

    /**
     * 初始化数据
     */
    protected void initData() {
        super.initData();
        loadData();
    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("keyword", keyWord);
        map.put("offset", offset);
        // The request's disposable is registered through addCompositeDisposable so it is tracked
        // with the fragment's other requests.
        AppApiService.getInstance().searchLives(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                getItems(response.getData());

            }

            @Override
            public void onError(int code, String error) {
                // Both spinners are finished because one callback serves refresh and load-more,
                // and the null check covers a layout that is no longer bound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the loaded rooms. On the first page, code 600 shows the
                // data callback page and every other error code the generic error page.
                if (offset > 0) return;
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Applies one page of results. A non-empty first page replaces the rows and shows the success
     * page, and a non-empty later page is appended. An empty first page clears the rows and shows
     * the empty page, and an empty later page marks that no more data exists. For example, offset
     * 20 with an empty list stops further load-more.
     */
    private void getItems(List<HotLiveListBean> list) {
        if (null != list && list.size() > 0) {
            if (offset == 0) {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                loadService.showSuccess();
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mHotLiveList.addAll(list);
        } else {
            if (offset == 0) {
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Both adapters are notified on every path, including the empty ones, so cleared rows
        // disappear too.
        liveHotListAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();

    }


    /**
     * 接收通知
     */
    @Subscribe
    public void onEvent(SearchEvent searchEvent) {

        if (null != searchEvent) {

            // Only search events of type "live" reach this list. autoRefresh runs the refresh
            // listener, which resets offset to 0 and reloads with the keyword just read.
            if (TextUtils.equals("live", searchEvent.getType())) {
                keyWord = MyApplication.getInstance().getProperty("keywords");
                if (null != mRefreshLayout)
                    mRefreshLayout.autoRefresh();
            }
        }
    }
}
