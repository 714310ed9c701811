/*
 * Order list screen with five tabs, one OrderFragment per status key: "all", "waitpay",
 * "waitsend", "waitconfirm" and "waitrate". Tab titles come from the order_status string array and
 * pair with the fragments by index. The "position" intent extra picks the tab shown first and is 0
 * when absent.
 */
package com.bx.shopMall.activity.activity_l;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ViewPageAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.fragment.fragment_l.OrderFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar tbBar;
    private XTabLayout tabLayout;
    private ViewPager viewPage;
    private ViewPageAdapter mVpAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private int position = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_all_order;
    }

    /**
     * Android calls this two-argument overload only for activities declared with persistableMode
     * persistAcrossReboots; the tab setup happens in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);


    }

    @Override
    protected void initView() {
        tbBar = findViewById(R.id.tb_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPage = findViewById(R.id.view_page);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        // Index of the first tab shown; ViewPager clamps a value outside 0 to 4 into range.
        position = getIntent().getIntExtra("position", 0);

        List<String> mTabTitles = new ArrayList<>();
        String[] order_status = getResources().getStringArray(R.array.order_status);
        for (String s : order_status) {
            mTabTitles.add(s);
        }
        fragments.add(OrderFragment.newInstance("all"));
        fragments.add(OrderFragment.newInstance("waitpay"));
        fragments.add(OrderFragment.newInstance("waitsend"));
        fragments.add(OrderFragment.newInstance("waitconfirm"));
        fragments.add(OrderFragment.newInstance("waitrate"));
        mVpAdapter = new ViewPageAdapter(getSupportFragmentManager(),fragments,mTabTitles);
        viewPage.setAdapter(mVpAdapter);
        // With a limit of 5, all order pages stay alive while switching tabs.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.setCurrentItem(position);
        tabLayout.setupWithViewPager(viewPage);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the fragment references this activity holds.
        fragments.clear();
        fragments = null;
    }

    @Override
    public void onClick(View v) {

    }
}
