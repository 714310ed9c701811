/*
 * Shows a user's videos in a three-column grid with pull-to-refresh and paging. Each load sends
 * the current offset and type "video" to the list API. Refresh and onResume reset offset to zero,
 * while load-more sets it to the number of items already in the adapter. A successful load
 * replaces or appends to both videoInfos and the adapter. Tapping an item opens the scrolling
 * player with the whole list as JSON plus the tapped position.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.ui.adapter.VideoCollectAdapter;
import com.lorranor.live.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 个人主页-视频
 */
public class VideoCollectFragment extends BaseFragment {

    /**
     * Start index of the page to request; 0 marks a first page, and onSuccess uses it to choose
     * between replacing and appending.
     */
    private int offset = 0;
    /**
     * Every loaded item in adapter order; the whole list is serialized when an item is tapped.
     */
    private List<VideoInfo> videoInfos;
    private VideoCollectAdapter videoCollectAdapter;

    /**
     * Stores the user id in the arguments bundle, which managerArguments reads back, so
     * getArguments is non-null only when the fragment comes from here.
     */
    public static VideoCollectFragment newInstance(String user_id) {
        VideoCollectFragment fragment = new VideoCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String user_id;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rlv_video_all)
    RecyclerView rlvSmallVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        Bundle bundle = getArguments();
        user_id = bundle.getString("user_id");
    }

    @Override
    protected void initView() {
        videoInfos = new ArrayList<>();
        // Three items per row.
        rlvSmallVideo.setLayoutManager(new GridLayoutManager(mthis, 3));
        videoCollectAdapter = new VideoCollectAdapter();
        rlvSmallVideo.setAdapter(videoCollectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 18 items shown, offset becomes 18, so the next page starts after
                // the last loaded item.
                offset = videoCollectAdapter.getItemCount();
                loadData();
            }
        });
        videoCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, VideoListScrollActivity.class);
            // The player receives the full list rather than the tapped item, and pos selects the
            // starting entry in it.
            intent.putExtra("json", GsonUtils.getInsatance().beanToJson(videoInfos));
            intent.putExtra("pos", position);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("type", "video");
        AppApiService.getInstance().ownListVideo(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                // The null check covers a callback that arrives after the views were unbound; both
                // finish calls end whichever indicator is running.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> baseResponse) {
                List<VideoInfo> data = baseResponse.getData();
                // keep earlier pages so click positions match the adapter
                if (offset == 0) {
                    videoInfos.clear();
                }
                videoInfos.addAll(data);
                // Example: offset 0 with 12 items ends refresh, shows success and replaces the
                // adapter data. Offset 12 with 12 items ends load-more and appends. An empty page
                // at offset 0 shows the empty state, and at offset 12 it marks that no more data
                // exists.
                if (data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        videoCollectAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        videoCollectAdapter.setNewData(data);
                        // Re-enables load-more after an earlier empty page set the no-more-data
                        // state.
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, replacing whatever pages were loaded before.
        offset = 0;
        loadData();
    }
}
