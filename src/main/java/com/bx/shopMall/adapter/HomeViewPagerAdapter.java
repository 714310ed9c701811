/*
 * Provides one fragment per home category tab: the first tab is a HomeFragment and every later tab
 * an OtherFragment. Each fragment receives its HomeCategoryBean under the "categoryBean" argument.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.fragment.HomeFragment;
import com.bx.shopMall.fragment.OtherFragment;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<HomeCategoryBean> mTitle;

    public HomeViewPagerAdapter(FragmentManager fm, Context context, List<HomeCategoryBean> list) {
        super(fm);
        mContext = context;
        mTitle = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so the arguments are set once per page.
        Bundle bundle = new Bundle();
        Fragment fragment;
        if (position == 0) {
            fragment = new HomeFragment();
        } else {
            fragment = new OtherFragment();
        }
        // The bean has to be Serializable for putSerializable, and the fragment reads it back by
        // this key.
        bundle.putSerializable("categoryBean", mTitle.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return null == mTitle ? 0 : mTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles come from category_name; the list must be non-null here, although getCount
        // accepts null.
        return mTitle.get(position).getCategory_name();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Because super.destroyItem is not called, FragmentPagerAdapter never detaches these
     * fragments, so their views stay in memory after they scroll away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed.
    }
}
