/*
 * Shows another user's profile page, though initBase immediately forwards the launch extras to
 * OtherUserInformationActivity and finishes this screen. When the page itself is built, initView
 * sets up a collapsing header that fades in the toolbar, plus a two-page ViewPager whose tab
 * titles come from titleList. getHomeInfo fetches an AuthorInfo for user_id, and dealwith copies
 * it into the header views, the tab titles and the fields that later clicks and dialogs read
 * (authorInfo, is_black, like_num_str, nickname, shopId). EventBus handlers refetch the profile,
 * open the report dialog once reportList has filled reportLists, and update the block state that
 * the "more" dialog receives.
 */
package com.lorranor.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.AuthorInfo;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.event.AuthorChangeUIEvent;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.event.UpdateBlackListTxtEvent;
import com.lorranor.live.event.UpdateFollowHeaderEvent;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.ui.adapter.TabPagerAdapter;
import com.lorranor.live.ui.fragment.LikeVideoFragment;
import com.lorranor.live.ui.fragment.ProductionFragment;
import com.lorranor.live.ui.live.activity.LiveStoreManageActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.FontsUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.view.LikeNumDialog;
import com.lorranor.live.view.MoreViewDialog;
import com.lorranor.live.view.ReportViewDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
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
import org.greenrobot.eventbus.ThreadMode;

/**
 * TabPagerListener lets tabPagerAdapter ask getFragment for each page, and View.OnClickListener
 * routes the header clicks registered in initListener.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {

    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIvBg;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.view)
    View mView1;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.ll_location)
    View mLocation;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ib_follow)
    TextView mIbFollow;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private TabPagerAdapter tabPagerAdapter;
    /**
     * Supplies the count and text of the indicator titles; dealwith replaces both entries and
     * calls notifyDataSetChanged so the navigator rebuilds its title views.
     */
    List<String> titleList = new ArrayList<>();
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_goods_shop_window)
    TextView mTvGoodsShopWindow;
    /**
     * Shop id from the last profile load; stays 0 until dealwith runs, and the shop-window click
     * passes it to LiveStoreManageActivity.
     */
    private int shopId = 0;
    private ReportViewDialog reportViewDialog;
    private MoreViewDialog moreViewDialog;
    /**
     * Block state as a string; set from AuthorInfo, overwritten by UpdateBlackListTxtEvent or set
     * to "1" by an "addBlackList" message, and handed to each new MoreViewDialog.
     */
    private String is_black;
    /**
     * Formatted like count kept for the like dialog title, which shows "0" when this is empty.
     */
    private String like_num_str;
    private String nickname;
    private String user_id;
    /**
     * Report reasons filled by reportList; stays null until that request succeeds, so
     * PopReportViewEvent is ignored until then.
     */
    private List<ReportList> reportLists;
    /**
     * Last profile returned by getHomeInfo, passed to MoreViewDialog and read for the cover image.
     */
    private AuthorInfo authorInfo;
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_homepage;
    }

    /**
     * Copies user_id, position and index (each index defaulting to -1) from the launching intent
     * into a Bundle, starts OtherUserInformationActivity with it, and finishes this activity, so
     * callers of this screen end up on that one instead.
     */
    @Override
    protected void initBase() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", getIntent().getStringExtra("user_id"));
        bundle.putInt("position", getIntent().getIntExtra("position", -1));
        bundle.putInt("index", getIntent().getIntExtra("index", -1));
        startActivity(OtherUserInformationActivity.class, bundle);
        finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, keeps the status-bar icons light for the dark
        // header, and makes the navigation bar black.
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvMyLive.setVisibility(View.GONE);
        mTvMyWallet.setVisibility(View.GONE);
        mIvMore.setVisibility(View.VISIBLE);
        mTvPublishNum.setVisibility(View.GONE);
        mTvPublish.setVisibility(View.GONE);

        mIvLeftBack.setImageResource(R.mipmap.back_left_arrow_white);
        mIvMore.setImageResource(R.mipmap.homepage_more_white);

        // Starts fully transparent, with the same RGB that the scroll fade ramps toward, so only
        // the alpha changes while scrolling.
        mToolbar.setBackgroundColor(Color.argb(0,18,26,30));
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        coordinator.setBackgroundColor(getResources().getColor(R.color.background_pager_color));

        // Fade in the toolbar and its title as the app bar collapses
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Y is the usable collapse distance: app bar height minus a 88dp band and the
                // status bar height; the fade is measured against it.
                int Y = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(HomePageActivity.this);
                int absoluteValue = Math.abs(verticalOffset);
                // Offset 0 means fully expanded; returning here leaves the toolbar and title in
                // whatever state the last nonzero offset set.
                if (absoluteValue == 0){
                    return;
                }
                // Worked example: height 800px, 88dp = 264px, status bar 72px gives Y = 464;
                // offset -400 gives value 0.862, remapped to (0.862 - 0.6) / 0.4 = 0.655, so alpha
                // = 167 and the title alpha is 0.655.
                float value = absoluteValue / (float) Y;
                if (0.6 <= value && value <= 1) {
                    value = (value - 0.6f) / 0.4f;
                    int alpha = Math.round(value * 255);
                    // After remapping, below 0.15 (raw ratio under 0.66) snaps to transparent and
                    // above 0.9 (raw over 0.96) snaps to opaque, so both ends settle without a
                    // faint partial tint.
                    if (value < 0.15F) {
                        mNickName_1.setAlpha(0);
                        mToolbar.setBackgroundColor(Color.argb(0,18,26,30));
                    } else {
                        if (value > 0.9) {
                            mNickName_1.setAlpha(1);
                            mToolbar.setBackgroundColor(Color.argb(255,18,26,30));
                        }else{
                            mNickName_1.setAlpha(value);
                            mToolbar.setBackgroundColor(Color.argb(alpha,18,26,30));
                        }
                    }
                    return;
                }
                // Ratios under 0.6 clear the toolbar; a ratio above 1 matches neither branch and
                // leaves the last state unchanged.
                if (value < 0.6F) {
                    mNickName_1.setAlpha(0);
                    mToolbar.setBackgroundColor(Color.argb(0,18,26,30));
                }
            }

        });

        // The page count comes from the mine_tab array, while getFragment creates real fragments
        // only for positions 0 and 1.
        String[] strings = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), strings.length, Arrays.asList(strings));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);

        // Placeholder titles padded with five tabs on each side; dealwith keeps the same padding
        // when it adds the counts.
        titleList.add("\t\t\t\t\t作品\t\t\t\t\t");
        titleList.add("\t\t\t\t\t赞过\t\t\t\t\t");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title moves the ViewPager; the indicator then follows through the
                // page-change listener below, not directly from this click.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 17.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Only page selection is forwarded to this helper, not scroll offsets, so the indicator
        // line jumps to a tab with a 300ms overshoot animation once a page is selected rather than
        // tracking the finger.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // getHomeInfo, getFragment, submitfollow and the follow/fans screens all read this id, so
        // they depend on this having run first.
        user_id = getIntent().getStringExtra("user_id");
    }

    /**
     * Loads report reasons for target "user", keeps them in reportLists, and caches them as JSON
     * under the "reportlistuser" application property; errors are ignored, leaving reportLists
     * unchanged.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "user");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                HomePageActivity.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> data) {
                reportLists = data.getData();
                MyApplication.getInstance().setProperty("reportlistuser", GsonUtils.getInsatance().beanToJson(data.getData()));
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Requests the profile for user_id; on success it dismisses the loading dialog and either
     * fills the page through dealwith or finishes the activity when the response has no data;
     * errors leave the page as it was.
     */
    private void getHomeInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().getHomeInfo(params, new NetObserver<BaseResponse<AuthorInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                HomePageActivity.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AuthorInfo> data) {
                HomePageActivity.this.dismissDialog();
                if (data.getData() != null) {
                    dealwith(data.getData());
                } else {
                    HomePageActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void dealwith(AuthorInfo data) {
        // Per-page values handed to tabPagerAdapter.setData: video count first, like count second,
        // matching page positions 0 and 1.
        List<String> strings = new ArrayList<>();
        strings.add(data.getVideo_num() + "");
        strings.add(data.getLike_num() + "");

        titleList.clear();
        // A zero count is left off the title; for example video_num 0 and like_num 5 give the
        // titles "作品" and "点赞5", each keeping its tab padding.
        titleList.add("\t\t\t\t\t作品" + (data.getVideo_num() == 0 ? "" : data.getVideo_num())+"\t\t\t\t\t");
        titleList.add("\t\t\t\t\t点赞"+(data.getLike_num() == 0 ? "" : data.getLike_num())+"\t\t\t\t\t");
        commonNavigatorAdapter.notifyDataSetChanged();

        tabPagerAdapter.setData(strings);
        // Opens on the likes page only when the user has no videos but has likes; otherwise the
        // current page is left alone.
        if(data.getVideo_num() == 0 && data.getLike_num() > 0){
            mViewPager.setCurrentItem(1);
        }

        is_black = data.getIs_black();
        authorInfo = data;
        GlideUtil.getInstance().loadRound(this, data.getAvatar(), mAvatar);
        String province_name = data.getProvince_name();
        String city_name = data.getCity_name();
        // The address is shown only when both province and city are present, as their
        // concatenation with no separator.
        if (!TextUtils.isEmpty(city_name) && !TextUtils.isEmpty(province_name)) {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(province_name + city_name);
        } else {
            mTvAddress.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.getBirthday())) {
            mTvBirthday.setVisibility(View.GONE);
        } else {
            mTvBirthday.setVisibility(View.VISIBLE);
            mTvBirthday.setText(data.getBirthday());
        }
        // The whole location row is hidden only when address and birthday are both missing.
        if (TextUtils.isEmpty(city_name) && TextUtils.isEmpty(province_name) && TextUtils.isEmpty(data.getBirthday())) {
            mLocation.setVisibility(View.GONE);
        }
        nickname = data.getNickname();
        mNickName_1.setText(nickname);
        mNickName_2.setText(nickname);
        mGender.setImageResource(LiveUtils.getSexRes(data.getGender()));
        mIvLevel.setImageResource(LiveUtils.getLevelRes(data.getLevel() + ""));
        mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(data.getLevel() + ""));
        // For anchors, the anchor level replaces the live-level image set just above from the user
        // level; non-anchors get the badge hidden.
        if (TextUtils.equals("1", data.getIs_anchor())) {
            mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(data.getAnchor_level() + ""));
            mIvLiveLevel.setVisibility(View.VISIBLE);
        } else {
            mIvLiveLevel.setVisibility(View.GONE);
        }

        String is_officials = data.getIs_official();
        // Only "0" and "1" change the official badge; any other value leaves its visibility as the
        // layout had it.
        if (TextUtils.equals(is_officials, "0")) {
            mIconGuan.setVisibility(View.GONE);
        } else if (TextUtils.equals(is_officials, "1")) {
            mIconGuan.setVisibility(View.VISIBLE);
        }
        // An empty cover falls back to the bundled my_bg_1 image; otherwise Glide loads the cover
        // URL into the header.
        if (TextUtils.isEmpty(authorInfo.getCover())) {
            mUcZoomIvBg.setImageResource(R.mipmap.my_bg_1);
        } else {
            GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, authorInfo.getCover(), mUcZoomIvBg, 1);
        }
        // The label is the account name from AppInitDataUtil followed by a full-width colon, with
        // the user id formatted into the {0} slot.
        mIdTv.setText(MessageFormat.format(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：{0}", data.getUser_id()));
        mTvFansNums.setText(data.getFans_num_str());
        FontsUtils.getInstance().setOcticons("medium",mTvFansNums);
        mTvFollowNums.setText(data.getFollow_num_str());
        FontsUtils.getInstance().setOcticons("medium",mTvFollowNums);
        mTvXZanNums.setText(data.getLike_num_str());
        FontsUtils.getInstance().setOcticons("medium",mTvXZanNums);
        like_num_str = data.getLike_num_str();
        if (TextUtils.isEmpty(data.getSign())) {
            mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
        } else {
            mTvSign.setText("个性签名：" + data.getSign());
        }
        if (TextUtils.equals("1", data.getIs_creation())) {
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
            mTvCreate.setText(String.format("创作认证：%s", data.getCreation_name()));
        } else {
            mTvCreate.setVisibility(View.GONE);
        }
        // The follow button is shown only when the viewed user is not the logged-in user; this
        // method never hides it.
        if (!TextUtils.equals(MyApplication.getInstance().getLoginUserId(), data.getUser_id())) {
            mIbFollow.setVisibility(View.VISIBLE);
        }
        // Appending "" turns is_follow into a string, so the value is compared with "1" as text.
        if (TextUtils.equals("1", data.getIs_follow() + "")) {
            mIbFollow.setText("已关注");
            mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
        } else {
            mIbFollow.setText("关注");
            mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
        }

        shopId = data.getShop_id();
        // The shop window shows only for a nonzero shop id whose taoke_shop value is neither -2
        // nor -3; for example shop_id 7 with taoke_shop -2 stays hidden.
        mTvGoodsShopWindow.setVisibility(data.getShop_id() != 0&&(data.getTaoke_shop()!=-2&&data.getTaoke_shop()!=-3) ? View.VISIBLE : View.GONE);
        // The divider view follows the shop-window entry, so it is never shown without it.
        mView1.setVisibility(mTvGoodsShopWindow.getVisibility() != View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvMore.setOnClickListener(this);
        mIbFollow.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mIvLeftBack.setOnClickListener(this);

        mTvXZanNums.setOnClickListener(this);

        mTvZan.setOnClickListener(this);

        // Sends the shopId stored by the last dealwith; before any profile load this is 0.
        mTvGoodsShopWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("shopId",shopId);
                startActivity(LiveStoreManageActivity.class,bundle);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // One Bundle is shared by every branch; only the follow and fans branches fill it with
        // user_id.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.tv_my_wallet:
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_my_live:
                gotoActivity(MyLiveActivity.class);
                break;
            case R.id.iv_left_back:
                // isJumpMainUi is inherited; when it is "toMainActivity", MainActivity is opened
                // before this screen finishes.
                if (TextUtils.equals("toMainActivity", isJumpMainUi)) {
                    gotoActivity(MainActivity.class);
                }
                finishAfterTransition();
                break;
            case R.id.tv_follow_nums:
            case R.id.tv_follow:
                bundle.putString("user_id", user_id);
                gotoActivity(MyFollowActivity.class, false, bundle);
                break;
            case R.id.tv_fans_nums:
            case R.id.tv_fans:
                bundle.putString("user_id", user_id);
                gotoActivity(MyFansActivity.class, false, bundle);
                break;
            case R.id.ib_follow:
                submitfollow();
                break;
            case R.id.iv_more:
                // The 12 passed here is the same value onEvent checks on PopReportViewEvent.from
                // and that getFragment passes to both fragments.
                moreViewDialog = new MoreViewDialog(this,12,authorInfo,is_black);
                moreViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                // The title is set after show(); a missing nickname becomes an empty string and an
                // empty like count becomes "0".
                LikeNumDialog likeNumDialog = new LikeNumDialog(mthis);
                likeNumDialog.setPositiveButton(v1 -> likeNumDialog.dismiss());
                likeNumDialog.show();
                likeNumDialog.setTitle("\" " + (nickname == null ? "" : nickname) + " \"共获得 " + (TextUtils.isEmpty(like_num_str) ? "0" : like_num_str) + " 个赞");
                break;
            default:
                break;
        }
    }

    /**
     * Posts user_id to the follow endpoint and sets the button from the status the server returns
     * (1 = followed) rather than from the current label, so repeated taps follow whatever the
     * server reports. It also updates the fans count and broadcasts the new status through
     * UserAttentionAction and UpdateFollowHeaderEvent ("footer"). Errors are ignored.
     */
    private void submitfollow() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                HomePageActivity.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> data) {
                MasterClickItemResponse responseData = data.getData();
                if (responseData.getStatus() == 1) {
                    mIbFollow.setText("已关注");
                    mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
                } else {
                    mIbFollow.setText("关注");
                    mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
                }
                EventBus.getDefault().post(new UserAttentionAction(user_id, responseData.getStatus()));
                mTvFansNums.setText(responseData.getFans_num_str());
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", user_id, responseData.getStatus()));
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public Fragment getFragment(int position) {

        // Positions 0 and 1 get the works and liked-video lists for user_id; any other position
        // from the adapter gets an empty Fragment.
        switch (position) {
            case 0:
                return ProductionFragment.newInstance(12, user_id, false);
            case 1:
                return LikeVideoFragment.newInstance(12, user_id, false);
            default:
                return new Fragment();
        }
    }

    /**
     * EventBus消息
     *
     * @param event 注意区别是哪个页面的发送的哪条数据
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Opens the report dialog only for events whose from is 12 and only once reportLists holds
        // at least one reason; otherwise the event is ignored.
        if (event instanceof PopReportViewEvent) {
            if (reportLists != null && reportLists.size() > 0 && ((PopReportViewEvent) event).from == 12) {
                reportViewDialog = new ReportViewDialog(HomePageActivity.this, user_id, reportLists, "user");
                reportViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }else if(event instanceof AuthorChangeUIEvent){
            // Refetches the profile so dealwith redraws the header, tab titles and shop entry.
            getHomeInfo();
        }else if(event instanceof UpdateBlackListTxtEvent){
            UpdateBlackListTxtEvent blackListTxtEvent = (UpdateBlackListTxtEvent) event;
            // A null string is ignored so the current block state is kept.
            if(blackListTxtEvent.getStr() != null){
                is_black = blackListTxtEvent.getStr();
            }
        }
    }

    /**
     * EventBus消息
     *
     * @param event 注意区别是哪个页面的发送的哪条数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Marks the user as blocked locally, so the next MoreViewDialog opened from iv_more
        // receives "1".
        if (event.flag.equals("addBlackList")) {
            is_black = "1";
        }
    }
}
