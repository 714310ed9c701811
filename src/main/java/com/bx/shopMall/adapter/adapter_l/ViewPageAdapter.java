/*
 * Supplies a FragmentPagerAdapter with a fixed list of fragments and optional tab titles. An empty
 * or null list gives a count of zero, and missing titles fall back to the base class title.
 */
package com.bx.shopMall.adapter.adapter_l;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description: 绑定ViewPage数据
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragment;
    private List<String> tabList;
    /**
     * When titles are given, the list must be at least as long as the fragment list, or
     * `getPageTitle` throws for the extra positions.
     */
    public ViewPageAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> listTab) {
        super(fm);
        mListFragment = listFragment;
        tabList = listTab;
    }

    /**
     * Leaves `tabList` null, so every title falls back to the superclass.
     */
    public ViewPageAdapter(FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        mListFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        if (mListFragment == null || mListFragment.size() == 0) {
            // This is only reachable if the pager asks despite `getCount` returning 0, and it
            // returns an empty fragment rather than throwing.
            return new Fragment();
        } else {
            return mListFragment.get(position);
        }
    }

    @Override
    public int getCount() {
        if (mListFragment == null || mListFragment.size() == 0) {
            return 0;
        } else {
            return mListFragment.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabList == null || tabList.size() == 0) {
            return super.getPageTitle(position);
        } else {
            return tabList.get(position);
        }
    }
}
