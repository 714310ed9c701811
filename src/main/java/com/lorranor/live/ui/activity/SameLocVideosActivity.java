/*
 * offset is the shared paging cursor: a refresh resets it to 0, a load-more sets it to the number
 * of rows held, and loadData sends it with a page length of 15. The success callback uses the same
 * offset to decide whether to replace or append rows, and a short page switches off further
 * loading. A tap hands the whole loaded list and the tapped position to VideoListScrollActivity.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.adapter.TopicDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos posted at one place ("locationname", "location_id"), from a video's address or a
 * collected location: pages of Video.videosByLocation, a tap plays the list from that video.
 */
public class SameLocVideosActivity extends BaseActivity {

    /**
     * Page size, sent as "length" and also used to detect the last page.
     */
    private static final int PAGE = 15;

    private String locationId = "";
    private String locationName = "";
    private int offset = 0;
    private final ArrayList<VideoInfo> videos = new ArrayList<>();
    private TopicDetailAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_same_loc_videos;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        if (bundle != null) {
            // the callers put the id as the bean has it (a number or a string)
            Object id = bundle.get("location_id");
            // String.valueOf turns a number such as 42 into "42". A missing key sends an empty id.
            locationId = id == null ? "" : String.valueOf(id);
            locationName = bundle.getString("locationname", "");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText(locationName);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TopicDetailAdapter(videos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, VideoListScrollActivity.class);
            // Copied into a new ArrayList because the extra needs an ArrayList of parcelables. The
            // receiver gets every loaded video, not just the tapped one, and starts at "pos".
            intent.putParcelableArrayListExtra("videoinfolist", new ArrayList<>(adapter.getData()));
            intent.putExtra("pos", position);
            startActivity(intent);
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(r -> {
            offset = 0;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(r -> {
            // The next offset is the number of rows already shown; after one full page of 15, the
            // request asks from 15.
            offset = adapter.getData().size();
            loadData();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("location_id", locationId);
        map.put("offset", offset);
        map.put("length", PAGE);
        AppApiService.getInstance().videosByLocation(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> list = response.getData() == null ? new ArrayList<>() : response.getData();
                // Offset 0 means a refresh, so the rows are replaced; any other offset appends to
                // them.
                if (offset == 0) {
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
                // For example, a page of 7 after a full one: 7 < 15, so load-more is turned off. A
                // page of exactly 15 keeps it on, even if nothing follows.
                refreshLayout.setNoMoreData(list.size() < PAGE);
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped because the error callback does not say which kind
                // of request failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
