/*
 * Shows one shop's home screen: a collapsing header with the shop's logo, avatar, name, rating and
 * follower count, above a tab strip of four child pages that each get the same shop bean. initView
 * reads the bean from the arguments, fills the header, asks the server whether the user follows
 * the shop, builds the tabs and wires throttled click streams. Follow state lives in isFollow and
 * the follow icon. The follow and unfollow requests do not set them directly but post a sticky
 * event whose message and data onEvent maps back onto the icon and flag. A top-right popup menu
 * leads to messages, home, search, favorites and browsing history.
 */
package com.bx.shopMall.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.SearchActivity;
import com.bx.shopMall.activity.activity_l.BrowseLActivity;
import com.bx.shopMall.activity.activity_l.GoodsShopFavoritesActivity;
import com.bx.shopMall.adapter.ShopViewPagerAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺首页
 */
public class ShopHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Views bound from the layout in initView; none of them is set before it runs.
     */
    TabLayout tabLayout;
    ViewPager shopViewPager;
    ImageView shopBgIv;
    RoundedImageView imgAvatar;
    TextView shopNameTv;
    RatingBar ratingBar;
    TextView followTv;
    ImageView isFollowIv;

    ImageView backIv, rightIv;
    LinearLayout layoutShopContent;
    AppBarLayout appBarLayout;
    LinearLayout llSearch;
    LinearLayout ll_info;
    private View view_top;
    private EditText searchEt;


    private ShopViewPagerAdapter shopViewPagerAdapter;
    /**
     * Titles and pages are kept index-aligned: initTitles and initFragments each clear and refill
     * their list in the same order, so title i labels fragment i.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Each child page is created only while its field is null, so a later initFragments call
     * reuses the same instances.
     */
    private ShopSelectedFragment shopSelectedFragment;
    private ShopGoodsFragment shopGoodsFragment;
    private ShopNewGoodsFragment shopNewGoodsFragment;
    private ShopBuyerShowFragment shopBuyerShowFragment;

    ///判断当前用户是否是当前商家粉丝。
    boolean isFollow;

    /**
     * Last popup built by showPopopWindow; onClick dismisses it before handling a menu item.
     */
    private CustomPopWindow customPopWindow;
    /**
     * How far in px the header can collapse while ll_info still fades: ll_info's height minus
     * view_top's height, measured once in initView.
     */
    private int infoHeight = 0;

    private ShopInfoBean shopInfoBean;
    private RelativeLayout rlSearch;
    /**
     * Replaced with a fresh Intent on every menu click in onClick.
     */
    private Intent intent = null;

    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        shopViewPager = (ViewPager) view.findViewById(R.id.shopViewPager);
        shopBgIv = view.findViewById(R.id.shopBgIv);
        imgAvatar = view.findViewById(R.id.imgAvatar);
        shopNameTv = view.findViewById(R.id.shopNameTv);
        ratingBar = view.findViewById(R.id.ratingBar);
        followTv = view.findViewById(R.id.followTv);
        isFollowIv = view.findViewById(R.id.isFollowIv);
        backIv = view.findViewById(R.id.backIv);

        searchEt = view.findViewById(R.id.searchEt);
        rlSearch = view.findViewById(R.id.rlSearch);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        llSearch = view.findViewById(R.id.llSearch);
        ll_info = view.findViewById(R.id.ll_info);
        view_top = view.findViewById(R.id.view_top);
        rightIv = view.findViewById(R.id.rightIv);
        layoutShopContent = view.findViewById(R.id.layout_shop_detail);


        // openAndroidLStyle itself chooses between the Lollipop and the KitKat status bar setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
        }
        // The "shopInfoBean" argument is read without a check, so this fragment needs arguments.
        // The bean itself may be null. The header block below, the search clicks and the follow
        // button check for null.
        shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");
        // For example, with ll_info 300 px tall and view_top 60 px, infoHeight is 240.
        infoHeight = DensityUtils.INSTANCE.getViewSize(ll_info)[1] - DensityUtils.INSTANCE.getViewSize(view_top)[1];
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // ySpace is how much fade distance is left: with infoHeight 240 and offset -100,
                // ySpace is 140 and alpha is 140/240, about 0.58; at offset -225 ySpace is 15,
                // below 20, so the block is hidden instead of fading on toward zero.
                int ySpace = infoHeight - Math.abs(verticalOffset);
                if (ySpace < 20) {
                    ll_info.setVisibility(View.INVISIBLE);
                } else {
                    // Float division keeps the fraction, which int division would cut to 0. It
                    // runs only when ySpace is at least 20, which needs infoHeight of at least 20,
                    // so it never divides by zero.
                    ll_info.setAlpha(Float.valueOf(ySpace) / Float.valueOf(infoHeight));
                    ll_info.setVisibility(View.VISIBLE);
                }
            }
        });

        if (shopInfoBean != null) {
            // The logo fills the header background, center-cropped, with one placeholder used both
            // while loading and on failure.
            Glide.with(getActivity())
                    .load(shopInfoBean.getLogo())
                    .apply(new RequestOptions().centerCrop().dontAnimate().placeholder(R.mipmap.icon_placeholder_shop_class).error(R.mipmap.icon_placeholder_shop_class))
                    .into(shopBgIv);

            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(getActivity(), shopInfoBean.getAvatar(), imgAvatar, R.mipmap.default_shopping);
            shopNameTv.setText(shopInfoBean.getSite_name());
            ratingBar.setRating(shopInfoBean.getStar_level());
            // The follower count is turned into a string with "" + before it is passed to the
            // format resource.
            followTv.setText(getString(R.string.goods_shop_follow, "" + shopInfoBean.getSub_num()));
            // Called only inside this block because it reads site_id from the bean.
            isFollowMe();
        }

        // Both lists must be filled before the adapter is built, since it takes them as its data.
        initTitles();
        initFragments();
        shopViewPagerAdapter = new ShopViewPagerAdapter(getChildFragmentManager(), getContext(), mFragments, mTitles);

        shopViewPager.setAdapter(shopViewPagerAdapter);
        // setupWithViewPager builds one tab per adapter page, taking the tab labels from the
        // adapter.
        tabLayout.setupWithViewPager(shopViewPager);
        // throttleFirst lets the first tap through and drops any further taps in the next 2
        // seconds; the subscription is registered with addDisposable.
        addDisposable(RxView.clicks(backIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            getActivity().finish();
        }));
        addDisposable(RxView.clicks(rightIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            showPopopWindow();
        }));

        //去处关注或已关注商家。
        addDisposable(RxView.clicks(isFollowIv).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(o -> {
                // An empty user id from Constants sends the user to the login screen by action
                // string; otherwise isFollow picks unfollow or follow.
                if (TextUtils.isEmpty(Constants.getUserId())) {
                    startActivity(new Intent("com.guaniu.loginactivity"));
                } else if (shopInfoBean != null) {
                    if (isFollow) {
                        cancelFollowShop();
                    } else {
                        followMe();
                    }

                }

            }));

        // Opens the search screen scoped to this shop by site_id, with empty keywords.
        addDisposable(RxView.clicks(rlSearch).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (shopInfoBean == null) {
                        return;
                    }
                    //店铺搜索框。
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("isSearch", true);
                    intent.putExtra("keywords", "");
                    intent.putExtra("site_id", shopInfoBean.getSite_id());
                    startActivity(intent);
                }));
        // Same shop-scoped search as the search row above, for taps on the text field.
        addDisposable(RxView.clicks(searchEt).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (shopInfoBean == null) {
                        return;
                    }
                    //店铺搜索框。
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("isSearch", true);
                    intent.putExtra("keywords", "");
                    intent.putExtra("site_id", shopInfoBean.getSite_id());
                    startActivity(intent);
                }));


        // The avatar and the shop details block both open the shop introduction page.
        addDisposable(RxView.clicks(imgAvatar).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> jumpShopDetail()));
        addDisposable(RxView.clicks(layoutShopContent).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> jumpShopDetail()));


    }


    /**
     * Opens the shop introduction web page in the in-app web view, adding the site id as a query
     * parameter; does nothing without a bean.
     */
    private void jumpShopDetail() {
        if (shopInfoBean == null) {
            return;
        }
        int site_id = shopInfoBean.getSite_id();
        startActivity(new Intent(getActivity(), ShopMallWebviewActivity.class).putExtra("url", "https://shop.example/h5/#/otherpages/shop/introduce/introduce?site_id=" + site_id));
    }


    /**
     * Handles three message strings. Two switch the pager background between a light color and
     * transparent. The third carries follow results posted by followMe and cancelFollowShop, and
     * any other data value for it leaves the icon and flag as they are.
     */
    @Override
    protected void onEvent(MassageEvent<?> event) {
        super.onEvent(event);
        String message = event.getMsg();
        if (message.equals("ShopSelected")) {
            shopViewPager.setBackground(getResources().getDrawable(R.color.color_F5F9FC));
        } else if (message.equals("ShopSelectedFragment")) {
            shopViewPager.setBackground(getResources().getDrawable(R.color.transparent));
        } else if (message.equals("ShopClassifyFragment")) {
            // The cast holds for events posted by this class, whose data is always a String.
            String followType = (String) event.getData();
            if ("cancelFollowSuccess".equals(followType)) {
                isFollowIv.setImageResource(R.mipmap.icon_shop_attention);
                isFollow = false;
            } else if ("followSuccess".equals(followType)) {
                isFollowIv.setImageResource(R.mipmap.icon_shop_followed);
                isFollow = true;
            }
        }
    }

    /**
     * 关注商家
     */
    private void followMe() {
        // Needs a non-null shopInfoBean; the follow button checks this before calling. On code 0
        // it shows the server message and posts the followSuccess event. Any other code leaves the
        // UI unchanged, and errors only show a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("site_id", shopInfoBean.getSite_id());

        AppApiService.getInstance().businessFollow(map, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response != null && response.getCode() == 0) {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    MassageEvent<String> messageEvent = new MassageEvent<>();
                    messageEvent.setMsg("ShopClassifyFragment");
                    messageEvent.setData("followSuccess");
                    // A sticky post keeps the event in EventBus and also delivers it to
                    // subscribers that register later.
                    EventBus.getDefault().postSticky(messageEvent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 取消关注
     */
    private void cancelFollowShop() {
        // Mirror of followMe that posts cancelFollowSuccess on code 0; it also needs a non-null
        // shopInfoBean.
        Map<String, Object> map = new HashMap<>();
        map.put("site_id", shopInfoBean.getSite_id());

        AppApiService.getInstance().cancelFollowShop(map, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response != null && response.getCode() == 0) {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    MassageEvent<String> messageEvent = new MassageEvent<>();
                    messageEvent.setMsg("ShopClassifyFragment");
                    messageEvent.setData("cancelFollowSuccess");
                    EventBus.getDefault().postSticky(messageEvent);

                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * The server data "1" means the user follows the shop and sets the followed icon; any other
     * value sets the attention icon. On error isFollow keeps its current value, false by default.
     */
    private void isFollowMe() {
        Map<String, Object> map = new HashMap<>();
        map.put("site_id", shopInfoBean.getSite_id());

        AppApiService.getInstance().isFollowShop(map, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response != null) {
                    if (response.getData().equals("1")) {
                        isFollowIv.setImageResource(R.mipmap.icon_shop_followed);
                        isFollow = true;
                    } else {
                        isFollowIv.setImageResource(R.mipmap.icon_shop_attention);
                        isFollow = false;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("", "");
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    private void initFragments() {
        // One Bundle with the same shop bean is shared by all four pages, and only pages created
        // in this call get it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopInfoBean", shopInfoBean);
        if (null == shopSelectedFragment) {
            shopSelectedFragment = new ShopSelectedFragment();
            shopSelectedFragment.setArguments(bundle);
        }
        if (null == shopGoodsFragment) {
            shopGoodsFragment = new ShopGoodsFragment();
            shopGoodsFragment.setArguments(bundle);
        }
        if (null == shopNewGoodsFragment) {
            shopNewGoodsFragment = new ShopNewGoodsFragment();
            shopNewGoodsFragment.setArguments(bundle);
        }
        if (null == shopBuyerShowFragment) {
            shopBuyerShowFragment = new ShopBuyerShowFragment();
            shopBuyerShowFragment.setArguments(bundle);
        }

        // The insertion order here must match initTitles: selected, goods, new goods, buyer show.
        mFragments.clear();
        mFragments.add(0, shopSelectedFragment);
        mFragments.add(1, shopGoodsFragment);
        mFragments.add(2, shopNewGoodsFragment);
        mFragments.add(3, shopBuyerShowFragment);

    }

    /**
     * Order must match the fragment order in initFragments.
     */
    private void initTitles() {
        mTitles.clear();
        mTitles.add("精选");
        mTitles.add("商品");
        mTitles.add("上新");
        mTitles.add("买家秀");
    }

    //开启透明状态栏
    public void openAndroidLStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, so this flag is added before it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            //状态栏半透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform's internal status_bar_height dimension id by reflection and
        // converts it to pixels. It returns 0 if any step throws.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Converts dp to px with the system display density and rounds to nearest: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dpToPx(float valueInDp) {
        DisplayMetrics metricsSystem = Resources.getSystem().getDisplayMetrics();
        return (int) (valueInDp * metricsSystem.density + 0.5f);
    }

    /**
     * Inflates a new menu each time and sends all five items to onClick. The menu appears below
     * rightIv, shifted 20 px down.
     */
    private void showPopopWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu, null);
        //菜单项点击事件
        contentView.findViewById(R.id.menuMessage).setOnClickListener(this);
        contentView.findViewById(R.id.menuHome).setOnClickListener(this);
        contentView.findViewById(R.id.menuSearch).setOnClickListener(this);
        contentView.findViewById(R.id.menuGuanzhu).setOnClickListener(this);
        contentView.findViewById(R.id.menuZuji).setOnClickListener(this);
        //创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .create()
                .showAsDropDown(rightIv, 0, 20);


    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so any menu choice closes it. Messages, favorites and
        // history send signed-out users to login, judging sign-in from the AppConfig user_id and
        // not from Constants as the follow button does.
        intent = new Intent();
        if (customPopWindow != null) {
            customPopWindow.dissmiss();
        }
        int id = v.getId();
        if (id == R.id.menuMessage) {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(), "user_id"))) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            } else {
                intent.setAction("com.guaniu.newMassageActivity");
                startActivity(intent);
            }

        } else if (id == R.id.menuHome) {
            // Home posts a CouponCallback/GoShop event and closes the current activity.
            EventBus.getDefault().post(new MessageEvent("CouponCallback", "GoShop"));
            getActivity().finish();
        } else if (id == R.id.menuSearch) {
            startActivity(SearchActivity.class);
        } else if (id == R.id.menuGuanzhu) {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(), "user_id"))) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            } else {
                startActivity(GoodsShopFavoritesActivity.class);
            }

        } else if (id == R.id.menuZuji) {
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(), "user_id"))) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            } else {
                startActivity(BrowseLActivity.class);
            }
        }
    }
}
