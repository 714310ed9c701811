/*
 * Shows the current user's profile screen: a collapsing header filled from a user-info request,
 * and below it a two-page ViewPager with a MagicIndicator tab strip. initView builds the tab strip
 * and the header fade, and it must run before setData, which uses the two adapters that initView
 * creates. Each onResume, un-hide or refresh call runs getUserInfo, whose success path hands the
 * User to setData. setData fills the header, caches several values in MyApplication properties,
 * rebuilds the tab titles and asks both child lists to reload. getFragment keeps the two child
 * fragments so that setData and banAppBarScroll can reach them, and onClick sends header taps to
 * other screens.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.event.UpdatePersonalAvatar;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MyFansActivity;
import com.lorranor.live.ui.activity.MyFollowActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.thr.activity.GrassUpLoadVideoActivity;
import com.lorranor.live.ui.adapter.TabPagerAdapter;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
import com.lorranor.live.ui.set.activity.EditProfileActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.FontsUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.PropertyAnimationUtils;
import com.lorranor.live.utils.SharedPreUtil;
import com.lorranor.live.view.LikeNumDialog;
import com.lorranor.live.widget.slidemenu.HorizontalViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页我的
 */
public class MainMineFragment extends BaseFragment implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {

    /**
     * Public, like mViewPager, so code outside the fragment can reach the app bar; banAppBarScroll
     * changes the scroll flags of its first child.
     */
    @BindView(R.id.main_abl_app_bar)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;//标题title

    @BindView(R.id.v_img_back_y)
    ImageView mAvatar; //头像

    @BindView(R.id.tv_nickname)
    TextView mNickName_2;

    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;

    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;

    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;

    @BindView(R.id.tv_publish)
    TextView mTvPublish;

    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;

    @BindView(R.id.tv_zan)
    TextView mTvZan;

    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;//左侧菜单

    @BindView(R.id.iv_dot)
    ImageView mIvDot; //等级

    @BindView(R.id.icon_guan)
    ImageView mIconGuan;

    @BindView(R.id.id_tv)
    TextView mIdTv;//用户id

    @BindView(R.id.iv_gender)
    ImageView mGender;//性别

    @BindView(R.id.tv_create)
    TextView mTvCreate; //创作认证

    @BindView(R.id.address)
    TextView mTvAddress;//现居地

    /**
     * Its id comes from the com.bx.shopMall R class rather than this module's R, so the layout
     * must contain a view with that id.
     */
    @BindView(com.bx.shopMall.R.id.tv_sign)
    TextView mTvSign; //个性签名

    @BindView(R.id.tv_my_task)
    ImageView mIvLevel;

    @BindView(R.id.cons)
    ConstraintLayout mCons;

    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;

    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;

    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.ll)
    View mLl;

    @BindView(R.id.tv_goods_shop_window)
    TextView mTvGoodsShopWindow;

    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;

    /**
     * Holds the two tab pages supplied through getFragment; banAppBarScroll enables or disables it
     * together with the header scrolling.
     */
    @BindView(R.id.main_vp_container)
    public HorizontalViewPager mViewPager;

    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;

    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Kept as a field so that setData can call notifyDataSetChanged after it rewrites titleList.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;

    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    /**
     * Set in onAttach and used for setTab and as the context for the task-center jump.
     */
    private MainActivity mActivity;

    /**
     * Filled only by getFragment(0) and getFragment(1), so it stays null until the pager asks for
     * that page; every use checks for null first.
     */
    ProductionFragment productionFragment;

    LikeVideoFragment likeVideoFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes mToolbar to ImmersionBar so that the toolbar sits clear of the status bar;
        // statusBarDarkFont(false, ...) keeps the status bar icons light over the dark header.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * Locks or unlocks the collapsing header: true restores scroll-and-exit-until-collapsed, false
     * clears every scroll flag. The same value also enables the ViewPager, the app bar's drag
     * callback and nested scrolling in both child lists, so the header and the lists always agree.
     */
    public void banAppBarScroll(boolean cando) {
        View appBarChild = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
        // With SCROLL | EXIT_UNTIL_COLLAPSED the header scrolls away until only its collapsed
        // minimum height remains.
        if (cando) {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarChild.setLayoutParams(lp);
            mViewPager.setEnabled(true);
        } else {
            // The flags are cleared on the same LayoutParams object and reapplied with
            // setLayoutParams so the header relays out.
            lp.setScrollFlags(0);
            appBarChild.setLayoutParams(lp);
            mViewPager.setEnabled(false);
        }

        // The drag callback is set only when the app bar's CoordinatorLayout params carry an
        // AppBarLayout.Behavior. Each call replaces the previous callback, which captures the
        // latest cando.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            // Without this callback the header could still be dragged by touching it directly,
            // even with its scroll flags cleared.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return cando;
                }
            });
        }

        // Children not yet created by getFragment are skipped. They keep their own default
        // nested-scrolling setting until the next call.
        if (productionFragment != null) productionFragment.setNestedScrollingEnabled(cando);
        if (likeVideoFragment != null) likeVideoFragment.setNestedScrollingEnabled(cando);
    }

    /**
     * Builds the header fade and the tab strip. tabPagerAdapter and commonNavigatorAdapter are
     * created here and setData uses them without null checks, so this must run before the first
     * user-info response arrives.
     */
    @Override
    protected void initView() {
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mTvGoodsShopWindow.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);

        // The toolbar starts fully transparent in the header's dark color (18, 26, 30); only the
        // alpha changes as the header collapses.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
        // Maps the collapse distance to the toolbar title alpha and the toolbar background alpha
        // on every offset change.
        mAppBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            //滑动过程中一直调用
            int fromAlpha = 0;
            int appbarHeight = layout.getHeight();//总高度
            // 88dp is taken off as well as the status bar, so the fade is measured against the
            // distance the header can actually travel before the toolbar stays pinned.
            int viewHeight = SizeUtils.dp2px(88);
            int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());//状态栏高度
            // Example: a 900px app bar, 88dp = 264px at density 3, and a 72px status bar give a
            // travel distance of 564px.
            int normalAppbarHeight = appbarHeight - viewHeight - statusBarHeight;// 正常情况下app_bar_layout
            int absVerticalOffset = Math.abs(verticalOffset);// 竖直偏移量
            // At full expansion the listener returns early and leaves the title and background as
            // they were.
            if (absVerticalOffset == 0.0f) {
                return;//完全展开
            }
            // Continuing the example, an offset of -451 gives scale 451 / 564 ≈ 0.8.
            float scale = (float) absVerticalOffset / normalAppbarHeight;
            // Only the last 40% of the travel fades. alphaScale rescales 0.6..1 to 0..1, so scale
            // 0.8 gives alphaScale 0.5, background alpha round(0.5 * 255) = 128 and title alpha
            // 0.5.
            if (0.6 <= scale && scale <= 1) {//滑动到一定距离后，标题才开始渐变
                float alphaScale = (scale - 0.6f) / 0.4f;
                int holdAlpha = Math.round(alphaScale * 255);
                // The ends snap: alphaScale below 0.15 (scale below 0.66) stays fully transparent,
                // and above 0.9 (scale above 0.96) becomes fully opaque. A scale above 1 matches
                // no branch and leaves the last values in place.
                if (alphaScale < 0.15f) {
                    mNickName_1.setAlpha(fromAlpha);
                    mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                } else if (alphaScale > 0.9) {
                    mNickName_1.setAlpha(1);
                    mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                } else {
                    mNickName_1.setAlpha(alphaScale);
                    mToolbar.setBackgroundColor(Color.argb(holdAlpha, 18, 26, 30));
                }
            } else if (scale < 0.6) {//滑动到一定距离后，标题才开始渐变
                mNickName_1.setAlpha(fromAlpha);//完全透明
                mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));//完全透明
            }
        });

        // The page count comes from the mine_tab string array, while the visible tab labels come
        // from titleList. The two must both have two entries, because getFragment only makes pages
        // for indices 0 and 1.
        final String[] mTabTiltle = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mTabTiltle.length, Arrays.asList(mTabTiltle));
        mViewPager.setAdapter(tabPagerAdapter);
        tabPagerAdapter.setListener(this);

        // These labels, padded with five tabs on each side, are placeholders until setData
        // replaces them with labels that carry the counts.
        titleList.add(String.format("%s", "\t\t\t\t\t作品" + "\t\t\t\t\t"));
        titleList.add(String.format("%s", "\t\t\t\t\t赞过" + "\t\t\t\t\t"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The pivot at 0.65 controls where in the strip the selected title is scrolled to when the
        // strip is wider than the screen.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(MainMineFragment.this.getResources().getColor(R.color.textColor2));
                simplePagerTitleView.setSelectedColor(MainMineFragment.this.getResources().getColor(R.color.textColor1));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                simplePagerTitleView.setTextSize(18);
                // A tap on a title moves the pager. The reverse direction, pager to indicator,
                // goes through fragmentContainerHelper below.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the indicator a fixed 17dp line, 4dp high with 2dp rounded
                // ends, whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(MainMineFragment.this.getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // The indicator is not bound to the pager's scroll offsets. Only page selection is
        // forwarded, so the line jumps to the new tab with a 300ms overshoot animation instead of
        // following the finger.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // This listener only drives the indicator; the listener added in initClickListener handles
        // the camera icon on the same pager.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    /**
     * Reloads the profile each time the fragment resumes, so edits made in screens started from
     * here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Also reloads when the fragment is shown again after being hidden, so switching back to this
     * tab refreshes the data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Fetches the current user's profile and passes it to setData. When no user name is stored, it
     * switches MainActivity to tab 0 and sends no request.
     */
    private void getUserInfo() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
            mActivity.setTab(0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // only_user is sent as 0 for every call from this fragment.
        params.put("only_user", 0);
        // The callback runs only after the response arrives, by which time initView has created
        // the adapters that setData needs.
        AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is handed to addCompositeDisposable so it can be disposed
                // together with the fragment's other requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // A response with null data changes nothing; neither the cached user_id nor the
                // views are updated.
                User user = response.getData();
                if (user != null) {
                    SharedPreUtil.getInsatance().put(getContext(), "user_id", user.getUser_id());
                    setData(user);
                }
            }

            // Errors are ignored, so the header keeps whatever it showed before the failed
            // request.
            @Override
            public void onError(int code, String msg) {
            }

        });
    }

    /**
     * Shared with commonNavigatorAdapter: initView seeds it with two labels and setData clears and
     * refills it, so it always holds the two tab labels.
     */
    List<String> titleList = new ArrayList<>();

    /**
     * Holds the values from the last setData that later taps use: the like dialog reads nickname
     * and like_num_str.
     */
    private String user_id;
    private TabPagerAdapter tabPagerAdapter;
    private String nickname;
    private String like_num_str;

    /**
     * Copies one User into the header views and into app-wide storage (MyApplication properties,
     * AppConfig), then refreshes the tab labels, the pager page data and both child lists.
     */
    private void setData(User user) {
        if (user != null) {
            // The per-page counts for tabPagerAdapter, in page order: video_num for page 0 and
            // like_num for page 1.
            List<String> list = new ArrayList<>();
            list.add(user.getVideo_num() + "");
            list.add(user.getLike_num() + "");

            // A count of zero is left off the label. Example: video_num 3 and like_num 0 give the
            // labels 作品3 and 点赞, each padded with five tabs on each side.
            titleList.clear();
            titleList.add(String.format("%s",
                    "\t\t\t\t\t作品" + (user.getVideo_num() == 0 ? "" : String.valueOf(user.getVideo_num())) + "\t\t\t\t\t"));
            titleList.add(String.format("%s",
                    "\t\t\t\t\t点赞" + (user.getLike_num() == 0 ? "" : String.valueOf(user.getLike_num())) + "\t\t\t\t\t"));

            // Without this the tab strip would keep showing the labels it built from the earlier
            // list.
            commonNavigatorAdapter.notifyDataSetChanged();

            tabPagerAdapter.setData(list);
            // An empty cover URL falls back to the bundled my_bg_1 image, so the header never
            // stays blank.
            if (TextUtils.isEmpty(user.getCover())) {
                mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
            } else {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, user.getCover(), mUcZoomIv);
            }
            // Saves the full user object before the individual fields are read out below.
            MyApplication.getInstance().saveUserInfo(user);
            String avatar = user.getAvatar();
            GlideUtil.getInstance().loadRound(mthis, avatar, mAvatar);
            mNickName_1.setText(user.getNickname());
            mNickName_2.setText(user.getNickname());
            nickname = user.getNickname();
            user_id = user.getUser_id();
            // The ID line is the account name from AppInitDataUtil, a full-width colon, then the
            // user_id; the same id is also stored as the user_id property that the follow and fans
            // screens read.
            mIdTv.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：" + user_id);
            MyApplication.getInstance().setProperty("user_id", user_id);
            String gender = user.getGender();
            // Gender is a string code: 1 and 2 pick their own icons, and any other value,
            // including null, shows the unkown icon.
            if ("1".equals(gender)) {
                mGender.setImageResource(R.mipmap.male);
            } else if ("2".equals(gender)) {
                mGender.setImageResource(R.mipmap.female);
            } else {
                mGender.setImageResource(R.mipmap.unkown);
            }
            // The task entry shows only when AppInitDataUtil supplies a task-center URL and
            // mIsVisiableTask is true. INVISIBLE rather than GONE keeps its space in the layout.
            mTaskCenterUrl = AppInitDataUtil.Companion.getInstant().getMyTask();
            mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
            // mTaskCenterUrl is also what the f_my_task click opens.
            if (mHasTask && mIsVisiableTask) {
                mFMyTask.setVisibility(View.VISIBLE);
            } else {
                mFMyTask.setVisibility(View.INVISIBLE);
            }
            // The dot on the task entry shows when isComplete is exactly "1".
            if (TextUtils.equals(user.getIsComplete(), "1")) {
                mViewMyTaskDot.setVisibility(View.VISIBLE);
            } else {
                mViewMyTaskDot.setVisibility(View.GONE);
            }
            // Only "0" hides and only "1" shows the official badge; any other value leaves its
            // visibility unchanged.
            String is_official = user.getIs_official();
            if (TextUtils.equals(is_official, "0")) {
                mIconGuan.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                mIconGuan.setVisibility(View.VISIBLE);
            }
            // Only "0" counts as uncertified; any other value, including null, shows the certified
            // icon and text.
            if (TextUtils.equals("0", user.getIs_creation())) {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng_n, 0, 0, 0);
                mTvCreate.setText("创作认证：未认证");
            } else {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
                mTvCreate.setText("创作认证：已认证");
            }


            if (TextUtils.isEmpty(user.getBirthday())) {
                mTvBirthday.setVisibility(View.GONE);
            } else {
                mTvBirthday.setVisibility(View.VISIBLE);
                mTvBirthday.setText(user.getBirthday());
            }

            String province_name = user.getProvince_name();
            String city_name = user.getCity_name();
            // The address is shown only when both province and city are present, joined with no
            // separator; otherwise the placeholder text appears.
            if (TextUtils.isEmpty(city_name) || TextUtils.isEmpty(province_name)) {
                mTvAddress.setText("城市未填写");
            } else {
                mTvAddress.setText(province_name + city_name);
            }


            // An empty signature gets the default text, so the label never shows only its prefix.
            if (TextUtils.isEmpty(user.getSign())) {
                mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
            } else {
                mTvSign.setText("个性签名：" + user.getSign());
            }
            String collection_num_str = user.getCollection_num_str();
            // Several counts and flags are stored as MyApplication properties, where other screens
            // read them.
            MyApplication.getInstance().setProperty("collection_num", collection_num_str);

            // The four counters use the server's preformatted *_str values rather than the numeric
            // fields, and each is set to the medium font after its text is set.
            mTvFollowNums.setText(user.getFollow_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
            mTvFansNums.setText(user.getFans_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFansNums);

            mTvPublishNum.setText(user.getFilm_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvPublishNum);
            mTvXZanNums.setText(user.getLike_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);

            like_num_str = user.getLike_num_str();
            MyApplication.getInstance().setProperty("millet", user.getMillet() + "");

            // Level codes are turned into strings and mapped to drawables by LiveUtils; the anchor
            // level badge shows only when is_anchor is "1".
            mIvLevel.setImageResource(LiveUtils.getLevelRes(user.getLevel() + ""));
            if (TextUtils.equals("1", user.getIs_anchor())) {
                mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(user.getAnchor_level() + ""));
                mIvLiveLevel.setVisibility(View.VISIBLE);
            } else {
                mIvLiveLevel.setVisibility(View.GONE);
            }
            // The user level is also written to AppConfig under "level".
            AppConfig.getAppConfig().set(getActivity(), "level", user.getLevel() + "");
            String verified = user.getVerified();
            MyApplication.getInstance().setProperty("verified", verified);
            MyApplication.getInstance().setProperty("verified_remark", user.getVerified_remark());
            MyApplication.getInstance().setProperty("bean", user.getBean());

            // filmNum is stored so that the page-change listener can decide about the camera icon
            // later without a new request.
            filmNum = user.getFilm_num();
            if (TextUtils.equals(user.getFilm_num(), "0")) {
                ivTakePhoto.setVisibility(View.VISIBLE);
                PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
            } else {
                ivTakePhoto.setVisibility(View.GONE);
            }

            // A user with no videos but some likes lands on page 1. The camera icon is hidden here
            // too, because setCurrentItem triggers no page-selected callback when page 1 is
            // already showing.
            if (user.getVideo_num() == 0 && user.getLike_num() > 0) {
                mViewPager.setCurrentItem(1);
                ivTakePhoto.setVisibility(View.GONE);
            }
            // MainActivity is told after every successful load by calling liveAnchorStats.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).liveAnchorStats();
            }

            // Each child list reloads after every profile fetch, but only once the pager has
            // created it.
            if (productionFragment!=null){
                productionFragment.loadData();
            }

            if (likeVideoFragment!=null){
                likeVideoFragment.loadData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Sets the shared onClick for every tappable header view; each count and its label share one
     * case in onClick.
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        mMenuBtn.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mTvMyLive.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mTvPublishNum.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mIvDot.setOnClickListener(this);
        mIvLevel.setOnClickListener(this);
        mFMyTask.setOnClickListener(this);
        mTvGoodsShopWindow.setOnClickListener(this);

        // Keeps the floating camera icon in step with the page: it shows only on page 0 and only
        // while filmNum is "0".
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // filmNum starts as "0", so before the first load the icon shows whenever page 0
                // is selected.
                if (position == 0) {
                    if (TextUtils.equals(filmNum, "0")) {
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    } else {
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                } else {
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends each tapped header view to its screen by view id; views not listed in
     * initClickListener never reach here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_img_back_y: {
                startActivity(OtherUserInformationActivity.class);
                break;
            }
            case R.id.menu_btn:
                EventBus.getDefault().post(new MessageEvent("open"));
                break;
            // The follow and fans screens get the user_id property that setData stored. Before the
            // first successful load that is whatever value was stored before.
            case R.id.tv_follow_nums:
            case R.id.tv_follow: {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFollowActivity.class, false, bundle);
                break;
            }
            case R.id.tv_fans_nums:
            case R.id.tv_fans: {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFansActivity.class, false, bundle);
                break;
            }
            // The dialog is shown before its title is set; the positive button only dismisses it.
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                LikeNumDialog dialog = new LikeNumDialog(mthis);
                dialog.setPositiveButton(view1 -> dialog.dismiss());
                dialog.show();
                // The nickname and like count come from the last setData. Before the first load
                // they are null, shown as an empty name and 0.
                dialog.setTitle("\" " + (nickname == null ? "" : nickname) + " \"" + "共获得 " + (TextUtils.isEmpty(like_num_str) ? "0" : like_num_str) + " 个赞");
                break;
            case R.id.tv_publish:
            case R.id.tv_publish_nums:
                //我的投稿
                gotoActivity(GrassUpLoadVideoActivity.class);
                break;
            case R.id.tv_my_live:
                startActivity(EditProfileActivity.class);
                break;
            case R.id.tv_my_wallet:
                gotoActivity(MyNewWalletActivity.class);

                break;
            // The level badge and the level image open a web page built from the getMyGrade URL
            // with ?uid= and the login user id appended.
            case R.id.iv_dot:
            case R.id.tv_my_task:
                // 等级
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getMyGrade() + "?uid=" + MyApplication.getInstance().getLoginUserId(),
                        getActivity(), "", false);
                break;
            // Opens mTaskCenterUrl, the value read in the last setData, with the tag "my_task".
            case R.id.f_my_task:
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl, mActivity, "my_task", false);
                break;
            case R.id.tv_goods_shop_window:
                startActivity(GoodsShopWindowActivity.class);
                break;
        }
    }

    /**
     * Written only in setData; they decide whether the task entry is shown. mIsVisiableTask is
     * never changed in this class, so the shown code leaves it true.
     */
    private boolean mHasTask = false;
    private boolean mIsVisiableTask = true;
    private String mTaskCenterUrl;

    /**
     * Compared as a string against "0" in setData and in the page listener; it starts as "0".
     */
    private String filmNum = "0";

    /**
     * Called by tabPagerAdapter, which was given this fragment as its listener, to create each
     * page. Pages 0 and 1 are kept in fields for later reloads and scroll changes; any other index
     * gets an empty plain Fragment.
     */
    @Override
    public Fragment getFragment(int index) {
        Fragment fragment = new Fragment();

        // Both pages are built with the same arguments (11, "", false). If the adapter asks again,
        // the field points to the newest instance.
        switch (index) {
            case 0:
                productionFragment = ProductionFragment.newInstance(11, "", false);
                fragment = productionFragment;
                break;
            case 1:
                likeVideoFragment = LikeVideoFragment.newInstance(11, "", false);
                fragment = likeVideoFragment;
                break;
        }
        return fragment;
    }

    /*修改头像或封面  EventBus监听*/
    @Subscribe
    public void onEvent(UpdatePersonalAvatar event) {
        // Reloads one image from the stored MyApplication property: type "avatar" reloads the
        // avatar and any other type reloads the cover. An empty property leaves the current image
        // in place.
        if (event != null) {
            if (TextUtils.equals(event.getType(), "avatar")) {
                String property = MyApplication.getInstance().getProperty("avatar");
                if (!TextUtils.isEmpty(property))
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, property, mAvatar);

            } else {
                String property = MyApplication.getInstance().getProperty("avatar_cover");
                if (!TextUtils.isEmpty(property))
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, property, mUcZoomIv);
            }
        }
    }

    /**
     * Public entry point that repeats the same fetch as onResume, including the switch to tab 0
     * when no user name is stored.
     */
    public void refresh() {
        getUserInfo();
    }
}
