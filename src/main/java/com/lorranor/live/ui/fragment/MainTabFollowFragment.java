/*
 * Shows a two-tab pager whose titles come from the follow_tab string array, with an animated line
 * indicator and a contacts shortcut that only appears off the first tab. initView pushes the top
 * bar below the status bar, builds the pager adapter and title navigator, and routes page changes
 * to both the shortcut's visibility and the indicator animation. TabPagerAdapter calls back into
 * getFragment to create each page. initClickListener wires the contacts shortcut and a
 * shared-element transition into search.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.ui.activity.ContactsTabActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.SearchActivity;
import com.lorranor.live.ui.adapter.TabPagerAdapter;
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

public class MainTabFollowFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageView mIbSearch;
    @BindView(R.id.vp_live)
    ViewPager mViewpager;
    private TabPagerAdapter tabPagerAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.friendlist)
    TextView friendlist;

    private CommonNavigator commonNavigator;
    /**
     * Host activity captured in onAttach; initView and the search click use it for the status bar
     * height and the transition.
     */
    private MainActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab_follow;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initView() {
        // Starts hidden because the pager opens on page 0, where onPageSelected also hides it;
        // onPageSelected does not fire for the initial page.
        friendlist.setVisibility(View.INVISIBLE);
        // The cast assumes the top bar's parent is a LinearLayout; any other parent fails here
        // with ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        // Adds the status bar height to the margin from the layout, so a 24px bar over an 8px
        // margin gives 32px; calling this twice would add the height twice.
        layoutParams.topMargin = layoutParams.topMargin + ImmersionBar.getStatusBarHeight(mActivity);
        mRlTop.setLayoutParams(layoutParams);
        String[] tab_item = getResources().getStringArray(R.array.follow_tab);
        // The page count is taken from the title array, so adding a title adds a page that
        // getFragment must also handle.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tab_item.length, Arrays.asList(tab_item), true);
        tabPagerAdapter.setListener(this);
        mViewpager.setAdapter(tabPagerAdapter);
        commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles evenly across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab_item.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                colorTransitionPagerTitleView.setText(tab_item[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title switches the pager, which fires onPageSelected below and so also
                // moves the indicator.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width set below, not the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper moves the indicator only through handlePageSelected, so it jumps with a 300ms
        // overshoot on selection rather than tracking the finger during a drag.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    friendlist.setVisibility(View.INVISIBLE);
                } else {
                    friendlist.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        friendlist.setOnClickListener(v -> {
            gotoActivity(ContactsTabActivity.class);
        });
        mIbSearch.setOnClickListener(view -> {
            // The search icon is the shared element under the name "search", which lets
            // SearchActivity animate its own view in from the icon.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this.mActivity, mIbSearch, "search");
            ActivityCompat.startActivity(this.mActivity, new Intent(mthis, SearchActivity.class), optionsCompat.toBundle());
        });
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new FollowNewFragment();
            case 1:
                return new FollowFriendFragment();
            default:
                return new Fragment();
        }
    }
}
