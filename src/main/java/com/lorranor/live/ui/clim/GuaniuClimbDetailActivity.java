/*
 * Shows a paged list of earnings records, each row drawn by ClimDetailAdapter from the shared
 * earningsBeans list. The refresh layout calls back onRefresh or onLoadMore, which set offset and
 * then call initData. initData sends the current offset to getColorFrogList, then replaces or
 * extends earningsBeans and stops both loading indicators. The back button finishes the activity.
 */
package com.lorranor.live.ui.clim;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.EarningsBean;
import com.lorranor.live.ui.clim.adapter.ClimDetailAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GuaniuClimbDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvClim)
    RecyclerView rvClim;
    @BindView(R.id.srlClimb)
    SmartRefreshLayout srlClimb;
    private ClimDetailAdapter climDetailAdapter;
    /**
     * Request counter sent as "offset". onRefresh sets it to 0, onLoadMore raises it by one, and
     * onError lowers it again after a failed load-more.
     */
    private int offset = 0;
    /**
     * The adapter is built on this list. Each response changes it in place and then calls
     * notifyDataSetChanged, so the list must stay the same instance.
     */
    private List<EarningsBean> earningsBeans = new ArrayList<>();

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guaniu_climb_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.clim_detail);
        // The activity is its own listener, so a pull or a scroll to the bottom reaches onRefresh
        // or onLoadMore.
        srlClimb.setOnRefreshLoadMoreListener(this);
        rvClim.setLayoutManager(new LinearLayoutManager(this));
        climDetailAdapter = new ClimDetailAdapter(earningsBeans);
        // The empty view appears while earningsBeans holds no rows, including before the first
        // response arrives.
        climDetailAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_search, null, false));
        rvClim.setAdapter(climDetailAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // The offset this request was sent with. The error handler compares it with the live field
        // to tell whether a newer refresh or load-more has changed offset since then.
        final int requestOffset = offset;
        AppApiService.getInstance().getColorFrogList(map, new NetObserver<BaseResponse<List<EarningsBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<EarningsBean>> response) {
                // This checks the live offset, not requestOffset. A first load or a refresh
                // replaces the rows, and any higher offset appends to them.
                if (offset == 0) {
                    earningsBeans.clear();
                }
                earningsBeans.addAll(response.getData());
                climDetailAdapter.notifyDataSetChanged();
                srlClimb.finishLoadMore();
                srlClimb.finishRefresh();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the list is left as it was, a failed page is not counted, and the
                // indicators are stopped.
                if (requestOffset > 0 && offset == requestOffset) {
                    // Example: a load-more from 2 to 3 fails, so offset returns to 2 and the next
                    // load-more asks for 3 again. If a refresh has already reset offset to 0, it
                    // no longer equals 3 and is left alone.
                    offset--;
                }
                srlClimb.finishLoadMore();
                srlClimb.finishRefresh();
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    @Override
    protected void initListener() {
        // throttleFirst keeps the first click and drops the others for one second, so rapid taps
        // call finish only once. The subscription goes to addDisposable.
        addDisposable(RxView.clicks(ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        }));
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raise first so the request asks for the next offset.
        offset++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A zero offset also makes onSuccess clear the old rows before adding the new ones.
        offset = 0;
        initData();
    }
}
