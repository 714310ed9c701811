/*
 * Shows one type of circles in a three-column grid, fetched page by page from the myCircle
 * endpoint. The type arrives as the "type" argument set by newInstance and read in onCreate.
 * initData starts the first load, pull-to-refresh resets page_index to 1, and load-more asks for
 * the current page_index. Each successful page is appended to the adapter, which is cleared first
 * when page_index is 1. Tapping a circle opens its detail screen, and both the empty view and a
 * REFRESH_CIRCLE_LIST event trigger a refresh.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.lorranor.live.ui.dynamic.adapter.SelectCircleAdapter;
import com.lorranor.live.ui.dynamic.entity.CircleRecomed;
import com.lorranor.live.ui.live.entity.MyCircleBean;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.NotDataView;
import com.garderio.baseandroid.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCircleFragment extends BaseFragment implements IEventBus {
    @BindView(2131364912)
    RecyclerView recyclerView;

    @BindView(2131364939)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nvNotData)
    NotDataView nvNotData;
    SelectCircleAdapter selectCircleAdapter;
    /**
     * Next page to request, starting at 1; it only grows after a page that returned rows, so an
     * empty page is asked for again on the next load-more.
     */
    int page_index = 1;
    private int page_size = 10;
    private String typeCircle;

    /**
     * Going through this factory matters because onCreate reads the "type" argument from
     * getArguments(), which is null for a fragment created without arguments.
     */
    public static Fragment newInstance(String type) {
        MyCircleFragment myCircleFragment = new MyCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        myCircleFragment.setArguments(bundle);
        return myCircleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeCircle = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        selectCircleAdapter = new SelectCircleAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(selectCircleAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old rows before adding the first page.
                page_index = 1;
                loadData();
            }
        });
        selectCircleAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                CircleRecomed selectCircleBranch = selectCircleAdapter.getListT(position);
                Intent intent = new Intent(getActivity(), TipsCircleDetailActivity.class);
                intent.putExtra("circleType", 1);
                intent.putExtra("circleId", selectCircleBranch.getCircle_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppConfig.getAppConfig().getToken(getContext()));
        params.put("circle_type", typeCircle);
        params.put("page_index", page_index);
        params.put("page_size", page_size);

        AppApiService.getInstance().myCircle(params, new NetObserver<BaseResponse<MyCircleBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<MyCircleBean> data) {
                // For example, a refresh returning 10 rows leaves page_index at 2; if page 2 then
                // returns nothing, the list is unchanged and page_index stays 2.
                if (page_index == 1) {
                    selectCircleAdapter.clear();
                }
                selectCircleAdapter.addAllList(data.getData().getData());
                if (data.getData().getData().size() > 0) {
                    page_index++;
                }
                // The whole accumulated list is passed here, not just this page.
                nvNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, selectCircleAdapter.getList(), recyclerView);
                // Closing both header and footer ends whichever of refresh or load-more started
                // this request.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // On error, page_index and the list are left as they were, so the next attempt
                // asks for the same page.
                MyToast.INSTANCE.show(getContext(), msg);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @OnClick({2131364912, 2131364939})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MassageEvent event) {
        // Other messages are ignored; autoRefresh runs the onRefresh path above, reloading from
        // page 1.
        if (event.getMsg().equals(event.getREFRESH_CIRCLE_LIST())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initClickListener() {
        nvNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                // Tapping the not-data view reloads from the first page through the same refresh
                // path.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }
}
