/*
 * Feeds a fixed list of fragments to a pager, with optional tab titles taken from a parallel list
 * at the same index.
 */
package com.lorranor.live.thr.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mListFragment;
    private List<String> tabList;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> tabList) {
        super(fm);
        this.mListFragment = listFragment;
        this.tabList = tabList;
    }
    /**
     * With no title list, every tab falls back to the title from FragmentPagerAdapter.
     */
    public ViewPageAdapter(FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        this.mListFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list makes getCount return 0. The blank Fragment only guards calls made
        // despite that count.
        return mListFragment != null && mListFragment.size() != 0 ? mListFragment.get(position) : new Fragment();

    }

    @Override
    public int getCount() {
        return mListFragment != null && mListFragment.size() != 0 ? mListFragment.size() : 0;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles this returns the superclass value, which for PagerAdapter is null.
        return tabList != null && tabList.size() != 0 ? tabList.get(position) : super.getPageTitle(position);
    }
}
