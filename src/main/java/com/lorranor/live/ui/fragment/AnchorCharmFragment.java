/*
 * Shows the anchor charm ranking as three tabs, day, week and month, each a RankFragment built
 * from one entry of the rank_tab_item string array. The tabs follow the ViewPager, and a scroll
 * listener swaps the selected-tab indicator drawable so the first, middle and last tab each get
 * their own shape.
 */
package com.lorranor.live.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 主播魅力榜
 */
public class AnchorCharmFragment extends BaseFragment {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPageAdapter mAdapter;
    private String[] mTitles = {"日榜", "周榜", "月榜"};

    @BindView(R.id.tbLayout)
    TabLayout tbLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void initView() {
        // Entries 0 to 2 of the array pair with the three titles in order, so the array needs at
        // least three items.
        String[] rankType = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.clear();
        mFragments.add(RankFragment.newInstance(rankType[0]));
        mFragments.add(RankFragment.newInstance(rankType[1]));
        mFragments.add(RankFragment.newInstance(rankType[2]));
        mAdapter = new ViewPageAdapter(getChildFragmentManager(),mFragments, Arrays.asList(mTitles));
        vp.setAdapter(mAdapter);
        // A limit of 3 keeps all three ranking pages alive, so switching tabs does not rebuild
        // them.
        vp.setOffscreenPageLimit(3);
        tbLayout.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled reports the page at the left edge while dragging, so the
                // indicator changes as soon as that page leads, not only once a tab is selected.
                if(position == 0){
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_left_12);
                }
                if(position == 1){
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_center);
                }
                if(position == 2){
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_right);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_charm;
    }

}
