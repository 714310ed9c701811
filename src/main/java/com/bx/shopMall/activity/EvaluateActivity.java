/*
 * Shows a paged, filterable list of buyer reviews for one goods item, with pull-to-refresh,
 * load-more and a like toggle on each review. onCreate reads the goods and shop ids from the
 * intent, wires the list, the four filter tabs and the adapter callbacks, then makes the first
 * fetch. Every fetch goes through getGoodsEvaluate, which reads the shared page, page_size and
 * explain_type fields. The tab handler, onRefresh and onLoadMore only adjust those fields before
 * calling it. The like handlers change the tapped item in mDatas in place and redraw the list
 * instead of fetching again.
 */
package com.bx.shopMall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.EvaluateAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.model.GoodsEvaluateModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    RecyclerView rvEvaluate;
    SmartRefreshLayout refreshLayout;

    EvaluateAdapter evaluateAdapter = null;
    /**
     * The adapter is built over this list, and the list is never reassigned: it is only cleared or
     * appended to, and each change is followed by notifyDataSetChanged.
     */
    List<GoodsEvaluateModel.GoodsEvaluateListModel> mDatas = new ArrayList<>();
    /**
     * One-based page number. Page 1 makes the next response replace the list; higher pages are
     * appended to it.
     */
    private int page = 1;
    private int page_size = 10;
    private int goods_id;//商品id
    private int site_id;  //店铺id
    TitleBar tb_bar;
    ConstraintLayout titleBar;
    ImageButton imgBtnBack;
    TextView tvTitle;
    TextView tvRight;
    TextView tvPraise;
    TextView tvMediumReview;
    TextView tvBadReview;
    TextView tvAll;
    // 0全部 1好评 2中评 3差评
    int explain_type = 0;


    @Override
    protected int initContentView() {
        return R.layout.activity_evaluate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ImmersionBar, because titleBarMarginTop needs tb_bar, which is null
        // until findView assigns it.
        findView();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tb_bar)
                .navigationBarDarkIcon(true)
                .init();

        tvPraise = findViewById(R.id.tvPraise);
        tvMediumReview = findViewById(R.id.tvMediumReview);
        tvBadReview = findViewById(R.id.tvBadReview);
        tvAll = findViewById(R.id.tvAll);

        tvPraise.setOnClickListener(this);
        tvMediumReview.setOnClickListener(this);
        tvBadReview.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // Both ids fall back to 0 when the extra is missing, and that 0 is sent to the server
        // unchanged.
        goods_id = getIntent().getIntExtra("goods_id", 0);
        site_id = getIntent().getIntExtra("site_id", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEvaluate.setLayoutManager(linearLayoutManager);

        // Returns the same decoration for every position, so each row gets a bottom gap of the
        // dp10 dimension.
        rvEvaluate.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                UniversalItemDecoration.ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
                return colorDecoration;
            }
        });

        evaluateAdapter = new EvaluateAdapter(R.layout.item_goods_evaluation, mDatas);
        evaluateAdapter.bindToRecyclerView(rvEvaluate);
        evaluateAdapter.setEmptyView(getEmptyView());
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Opens the detail screen through an implicit action string. It passes the evaluate_id and
        // order_id extras that EvaluateDetailActivity reads.
        evaluateAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsEvaluateModel.GoodsEvaluateListModel goodsEvaluateListModel = mDatas.get(position);
            startActivity(new Intent("com.guaniu.live.ui.activity.MainEvaluateDetailActivity")
                    .putExtra("evaluate_id", goodsEvaluateListModel.getEvaluate_id())
                    .putExtra("order_id", goodsEvaluateListModel.getOrder_id()));

        });

        // An empty user id means nobody is logged in, so the login screen opens instead. Otherwise
        // is_praised 1 sends a cancel and any other value sends a like.
        evaluateAdapter.setOnBuyerShowPraisedListener(position -> {
            if (TextUtils.isEmpty(Constants.getUserId())) {
                startActivity(new Intent("com.guaniu.loginactivity"));
                return;
            }
            GoodsEvaluateModel.GoodsEvaluateListModel listBean = mDatas.get(position);
            if (listBean == null) {
                return;
            }

            if (listBean.getIs_praised() == 1) {
                loadCancelPraised(listBean.getEvaluate_id(), listBean);
            } else {
                loadPraised(listBean.getEvaluate_id(), listBean);
            }

        });
        // The first load uses page 1 and explain_type 0, which is the all-reviews filter.
        getGoodsEvaluate();
    }

    /*添加商品评价 点赞*/
    private void loadPraised(int evaluate_id, GoodsEvaluateModel.GoodsEvaluateListModel listBean) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("evaluate_id", evaluate_id);
        AppApiService.getInstance().addPraise(stringObjectMap, new NetObserver<BaseResponse>(EvaluateActivity.this, true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        listBean.setIs_praised(1);
                        listBean.setPraise_count(listBean.getPraise_count() + 1);
                    }
                    Toast.makeText(context, response.getMsg() == null ? getString(R.string.toast_evaluate_good_success) : response.getMsg(), Toast.LENGTH_SHORT).show();
                }

                // The list is redrawn even when the response is null.
                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String msg) {
                Toast.makeText(context, msg == null ? getString(R.string.toast_evaluate_good_failed) : msg, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /*添加商品评价 取消点赞*/
    private void loadCancelPraised(int evaluate_id, GoodsEvaluateModel.GoodsEvaluateListModel listBean) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("evaluate_id", evaluate_id);
        AppApiService.getInstance().cancelPraise(stringObjectMap, new NetObserver<BaseResponse>(EvaluateActivity.this, true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        listBean.setIs_praised(0);
                        // Clamps at zero: a count of 0 becomes -1 here and is then set back to 0.
                        int count = listBean.getPraise_count() - 1;
                        count = count < 0 ? 0 : count;
                        listBean.setPraise_count(count);
                    }
                    Toast.makeText(context, response.getMsg() == null ? getString(R.string.toast_evaluate_cancel_good_success) : response.getMsg(), Toast.LENGTH_SHORT).show();
                }

                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String msg) {
                Toast.makeText(context, msg == null ? getString(R.string.toast_evaluate_cancel_good_failed) : msg, Toast.LENGTH_SHORT).show();
            }

        });

    }

    private void findView() {
        tb_bar = findViewById(R.id.tb_bar);
        rvEvaluate = findViewById(R.id.rvEvaluate);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    private View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.view_empty_evaluate, null, false);
    }

    private void getGoodsEvaluate() {
        // One request per call, using the current page, page_size (10), goods_id, token, site_id
        // and explain_type.
        AppApiService.getInstance().getEvaluateLists(page, page_size, goods_id, Constants.getToken(), site_id, explain_type, new NetObserver<BaseResponse<GoodsEvaluateModel>>(EvaluateActivity.this, false) {

            @Override
            public void onError(int i, String msg) {
                // Undoes the increment from onLoadMore, so a retry asks for the same page. For
                // example, page 2 to 3 fails, page returns to 2, and the next load-more asks for 3
                // again. Page never drops below 1.
                if (page > 1) page -= 1;
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(BaseResponse<GoodsEvaluateModel> response) {
                // A refresh or a tab switch sets page to 1, so the old rows are dropped before the
                // new ones are added. Later pages append.
                if (page == 1) mDatas.clear();
                mDatas.addAll(response.getData().getList());
                evaluateAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void disposable(Disposable d) {

            }


        });

    }

    @Override
    public void onClick(View v) {
        // The tapped tab is disabled to mark it as the active filter, and the other three are
        // enabled. Any tap, even on the active tab, goes back to page 1 and fetches again.
        int i = v.getId();
        if (i == R.id.tvPraise) {
            tvAll.setEnabled(true);
            tvPraise.setEnabled(false);
            tvMediumReview.setEnabled(true);
            tvBadReview.setEnabled(true);
            explain_type = 1;
        } else if (i == R.id.tvMediumReview) {
            tvAll.setEnabled(true);
            tvPraise.setEnabled(true);
            tvMediumReview.setEnabled(false);
            tvBadReview.setEnabled(true);
            explain_type = 2;
        } else if (i == R.id.tvAll) {
            tvAll.setEnabled(false);
            tvPraise.setEnabled(true);
            tvMediumReview.setEnabled(true);
            tvBadReview.setEnabled(true);
            explain_type = 0;
        } else if (i == R.id.tvBadReview) {
            tvAll.setEnabled(true);
            tvPraise.setEnabled(true);
            tvMediumReview.setEnabled(true);
            tvBadReview.setEnabled(false);
            explain_type = 3;
        }
        page = 1;
        getGoodsEvaluate();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request. getGoodsEvaluate's onError reverts it if the load fails.
        page += 1;
        getGoodsEvaluate();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getGoodsEvaluate();
    }


}
