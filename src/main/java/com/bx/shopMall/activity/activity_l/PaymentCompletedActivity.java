/*
 * Shows the success screen after an order is paid, with a two-column grid of recommended goods
 * filled from a single request. The isLive extra from the payment screen decides where the exits
 * lead: for 1, back and back-home just close this screen, while other values go to the order list
 * or the home screen. View order opens the order list and leaves this screen open.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ShopRecommendAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.entity.RecommandGoodsListLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付完成界面
 **/
public class PaymentCompletedActivity extends BaseActivity implements View.OnClickListener {
    private ConstraintLayout clTitleBar;
    private ImageView imgBack;
    private TextView tvViewOrder, tvBackHome;

    private RecyclerView rvRecommendList;
    private ShopRecommendAdapter shopRecommendAdapter;
    private int isLive = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_payment_complete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_FF2D52)
                .titleBarMarginTop(clTitleBar).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void initView() {
        super.initView();

        clTitleBar = findViewById(R.id.cl_title_bar);
        imgBack = findViewById(R.id.img_back);
        tvViewOrder = findViewById(R.id.tv_view_order);
        tvBackHome = findViewById(R.id.tv_back_home);
        rvRecommendList = findViewById(R.id.rv_recommend_list);

        // 1 marks a live-stream goods order; the default 0 follows normal-order navigation.
        isLive = getIntent().getIntExtra("isLive", 0);

        imgBack.setOnClickListener(this);
        tvViewOrder.setOnClickListener(this);
        tvBackHome.setOnClickListener(this);

        shopRecommendAdapter = new ShopRecommendAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PaymentCompletedActivity.this, 2);
        rvRecommendList.setLayoutManager(gridLayoutManager);
        rvRecommendList.setAdapter(shopRecommendAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        Map<String, Object> params = new HashMap<>();
        // Only the first page of 10 is requested; nothing loads further pages.
        params.put("page", 1);
        params.put("page_size", 10);

        AppApiService.getInstance().getRecommandGoodsLists(params, new NetObserver<BaseResponse<RecommandGoodsListLBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<RecommandGoodsListLBean> response) {
                // Appends the returned goods to the adapter's list; errors are only logged,
                // leaving the grid empty.
                shopRecommendAdapter.addAllList(response.getData().getList());
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("商品付款完成界面推荐", "/////" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            // Live orders simply close; others open the order list at tab position 2 and close
            // this screen.
            if (isLive == 1) {
                finish();
            } else {
                Intent intent = new Intent(this, AllOrderActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                finish();
            }
        } else if (v.getId() == R.id.tv_view_order) {//查看订单
            // Unlike the other two buttons, this one does not finish, so this screen stays below
            // the order list.
            Intent intent = new Intent(this, AllOrderActivity.class);
            intent.putExtra("position", 2);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_back_home) {//回到首页
            if (isLive == 1) {
                finish();
            } else {
                // The home screen is opened through an implicit intent action rather than a class
                // reference.
                Intent intent = new Intent();
                intent.setAction("com.guaniu" + ".mainactivity");
                startActivity(intent);
                finish();
            }
        }
    }
}
