/*
 * Hands a fragment pager the fragment at each index of the list and takes the page count from the
 * list size; only the current page is resumed, and the others stay started.
 */
package com.lorranor.live.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; the titles are optional (null when an indicator draws its own).
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public TitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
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
        // A null title array, or fewer titles than fragments, gives a null title rather than an
        // exception.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
