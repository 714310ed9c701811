/*
 * Shows a paged list of VideoLocation rows fetched with ownListLocation and the fixed type
 * "location", inside a pull-to-refresh layout. The offset field is the state shared by the refresh
 * listener and the network callback. A refresh sets it to 0, and a load-more sets it to the number
 * of rows already shown. loadData sends it, and the callback reads it again to decide whether to
 * replace the list, append to it or show a status page. Tapping a row opens SameLocVideosActivity
 * with that location's name and id.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.VideoLocation;
import com.lorranor.live.ui.activity.SameLocVideosActivity;
import com.lorranor.live.ui.adapter.LocationCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationFragment extends BaseFragment {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyClerview)
    RecyclerView mRecyClerview;


    private LocationCollectAdapter collectAdapter;
    /**
     * Count of rows already loaded and the value sent as "offset". 0 marks a first page or a
     * refresh, and both callbacks branch on it.
     */
    private int offset=0;

    public static LocationFragment newInstance() {


        return new LocationFragment();
    }

    @Override
    protected void initView() {
        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        collectAdapter = new LocationCollectAdapter();
        mRecyClerview.setAdapter(collectAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rows on screen. For example, 20 rows shown means
                // offset 20 is requested. This relies on the adapter holding only location rows.
                offset=collectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the list through setNewData instead of
                // appending.
                offset=0;
                loadData();
            }
        });
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoLocation item = collectAdapter.getItem(position);
            Intent intent = new Intent(mthis, SameLocVideosActivity.class);
            // SameLocVideosActivity receives the row's name and id under these two extra keys.
            intent.putExtra("locationname", item.getName());
            intent.putExtra("location_id", item.getId());
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "location");
        AppApiService.getInstance().ownListLocation(map, new NetObserver<BaseResponse<List<VideoLocation>>>(getActivity(),false) {

            @Override
            public void disposable(Disposable d) {
                // Passes the subscription to addCompositeDisposable instead of dropping it.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoLocation>> response) {
                List<VideoLocation> data = response.getData();
                if (data != null&&data.size()>0) {
                    // The field is read when the response arrives, not when the request was made,
                    // so a refresh or load-more started in between decides which branch runs.
                    if (LocationFragment.this.offset == 0) {
                        collectAdapter.setNewData(data);
                        loadService.showSuccess();
                        mRefreshLayout.finishRefresh();

                    } else {
                        collectAdapter.addData(data);
                        // A non-empty later page clears any earlier no-more-data state so
                        // load-more stays enabled.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // Null data counts as empty. An empty first page shows EmptyCallback, while an
                    // empty later page only marks the footer as having no more data.
                    if (LocationFragment.this.offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        mRefreshLayout.finishRefresh();

                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }

            }

            @Override
            public void onError(int code, String message) {
                // mRefreshLayout is nulled on unbind, so a late response must check it first. Both
                // finish calls run because the failed request could be either a refresh or a
                // load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed later page keeps the rows already shown.
                if (offset != 0) {
                    return;
                }
                // Code 600 shows DataCallback and every other code shows ErrorCallback. Each is
                // guarded because loadService may be null.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                }
            }
        });
    }
}
