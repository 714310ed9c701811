/*
 * Paged balance history list with pull-to-refresh and load-more. Both gestures call initData,
 * which requests the current page of 10 rows and advances page after each success; refresh first
 * resets page to 1. Page 1 replaces the adapter contents and toggles the empty-data view, while
 * later pages append.
 */
package com.bx.shopMall.activity.activity_l;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.BalanceDetailLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.BalanceDetailItemBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BalanceDetailLActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar tbBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;
    private BalanceDetailLAdapter balanceDetailLAdapter;
    /**
     * page is the next page to request and advances only on success.
     */
    private int page = 1,pageSize = 10;

    @Override
    protected int initContentView() {
        return R.layout.activity_balance_detail_l;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        llNodata = findViewById(R.id.ll_nodata);
        imgNodata = findViewById(R.id.img_nodata);
        tvDataType = findViewById(R.id.tv_data_type);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        balanceDetailLAdapter = new BalanceDetailLAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(balanceDetailLAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads whichever page is next, since page was already advanced by the last
                // success.
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("page_size",pageSize);
        AppApiService.getInstance().getBalanceDetail(map, new NetObserver<BaseResponse<BalanceDetailItemBean>>(BalanceDetailLActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<BalanceDetailItemBean> response) {
                Log.e("getBalanceDetail","---------->"+response);
                // Appends first; on page 1 the setNewData below then replaces everything, so a
                // refresh drops the old rows. For example, with 15 rows shown, a refresh returning
                // 10 gives 25 after addData and 10 after setNewData.
                balanceDetailLAdapter.addData(response.getData().getList());
                if (page==1) {
                    balanceDetailLAdapter.setNewData(response.getData().getList());
                    // The empty view is decided only on page 1; an empty later page leaves it as
                    // it was.
                    if (response.getData().getList().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                }
                // Ends whichever of the refresh or load-more animations is running.
                refreshLayout.closeHeaderOrFooter();
                // After page 1 loads, the next load-more asks for page 2.
                page++;
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getBalanceDetail","---------->"+msg);
                // Shows the empty view only when nothing is loaded, so a failed load-more keeps
                // the existing rows. page is not advanced here, so the next attempt retries the
                // same page.
                if (balanceDetailLAdapter.getData().isEmpty()) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
