/*
 * Supplies a fixed number of fragment pages to a ViewPager, with tab titles. Fragments are fetched
 * lazily from the TabPagerListener, which must be set before the pager asks for a page, or getItem
 * throws. Titles come from the constructor list and, once setData gives a non-empty second list,
 * are joined with it. The page count comes from the constructor, not from list size, so each list
 * must hold at least that many entries.
 */
package com.lorranor.live.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final int PAGE_COUNT;
    public TabPagerListener listener;
    private List<String> list;
    private List<String> mList = new ArrayList<>();
    private boolean distroyitem = false;


    public TabPagerAdapter(FragmentManager fm, int pageCount, List<String> list) {
        super(fm);
        // A null or empty list, or a count of 0 or less, fails construction with
        // ExceptionInInitializerError.
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (pageCount <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.PAGE_COUNT = pageCount;
        this.list = list;
    }

    /**
     * Same checks as above, plus the flag that decides whether pages are really destroyed. The
     * first constructor leaves it false.
     */
    public TabPagerAdapter(FragmentManager mFragmentManager, int count, List<String> data, boolean dis) {
        super(mFragmentManager);
        distroyitem = dis;
        if (data == null || data.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.PAGE_COUNT = count;
        this.list = data;
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the second title part. notifyDataSetChanged makes the pager ask for titles again.
     */
    public void setData(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    /**
     * While the flag is false, super.destroyItem is skipped, so fragments scrolled out of range
     * are not removed from the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (distroyitem) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);
    }

    /**
     * Returning null means no page state is saved with the pager, so restored pages are rebuilt
     * through the listener.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * A non-empty mList gives list[i] + "\t" + mList[i]. For example, "Videos" and "12" give
     * "Videos\t12".
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mList != null && mList.size() > 0) {
            return list.get(position) + "\t" + mList.get(position);
        } else {
            return list.get(position);
        }
    }
}
