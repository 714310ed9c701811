/*
 * Shows recommended goods categories for one of three shopping sources chosen by the "type" intent
 * extra, as tabs over a ViewPager, with a search bar that opens product search for the same
 * source. initView maps the type to a title, a search hint and a one-letter category code.
 * initData sends that code to fetch the categories and only then builds the pager adapter and
 * tabs, so it relies on newType already having been set.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.EcommerceViewPagerAdapter;
import com.bx.shopMall.adapter.adapter_l.ViewPageAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.EcommerceRecommendShopTypeBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcommerceRecommendShopActivity extends BaseActivity {

    private TitleBar tbBar;
    private LinearLayout llSearchGoods;
    private TextView tvSearchGoods;
    private LinearLayout llAddLink;
    private TextView tvAddLink;
    private XTabLayout tabLayout;
    private ViewPager viewPage;

    private List<Fragment> fragments = new ArrayList<>();
    private ViewPageAdapter mVpAdapter;
    private List<String> titles = new ArrayList<>();
    /**
     * The default is replaced by the intent extra in initView.
     */
    private String type = "tb";
    /**
     * The category code sent to the server: "jd" maps to J and "pdd" to P, and any other type
     * keeps B.
     */
    private String newType = "B";
    private EcommerceViewPagerAdapter ecommerceViewPagerAdapter;
    private List<EcommerceRecommendShopTypeBean> ecommerceRecommendShopTypeBeans = new ArrayList<>();

    private Intent intent = null;

    @Override
    protected int initContentView() {
        return R.layout.activity_ecommerce_recommend_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = (TitleBar) findViewById(R.id.tb_bar);
        llSearchGoods = (LinearLayout) findViewById(R.id.ll_search_goods);
        tvSearchGoods = (TextView) findViewById(R.id.tv_search_goods);
        llAddLink = (LinearLayout) findViewById(R.id.ll_add_link);
        tvAddLink = (TextView) findViewById(R.id.tv_add_link);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPage = (ViewPager) findViewById(R.id.view_page);

        /**沉浸式*/
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        // The extra must be present, since equals is called on it right after; the default title
        // is set first and overwritten for the two known types.
        type = getIntent().getStringExtra("type");
        tbBar.setBigTitleText("淘宝");

        if (type.equals("jd")) {
            tvSearchGoods.setText("搜索京东商品");
            tbBar.setBigTitleText("京东");
            newType = "J";
        }

        if (type.equals("pdd")) {
            tvSearchGoods.setText("搜索拼多多商品");
            tbBar.setBigTitleText("拼多多");
            newType = "P";
        }

        // Called after the title text is set so the bar is built with the chosen title.
        tbBar.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        llSearchGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the original type string, not the one-letter code, to the search screen.
                intent = new Intent(EcommerceRecommendShopActivity.this, ProductSearchLActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("type", newType);
        AppApiService.getInstance().getCateList(map, new NetObserver<BaseResponse<List<EcommerceRecommendShopTypeBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<EcommerceRecommendShopTypeBean>> listBaseResponse) {
                Log.e("getCateList", "---------->" + listBaseResponse);
                // Appends the categories and creates a new adapter on each success; the adapter
                // receives the type string, and the tabs are built from the adapter after
                // setAdapter.
                ecommerceRecommendShopTypeBeans.addAll(listBaseResponse.getData());
                ecommerceViewPagerAdapter = new EcommerceViewPagerAdapter(getSupportFragmentManager(), EcommerceRecommendShopActivity.this, ecommerceRecommendShopTypeBeans, type);
                viewPage.setAdapter(ecommerceViewPagerAdapter);
                tabLayout.setupWithViewPager(viewPage);//存放标题栏（即tab）

            }

            @Override
            public void onError(int code, String msg) {
                // On failure the error is only logged, so the pager keeps no adapter and no tabs
                // appear.
                Log.e("getCateList", "---------->" + msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        fragments.clear();
        fragments = null;
    }
}
