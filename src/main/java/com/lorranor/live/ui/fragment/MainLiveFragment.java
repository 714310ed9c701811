/*
 * Builds the live home screen: a top bar pushed below the status bar, a ViewPager of tabs with a
 * MagicIndicator title strip, and search and message buttons. Tab titles are the fixed
 * R.array.tab_live entries followed by the names decoded from the stored "live_nav" property,
 * minus entries with one particular name. The pager, adapter and indicator are set up only when
 * that property is non-empty. getFragment builds a fixed fragment for each of the first five
 * positions and a LiveOtherFragment for each later position, using mDataList. Event-bus handlers
 * toggle the unread-message dot, and a BeautyViewModel observer sends the user either to login or
 * to the ready-to-start-live screen.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.response.InitAppResponse;
import com.lorranor.live.entity.response.UmengCustomBean;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.ui.activity.NewMassageActivity;
import com.lorranor.live.ui.activity.SearchActivity;
import com.lorranor.live.ui.adapter.TabPagerAdapter;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.viewModel.BeautyViewModel;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：直播 主页
 */
public class MainLiveFragment extends ZBaseFragment implements TabPagerAdapter.TabPagerListener, LiveHotFragment.onTabMoreClickListener, IEventBus {

    @BindView(R.id.ib_live_msg)
    ImageButton mIbLiveMsg;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageButton mIbLiveSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.vp_live)
    ViewPager mVpLive;
    @BindView(R.id.msg_tips)
    View msgTips;
    @BindView(R.id.iv_yinying)
    ImageView iv_yinying;
    private CommonNavigator commonNavigator;

    private BeautyViewModel beautyViewModel;
    private TabPagerAdapter liveAdapter;
    /**
     * Nav entries kept after filtering, in tab order from position 5 on. Stays null when
     * "live_nav" is empty.
     */
    private List<InitAppResponse.LiveNavBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mainlive;
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        // Adds the status bar height to the existing margin so the bar sits below the status bar.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        mRlTop.setLayoutParams(layoutParams);
        // Arrays.asList returns a fixed-size list, which is why it is copied into an ArrayList
        // before titles are added.
        List<String> tabTitles = Arrays.asList(getResources().getStringArray(R.array.tab_live));
        String live_nav = MyApplication.getInstance().getProperty("live_nav");
        // With an empty property, no pager adapter, navigator or page listener is set, and only
        // initViewModel runs.
        if (!TextUtils.isEmpty(live_nav)) {
            List<InitAppResponse.LiveNavBean> dataList = GsonUtils.getInsatance().jsonToList(live_nav, InitAppResponse.LiveNavBean.class);
            // Removal goes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException.
            Iterator<InitAppResponse.LiveNavBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getName().equals("直播商品")) {
                    iterator.remove();
                }
            }
            tabTitles = new ArrayList<>(tabTitles);
            mDataList = new ArrayList<>();
            // Titles and beans are appended in the same order, so tab 5 + i pairs with
            // mDataList.get(i). getFragment assumes the fixed array gives exactly five titles. For
            // example, with two nav entries, tab 6 uses mDataList.get(1).
            for (InitAppResponse.LiveNavBean myNeedBean : dataList) {
                tabTitles.add(myNeedBean.getName());
                mDataList.add(myNeedBean);
            }
            liveAdapter = new TabPagerAdapter(
                    getChildFragmentManager(),
                    tabTitles.size(), tabTitles, true
            );
            // This fragment's getFragment, from TabPagerListener, supplies the page for each
            // position.
            liveAdapter.setListener(this);
            mVpLive.setAdapter(liveAdapter);

            commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setScrollPivotX(0.65f);
            // tabTitles is reassigned above, so the anonymous classes below need this final
            // reference to capture it.
            final List<String> finalTabTitles = tabTitles;
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return finalTabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                    commonPagerTitleView.setNormalColor(Color.parseColor("#8C8C8C"));
                    commonPagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                    commonPagerTitleView.setText(finalTabTitles.get(index));
                    commonPagerTitleView.setGravity(Gravity.CENTER);
                    commonPagerTitleView.setTextSize(18);
                    // Tapping a title selects the pager page at the same index.
                    commonPagerTitleView.setOnClickListener(v -> mVpLive.setCurrentItem(index));
                    return commonPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY uses the fixed 17dp line width instead of the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 4d));
                    indicator.setLineWidth(UIUtil.dip2px(context, 17d));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2d));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#FF2D52"));
                    return indicator;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            // The indicator is not attached to the pager directly. It moves only when the page
            // listener calls handlePageSelected, animated over 300 ms with an overshoot.
            FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);

            fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
            fragmentContainerHelper.setDuration(300);
            mVpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The iv_yinying image is hidden only on the last tab. With seven titles,
                    // position 6 hides it and 0 to 5 show it.
                    if (position == finalTabTitles.size() - 1) {
                        iv_yinying.setVisibility(View.INVISIBLE);
                    } else {
                        iv_yinying.setVisibility(View.VISIBLE);
                    }

                    fragmentContainerHelper.handlePageSelected(position);
                }
            });
            // Keeps up to three pages on each side of the current one alive instead of rebuilding
            // them.
            mVpLive.setOffscreenPageLimit(3);
        }
        initViewModel();
    }

    private void initViewModel() {
        // Factory create() builds a new BeautyViewModel on each call rather than returning a
        // stored one.
        beautyViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(BeautyViewModel.class);
        // Each emitted string goes to LoginActivity when no user id is stored. Otherwise it is
        // passed as "beauty_stats" to ReadyStartLiveActivity. The observer follows this fragment's
        // lifecycle.
        beautyViewModel.mLiveData.observe(this, s -> {
            if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                gotoActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("beauty_stats", s);
                startActivity(com.lorranor.live.ui.activity.ReadyStartLiveActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mIbLiveSearch.setOnClickListener(v -> {
            // Runs a shared-element transition from the search button under the name "search".
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mIbLiveSearch, "search");
            ActivityCompat.startActivity(getContext(), new Intent(mthis, SearchActivity.class), compat.toBundle());
        });
        mIbLiveMsg.setOnClickListener(v -> {
            // The message screen is opened only for a logged-in user. Otherwise login opens
            // instead.
            if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(NewMassageActivity.class);
            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // For example, position 5 takes the id of mDataList's first entry and passes it as the
        // "id" argument.
        if (position >= 5) {
            LiveOtherFragment liveOtherFragment = new LiveOtherFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", mDataList.get(position - 5).getId());
            liveOtherFragment.setArguments(bundle);
            return liveOtherFragment;
        }
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LiveHotNewFragment();
                break;
            case 1:
                fragment = new LiveNewRecentlyFragment();
                break;
            case 2:
                fragment = new LiveNewNearbyFragment();
                break;
            case 3:
                fragment = new LivePkNewFragment();
                break;
            case 4:
                fragment = new ShoppingGuideNewFragment();
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyMessage(MassageEvent event) {
        // Only "LIVE_ROOM_TCSWIPE" is handled, and its data is cast to String and logged.
        switch (event.getMsg()) {
            case "LIVE_ROOM_TCSWIPE":
                String data = (String) event.getData();
                Log.e("event", "//" + data);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // A "customNotification" event must carry a CustomBean. The dot is shown when unread_total
        // is above 0 and set to GONE otherwise.
        if (event.flag.equals("customNotification")) {
            UmengCustomBean.BodyBean.CustomBean bean = (UmengCustomBean.BodyBean.CustomBean) event.object;
            if (bean.getUnread_total() > 0) {
                msgTips.setVisibility(View.VISIBLE);
            } else {
                msgTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabClick() {
        // The "more" action from LiveHotFragment jumps to page 2, which getFragment fills with
        // LiveNewNearbyFragment.
        mVpLive.setCurrentItem(2);
    }
}
