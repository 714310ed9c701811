/*
 * Shows the user's earnings: five total figures fetched from AppApiService.getColorFrogDetail,
 * plus four MyEarningsFragment pages for today, yesterday, this month and last month. The pages
 * sit in a ViewPager driven by a MagicIndicator tab bar. initData builds the pages before starting
 * the request, because the success callback addresses the fragments by positions 0 to 3. Back and
 * task icons are handled through a ButterKnife click binding.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.EarningEntity;
import com.lorranor.live.thr.adapter.ViewPageAdapter;
import com.lorranor.live.ui.fragment.MyEarningsFragment;
import com.lorranor.live.ui.task.MyTaskActivity;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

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

public class MyEarningsActivity extends BaseActivity {
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTodayTotal)
    TextView tvTodayTotal;
    @BindView(R.id.tvMonthTotal)
    TextView tvMonthTotal;

    @BindView(R.id.tvYesterdayTotal)
    TextView tvYesterdayTotal;
    @BindView(R.id.tvLastMonthTotal)
    TextView tvLastMonthTotal;

    @BindView(R.id.magicEarnings)
    MagicIndicator magicEarnings;
    @BindView(R.id.vpEarnings)
    ViewPager vpEarnings;

    /**
     * Page order here is the tab order, and each fragment's "index" argument matches its position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_earning;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initData() {
        // Must run before the request so that fragments holds all four pages when onSuccess
        // indexes them.
        initMagicIndicator();
        AppApiService.getInstance().getColorFrogDetail(new NetObserver<BaseResponse<EarningEntity>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<EarningEntity> t) {
                // Fills the totals, then hands each page its period's data, matching the tab order
                // of today, yesterday, this month and last month.
                EarningEntity data = t.getData();
                tvTotal.setText(data.getTotal());
                tvTodayTotal.setText(data.getTodayTotal());
                tvMonthTotal.setText(data.getMonthTotal());
                tvYesterdayTotal.setText(data.getYesterdayTotal());
                tvLastMonthTotal.setText(data.getLastMonthTotal());
                ((MyEarningsFragment) fragments.get(0)).setData(data.getToday());
                ((MyEarningsFragment) fragments.get(1)).setData(data.getYesterday());
                ((MyEarningsFragment) fragments.get(2)).setData(data.getMonth());
                ((MyEarningsFragment) fragments.get(3)).setData(data.getLast_month());
            }

            // Failures are ignored, so the labels keep whatever the layout shows.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private void initMagicIndicator() {
        initFragment(new MyEarningsFragment(), 0);
        initFragment(new MyEarningsFragment(), 1);
        initFragment(new MyEarningsFragment(), 2);
        initFragment(new MyEarningsFragment(), 3);
        // The adapter receives the same list that initFragment filled, in call order.
        vpEarnings.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        //使用导航栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //滚动时x轴偏移量
        commonNavigator.setScrollPivotX(0.65f);
        //自适应模式，标签平分宽度
        commonNavigator.setAdjustMode(true);

        // The tab titles list drives getCount. Its four entries line up with the four fragments,
        // so a tab click on index i shows page i.
        final List<String> list = new ArrayList<>();
        list.add("今日奖励");
        list.add("昨日奖励");
        list.add("本月奖励");
        list.add("上月奖励");
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            //每一个导航条目的位置以及点击事件
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colours are identical, so only the bold typeface marks the
                // selected tab.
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
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page; the pager change then
                        // moves the indicator.
                        vpEarnings.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            //导航条目底部指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 90 width rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(90f);
                indicator.setColors(Color.parseColor("#FF3A74"));
                return indicator;
            }
        });
        magicEarnings.setNavigator(commonNavigator);
        // Keeps the tab bar and pager in sync in both directions: swipes move the indicator and
        // tab clicks move pages.
        ViewPagerHelper.bind(magicEarnings, vpEarnings);
    }

    /**
     * Stores the position as the "index" argument and appends the fragment, so the calling order
     * fixes both the page position and the argument.
     */
    private void initFragment(Fragment fragment, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    /**
     * ivBack closes the screen and ivTask opens MyTaskActivity.
     */
    @OnClick({R.id.ivBack, R.id.ivTask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivTask:
                startActivity(MyTaskActivity.class);
                break;
        }
    }
}
