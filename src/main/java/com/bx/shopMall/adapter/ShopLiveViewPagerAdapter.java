/*
 * Supplies a tab pager whose page count and titles come from a list of ShopLiveBean entries. Each
 * page is a new ChoiceFragment holding an empty Bundle, and a null list gives zero pages.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bx.shopMall.bean.ShopLiveBean;
import com.bx.shopMall.fragment.fragment_l.ChoiceFragment;

import java.util.List;

public class ShopLiveViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<ShopLiveBean> mTitle;

    public ShopLiveViewPagerAdapter(FragmentManager fm, Context mContext, List<ShopLiveBean> mTitle) {
        super(fm);
        this.mContext = mContext;
        this.mTitle = mTitle;
    }

    @Override
    public Fragment getItem(int i) {
        // Every position gets a fresh ChoiceFragment with the same empty arguments, because
        // position i is never passed in. The pages differ only by their titles.
        Bundle bundle = new Bundle();

            ChoiceFragment choiceFragment = new ChoiceFragment();
            choiceFragment.setArguments(bundle);
            return choiceFragment;

    }

    /**
     * The body is empty and super is not called, so the base class's removal of pages that leave
     * the window does not run here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
    }


    @Override
    public int getCount() {
        // A null title list counts as zero pages, so the pager shows nothing instead of throwing.
        return mTitle == null ? 0 : mTitle.size();
    }


    @Override
    public CharSequence getPageTitle(int position) { //页卡标题

        // Only called for positions below getCount, which means the list is non-null here; the
        // title is the bean's name.
        return mTitle.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        return super.instantiateItem(container, position);
    }


}
