/*
 * Hosts the home screen's top-level ViewPager and a TabLayout header whose styling follows the
 * current page and the video display mode. Pager callbacks do not change the UI directly. They
 * post messages to a Handler, which restyles tabs while scrolling, enforces login when a page is
 * selected, and on settling stops audio, pauses or resumes video, and updates the host
 * MainActivity's status bar and bottom tabs. The page at index 2 is treated throughout as the
 * recommend video page. Youth mode, read from the arguments, locks paging and jumps to that page.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.listener.GetHomeBarHighResult;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.NewMassageActivity;
import com.lorranor.live.ui.activity.SearchActivity;
import com.lorranor.live.ui.dynamic.fragment.DynamicChildFragment;
import com.lorranor.live.ui.dynamic.fragment.DynamicFragment;
import com.lorranor.live.ui.dynamic.util.VoiceUtil;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.ui.set.activity.YouthModeCloseActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.BarHeightUtil;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.view.XViewPage;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class MainPagerFragment extends ZBaseFragment {

    private static final String TAG = "MainPagerFragment";

    /**
     * Always the last entry in mList; the touch listener and refresh() read it directly.
     */
    public HomeVideoFragment homeVideoFragment;
    public DynamicFragment dynamicFragment;
    /**
     * Pages in pager order; its size also sets the offscreen page limit, so every page is kept
     * alive while swiping.
     */
    private ArrayList<Fragment> mList;

    @BindView(R.id.viewpager)
    XViewPage mViewPager;
    @BindView(R.id.iv_remind)
    ImageView iv_remind;

    /**
     * Receives clicks on both header icons, routed here by MainPagerFragment_ViewBinding's
     * debounced listeners; the view id chooses the branch.
     */
    @OnClick({R.id.iv_search, R.id.iv_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remind:
                if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    //未登录去登录
                    startActivity(LoginActivity.class);
                } else {
                    //去私信
                    startActivity(NewMassageActivity.class);
                }
                break;
            case R.id.iv_search:

                // mActivity is assigned in onAttach, so this branch needs the fragment to be
                // attached; ivSearch is the shared element, under the transition name "search".
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(mActivity, ivSearch, "search");
                ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), options.toBundle());
                break;
        }
    }

    @BindView(R.id.layout_top)
    ConstraintLayout mLayoutTop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tb_layout_white)
    TabLayout tbLayoutWhite;
    private List<String> titleList;
    private MainActivity mActivity;

    @BindView(R.id.ll_layout_tab)
    LinearLayout mLlayoutTab;

    @BindView(R.id.view_index)
    View viewIndex;
    @BindView(R.id.tv_close_youth_model)
    TextView mTvCloseYouthModel;

    /**
     * Last unread count passed in; kept so the remind icon can be redrawn on page or mode changes
     * without the caller sending it again.
     */
    private int massageNUmber = 0;
    /**
     * Set from the arguments in initBundle, then passed on to the child pages' Bundle and applied
     * by openOrCloseYouthModel.
     */
    private boolean isYouthModel = false;

    @Override
    protected void initView() {
        // Applies BarHeightUtil's setter to the spacer viewIndex, whose measured size later feeds
        // the dynamic page's title-bar height callback.
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);
        initViewpager();
        // Return value ignored here; the call fills the titleBarHigh cache.
        getTitleBarHigh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    protected void initBundle(Bundle bundle) {
        // Defaults to false when the key is absent.
        isYouthModel = bundle.getBoolean("isYouthModel", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity.
        mActivity = (MainActivity) context;
    }

    /**
     * Builds the pages and titles, wires the pager, touch and tab listeners, applies youth mode,
     * and finally jumps to page 2 after a short delay.
     */
    private void initViewpager() {

        mList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Titles pair with pages by index; the middle title is removed when the dynamic pages are
        // not added.
        titleList.add("关注");
        titleList.add("动态");
        titleList.add("推荐");

        //首页视频
        Bundle bundle = new Bundle();
        // This one Bundle instance is handed to dynamicChildFragment and homeVideoFragment;
        // isYouthModel is put into it only on the dynamic branch.
        bundle.putInt("index", 4);

        // Switch on: dynamicChildFragment, dynamicFragment, homeVideoFragment, matching the three
        // titles. Switch off: followNewFragment then homeVideoFragment, with the middle title
        // removed.
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            dynamicChildFragment = new DynamicChildFragment();
            dynamicChildFragment.setArguments(bundle);
            mList.add(dynamicChildFragment);
            if (!titleList.contains("动态")) {
                titleList.add(1, "动态");
            }
            bundle.putBoolean("isYouthModel", isYouthModel);
            dynamicFragment = new DynamicFragment();
            mList.add(dynamicFragment);
        } else {
            if (titleList.contains("动态")) {
                titleList.remove("动态");
            }
            followNewFragment = new FollowNewFragment();
            mList.add(followNewFragment);
        }
        // Appended last, so its index is mList.size() - 1, the index the handler's login check
        // treats as the open page.
        homeVideoFragment = new HomeVideoFragment();
        homeVideoFragment.setArguments(bundle);
        mList.add(homeVideoFragment);
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), mList, titleList);
        mViewPager.setAdapter(viewPageAdapter);

        // setupWithViewPager creates the tabs from the adapter titles, so custom tab views can
        // only be installed after this.
        tbLayoutWhite.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(mList.size());

        setTabLayoutUIColor(false);

        // Each callback becomes a Message carrying the position in obj (what 0 scrolled, 1
        // selected, 2 settling), so the UI work runs later from the handler's queue.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Direction flags change only during a user drag. Example: lastValue 300 and then
                // 250 sets right; 250 and then 300 sets left; an equal value clears both.
                if (isScrolling) {
                    if (lastValue > positionOffsetPixels) {//向右
                        right = true;
                        left = false;
                    } else if (lastValue < positionOffsetPixels) {//向左
                        right = false;
                        left = true;
                    } else if (lastValue == positionOffsetPixels) {
                        right = left = false;
                    }
                }
                // lastValue starts at -1, so the first frame with offset 0 counts as a leftward
                // move.
                lastValue = positionOffsetPixels;
                Message msg = Message.obtain();
                msg.what = 0;
                // Autoboxed as Integer; handleMessage casts it back to int.
                msg.obj = position;
                handler.sendMessage(msg);
            }

            @Override
            public void onPageSelected(int position) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = position;
                handler.sendMessage(msg);
                // Read by the touch listener on ACTION_UP to detect the video page.
                currentPage = position;

            }


            @Override
            public void onPageScrollStateChanged(int state) {
                //state的状态有三个，0表示什么都没做，1正在滑动，2滑动完毕
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
                // Settling clears the direction flags and posts what 2 with the item being settled
                // on, which triggers the media and status-bar updates.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    right = left = false;
                }
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = mViewPager.getCurrentItem();
                    handler.sendMessage(msg);
                }
            }
        });
        // Runs before the pager handles the touch, and returning false lets paging go on. On lift
        // at page 2, when no rightward drag was flagged and the finger ends at x of at least 120
        // px, it opens the profile of the user in homeVideoFragment's current video; width / 5 is
        // only logged.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        float width = DensityUtils.INSTANCE.getWidthInPx(view.getContext());
                        Log.d("axiba", "right==" + right + "   ,left==" + left + "   ,currentPage==" + currentPage + "   ,startX==" + startX + "   ,endX==" + endX + "   ,width==" + width + "    ," + ((startX - endX) >= width / 5.0f));
                        if (!right && currentPage == 2 && endX >= 120) {
                            // Skips an empty or null list; currentPosition must be a valid index
                            // into videoInfoList.
                            if (homeVideoFragment.videoInfoList != null && homeVideoFragment.videoInfoList.size() > 0) {
                                Intent intent = new Intent(getContext(), OtherUserInformationActivity.class);
                                intent.putExtra("user_id", homeVideoFragment.videoInfoList.get(homeVideoFragment.currentPosition).getUser_id());
                                startActivity(intent);
                            }
                        }
                        break;
                }
                return false;
            }
        });

        // Runs after the adapter is set, so the setCurrentItem(2) inside it has pages to select.
        openOrCloseYouthModel(isYouthModel);
        // Restyles a tab when it is selected or unselected; later scroll messages restyle every
        // tab again, based on the page.
        tbLayoutWhite.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View view = tab.getCustomView();
                    TextView mTextView = view.findViewById(R.id.focueTabItemView);
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mTextView.setTextSize(24);
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                    mTextView.setText(tab.getText());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View view = tab.getCustomView();
                    TextView mTextView = view.findViewById(R.id.focueTabItemView);
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mTextView.setTextSize(16);
                    mTextView.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                    mTextView.setText(tab.getText());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted with a 50 ms delay, so the pager opens on index 2 after the current setup pass
        // has finished.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(2);
            }
        }, 50);
    }

    /**
     * Gives each tab the focus_tab_layout_view_main custom view, which the other styling code
     * needs because it skips tabs without one. Index 2 is bold at 24 and the others are normal at
     * 16, all white. A layout without focueTabItemView makes findViewById return null, and
     * setTypeface then throws NullPointerException.
     */
    public void setTabLayoutUIColor(boolean isJudge) throws NullPointerException {
        for (int index = 0; index < titleList.size(); index++) {
            TabLayout.Tab tabAt = tbLayoutWhite.getTabAt(index);
            if (tabAt != null) {
                if (tabAt.getCustomView() == null) {
                    tabAt.setCustomView(R.layout.focus_tab_layout_view_main);
                }
                View view = tabAt.getCustomView();
                TextView mTextView = view.findViewById(R.id.focueTabItemView);
                if (index == 2) {
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mTextView.setTextSize(24);
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mTextView.setTextSize(16);
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                }
                mTextView.setText(titleList.get(index));
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every what value carries an Integer position in obj, so the cast holds in all three
            // cases.
            int obj = (int) msg.obj;
            switch (msg.what) {
                case 0:
                    tabLayoutUpdateUiColor(obj);
                    break;
                case 1://用户选中某个item的自现实
                    // Every page before the last (recommend) page needs a login. Without one, the
                    // user is sent to login and the pager snaps back to the recommend page.
                    if (obj < mList.size() - 1 && TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                        gotoActivity(LoginActivity.class);
                        mViewPager.setCurrentItem(2);
                        updateBottomUI(2);
                    } else {
                        updateBottomUI(obj);
                    }
                    break;
                case 2:
                    updatePageScrolled(obj);
                    break;
            }

        }
    };

    /**
     * Called on settle with the target item. The search icon is marked selected unless the video
     * page is full-screen (index 2 and not staggered mode). Dark status-bar text follows the same
     * test.
     */
    private void updatePageScrolled(int position) {
        // getProperty must return non-null here, or equals throws NullPointerException.
        boolean isStaggeredMode = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");

        // A new thread on each settle stops MediaPlayerUtils music and VoiceUtil playback off the
        // UI thread.
        new Thread() {
            @Override
            public void run() {
                MediaPlayerUtils.getInstance().stopPlayMusic();
                VoiceUtil.Companion.get().stop();
            }
        }.start();

        ivSearch.setSelected(!(position == 2 && !isStaggeredMode));
        updateUnReadMsgNumber(massageNUmber);
        //更新viewPage 页面UI
        updateViewPageUI(position, isStaggeredMode);

        if (getActivity() instanceof MainActivity) {//更新顶部UI 状态栏字体颜色
            mActivity.updateHomeBtnColor(0);
            // getCurrentItem matches position here, because position was taken from getCurrentItem
            // when settling began.
            mActivity.getImmersionBar().statusBarDarkFont(!(mViewPager.getCurrentItem() == 2 && !isStaggeredMode)).init();
        }
    }

    /**
     * Bottom tabs turn translucent only on the full-screen video page; the pager height flag is
     * always set to true here.
     */
    private void updateBottomUI(int position) {
        boolean isStaggeredMode = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshBottomTabAlpha(position == 2 && !isStaggeredMode);//更新动态 推荐的背景色导致
            ((MainActivity) getActivity()).setVpPageHigh(true);              //mainActivity  vapage 高度
        }
    }

    /**
     * Forwarded only while the video page is current; refresh requests made on other pages are
     * dropped.
     */
    public void refresh(boolean isRefresh) {
        if (homeVideoFragment != null && getViewPage() != null && getViewPage().getCurrentItem() == 2) {
            homeVideoFragment.refresh(isRefresh);
        }
    }

    /**
     * 更新点击tabLayout导致的UI状态
     *
     * @param positionOffsetPixels
     */
    public void tabLayoutUpdateUiColor(int positionOffsetPixels) {
        // Callers pass the page position from onPageScrolled under this parameter name. The method
        // returns early once the binding has cleared tbLayoutWhite.
        if(tbLayoutWhite == null){
            return;
        }
        boolean isStaggeredMode = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");

        //更新tabLayout的背景色
        if (positionOffsetPixels == 2) {
            mLayoutTop.setBackgroundColor(getResources().getColor(R.color.transparent));
            viewIndex.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            mLayoutTop.setBackgroundColor(getResources().getColor(R.color.white));
            viewIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Tab styles follow getCurrentItem, not the scrolled position: black and grey on ordinary
        // pages, and white on page 2 unless staggered mode uses black and grey there too.
        if (tbLayoutWhite.getVisibility() == View.VISIBLE) {
            for (int index = 0; index < titleList.size(); index++) {
                TabLayout.Tab tabAt = tbLayoutWhite.getTabAt(index);
                if (tabAt != null && tabAt.getCustomView() != null) {
                    View view = tabAt.getCustomView();
                    TextView mTextView = view.findViewById(R.id.focueTabItemView);
                    if (getViewPage().getCurrentItem() != 2) {//非推荐页
                        if (index == getViewPage().getCurrentItem()) {//选中
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mTextView.setTextSize(24);
                            mTextView.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            mTextView.setTextSize(16);
                            mTextView.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                        }
                    } else {
                        if (index == getViewPage().getCurrentItem()) {//选中
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mTextView.setTextSize(24);
                            mTextView.setTextColor(getResources().getColor(isStaggeredMode ? R.color.black : R.color.white));
                        } else {
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            mTextView.setTextSize(16);
                            mTextView.setTextColor(getResources().getColor(isStaggeredMode ? R.color.color_8C8C8C : R.color.white));
                        }
                    }

                    mTextView.setText(titleList.get(index));
                }
            }
        }
    }

    /**
     * Static GSYVideoManager calls act on the player the manager tracks; playback resumes only on
     * the full-screen video page.
     */
    private void updateViewPageUI(int position, boolean isStaggeredMode) {

        if (position == 2 && !isStaggeredMode) {
            GSYVideoManager.onResume(true);//解锁播放
        } else {
            GSYVideoManager.onPause();//GSYVideoView 锁住播放
        }
    }

    /**
     * Swipe direction state, written by the pager listener and read by the touch listener, where
     * right blocks the profile jump.
     */
    private boolean left = false;
    private boolean right = false;
    private boolean isScrolling = false;

    private int currentPage;
    private int lastValue = -1;

    /**
     * The count is stored before the null check, so it survives while views are unbound. Any
     * positive count shows the red icon. With zero or less, the plain icon shows on page 2 outside
     * staggered mode and on page 0 outside staggered mode; every other case gets the blank icon.
     */
    public void updateUnReadMsgNumber(int number) {
        massageNUmber = number;
        if (iv_remind == null) {
            return;
        }
        if (getViewPage().getCurrentItem() == 2) {
            if (number > 0) {
                iv_remind.setImageResource(R.mipmap.nav_icon_news_red);
            } else {
                boolean isStaggeredMode = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");
                iv_remind.setImageResource(!isStaggeredMode ? R.mipmap.nav_icon_news : R.mipmap.nav_icon_news_blank);
            }
        } else {
            if (number > 0) {
                iv_remind.setImageResource(R.mipmap.nav_icon_news_red);
            } else {
                boolean isStaggeredMode = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");
                iv_remind.setImageResource((getViewPage().getCurrentItem() == 0 && !isStaggeredMode) ? R.mipmap.nav_icon_news : R.mipmap.nav_icon_news_blank);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_pager;
    }

    @Override
    protected void initClickListener() {
        // The close-youth-mode label is visible only while youth mode is open; see
        // openOrCloseYouthModel.
        mTvCloseYouthModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(YouthModeCloseActivity.class);
            }
        });

        // Null when the dynamic switch was off, and then no height callback is set. The callback
        // adds the spacer's second getViewSize value to the header's divided by 1.5. Example: 72
        // and 150 px give 72 + 100 = 172.
        if (dynamicChildFragment != null) {
            dynamicChildFragment.setTitleBarHigh(new GetHomeBarHighResult() {
                @Override
                public float high() {
                    return (float) ((DensityUtils.INSTANCE.getViewSize(viewIndex))[1] + (DensityUtils.INSTANCE.getViewSize(mLayoutTop)[1] / 1.5));
                }
            });
        }

    }

    //开启青少年模式 或者 关闭青少年模式 同时改变Viewpager的偏移量

    public void openOrCloseYouthModel(boolean isOpen) {
        // Returns without any change while any of the three views is unbound.
        if (mTvCloseYouthModel == null || mLayoutTop == null || mViewPager == null) {
            return;
        }
        mTvCloseYouthModel.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mLayoutTop.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        // setScroll belongs to XViewPage; youth mode disables swiping. Both opening and closing
        // jump to page 2 and inform the video page.
        mViewPager.setScroll(!isOpen);
        mViewPager.setCurrentItem(2);
        if (homeVideoFragment != null) {
            homeVideoFragment.setYouthModel(isOpen);
        }
    }

    /**
     * A value of 0 means not yet computed; getTitleBarHigh recomputes until it gets a non-zero
     * result.
     */
    private int titleBarHigh = 0;

    /**
     * 获取间接栏高度
     *
     * @return
     */
    public int getTitleBarHigh() {
        if (titleBarHigh == 0) {
            // Status-bar height, plus the tab row's second getViewSize value, plus 10 dp in
            // pixels. Example at 3x density: 63 + 132 + 30 = 225.
            titleBarHigh = DensityUtils.INSTANCE.statusBarHeight(getContext()) + (DensityUtils.INSTANCE.getViewSize(mLlayoutTab))[1] + (DensityUtils.INSTANCE.dip2px(getContext(), 10));
        }
        return titleBarHigh;
    }

    private DynamicChildFragment dynamicChildFragment;

    private FollowNewFragment followNewFragment;


    @Override
    public void onDestroyView() {
        // Removes queued selection and settle messages before the view is torn down.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        super.onDestroyView();
    }

    /**
     * Called with the tab header's visibility: a visible header deselects the search icon, redraws
     * the remind icon, and passes the same flag on to MainActivity.
     */
    public void updateTabLayout(boolean isVisible) {
        ivSearch.setSelected(!isVisible);
        updateUnReadMsgNumber(massageNUmber);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshBottomTabAlpha(isVisible);
            ((MainActivity) getActivity()).updateHomeBtnColor(0);
            ((MainActivity) getActivity()).setVpPageHigh(isVisible);
        }
    }

    /**
     * Returns -1 when no pager is available, whereas viewPageIndex returns 0 in that case.
     */
    public int getViewPageIndex() {
        return getViewPage() == null ? -1 : getViewPage().getCurrentItem();
    }

    /**
     * Finds the pager again from the root view when the bound field has been cleared but the view
     * still exists.
     */
    public XViewPage getViewPage() {
        if (mViewPager == null && getView() != null) {
            mViewPager = getView().findViewById(R.id.viewpager);
        }
        return mViewPager;
    }

    public int viewPageIndex() {
        if (getViewPage() == null) {
            return 0;
        }
        return getViewPage().getCurrentItem();
    }


}
