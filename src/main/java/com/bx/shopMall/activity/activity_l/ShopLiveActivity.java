/*
 * Shows live-shopping categories from the server as tabs over a ViewPager, one page per category.
 * initView requests the categories. On a non-empty response the bean list is replaced, a
 * ShopLiveViewPagerAdapter is built from it, and each tab gets a custom text view holding the
 * category name. The first tab is styled as selected by hand. The selection listener, attached
 * after that, restyles tabs as they change: bold 16 when selected, normal 14 when not, white in
 * both cases. Errors and empty responses leave the pager without an adapter.
 */
package com.bx.shopMall.activity.activity_l;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.ShopLiveViewPagerAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.ShopLiveBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.google.android.material.tabs.TabLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopLiveActivity extends BaseActivity {
    private ShopLiveViewPagerAdapter shopLiveViewPagerAdapter = null;
    private TitleBar tbBar;
    private TabLayout tabLayout;
    private ViewPager viewPage;
    private List<ShopLiveBean> shopLiveBeans = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_shop_live;
    }

    @Override
    protected void initView() {
        super.initView();

        tbBar = findViewById(R.id.tb_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPage = findViewById(R.id.view_page);

        loadCategory();
    }

    /**
     * Both callbacks expect each tab to carry the home_tab_layout_view custom view that
     * loadCategory sets, and they reset its text from the tab's own text.
     */
    private void initTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabItemView = (TextView)tab.getCustomView().findViewById(R.id.homeTabItemView);
                tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabItemView.setTextSize(16f);
                tabItemView.setTextColor(getResources().getColor(R.color.white));
                tabItemView.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabItemView = (TextView)tab.getCustomView().findViewById(R.id.homeTabItemView);
                tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabItemView.setTextSize(14f);
                tabItemView.setTextColor(getResources().getColor(R.color.white));
                tabItemView.setText(tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadCategory() {
        HashMap<String, Object> hashMap = new HashMap<>();
        AppApiService.getInstance().getShoppLiveCatgory(hashMap, new NetObserver<BaseResponse<List<ShopLiveBean>>>(ShopLiveActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ShopLiveBean>> t) {
                // Null or empty data skips the whole setup, so the existing bean list and the tabs
                // stay as they were.
                if (t != null && t.getData() != null && t.getData().size() > 0) {
                    shopLiveBeans.clear();
                    shopLiveBeans.addAll(t.getData());

                    shopLiveViewPagerAdapter = new ShopLiveViewPagerAdapter(getSupportFragmentManager(), ShopLiveActivity.this, shopLiveBeans);
                    // setupWithViewPager comes before setAdapter. TabLayout follows adapter
                    // changes, so setting the adapter creates the tabs that the loop below reads
                    // by index.
                    tabLayout.setupWithViewPager(viewPage);
                    viewPage.setAdapter(shopLiveViewPagerAdapter);
                    for (int i = 0; i < shopLiveBeans.size(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(R.layout.home_tab_layout_view);
                            if (tab.getCustomView() != null) {
                                TextView textView = (TextView)tab.getCustomView().findViewById(R.id.homeTabItemView);
                                // Tab 0 starts out selected before the listener is attached, so
                                // its selected style is applied here by hand.
                                if (i == 0) {
                                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    textView.setTextSize(16);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                }
                                textView.setText(shopLiveBeans.get(i).getName());
                            }
                        }
                    }
                }

                // This runs even when the response was empty, so the listener is added on every
                // successful reply.
                initTabListener();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
