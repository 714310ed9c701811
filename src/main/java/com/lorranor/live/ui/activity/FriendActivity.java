/*
 * Hosts a ViewPager whose pages come from getFragment through TabPagerAdapter, with a
 * MagicIndicator tab strip above it whose titles come from the friend_tab string array. initView
 * builds the pager and the strip, then adds a page listener. On page 0 the listener shows the
 * find-friend text, on pages 1 and 2 it shows the search button, and it also moves the strip. An
 * int extra named "follow" chooses the first page to show. initListener opens FindFriendActivity
 * or SearchActivity from those two controls, and the back button finishes the activity.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.adapter.TabPagerAdapter;
import com.lorranor.live.ui.fragment.ContactFriendListFragment;
import com.lorranor.live.ui.fragment.FansMessageFragment;
import com.lorranor.live.ui.fragment.FollowMessageFragment;
import com.gyf.barlibrary.ImmersionBar;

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

public class FriendActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.text_findFriend)
    TextView textFindFriend;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_live_search)
    ImageButton ibLiveSearch;
    /**
     * Starting page index read from the intent. The default 0 leaves the pager on its first page.
     */
    private int pos = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the top bar for page 0 by hand, because the page listener is not called for the
        // page shown first.
        textFindFriend.setVisibility(View.VISIBLE);
        ibLiveSearch.setVisibility(View.INVISIBLE);
        // A value above 0 is applied only at the end of initView, after the page listener exists,
        // so the top bar and strip follow it.
        pos = getIntent().getIntExtra("follow", 0);
        // Adds the status bar height to the bar's top margin. The cast holds only while rlTop's
        // parent gives it LinearLayoutCompat.LayoutParams; any other parent throws
        // ClassCastException.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);

        String[] tab_item = getResources().getStringArray(R.array.friend_tab);
        // There is one page per tab title, so getFragment is asked only for positions 0 to
        // length-1. This activity is the listener that supplies those pages.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        tabPagerAdapter.setListener(this);
        viewpager.setAdapter(tabPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#8c8c8c"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(16);
                // A tap only moves the pager. The pager's listener then updates the strip and the
                // top bar.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 18dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.red_FF2D52));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Animates the strip's selection with a 300 ms overshoot. It is driven by
        // handlePageSelected in the page listener below.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions other than 0, 1 and 2 leave both controls as they were.
                if (position == 0) {
                    textFindFriend.setVisibility(View.VISIBLE);
                    ibLiveSearch.setVisibility(View.INVISIBLE);
                } else if (position == 1 || position == 2) {
                    textFindFriend.setVisibility(View.INVISIBLE);
                    ibLiveSearch.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // setCurrentItem fires the page listener only when the page changes, so 0 needs nothing.
        // For "follow" = 2 the pager jumps to page 2 and the strip is also told directly.
        if (pos > 0) {
            viewpager.setCurrentItem(pos);
            magicIndicator.onPageSelected(pos);
        }
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        textFindFriend.setOnClickListener(v -> gotoActivity(FindFriendActivity.class));
        ibBack.setOnClickListener(v -> finish());
        ibLiveSearch.setOnClickListener(v -> gotoActivity(SearchActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new ContactFriendListFragment();
            case 1:
                return new FollowMessageFragment();
            case 2:
                return new FansMessageFragment();
            default:
                return new Fragment();
        }
    }
}
