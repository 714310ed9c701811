/*
 * Pages over a list of fragments supplied by the caller, with a parallel list of titles, and can
 * inflate a custom tab view that shows one title. The page count comes from the title list, so
 * both lists must have the same length, matched index for index.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bx.shopMall.R;

import java.util.List;

public class ShopViewPagerAdapter extends FragmentPagerAdapter{

    /**
     * Holds only the label from the most recent getTabView call; each call overwrites it.
     */
    public TextView textView;
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mTitle;

    public ShopViewPagerAdapter(FragmentManager fm, Context mContext, List<Fragment> fragmentList, List<String> mTitle) {
        super(fm);
        this.mContext = mContext;
        this.mFragmentList = fragmentList;
        this.mTitle = mTitle;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the caller's fragment at index i, the same instance every time that index is
        // requested.
        return mFragmentList.get(i);
    }


    @Override
    public int getCount() {
        // The count comes from the title list, not the fragment list.
        return mTitle.size();
    }


    @Override
    public CharSequence getPageTitle(int position) { //页卡标题
        return mTitle.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        super.destroyItem(container,position,object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        return super.instantiateItem(container, position);
    }

    public View getTabView(int mPosition) {
        // Inflated without a parent, so the root layout params from the XML are not applied until
        // the caller attaches the returned view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.home_tab_layout_view, null);
        textView = v.findViewById(R.id.homeTabItemView);
        textView.setText(mTitle.get(mPosition));

        return v;
    }
}
