/*
 * Shows four fragment pages under a tab strip, with a back button that closes the screen. initView
 * wires the back button and then builds the tabs: one PropPartsDetailFragment per tab, each told
 * its page through a "type" argument, goes into a ViewPager. A MagicIndicator navigator gets its
 * titles and underline from an anonymous adapter. ViewPagerHelper.bind makes the indicator follow
 * swipes, while each title's click listener moves the pager, so the two stay in step both ways.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.adapter.TitlePagerAdapter;
import com.lorranor.live.ui.fragment.PropPartsDetailFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PropPartsDetailActivity extends BaseActivity {
    @BindView(R.id.vpPropDetail)
    ViewPager vpPropDetail;
    @BindView(R.id.magicProp)
    MagicIndicator magicProp;
    @BindView(R.id.ivBack)
    ImageView ivBack;



    /**
     * The layout must contain vpPropDetail, magicProp and ivBack, since the binding requires all
     * three ids.
     */
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_prop_parts_detail;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initMagicIndicator();
        
    }

    private void initMagicIndicator() {
        // Tab titles; their count drives getCount, so it must match the four fragments built below
        // or titles and pages fall out of step.
        List<String> mDataList = new ArrayList<String>();
        mDataList.add("摩托车");
        mDataList.add("跑车");
        mDataList.add("超级赛车");
        mDataList.add("极速呱牛");

        List<Fragment> fragments = new ArrayList<>();
        // The loop runs i = 1 to 4, so tab index 0 shows type 1 and tab index 3 shows type 4; the
        // type is always the tab index plus one.
        for (int i = 1; i < 5; i++) {
            PropPartsDetailFragment propPartsDetailFragment = new PropPartsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            propPartsDetailFragment.setArguments(bundle);
            fragments.add(propPartsDetailFragment);
        }


        // The title list passed here is null; the visible titles come from mDataList through the
        // navigator adapter instead.
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, null);
        vpPropDetail.setAdapter(adapter);
        // A limit of 4 pages on each side exceeds the 3 other pages, so all four fragments stay
        // created while the user switches tabs.
        vpPropDetail.setOffscreenPageLimit(4);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll, which fits a fixed count of four.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor( getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(13f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpPropDetail.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text's width rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.color_fd2c48));
                indicator.setLineHeight(8);

                return indicator;
               
            }
        });
        magicProp.setNavigator(commonNavigator);
        // Bound after the navigator is attached, so page scroll and selection events from the
        // pager update the indicator.
        ViewPagerHelper.bind(magicProp, vpPropDetail);
    }
}
