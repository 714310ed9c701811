/*
 * Shows a contribution ranking as three ViewPager pages with a linked TabLayout. Each page is a
 * MilletContributionNewFragment built from the flag and userId extras and one name from a resource
 * array. A private pager adapter serves the fragments from a list filled once in initView, while
 * the tab titles come from the three-entry mTitles field. Page scrolling swaps the tab indicator
 * drawable, and the toolbar buttons close the screen or open a help page through JsToJumpUtil.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.fragment.MilletContributionNewFragment;
import com.lorranor.live.utils.AppInitDataUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;

/**
 * 贡献榜界面
 */

public class BeanRankActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tbLayout)
    TabLayout tbLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Page titles returned by MyPagerAdapter; initView declares a local array of the same name
     * from resources, which only feeds the fragments.
     */
    private String[] mTitles = {"日榜","周榜","月榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Both extras are passed unchanged to every fragment.
     */
    private String flag,anchorUid;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag=bundle.getString("flag");
        anchorUid=bundle.getString("userId");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and sets a black navigation bar.
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the action bar's built-in title; titleTxt carries the text instead, which is the
        // balance unit name followed by the ranking label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleTxt.setText(AppConfig.APP_BALANCE_UNIT + "贡献榜");
        String[] mTitles = getResources().getStringArray(R.array.rank_tab_item);

        mFragments.add(MilletContributionNewFragment.newInstance(mTitles[1],flag,anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(mTitles[2],flag,anchorUid));
        mFragments.add(MilletContributionNewFragment.newInstance(mTitles[3],flag,anchorUid));

        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tbLayout.setupWithViewPager(vp);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a swipe is in progress, position is the index of the leftmost visible
                // page, so the indicator shape (left, center, right) follows that page.
                if (position == 0) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_left_12);
                }if (position == 1) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_center);
                }if (position == 2) {
                    tbLayout.setSelectedTabIndicator(R.drawable.bg_tab_right);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vp.setCurrentItem(0);
        // A limit of 3 covers all three pages, so every fragment stays attached when switching
        // tabs.
        vp.setOffscreenPageLimit(3);
    }


    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_right:
                //跳转到web 页面
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCharmDesc(), this,"",false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the prebuilt fragments by position; the count follows mFragments, so mTitles needs
     * at least as many entries for getPageTitle.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_beanrank;
    }
}
