/*
 * Shows one category of confession texts as a paged, pull-to-refresh list and hands the tapped
 * text back to the calling activity. initView reads the mId argument and builds the adapter, which
 * initClickListener then needs, so initView has to run first. Refresh resets page_index to 1 and
 * load-more increments it; both call loadData, which sends page_index, page_size and the mId
 * argument as classid. Each reply either replaces the rows (page 1) or appends them. The
 * NotDataView is updated from the adapter's full data after every reply.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.ui.dynamic.adapter.ConfessionRecommendAdapter;
import com.lorranor.live.ui.live.entity.ProfessClassfyListBean;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfessionRecommendItemFragment extends BaseFragment {

    @BindView(R.id.rc_confession_confession)
    RecyclerView rcConfessionConfession;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nv_data)
    NotDataView nvData;
    private String classid;
    /**
     * 1-based page number shared by the refresh listener, the load-more listener and the error
     * rollback in loadData.
     */
    private int page_index = 1;
    private int page_size = 10;
    ConfessionRecommendAdapter confessionRecommendAdapter;
    private List<ProfessClassfyListBean.DataBean> dataBeans;
    Unbinder unbinder;

    /**
     * The id is stored as mId, which both initView and loadData read back.
     */
    public static ConfessionRecommendItemFragment newInstance(String mId) {
        Bundle args = new Bundle();
        args.putString("mId", mId);
        ConfessionRecommendItemFragment fragment = new ConfessionRecommendItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confession_recommend_item;
    }


    @OnClick({R.id.rc_confession_confession, R.id.smart_refresh})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        classid = getArguments().getString("mId");
        rcConfessionConfession.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter is attached to the RecyclerView only when a non-empty first page arrives in
        // loadData.
        confessionRecommendAdapter = new ConfessionRecommendAdapter();
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        confessionRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                ProfessClassfyListBean.DataBean item = confessionRecommendAdapter.getItem(position);
                String content = item.getContent();
                Log.e("confession","/"+content);
                Intent intent = new Intent();
                // The tapped text goes back under the confession extra with result code 1111, and
                // the host activity is finished at once.
                intent.putExtra("confession",content);

                getActivity().setResult(1111, intent);
                getActivity().finish();
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page_index++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_index = 1;
                loadData();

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

        Map<String, Object> confession = new HashMap<>();
        confession.put("page_index", page_index);
        confession.put("page_size", page_size);
        confession.put("classid",  getArguments().getString("mId"));
        AppApiService.getInstance().getProfessClassfyList(confession, new NetObserver<BaseResponse<ProfessClassfyListBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<ProfessClassfyListBean> response) {
                Log.e("LocationAction", "..." + response.getData().getData().size());
                // Assumes getData() and its inner list are non-null; a null list would throw
                // before any refresh state is ended.
                if (response.getData().getData().size() > 0) {
                    // Page 1 replaces the rows, clears any earlier no-more-data mark and attaches
                    // the adapter; later pages append, so with 10 rows per page a second page of 4
                    // gives 14 rows.
                    if (page_index == 1) {
                        rcConfessionConfession.removeAllViews();
                        smartRefreshLayout.finishRefresh();
                        confessionRecommendAdapter.setNewData(response.getData().getData());
                        smartRefreshLayout.setNoMoreData(false);
                        rcConfessionConfession.setAdapter(confessionRecommendAdapter);
                    } else {
                        confessionRecommendAdapter.addData(response.getData().getData());
                        smartRefreshLayout.finishLoadMore();
                    }
                    confessionRecommendAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page only ends the refresh and leaves the rows as they were;
                    // an empty later page ends load-more and marks the list as exhausted.
                    if (page_index == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionRecommendAdapter.getData(), rcConfessionConfession);
            }

            @Override
            public void onError(int code, String message) {
                // The failed page is rolled back so the next load-more asks for it again: a
                // failing page 3 leaves page_index at 2, and the next pull raises it to 3.
                if (page_index > 1) {
                    page_index--;
                }
                nvData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionRecommendAdapter.getData(), rcConfessionConfession);
                // Ends whichever of refresh or load-more is running.
                smartRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });


    }

}
