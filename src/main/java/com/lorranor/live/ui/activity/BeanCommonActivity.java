/*
 * Shows a paged income log for one category (video, live or other), either the ordinary log or,
 * when the isSettlement extra is set, the settlement log. The extras read in parseInt drive the
 * title, the trade_type request parameter and the help URL. loadData builds the request and hands
 * it to one of two matching observers. Each observer replaces or appends adapter rows depending on
 * the shared offset field, and moves the base class's loadService between success, empty, data and
 * error states. Pull-to-refresh resets offset to zero, and load-more sets it to the current row
 * count.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.BeanCommentResponse;
import com.lorranor.live.ui.adapter.BeanCommentAdapter;
import com.lorranor.live.ui.other.entity.SettlementLogBean;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanCommonActivity extends BaseActivity {
    @BindView(R.id.cons)
    ConstraintLayout cons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;
    @BindView(R.id.today_income)
    TextView today_income;
    @BindView(R.id.count_income)
    TextView count_income;

    private BeanCommentAdapter beanCommentAdapter;

    /**
     * Row offset sent to the server; 0 means a first page or a refresh. The callbacks read this
     * field when the response arrives to choose between replacing and appending rows.
     */
    private int offset = 0;
    /**
     * Category key from the extras; only "video", "live" and "other" are matched, and any other
     * value leaves the title unset, omits trade_type and adds no query to the help URL.
     */
    private String type;
    private String todayIncome;
    private String countIncome;
    //是否是提成
    private boolean isSettlement = false;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        type = bundle.getString("type");
        isSettlement = bundle.getBoolean("isSettlement",false);
        todayIncome = bundle.getString("todayIncome");
        countIncome = bundle.getString("countIncome");
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // Hands the refresh layout to the base class as the view its load service works on.
        return mRefreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        cons.setVisibility(View.VISIBLE);
        // The title suffix defaults to the plain income label; in settlement mode it is replaced
        // by the name AppStatsUtil supplies, so a video page reads the video label followed by
        // that name.
        String inCome = "收益";
        if(isSettlement){
            inCome = AppStatsUtil.INSTANCE.getGetDistributeName().invoke();
        }

        if("video".equals(type)){
            mTbBar.setTitleText("视频"+inCome);
        }else if("live".equals(type)){
            mTbBar.setTitleText("直播"+inCome);
        }else if("other".equals(type)){
            mTbBar.setTitleText("其他"+inCome);
        }
        count_income.setText(countIncome);
        today_income.setText(todayIncome);
        // The same adapter receives BeanCommentResponse lists or SettlementLogBean lists,
        // depending on the mode.
        beanCommentAdapter = new BeanCommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(beanCommentAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // First page request, sent while offset is still 0.
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the number of rows already shown as the next offset; for example, with 20
                // rows loaded the request asks from offset 20.
                offset = beanCommentAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, so the success callback replaces the
                // list instead of appending.
                offset = 0;
                loadData();
            }
        });

        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView view) {
                // Help page: the settlement or the plain description URL from AppInitDataUtil,
                // plus a type query in which video maps to film, so a video page opens that URL
                // with ?type=film appended.
                String url;
                if(isSettlement){
                    url = AppInitDataUtil.Companion.getInstant().getDistribute();
                }else {
                    url =  AppInitDataUtil.Companion.getInstant().getMilletDesc();
                }
                if("video".equals(type)){
                    url = url + "?type=film";
                }else if("live".equals(type)){
                    url = url + "?type=live";
                }else if("other".equals(type)){
                    url = url + "?type=other";
                }
                JsToJumpUtil.getInstance().JsTo(url,mthis,"",false);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);

        if("video".equals(type)){
            map.put("trade_type","film");
        }else if("live".equals(type)){
            map.put("trade_type","live");
        }else if("other".equals(type)){
            map.put("trade_type","other");
        }
        if(isSettlement){
            settlementData(map);
        }else {
            unSettlementData(map);
        }
    }

    //非提成的数据
    private void unSettlementData(Map<String, Object> map){
        AppApiService.getInstance().milletLogs(map, new NetObserver<BaseResponse<List<BeanCommentResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base class through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BeanCommentResponse>> response) {
                List<BeanCommentResponse> beanCommentResponses = response.getData();
                if(beanCommentResponses.size() > 0){
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        beanCommentAdapter.addData(beanCommentResponses);
                    } else {
                        mRefreshLayout.finishRefresh();
                        beanCommentAdapter.setNewData(beanCommentResponses);
                        loadService.showSuccess();
                    }
                }else {
                    if(offset == 0){
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Both the refresh and the load-more indicators are stopped, because the failing
                // request may have come from either gesture.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows the DataCallback placeholder and any other code shows the
                // ErrorCallback one, but only for a first page; a failed load-more leaves the rows
                // already shown.
                if(code == 600){
                    if(loadService != null && offset == 0){
                        loadService.showCallback(DataCallback.class);
                    }
                }else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    //提成的数据
    private void settlementData(Map<String, Object> map){
        AppApiService.getInstance().settlementMilletLogs(map, new NetObserver<BaseResponse<List<SettlementLogBean>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<SettlementLogBean>> response) {
                // Logs the whole page as JSON at error level before it is used.
                Log.e("佣金记录====",GsonUtils.getInsatance().beanToJson(response.getData()));
                List<SettlementLogBean> list = response.getData();
                if(list.size() > 0){
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        beanCommentAdapter.addData(list);
                    } else {
                        mRefreshLayout.finishRefresh();
                        beanCommentAdapter.setNewData(list);
                        loadService.showSuccess();
                    }
                }else {
                    if(offset == 0){
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if(code == 600){
                    if(loadService != null && offset == 0){
                        loadService.showCallback(DataCallback.class);
                    }
                }else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_headinvitefriend;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
