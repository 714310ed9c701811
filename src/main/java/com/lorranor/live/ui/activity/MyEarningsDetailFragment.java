/*
 * Shows one page of the earnings detail list. It reads from, colorType and time from its
 * arguments, requests income records through AppApiService, and lists them in a RecyclerView
 * inside a pull-to-refresh layout. offset is the page counter shared by the request and the two
 * swipe callbacks: refresh resets it to 0 and replaces the list, while load-more increments it and
 * appends. initData's callback fills the list and adapter that initView creates, so initView has
 * to run first.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.EarningsBean;
import com.lorranor.live.ui.adapter.EarningsDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收益-收益详情Fragment
 */
public class MyEarningsDetailFragment extends ZBaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rvEarnings)
    RecyclerView rvEarnings;
    @BindView(R.id.srlEarnings)
    SmartRefreshLayout srlEarnings;

    private List<EarningsBean> earningsBeans;
    private EarningsDetailAdapter earningsDetailAdapter;
    private String from, colorType;
    private int time;
    /**
     * Counts pages rather than items, because each load-more adds exactly 1 to it.
     */
    private int offset = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.item_my_earnings_detail;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created with
        // arguments, as initFragment in the activity does.
        from = arguments.getString("from");
        colorType = arguments.getString("colorType");
        time = arguments.getInt("time", 0);

        rvEarnings.setLayoutManager(new LinearLayoutManager(getContext()));
        earningsBeans = new ArrayList<>();
        earningsDetailAdapter = new EarningsDetailAdapter(earningsBeans);
        earningsDetailAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_search, null, false));
        rvEarnings.setAdapter(earningsDetailAdapter);

        srlEarnings.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("from", from);
        params.put("type", "inc");
        params.put("color_type", colorType);
        params.put("time", time);

        AppApiService.getInstance().getColorFrogList(params, new NetObserver<BaseResponse<List<EarningsBean>>>(getContext(), false) {

            @Override
            public void onSuccess(BaseResponse<List<EarningsBean>> baseResponse) {
                // Only a request with offset 0 clears the list first; later pages are appended
                // after the existing rows.
                if (offset == 0) earningsBeans.clear();
                earningsBeans.addAll(baseResponse.getData());
                earningsDetailAdapter.notifyDataSetChanged();

                srlEarnings.finishLoadMore();
                srlEarnings.finishRefresh();
            }

            @Override
            public void onError(int code, String message) {
                // A failed load-more steps offset back so the next swipe asks for the same page
                // again. For example, if offset 2 fails it drops to 1, and the next load-more
                // requests 2 again.
                if (offset > 0) offset--;
                srlEarnings.finishLoadMore();
                srlEarnings.finishRefresh();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before requesting, so the first load-more after a refresh asks for offset 1.
        offset++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to 0 so that the success callback clears the list before adding the fresh results.
        offset = 0;
        initData();
    }
}
