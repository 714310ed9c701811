/*
 * Shows a paged list of flow-log records, loaded from one of two endpoints picked by the
 * "isSettlement" extra and grouped under sticky month headers. parseInt reads the flag, initView
 * builds the adapter over the shared `data` list, and initData and loadData lead to getData, which
 * sends `offset` and `year` to the chosen endpoint. Each response flattens its month groups into
 * `data`, copying the month totals onto every item. A request with `offset` 0 replaces the list,
 * and any other offset appends to it. Load-more sets `offset` to the current item count, and
 * picking a month resets it to 0.
 */
package com.lorranor.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.FlowLogInfo;
import com.lorranor.live.entity.response.MilletFlowLogInfo;
import com.lorranor.live.listener.RecyclerItemClickListener;
import com.lorranor.live.ui.adapter.SettlementRecordsAdapter;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 类说明:结算提现记录
 */
public class SettlementRecordsActivity extends BaseActivity {

    @BindView(R.id.recyclerView_settlement)
    RecyclerView recyclerViewSettlement;
    @BindView(R.id.refreshLayout_settlement)
    SmartRefreshLayout refreshLayoutSettlement;
    /**
     * The adapter holds this same list, so each change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<FlowLogInfo> data;
    private SettlementRecordsAdapter recordsAdapter;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.ll_choiceTime)
    LinearLayout llChoiceTime;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    /**
     * 0 asks for the first page. Otherwise it is the number of flattened items already shown, so
     * 20 loaded items send offset 20.
     */
    private int offset = 0;
    /**
     * Empty until a month is picked, then a "yyyy-MM" string. It is sent as-is in every request.
     */
    private String year = "";
    @BindView(R.id.cons_choiceTime)
    ConstraintLayout consChoiceTime;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Selects getSettlementFlowLogs when true and getFlowLogs when false. It is false if the extra
     * is absent.
     */
    private  boolean isSettlement = false;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_settlement_records;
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
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The load service's empty and success states cover the refresh layout, so the month
        // chooser outside it stays reachable.
        return refreshLayoutSettlement;
    }


    @Override
    protected void parseInt(Bundle bundle) {
        // A missing key gives false, which selects the non-settlement endpoint.
        isSettlement = bundle.getBoolean("isSettlement",false);
    }

    @Override
    protected void initView() {
        super.initView();
        // `data` must exist before the adapter is built, because the adapter is given this list
        // instance.
        data = new ArrayList<>();
        recordsAdapter = new SettlementRecordsAdapter(this, data);
        recyclerViewSettlement.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSettlement.setAdapter(recordsAdapter);
        // The touch listener in initListener needs headersDecor, so this must run before that
        // listener is created.
        headersDecor = new StickyRecyclerHeadersDecoration(recordsAdapter);
        recyclerViewSettlement.addItemDecoration(headersDecor);
    }

    @Override
    protected void initListener() {
        refreshLayoutSettlement.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the count of flattened items, not the count of month groups. This matches
                // how responses are appended to `data`.
                offset = data.size();
                getData();
            }
        });

        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(recyclerViewSettlement, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        // A tap on any sticky month header opens the same month picker as the
                        // chooser row.
                        initDatePicker();
                    }
                });
        recyclerViewSettlement.addOnItemTouchListener(touchListener);

        recyclerViewSettlement.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> {
                    // The position indexes `data` directly because the adapter renders that same
                    // list.
                    FlowLogInfo info = data.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("info", info);
                    gotoActivity(CashDetailActivity.class, false, bundle);
                }));

        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView v) {
                // The right title button opens a web page through JsToJumpUtil with a fixed title.
                JsToJumpUtil.getInstance().JsTo("https://live.example/h5/about/detail/mark/millet_desc",
                        SettlementRecordsActivity.this, "\u91d1\u5e01\u8bf4\u660e", false);
            }
        });



    }


    @Override
    protected void initData() {
        super.initData();
        // The first load uses offset 0 and an empty year, so the server chooses the default
        // period.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests use whatever offset and year are current, so this is also correct after a month
        // has been picked.
        getData();
    }

    private void initDatePicker() {
        // The selection callback formats the date as yyyy-MM and sets offset to 0 so the reply
        // replaces the list, then fetches. The boolean array enables only the year and month
        // wheels.
        TimePickerView pvTime = new TimePickerBuilder(mthis, (date, v) -> {//选中事件回调
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            year = format.format(date);
            offset = 0;
            getData();
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("\u53d6\u6d88")//取消按钮文字
                .setSubmitText("\u786e\u5b9a")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.gray))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.red_FF2D52))//确定按钮文字颜色
                .setContentTextSize(15)
                .setTitleSize(18)
                .setLabel("\u5e74", "\u6708", "\u65e5", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        // Each call builds and shows a new picker, so nothing is reused between taps.
        pvTime.show();
    }

    private void getData() {
        // Both endpoints receive the same two keys. year is an empty string until a month is
        // picked.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("year", year);
        if(isSettlement){
            settlementData(map);
        }else
            unSettlementData(map);

    }
     private void unSettlementData(Map<String,Object> map){
         // The false argument is passed to NetObserver along with this activity. The disposable is
         // registered with the activity through addDisposable.
         AppApiService.getInstance().getFlowLogs(map, new NetObserver<MilletFlowLogInfo>(this, false) {
             @Override
             public void disposable(Disposable d) {
                 addDisposable(d);
             }

             @Override
             public void onSuccess(MilletFlowLogInfo milletFlowLogInfo) {
                 // The reply is a list of month groups, each holding its own list of FlowLogInfo
                 // items plus month totals.
                 MilletFlowLogInfo.DataBean dataBean = milletFlowLogInfo.getData();
                 List<MilletFlowLogInfo.DataBean.ListBeanX> listBeans = dataBean.getList();
                 if (listBeans.size() > 0) {
                     // A first page resets the no-more-data flag and clears the old rows before
                     // appending, which also applies after a new month is picked.
                     if (offset == 0) {
                         loadService.showSuccess();
                         refreshLayoutSettlement.setNoMoreData(false);
                         refreshLayoutSettlement.finishRefresh();
                         data.clear();
                     } else {
                         refreshLayoutSettlement.finishLoadMore();
                     }
                     for (int i = 0; i < listBeans.size(); i++) {
                         MilletFlowLogInfo.DataBean.ListBeanX listBean = listBeans.get(i);
                         List<FlowLogInfo> tempData = listBean.getList();
                         // Each item gets its group's month and totals, so the sticky header can
                         // read them from any row. A group of 3 items adds 3 rows that carry the
                         // same month.
                         for (FlowLogInfo temp : tempData) {
                             temp.setMonth(listBean.getMonth());
                             temp.setTotal_millet(listBean.getTotal_millet());
                             temp.setTotal_rmb(listBean.getTotal_rmb());
                             data.add(temp);
                         }
                     }
                     // The chooser row is hidden whenever records come back.
                     consChoiceTime.setVisibility(View.GONE);

                 } else {
                     if (offset == 0) {
                         consChoiceTime.setVisibility(View.VISIBLE);
                         // The label shows the picked year-month, or a fixed text when none has
                         // been picked.
                         textTime.setText(TextUtils.isEmpty(year) ? "\u672c\u6708" : year);
                         loadService.showCallback(EmptyCallback.class);
                     } else {
                         // An empty later page means the list is complete, so load-more is closed.
                         refreshLayoutSettlement.finishLoadMoreWithNoMoreData();
                     }
                 }
                 // This runs on every path, including the empty ones, so the list always reflects
                 // `data`.
                 recordsAdapter.notifyDataSetChanged();

             }

             @Override
             public void onError(int code, String msg) {
                 // Both endpoints share onLoadFailed, which branches on the current offset.
                 onLoadFailed();
             }
         });
     }

    /** A failed first page shows the empty page, whose tap reloads; a failed later page ends load-more. */
    private void onLoadFailed() {
        if (offset == 0) {
            // finishRefresh(false) ends the refresh as failed. The chooser stays visible so
            // another month can be picked.
            refreshLayoutSettlement.finishRefresh(false);
            consChoiceTime.setVisibility(View.VISIBLE);
            loadService.showCallback(EmptyCallback.class);
        } else {
            refreshLayoutSettlement.finishLoadMore(false);
        }
    }

    private void settlementData(Map<String,Object> map){
        // The paging, flattening and empty handling match unSettlementData; only the endpoint and
        // the logging differ.
        AppApiService.getInstance().getSettlementFlowLogs(map, new NetObserver<MilletFlowLogInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(MilletFlowLogInfo milletFlowLogInfo) {
                // Logs the data part of the reply as JSON through GsonUtils before it is
                // processed.
                Log.e("\u4f63\u91d1\u63d0\u73b0\u8bb0\u5f55====", GsonUtils.getInsatance().beanToJson(milletFlowLogInfo.getData()));
                MilletFlowLogInfo.DataBean dataBean = milletFlowLogInfo.getData();
                List<MilletFlowLogInfo.DataBean.ListBeanX> listBeans = dataBean.getList();
                if (listBeans.size() > 0) {
                    if (offset == 0) {
                        loadService.showSuccess();
                        refreshLayoutSettlement.setNoMoreData(false);
                        refreshLayoutSettlement.finishRefresh();
                        // Clearing happens only once the new first page has arrived, so a failed
                        // request leaves the old rows in place.
                        data.clear();
                    } else {
                        refreshLayoutSettlement.finishLoadMore();
                    }
                    for (int i = 0; i < listBeans.size(); i++) {
                        MilletFlowLogInfo.DataBean.ListBeanX listBean = listBeans.get(i);
                        List<FlowLogInfo> tempData = listBean.getList();
                        for (FlowLogInfo temp : tempData) {
                            temp.setMonth(listBean.getMonth());
                            temp.setTotal_millet(listBean.getTotal_millet());
                            temp.setTotal_rmb(listBean.getTotal_rmb());
                            data.add(temp);
                        }
                    }
                    consChoiceTime.setVisibility(View.GONE);

                } else {
                    if (offset == 0) {
                        consChoiceTime.setVisibility(View.VISIBLE);
                        // Same label rule as the other endpoint: the picked year-month, or the
                        // fixed text.
                        textTime.setText(TextUtils.isEmpty(year) ? "\u672c\u6708" : year);
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutSettlement.finishLoadMoreWithNoMoreData();
                    }
                }
                recordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                onLoadFailed();
            }
        });
    }

    @OnClick(R.id.ll_choiceTime)
    public void onViewClicked() {
        initDatePicker();
    }


}
