/*
 * Supplies one EcommerecRecommendItemFragment for each category in the title list. Each fragment
 * gets its category id and the shared type string through its arguments, and the category's name
 * serves as its tab title.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bx.shopMall.bean.EcommerceRecommendShopTypeBean;
import com.bx.shopMall.fragment.fragment_l.EcommerecRecommendItemFragment;

import java.util.List;

public class EcommerceViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<EcommerceRecommendShopTypeBean> mTitle;
    private String typss;
    public EcommerceViewPagerAdapter(FragmentManager fm, Context context, List<EcommerceRecommendShopTypeBean> title,String typss) {
        super(fm);
        mContext = context;
        mTitle = title;
        this.typss = typss;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new EcommerecRecommendItemFragment();
        Bundle bundle = new Bundle();
        // cate_id differs per page, while type is the same typss string for every page.
        bundle.putSerializable("cate_id", mTitle.get(position).getCate_id());
        bundle.putSerializable("type", typss);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages.
        return null == mTitle ? 0 : mTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * The body is empty, so the superclass never detaches the fragment, and pages scrolled away
     * keep their fragments attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
