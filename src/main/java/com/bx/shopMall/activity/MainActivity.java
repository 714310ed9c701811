/*
 * Hosts a ViewPager whose pages come straight from fragmentList, which holds one HomeMallFragment.
 * initView fills the list before attaching the adapter, because the adapter reads its size and
 * entries directly.
 */
package com.bx.shopMall.activity;

import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.fragment.HomeMallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * des:主页面
 */
public class MainActivity extends BaseActivity {

    private ViewPager viewPager;
    private HomeMallFragment homeMallFragment;
    private FragmentTransaction mFragmentTransaction;

    /**
     * Page source for the adapter: its size is the page count and each index is a page position.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private MenuItem menuItem;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager_1);
        addFragments();

        setupViewPager();
    }


    private void addFragments() {
        //首页
        HomeMallFragment homeMallFragment = new HomeMallFragment();
        // Inserted at index 0, so it is the first page.
        fragmentList.add(0, homeMallFragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViewPager() {
        //设置适配器
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
    }


    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * The empty body skips FragmentPagerAdapter's default detach, so a page leaving the
         * offscreen range keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


}
