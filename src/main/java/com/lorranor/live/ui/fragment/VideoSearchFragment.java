/*
 * Runs a paged film search for a keyword and lists the results in a two-column vlayout grid. The
 * keyword comes from an application property. loadData sends it with type "film" and the current
 * offset, and getItems replaces or appends the results in videoInfoList before notifying the
 * adapters. Refresh, load-more and a film SearchEvent start new loads, and an UpdateMineDataEvent
 * patches the counts of one loaded item in place.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.SearchEvent;
import com.lorranor.live.event.UpdateMineDataEvent;
import com.lorranor.live.ui.adapter.delegate.VideoSearchDelegateAdapter;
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

/***
 * 视频搜索
 */
public class VideoSearchFragment extends BaseFragment implements IEventBus {

    public static VideoSearchFragment newInstance() {
        return new VideoSearchFragment();
    }

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rlv_video_all)
    RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters handed to the DelegateAdapter; this one holds only the search grid adapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private VideoSearchDelegateAdapter videoSearchDelegateAdapter;
    /**
     * Start index of the requested page; 0 marks a first page, which makes getItems replace rather
     * than append and lets onError change the page state.
     */
    public int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to 50 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // This is the only place in this class that assigns keyWord, so a load that runs before it
        // sends the empty default.
        keyWord = MyApplication.getInstance().getProperty("keywords");
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more starts after the last loaded item; with 20 results shown, the next
                // request uses offset 20.
                offset = videoInfoList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    private List<VideoInfo> data;

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "film");
        map.put("keyword", keyWord);
        map.put("offset", offset);
        AppApiService.getInstance().searchFilms(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {


            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators end no matter which one was running; the null check covers a
                // callback that arrives after unbind.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed later page keeps the rows already shown.
                if (offset != 0) {
                    return;
                }
                // On a failed first page, code 600 shows DataCallback and every other code shows
                // ErrorCallback; loadService may be null, hence the checks.
                if (code != 600) {
                    if (loadService != null) loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null) loadService.showCallback(DataCallback.class);
                }

            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> data) {
                // Keeps only the latest response's list. The update handler below searches the
                // full adapter list.
                VideoSearchFragment.this.data = data.getData();
                getItems(VideoSearchFragment.this.data);
            }
        });
    }

    private ArrayList<VideoInfo> videoInfoList;

    /**
     * Builds the single grid section: two columns, top margin 10, side padding 16, bottom padding
     * 20, vertical gap 8 and horizontal gap 6. videoInfoList is handed to the adapter.
     */
    private void initAdapter() {
        adapters = new LinkedList<>();
        videoInfoList = new ArrayList<>();
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMarginTop(10);
        gridLayoutHelper.setPadding(16, 0, 16, 20);
        gridLayoutHelper.setVGap(8);
        gridLayoutHelper.setHGap(6);
        videoSearchDelegateAdapter = new VideoSearchDelegateAdapter(mthis, gridLayoutHelper, videoInfoList);
        adapters.add(videoSearchDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }


    /**
     * Applies one response page. Example: offset 0 with 10 items clears the list, ends refresh,
     * shows success, re-enables load-more and adds the 10. Offset 10 with 5 items ends load-more
     * and appends them. A null or empty page at offset 0 clears the list and shows the empty
     * state, while at offset 10 it marks no more data.
     */
    private void getItems(List<VideoInfo> data) {
        if (data != null && data.size() > 0) {
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showSuccess();
                mRefreshLayout.setNoMoreData(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }
            videoInfoList.addAll(data);
        } else {
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
        // Both the section adapter and the outer DelegateAdapter are notified after every page,
        // whether or not any items changed.
        videoSearchDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }


    public String keyWord = "";

    /**
     * Handles EventBus events typed as BaseEvent and ignores a null one. A SearchEvent of type
     * film calls autoRefresh, which runs onRefresh and reloads from offset 0.
     */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) return;
        if (baseEvent instanceof SearchEvent) {
            String type = ((SearchEvent) baseEvent).getType();
            if (TextUtils.equals("film", type)) {
                if (mRefreshLayout != null) mRefreshLayout.autoRefresh();
            }
        } else if (baseEvent instanceof UpdateMineDataEvent) {  //更新列表播放、点赞数据
            // All loaded items are searched. The first item with a matching id gets its
            // play count, like count and like state copied, and the loop stops.
            if (data == null) return;
            VideoInfo videoInfo = ((UpdateMineDataEvent) baseEvent).getVideoInfo();
            for (int i = 0; i < videoInfoList.size(); i++) {
                String id = videoInfoList.get(i).getId();
                if (TextUtils.equals(videoInfo.getId(), id)) {
                    VideoInfo videoInfo1 = videoInfoList.get(i);
                    videoInfo1.setPlay_sum(videoInfo.getPlay_sum());
                    videoInfo1.setZan_sum(videoInfo.getZan_sum());
                    videoInfo1.setIs_zan(videoInfo.getIs_zan());
                    // The index passed here is the item's position within the adapter list.
                    videoSearchDelegateAdapter.notifyItemChanged(i, videoInfo1);
                    break;
                }
            }
        }
    }
}
