/*
 * Builds a tabbed contacts screen from a ViewPager and a MagicIndicator tab strip. Both are driven
 * by the contacts_tab string array. TabPagerAdapter gets its pages by calling back into
 * getFragment on this activity, and the navigator builds one title view per array entry plus a
 * single line indicator. Tapping a title moves the pager. Each page selection is then passed to a
 * FragmentContainerHelper, which animates the indicator to the chosen tab.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.adapter.TabPagerAdapter;
import com.lorranor.live.ui.fragment.ContactFindFriendFragment;
import com.lorranor.live.ui.fragment.ContactFriendListFragment;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ContactsTabActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private TabPagerAdapter liveAdapter;
    /**
     * Assigned only when getFragment builds position 1, so it holds the most recent fragment
     * created for that page.
     */
    private ContactFindFriendFragment contactFindFriendFragment;
    private CommonNavigator commonNavigator;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_contactstab;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        // The adapter's page count and the navigator's getCount both come from this array, so
        // pages and tabs match in number. A third entry would get a blank Fragment page from
        // getFragment's default case.
        String[] tab_item = getResources().getStringArray(R.array.contacts_tab);
        liveAdapter = new TabPagerAdapter(getSupportFragmentManager(), tab_item.length, Arrays.asList(tab_item),true);
        liveAdapter.setListener(this);
        mViewpager.setAdapter(liveAdapter);

        commonNavigator = new CommonNavigator(mthis);
        // In adjust mode the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                simplePagerTitleView.setText(tab_item[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTextSize(18);
                // The click only changes the pager page; the indicator follows through the
                // page-change listener added below.
                simplePagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, not the title's width.
                // dip2px converts to pixels, so 36dp at density 2.0 gives 72px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper animates the indicator over 300 ms with an overshoot curve. Only
        // onPageSelected is forwarded, so the indicator moves once a page is selected, not while
        // the user drags between pages.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    /**
     * Supplies TabPagerAdapter, which holds this activity as its listener, with the page for a
     * position. Position 0 is the friend list and 1 the find-friend page. Any other position gets
     * an empty Fragment, so the adapter is never handed null.
     */
    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ContactFriendListFragment();
                break;
            case 1:
                fragment = new ContactFindFriendFragment();
                contactFindFriendFragment = (ContactFindFriendFragment) fragment;
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

}
