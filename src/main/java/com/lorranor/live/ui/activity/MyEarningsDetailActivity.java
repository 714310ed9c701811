/*
 * Shows four reward periods as swipeable pages of MyEarningsDetailFragment under a tab strip.
 * initView reads the caller's from, colorType and starting index extras. initMagicIndicator then
 * builds one fragment per period with time codes 1 to 4 and hands them to a ViewPageAdapter. It
 * creates the matching tab titles in the same order and binds the MagicIndicator to the ViewPager.
 * from and colorType must be read before the fragments are created, because initFragment copies
 * them into each fragment's arguments.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.thr.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的收益-收益详情
 */
public class MyEarningsDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.magicEarningsDetail)
    MagicIndicator magicEarningsDetail;
    @BindView(R.id.vpEarningsDetail)
    ViewPager vpEarningsDetail;
    /**
     * List order is page order, so page i has to line up with titles.get(i) built in
     * initMagicIndicator.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String from, colorType;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_earnings_detail;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        colorType = intent.getStringExtra("colorType");
        // Page to open first, which defaults to 0 (the first tab) when the caller passes nothing.
        // The value is not range-checked against the four pages.
        int index = intent.getIntExtra("index", 0);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initMagicIndicator(index);
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    private void initMagicIndicator(int index) {
        // Time codes 1 to 4 pair with the four titles below by position: code 1 with the first
        // title, code 4 with the last.
        initFragment(new MyEarningsDetailFragment(), 1);
        initFragment(new MyEarningsDetailFragment(), 2);
        initFragment(new MyEarningsDetailFragment(), 3);
        initFragment(new MyEarningsDetailFragment(), 4);
        vpEarningsDetail.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        final List<String> titles = new ArrayList<>();
        titles.add("今日奖励");
        titles.add("昨日奖励");
        titles.add("本月奖励");
        titles.add("上月奖励");

        // 导航
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width. The scroll pivot only
        // takes effect when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is a final local that is never null, so the count here is always 4.
                return titles == null ? 0 : titles.size();

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Selection shows only as bold versus normal weight, because the normal and
                // selected colours set below are the same.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.DEFAULT);
                    }
                };
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_454545));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_454545));
                simplePagerTitleView.setText(titles.get(index));
                // A tap moves the pager, and the binding made by ViewPagerHelper.bind reports that
                // page change back to the indicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpEarningsDetail.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed width set below, not at the width of
                // the title text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 绘制模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 线的宽度
                indicator.setLineWidth(90f);
                // 线的颜色
                indicator.setColors(Color.parseColor("#FF3A74"));
                return indicator;
            }
        });
        magicEarningsDetail.setNavigator(commonNavigator);

        // ViewPager 绑定 magicEarningsDetail
        ViewPagerHelper.bind(magicEarningsDetail, vpEarningsDetail);

        // Selecting the starting page is posted 50 ms later on the indicator's handler, after the
        // navigator and the pager binding are in place. With index 0 the pager simply stays on the
        // first page.
        magicEarningsDetail.postDelayed(new Runnable() {
            @Override
            public void run() {
                vpEarningsDetail.setCurrentItem(index);
            }
        }, 50);
    }

    /**
     * Packs the shared from and colorType plus this page's time code into the fragment's
     * arguments, then appends the fragment. Call order therefore fixes page order: the third call
     * produces page index 2 with time 3.
     */
    private void initFragment(Fragment fragment, int time) {
        Bundle data = new Bundle();
        data.putString("from", from);
        data.putString("colorType", colorType);
        data.putInt("time", time);
        fragment.setArguments(data);
        fragments.add(fragment);
    }
}
