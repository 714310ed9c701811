/*
 * Shows the user's received coupons on two swipeable tabs, shop coupons first and platform coupons
 * second, and lets the user select all of them or delete the selected ones. Each tab is backed by
 * its own CouponFragment. The tab listener records the visible tab in fragType and redraws the
 * shared select-all label from that tab's flag. The select-all button flips that flag and tells
 * the visible fragment to select or clear its items. The delete button joins the selected ids from
 * that fragment's adapter, sends them to the server and reloads the list, while bus events keep
 * the flags in step with selection changes made inside a fragment.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ViewPageAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.PlatformCouponListLBean;
import com.bx.shopMall.bean.ShopCouponListLBean;
import com.bx.shopMall.fragment.fragment_l.CouponFragment;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponLActivity extends BaseActivity implements IEventBus {

    //定义布局变量

    private ConstraintLayout clBar;
    private ImageButton imgBtnBack;
    private TextView tvRight;
    private XTabLayout tabLayout;
    private ViewPager viewPage;
    private ConstraintLayout clCancel;
    private TextView tvCancel;
    private TextView tvAllSelect;

    //定义变量
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPageAdapter mVpAdapter;
    private int tabType = 1;
    /**
     * 1 means the platform tab is showing and 2 the shop tab; it starts at 2 because page 0 holds
     * the shop fragment.
     */
    private int fragType = 2;//当前显示的fragment
    /**
     * couponFragment1 holds platform coupons and couponFragment2 shop coupons, so each number
     * matches the fragType value of its tab.
     */
    private CouponFragment couponFragment1;
    private CouponFragment couponFragment2;

    /**
     * Per-tab select-all flags: 1 means not all selected (plain icon) and 2 means all selected
     * (filled icon); keeping them apart lets each tab restore its own icon when the user switches
     * back.
     */
    private int shopAllSelectType = 1;
    private int platAllSelectType = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_coupon_l;
    }

    @Override
    protected void initView() {
        super.initView();

        clBar = (ConstraintLayout) findViewById(R.id.cl_bar);
        imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPage = (ViewPager) findViewById(R.id.view_page);
        clCancel = (ConstraintLayout) findViewById(R.id.cl_cancel);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvAllSelect = (TextView) findViewById(R.id.tv_all_select);

        /**沉浸式*/
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clBar)
                .navigationBarDarkIcon(true)
                .init();

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.goods_coupon_shop));
        titles.add(getString(R.string.goods_coupon_platform));

        // The order in which fragments are added sets the page order (shop at index 0, platform at
        // index 1), and it must match the order of the titles list.
        couponFragment2 = (CouponFragment) CouponFragment.newInstance("shop");
        couponFragment1 = (CouponFragment) CouponFragment.newInstance("platform");

        fragments.add(couponFragment2);

        fragments.add(couponFragment1);

        mVpAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPage.setAdapter(mVpAdapter);

        // The limit equals the page count (2), so neither fragment is torn down when swiped away;
        // the delete and select handlers read both fragments' adapters directly.
        viewPage.setOffscreenPageLimit(fragments.size());//预留的页面的数目
        viewPage.setCurrentItem(0);//设置当前显示标签
        tabLayout.setupWithViewPager(viewPage);//存放标题栏（即tab）

        // Opens the coupon rules page in the web view activity, passing the page address and title
        // as extras.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CouponLActivity.this, ShopMallWebviewActivity.class);
                intent.putExtra("url", "http://api.shopmall.example/h5/app_article/show/id/811");
                intent.putExtra("title", "优惠券规则");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab is identified by comparing its shown text with the platform title
                // string, so both must come from the same resource; any other tab is treated as
                // the shop tab.
                if (tab.getText().toString().equals(getString(R.string.goods_coupon_platform))) {
                    fragType = 1;
                    /**全选*/
                    int select = platAllSelectType == 2 ? R.mipmap.icon_footprint_shop_big : R.mipmap.icon_footprint_big;
                    Drawable drawable = getResources().getDrawable(select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAllSelect.setText(R.string.goods_coupon_all_selected);
                    tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    fragType = 2;
                    if (tabType == 2) {
                        if (couponFragment2.isVisible() && couponFragment2.isAdded()) {
                            couponFragment2.setShopVisiSelect();
                        }
                    }
                    /**全选*/
                    int select = shopAllSelectType == 2 ? R.mipmap.icon_footprint_shop_big : R.mipmap.icon_footprint_big;
                    Drawable drawable = getResources().getDrawable(select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAllSelect.setText(R.string.goods_coupon_all_selected);
                    tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Toggles select-all for the visible tab only. With fragType 1 and platAllSelectType 1,
        // the flag becomes 2, the icon fills and getAllSelect runs, and a second press reverses
        // this. Only one branch runs because fragType does not change between the two checks.
        tvAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragType == 1) {
                    if (platAllSelectType == 1) {
                        platAllSelectType = 2;
                        /**全选*/
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText(R.string.goods_coupon_all_selected);
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllSelect();
                    } else {
                        platAllSelectType = 1;
                        /**取消全选*/
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText(R.string.goods_coupon_all_selected);
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllNoSelect();
                    }
                }
                if (fragType == 2) {
                    if (shopAllSelectType == 1) {
                        shopAllSelectType = 2;
                        /**全选*/
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText(R.string.goods_coupon_all_selected);
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllSelect();
                    } else {
                        shopAllSelectType = 1;
                        /**取消全选*/
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText(R.string.goods_coupon_all_selected);
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllNoSelect();
                    }
                }
            }
        });

        // Builds a comma-joined id list from the visible tab's selected items. Selected ids 5 and
        // 9 give "5,9," here, which becomes "5,9" after the trim below; if none are selected, a
        // toast is shown and no request is sent.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragType == 1) {
                    String platform_id = "";
                    for (PlatformCouponListLBean.ListBean bean : couponFragment1.platformCouponItemAdapter.getData()) {
                        if (bean.isSelect()) {
                            platform_id = platform_id + bean.getPlatformcoupon_id() + ",";
                        }
                    }
                    if (platform_id.equals("")) {
                        ToastUtils.showLong(R.string.toast_coupon_selected_data);
                        return;
                    }
                    // Drops the trailing comma left by the loop; this is safe only because the
                    // empty case has already returned.
                    platform_id = platform_id.substring(0, platform_id.length() - 1);
                    deleteReceivedCoupon(platform_id);
                }
                if (fragType == 2) {
                    String platform_id = "";
                    // Shop coupons are read through getCoupon_id and go to a separate delete
                    // endpoint.
                    for (ShopCouponListLBean.ListBean bean : couponFragment2.shopCouponItemAdapter.getData()) {
                        if (bean.isSelect()) {
                            platform_id = platform_id + bean.getCoupon_id() + ",";
                        }
                    }
                    if (platform_id.equals("")) {
                        ToastUtils.showLong(R.string.toast_coupon_selected_data);
                        return;
                    }
                    platform_id = platform_id.substring(0, platform_id.length() - 1);
                    deleteShopReceivedCoupon(platform_id);
                }
            }
        });

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 全选
     */
    private void getAllSelect() {

        // Dispatches on fragType to the matching fragment. The call is skipped unless that
        // fragment is both added and visible, so the flag and icon can change without any items
        // being selected.
        if (fragType == 1) {
            if (couponFragment1.isVisible() && couponFragment1.isAdded()) {
                couponFragment1.getPlatformSelect();
            }
        } else {
            if (couponFragment2.isVisible() && couponFragment2.isAdded()) {
                couponFragment2.getShopSelect();
            }
        }

    }

    /**
     * 取消全选
     */
    private void getAllNoSelect() {
        // Mirrors getAllSelect, clearing the selection in the visible tab's fragment under the
        // same added-and-visible check.
        if (fragType == 1) {
            if (couponFragment1.isVisible() && couponFragment1.isAdded()) {
                couponFragment1.getPlatformNoSelect();
            }
        } else {
            if (couponFragment2.isVisible() && couponFragment2.isAdded()) {
                couponFragment2.getShopNoSelect();
            }
        }
    }

    /**
     * 平台删除优惠券
     */
    private void deleteReceivedCoupon(String platform_id) {
        // Sends the comma-joined ids under the key platformcoupon_id. On success the platform
        // fragment runs initPpage before getUserplatformReceivedLists, but only while it is added
        // and visible.
        Map<String, Object> map = new HashMap<>();
        map.put("platformcoupon_id", platform_id);
        AppApiService.getInstance().deleteReceivedCoupon(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                ToastUtils.showLong(R.string.toase_del_success);
                if (couponFragment1.isVisible() && couponFragment1.isAdded()) {
                    couponFragment1.initPpage();
                    couponFragment1.getUserplatformReceivedLists();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failure only shows a toast; the selection and flags stay as they were.
                ToastUtils.showLong(R.string.toase_del_failed);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 店铺删除优惠券
     */
    private void deleteShopReceivedCoupon(String coupon_id) {
        // Same flow as the platform delete, but the ids go under the key coupon_id and the shop
        // fragment is refreshed through initSpage and getUserCouponReceivedLists.
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_id", coupon_id);
        AppApiService.getInstance().deleteShopReceivedCoupon(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                ToastUtils.showLong(R.string.toase_del_success);
                if (couponFragment2.isVisible() && couponFragment2.isAdded()) {
                    couponFragment2.initSpage();
                    couponFragment2.getUserCouponReceivedLists();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(R.string.toase_del_failed);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handles only events flagged allSelectCallback, and the data value chooses which tab's
        // flag to set. Unlike the button, it never calls back into the fragments, so no loop
        // occurs. The label icon is redrawn even if the event concerns the tab that is not
        // showing.
        if (event.flag.equals("allSelectCallback")) {
            if (event.data.equals("platTrue")) {
                platAllSelectType = 2;
                /**全选*/
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText(R.string.goods_coupon_all_selected);
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
            if (event.data.equals("platFalse")) {
                platAllSelectType = 1;
                /**取消全选*/
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText(R.string.goods_coupon_all_selected);
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
            if (event.data.equals("shopTrue")) {
                shopAllSelectType = 2;
                /**全选*/
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText(R.string.goods_coupon_all_selected);
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
            if (event.data.equals("shopfalse")) {
                shopAllSelectType = 1;
                /**取消全选*/
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText(R.string.goods_coupon_all_selected);
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and drops the fragment list once the activity is destroyed.
        fragments.clear();
        fragments = null;
    }
}
