package com.lorranor.live.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, each under the title of the same index (a TabLayout set up with
 * the pager shows them).
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<CharSequence> titles;
    private final List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<CharSequence> titles, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
