/*
 * Shows the user's collections in four swipeable tabs (video, location, topic and music), with a
 * MagicIndicator title bar kept in step with the ViewPager. initView builds the tab titles and
 * fragments in matching order. initMagicIndicator then links the indicator and the pager both
 * ways: title clicks move the pager, and page changes move the indicator. Moving to any tab other
 * than the music one, index 3, posts a RefreshEvent and releases the shared media player, which is
 * released again when the activity is destroyed.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.event.RefreshEvent;
import com.lorranor.live.ui.adapter.TitlePagerAdapter;
import com.lorranor.live.ui.fragment.LocationFragment;
import com.lorranor.live.ui.fragment.MyMusicCollectFragment;
import com.lorranor.live.ui.fragment.TopicFragment;
import com.lorranor.live.ui.fragment.VideoCollectFragment;
import com.lorranor.live.utils.MediaPlayerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 *    ---------我的收藏--------
 *
 *    desc   : MyCollectActivity
 *
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles; position i titles fragments.get(i), so both lists must keep the same order.
     */
    private List<String> mDataList;
    private ArrayList<Fragment>  fragments;
    private TitlePagerAdapter collectAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // Index 3 is the music tab, the one exempt from the refresh and player release below;
        // reordering these titles or the fragments changes which tab that is.
        String[] str = new String[]{"视频", "地点", "话题", "音乐"};
        mDataList = Arrays.asList(str);
        fragments = new ArrayList<>();
        fragments.add(VideoCollectFragment.newInstance(getUserID()));
        fragments.add(LocationFragment.newInstance());
        fragments.add(TopicFragment.newInstance(getUserID()));
        fragments.add( MyMusicCollectFragment.newInstance());

        collectAdapter = new TitlePagerAdapter(getSupportFragmentManager(),fragments,str);
        viewPager.setAdapter(collectAdapter);
        // A limit of 4 with four pages keeps every tab's fragment alive while swiping, so a tab is
        // not rebuilt when revisited.
        viewPager.setOffscreenPageLimit(4);
        initMagicIndicator();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // This view is looked up directly rather than bound, so the layout must contain
        // tv_my_download.
        findViewById(R.id.tv_my_download).setOnClickListener(v -> gotoActivity(MyDownloadVideoActivity.class));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero titles when the list is not set.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                //设置正常文字和选中文字的颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#8C8C8C"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF2D52"));
                simplePagerTitleView.setTextSize(16);
                //给标题textview设置Click事件（用于取消音乐播放并且刷新数据）
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        // A click that changes page also fires onPageSelected below, so a
                        // RefreshEvent is posted from both places; clicking the already selected
                        // tab posts only from here.
                        if (index!=3){
                            EventBus.getDefault().post(new RefreshEvent());
                            MediaPlayerUtils.getInstance().release();
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 50dp line, 4dp tall with 2dp rounded ends, rather
                // than matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF2D52"));
                return indicator;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Covers swipes as well as clicks: any page but the music tab refreshes listeners
                // and stops playback.
                if (position!=3){
                    EventBus.getDefault().post(new RefreshEvent());
                    MediaPlayerUtils.getInstance().release();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        // Animates the indicator's selection with a 300 ms overshoot; it moves only when
        // handlePageSelected is called from the listener below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        // A separate listener so the indicator follows every page change, whether it comes from a
        // swipe or a title click.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Released after the base teardown, so playback started in any tab does not outlive the
        // screen.
        super.onDestroy();
        //释放音乐播放资源
        MediaPlayerUtils.getInstance().release();
    }
}
