/*
 * Shows a paged list of live headline articles in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh sets offset to 0 and replaces the list, while load-more sets offset to the
 * adapter's item count and appends the result. loadData reads the shared offset field, so each
 * caller sets it before calling. Each returned article is wrapped in a section of type 1 or 2 by
 * its image count. Tapping a row opens the article's h5 url through JsToJumpUtil.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.LiveNewLeadResponse;
import com.lorranor.live.entity.response.LiveNewLeadSection;
import com.lorranor.live.ui.adapter.LiveLeadNewAdapter;
import com.lorranor.live.view.new_view.TitleBar;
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
 * 类描述：直播头条
 */
public class LiveLeadNewsActivity extends BaseActivity {


    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tb_bar)
    TitleBar mTbBar;
    private LiveLeadNewAdapter liveLeadNewAdapter;
    private DividerItemDecoration divider;
    /**
     * Paging position sent with every request: 0 asks for the first page, any other value is the
     * number of rows already shown.
     */
    private int offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTbBar.setTitleText("直播头条");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter starts with no rows; loadData fills it later with setNewData or addData.
        liveLeadNewAdapter = new LiveLeadNewAdapter(0, null);
        mRecyclerView.setAdapter(liveLeadNewAdapter);
    }


    @Override
    protected View layoutLoadService() {
        // The load service covers the refresh layout, so the empty and success states take the
        // place of the list area.
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_newlist;
    }

    @Override
    protected void initData() {
        super.initData();

        // The first load runs with offset still at its initial 0, so it takes the refresh branch
        // in onSuccess.
        loadData();

    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> bean = new HashMap<>();
        // The request carries whatever offset holds when loadData is called, so onRefresh and
        // onLoadMore set it first.
        bean.put("offset", offset);
        AppApiService.getInstance().getArticleList(bean, new NetObserver<BaseResponse<List<LiveNewLeadResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable dis) {
                addDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveNewLeadResponse>> response) {

                List<LiveNewLeadResponse> dataList = response.getData();
                List<LiveNewLeadSection> datalistTwo = new ArrayList<>();

                if (dataList.size() > 0) {

                    for (LiveNewLeadResponse liveNowResponse : dataList) {
                        // one or two images use the single-image layout, others the multi-image layout
                        if (liveNowResponse.getImageList().size() == 1 || liveNowResponse.getImageList().size() == 2) {
                            // Example: an article with 2 images becomes type 1, while one with 0
                            // or 3 images becomes type 2.
                            datalistTwo.add(new LiveNewLeadSection(1, liveNowResponse));
                        } else {
                            datalistTwo.add(new LiveNewLeadSection(2, liveNowResponse));
                        }
                    }
                    // A positive offset means this was a load-more, so rows are appended and the
                    // footer animation ends. Offset 0 means a refresh: the list is replaced, and
                    // the no-more-data flag is cleared so load-more works again after an earlier
                    // end.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        liveLeadNewAdapter.addData(datalistTwo);
                    } else {
                        mRefreshLayout.finishRefresh();
                        liveLeadNewAdapter.setNewData(datalistTwo);
                        mRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty view, while an empty later page only
                    // marks the end of the list.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {

                        mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件

                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // unbind sets mRefreshLayout to null, so an error that arrives after that is
                // ignored. Otherwise both finish calls are made because it is not known which
                // animation is running.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 20 rows shown, offset becomes 20 and the next page starts after
                // them.
                offset = liveLeadNewAdapter.getItemCount();
                loadData();


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();

            }
        });
        liveLeadNewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's section list, and each section holds the original
            // response that carries the url.
            LiveNewLeadSection data = liveLeadNewAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(data.getLiveNewLeadResponse().getH5_url(), mthis, "", false);
        });

    }




}
