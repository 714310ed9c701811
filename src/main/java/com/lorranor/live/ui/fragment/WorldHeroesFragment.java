/*
 * Shows a pager of three tabs, each a RankUserFragment built from one of the first three entries
 * of the rank_tab_item string array. The tab titles come from mTitles. The TabLayout follows the
 * ViewPager, and a scroll listener swaps the tab indicator drawable according to the page
 * position.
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

/***
 * 世界英雄
 */
public class WorldHeroesFragment extends BaseFragment {

    @BindView(R.id.tb_layout)
    TabLayout tbLayout;

    @BindView(R.id.vp_heroes)
    ViewPager vpHeroes;

    private ViewPageAdapter mAdapter;

    private String mTitles[] = {"日榜", "周榜", "月榜"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world_heroes;
    }

    @Override
    protected void initView() {
        String[] stringArray = getResources().getStringArray(R.array.rank_tab_item);
        // Clearing first prevents duplicate pages if initView runs again on this instance; the
        // resource array needs at least three entries.
        mFragments.clear();
        mFragments.add(RankUserFragment.newInstance(stringArray[0]));
        mFragments.add(RankUserFragment.newInstance(stringArray[1]));
        mFragments.add(RankUserFragment.newInstance(stringArray[2]));

        mAdapter = new ViewPageAdapter(getChildFragmentManager(), mFragments, Arrays.asList(mTitles));
        vpHeroes.setAdapter(mAdapter);
        // A limit of 3 covers all three pages, so none of them is destroyed when switching tabs.
        vpHeroes.setOffscreenPageLimit(3);
        tbLayout.setupWithViewPager(vpHeroes);

        vpHeroes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the leftmost visible page, so during a drag it can
                // still name the page being left; each index picks its own indicator drawable.
                if (position == 0) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_left_12);
                }
                if (position == 1) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_center);
                }
                if (position == 2) {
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
}
