/*
 * Screen for adding goods, with a search shortcut, a paste-link shortcut and tabbed pages of goods
 * lists. The tab set depends on the "instance_id" config value: a non-null id other than "0" adds
 * a "my shop" page in front of the recommended and favorites pages. Titles and fragments are
 * appended in the same order, so each title lines up with its page.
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
import com.bx.shopMall.adapter.adapter_l.ViewPageAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.fragment.fragment_l.FavoritesOrShopFragment;
import com.bx.shopMall.fragment.fragment_l.RecommendedProductsFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar tbBar;
    private LinearLayout llSearchGoods;
    private TextView tvSearchGoods;
    private LinearLayout llAddLink;
    private TextView tvAddLink;
    private XTabLayout tabLayout;
    private ViewPager viewPage;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPageAdapter mVpAdapter;
    private String ShopId = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        llSearchGoods = findViewById(R.id.ll_search_goods);
        tvSearchGoods = findViewById(R.id.tv_search_goods);
        llAddLink = findViewById(R.id.ll_add_link);
        tvAddLink = findViewById(R.id.tv_add_link);
        tabLayout = findViewById(R.id.tab_layout);
        viewPage = findViewById(R.id.view_page);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        // Shop id from app config; null or "0" means no shop tab is added.
        ShopId = AppConfig.getAppConfig().getProperty(this, "instance_id");
        Log.e("ShopId","---------->"+ShopId);

        llSearchGoods.setOnClickListener(this);
        llAddLink.setOnClickListener(this);

        List<String> mTabTitles = new ArrayList<>();

        if (ShopId!=null&&!ShopId.equals("0")){
            mTabTitles.add("我的店铺");
            fragments.add(FavoritesOrShopFragment.newInstance("shop"));
        }
        mTabTitles.add("推荐商品");
        mTabTitles.add("我的收藏");
        fragments.add(new RecommendedProductsFragment());
        fragments.add(FavoritesOrShopFragment.newInstance("favorites"));

        mVpAdapter = new ViewPageAdapter(getSupportFragmentManager(),fragments,mTabTitles);
        viewPage.setAdapter(mVpAdapter);
        // Either branch lands on the recommended page: index 1 when the shop tab sits at 0, and
        // index 0 otherwise. A null id skips this, and the pager stays on its default first page,
        // which is also recommended.
        if (ShopId!=null){
            if (!ShopId.equals("0")) {
                viewPage.setCurrentItem(1);
            }else {
                viewPage.setCurrentItem(0);
            }
        }
        // Keeps every page alive so switching tabs does not rebuild them; with three pages the
        // limit is 3.
        viewPage.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPage);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.ll_search_goods) {
            Intent intent = new Intent(this, ProductSearchLActivity.class);
            intent.putExtra("type","xd");
            intent.putExtra("shop_window_join",true);
            startActivity(intent);
        } else if (i == R.id.ll_add_link) {
            // Implicit intent by action string only, so it needs an activity registered for that
            // action; Android throws ActivityNotFoundException when none matches.
            Intent intent = new Intent();
            intent.setAction("com.guaniu.anchorPasteLinkActivity");
            startActivity(intent);
        }
    }
}
