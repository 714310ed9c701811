/*
 * Shows one of three paged record lists, chosen by the "type" bundle extra: "balance" loads cash
 * logs, "recharge" loads recharge orders, and any other value, including none, loads buy records.
 * parseInt stores the extras, initView picks the title and creates the one matching adapter, and
 * initData triggers the first load. Pull-to-refresh resets offset to 0, while load-more sets
 * offset to the current row count; both then call loadData. The success handlers compare the
 * shared offset field to decide whether to replace or append rows and which refresh animation to
 * finish.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.entity.response.BuyRecordResponse;
import com.lorranor.live.entity.response.CashRecodResponse;
import com.lorranor.live.entity.response.RechargeResponse;
import com.lorranor.live.ui.adapter.CashRecordAdapter;
import com.lorranor.live.ui.adapter.RechargeAdapter;
import com.lorranor.live.ui.adapter.RechargeRecordAdapter;
import com.lorranor.live.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tvTitle)
    TextView mTbBar;

    @BindView(R.id.ivBack)
    View ivBack;

    @BindView(R.id.llRecharge)
    View llRecharge;


    /**
     * -1 when the extra is absent; it hides llRecharge, and in loadData any value other than 0
     * selects rechargeRecordGuaniu for recharge records.
     */
    private int rechargeType = -1;
    /**
     * Null when no bundle is given, which routes every branch to the buy-record case.
     */
    private String type;
    /**
     * Number of rows already shown; 0 means a first page or a refresh, so the success handlers
     * replace the list instead of appending to it.
     */
    private int offset = 0;
    /**
     * Only the adapter matching type is created, so the other two stay null for the life of the
     * activity.
     */
    private CashRecordAdapter cashRecordAdapter;
    private RechargeAdapter rechargeAdapter;
    private RechargeRecordAdapter rechargeRecordAdapter;


    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void parseInt(@Nullable Bundle bundle) {
        super.parseInt(bundle);
        if (bundle == null) return;
        type = bundle.getString("type");
        rechargeType = bundle.getInt("rechargeType", -1);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // Shows the llRecharge row only when a rechargeType extra was passed, since a missing key
        // falls back to -1.
        llRecharge.setVisibility(rechargeType==-1?View.GONE:View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // Uses the same three-way test on type as onLoadMore and loadData, so each of them reaches
        // the one non-null adapter.
        if ("balance".equals(type)) {
            mTbBar.setText(getString(R.string.balance_record));
            cashRecordAdapter = new CashRecordAdapter();
            mRecyclerView.setAdapter(cashRecordAdapter);
        } else if ("recharge".equals(type)) {
            mTbBar.setText(getString(R.string.czjl));
            rechargeAdapter = new RechargeAdapter();
            mRecyclerView.setAdapter(rechargeAdapter);
        } else {
            mTbBar.setText(getString(R.string.buy_record));
            rechargeRecordAdapter = new RechargeRecordAdapter();
            mRecyclerView.setAdapter(rechargeRecordAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page position comes from rows held, not a page counter: with 10 rows shown,
                // offset becomes 10 and the next request starts after them.
                if ("balance".equals(type)) offset = cashRecordAdapter.getItemCount();
                else if ("recharge".equals(type)) offset = rechargeAdapter.getItemCount();
                else offset = rechargeRecordAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the success handler call setNewData and clear any earlier
                // no-more-data state.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recharge_record;
    }

    /**
     * Every type sends a request, and any type other than "balance" or "recharge" loads buy
     * records. Each success handler reads offset when the response arrives, not when the request
     * was sent.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The cash-log request sends only offset, while the other two requests add length 10.
        map.put("offset", offset);

        if ("balance".equals(type)) {
            AppApiService.getInstance().getCashLogs(map, new NetObserver<BaseResponse<List<CashRecodResponse>>>(mthis, false) {

                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<CashRecodResponse>> o) {

                    List<CashRecodResponse> data = o.getData();
                    // An empty list at offset 0 shows the empty page, while an empty list at a
                    // later offset only marks the footer as having no more data.
                    if (data.size() > 0) {
                        if (offset > 0) {
                            // With offset above 0 this response is a further page, so only the
                            // load-more spinner is stopped.
                            mRefreshLayout.finishLoadMore();
                            cashRecordAdapter.addData(data);
                        } else {
                            mRefreshLayout.finishRefresh();
                            // Switches the load service from its loading or empty page back to the
                            // list before the rows are set.
                            loadService.showSuccess();
                            cashRecordAdapter.setNewData(data);
                            // Re-enables load-more after an earlier page ended in
                            // finishLoadMoreWithNoMoreData.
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

                @Override
                public void onError(int code, String error) {
                    Toasty.info(mthis, "提现记录：error").show();
                    // The null check covers a response that arrives after unbind has cleared the
                    // bound views. Both spinners are stopped because the failed call may have come
                    // from either a refresh or a load-more.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else if (!"recharge".equals(type)) {
            map.put("length", 10);
            AppApiService.getInstance().buyRecord(map, new NetObserver<BaseResponse<List<BuyRecordResponse>>>(mthis, false) {
                @Override
                public void onSuccess(BaseResponse<List<BuyRecordResponse>> response) {
                    List<BuyRecordResponse> data = response.getData();
                    if (data.size() > 0) {
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                            rechargeRecordAdapter.addData(data);
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeRecordAdapter.setNewData(data);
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


                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onError(int code, String error) {
                    Toasty.info(mthis, "购买记录：error").show();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else if("recharge".equals(type)){
            map.put("length", 10);
            // Only 0 calls getOrders; every other value, including the default -1, calls
            // rechargeRecordGuaniu, and both fill rechargeAdapter with the same handling.
            if(rechargeType==0) {
                AppApiService.getInstance().getOrders(map, new NetObserver<BaseResponse<List<RechargeResponse>>>(mthis, false) {
                    @Override
                    public void onSuccess(BaseResponse<List<RechargeResponse>> response) {
                        List<RechargeResponse> data = response.getData();
                        if (data.size() > 0) {
                            if (offset > 0) {
                                mRefreshLayout.finishLoadMore();
                                rechargeAdapter.addData(data);
                            } else {
                                mRefreshLayout.finishRefresh();
                                loadService.showSuccess();
                                rechargeAdapter.setNewData(data);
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


                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Unlike the other two error handlers, this one shows no toast and only
                        // stops the spinners.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }else {
                // Passes this rather than mthis as the observer's context; the paging handling
                // below matches the getOrders branch.
                AppApiService.getInstance().rechargeRecordGuaniu(map,new NetObserver<BaseResponse<List<RechargeResponse>>>(this,false){

                    @Override
                    public void onSuccess(BaseResponse<List<RechargeResponse>> o) {
                        List<RechargeResponse> data = o.getData();
                        if (data.size() > 0) {
                            if (offset > 0) {
                                mRefreshLayout.finishLoadMore();
                                rechargeAdapter.addData(data);
                            } else {
                                mRefreshLayout.finishRefresh();
                                loadService.showSuccess();
                                rechargeAdapter.setNewData(data);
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

                    @Override
                    public void onError(int code, String error) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }
                });

            }
        }
    }


    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
}
