/*
 * Shows one shop as a bottom-navigation pager of fragments, keyed by the "site_id" intent extra.
 * initData wires up the pager and nav bar and starts the customer-service request. It then builds
 * pages either from a shop-info request plus a category list passed in the intent, or from a
 * zipped shop-info and category request. Both build paths clear and refill the fragments list
 * given to the adapter, and inflate a menu whose item order must match the page order. The nav and
 * page listeners then keep tab and page in step, with the service tab routed by the
 * customer-service type.
 */
package com.bx.shopMall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.FragmentAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.ShopBean;
import com.bx.shopMall.bean.ShopClassifyBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.fragment.ShopClassifyFragment;
import com.bx.shopMall.fragment.ShopContactCustomerServiceFragment;
import com.bx.shopMall.fragment.ShopHomeFragment;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ShopMallLogic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity {

    ConstraintLayout shopContentCl;

    BottomNavigationView bottomNavigationView;

    ViewPager viewPager;

    private FragmentAdapter fragmentAdapter;
    /**
     * Pages in pager order; the adapter is constructed with this list, and each build path clears
     * and refills it before notifyDataSetChanged is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Each fragment is created once and reused, so a later build leaves the arguments it got the
     * first time.
     */
    private ShopHomeFragment shopHomeFragment;
    private ShopClassifyFragment shopClassifyFragment;
    private ShopContactCustomerServiceFragment shopContactCustomerServiceFragment;

    /**
     * Filled asynchronously by getKefuInfor and null until that response arrives; read both when
     * pages are built and when the service tab is tapped.
     */
    private CustomerInforBean customerInforBean;

    private String site_id;
    /**
     * Category list passed in the intent; when it is present the category request is skipped.
     */
    private List<ShopClassifyBean> model;

    /**
     * Holds only the zipped shop-info and category subscription, so onDestroy can dispose it.
     */
    private Disposable shopDisposable;

    @Override
    protected int initContentView() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initData() {
        super.initData();

        shopContentCl = findViewById(R.id.shopContentCl);
        bottomNavigationView = findViewById(R.id.bnv_bottom_activity);
        viewPager = findViewById(R.id.viewPager);

        // The adapter starts with an empty list; pages appear only after a load path refills it
        // and calls notifyDataSetChanged.
        fragmentAdapter = new FragmentAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

        initBottomNavView();
        site_id = getIntent().getStringExtra("site_id");
        model = (List<ShopClassifyBean>) getIntent().getSerializableExtra("model");
        // Started before the shop load, but the responses can arrive in either order, so QQ and
        // WeChat are merged into the shop info only if this one has already landed.
        getKefuInfor();
        // A non-null list, even an empty one, selects the single-request path; an empty list then
        // gives the two-page layout without categories.
        if(model != null){
            loadShopInfo();
        } else {
            loadShopInfoAndClassify();
        }
    }

    /**
     * Requests the customer-service record for site_id and stores its data; no pages are rebuilt
     * when it arrives, so it only affects later taps and later builds.
     */
    private void getKefuInfor(){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("site_id", site_id);

        AppApiService.getInstance().kefuIndex(param, new NetObserver<BaseResponse<CustomerInforBean>>(this, true) {
            @Override
            public void onSuccess(BaseResponse<CustomerInforBean> response) {
                customerInforBean = response.getData();
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * Single-request path used when categories came from the intent: fetches shop info and builds
     * the pages with initFragment2.
     */
    private void loadShopInfo(){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("site_id", site_id);
        AppApiService.getInstance().shopInfoNew(param, new NetObserver<BaseResponse<ShopInfoBean>>(this, true) {
            @Override
            public void onSuccess(BaseResponse<ShopInfoBean> response) {
                ShopInfoBean data = response.getData();
                if(data != null){
                    initFragment2(data);
                }
                // Runs even when data is null, so the pager refreshes with whatever the list
                // holds, which is empty on a first load.
                fragmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * Observable.zip pairs the first emission of each request into one ShopBean, so pages are
     * built only once both succeed; an error from either goes to the error consumer and no pages
     * are built.
     */
    private void loadShopInfoAndClassify(){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("site_id", site_id);

        Observable<BaseResponse<ShopInfoBean>> shopInfoBeanObservable = AppApiService.getInstance().shopInfo(param);
        Observable<BaseResponse<List<ShopClassifyBean>>> listObservable = AppApiService.getInstance().shopClassify(param);
        Observable<ShopBean> shopBeanObservable = Observable.zip(shopInfoBeanObservable, listObservable, (shopInfoBeanBaseResponse, classifyBeanBaseResponse) -> {
            ShopBean shopBean = new ShopBean();
            shopBean.setShopInfoBean(shopInfoBeanBaseResponse.getData());
            shopBean.setShopClassifyBeans(classifyBeanBaseResponse.getData());
            return shopBean;
        });
        // Network work runs on the io scheduler and the result is delivered on the main thread,
        // where the fragment list and menu can be touched.
        shopDisposable = shopBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shopBean -> {
            if(shopBean != null){
                initFragment(shopBean);
            }
            fragmentAdapter.notifyDataSetChanged();
        }, throwable -> {
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super keeps a late zip result from reaching views of a destroyed
        // activity.
        if(shopDisposable != null){
            shopDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds pages from the zipped result: home is always first, categories second only for a
     * non-empty list, customer service last, then the matching menu is inflated.
     */
    private void initFragment(ShopBean shopBean){
        fragments.clear();
        ShopInfoBean shopInfoBean = shopBean.getShopInfoBean();
        if(customerInforBean != null && shopInfoBean != null){
            shopInfoBean.setService_qq(customerInforBean.getQq());
            shopInfoBean.setService_wx(customerInforBean.getWechat());
        }
        // One Bundle serves all three fragments; the category list is put into it only when
        // non-empty.
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopInfoBean", shopInfoBean);
        if(shopHomeFragment == null){
            shopHomeFragment = new ShopHomeFragment();
            shopHomeFragment.setArguments(bundle);
        }
        if(shopContactCustomerServiceFragment == null){
            shopContactCustomerServiceFragment = new ShopContactCustomerServiceFragment();
            shopContactCustomerServiceFragment.setArguments(bundle);
        }
        // Example: a null or empty category list gives pages [home, service] with bottom_view2,
        // while three categories give [home, classify, service] with bottom_view.
        if(shopBean.getShopClassifyBeans() != null && shopBean.getShopClassifyBeans().size() > 0){
            bundle.putSerializable("shopClassifyBeans", (Serializable) shopBean.getShopClassifyBeans());
            if(shopClassifyFragment == null){
                shopClassifyFragment = new ShopClassifyFragment();
                shopClassifyFragment.setArguments(bundle);
            }
        }

        fragments.add(0, shopHomeFragment);
        if(shopBean.getShopClassifyBeans() != null && shopBean.getShopClassifyBeans().size() > 0) {
            fragments.add(1, shopClassifyFragment);
            fragments.add(2, shopContactCustomerServiceFragment);
            bottomNavigationView.inflateMenu(R.menu.bottom_view);
        }else {
            fragments.add(1, shopContactCustomerServiceFragment);
            bottomNavigationView.inflateMenu(R.menu.bottom_view2);
        }

    }

    /**
     * Same layout as initFragment, but the categories come from the intent's model; the caller
     * only passes a non-null bean, so no null check is made here.
     */
    private void initFragment2(ShopInfoBean shopBean){
        fragments.clear();
        ShopInfoBean shopInfoBean = shopBean;
        if(customerInforBean != null){
            shopInfoBean.setService_qq(customerInforBean.getQq());
            shopInfoBean.setService_wx(customerInforBean.getWechat());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopInfoBean", shopInfoBean);
        if(shopHomeFragment == null){
            shopHomeFragment = new ShopHomeFragment();
            shopHomeFragment.setArguments(bundle);
        }
        if(shopContactCustomerServiceFragment == null){
            shopContactCustomerServiceFragment = new ShopContactCustomerServiceFragment();
            shopContactCustomerServiceFragment.setArguments(bundle);
        }
        if(model != null && model.size() > 0){
            bundle.putSerializable("shopClassifyBeans", (Serializable) model);
            if(shopClassifyFragment == null){
                shopClassifyFragment = new ShopClassifyFragment();
                shopClassifyFragment.setArguments(bundle);
            }
        }

        fragments.add(0, shopHomeFragment);
        if(model != null && model.size() > 0) {
            fragments.add(1, shopClassifyFragment);
            fragments.add(2, shopContactCustomerServiceFragment);
            bottomNavigationView.inflateMenu(R.menu.bottom_view);
        }else {
            fragments.add(1, shopContactCustomerServiceFragment);
            bottomNavigationView.inflateMenu(R.menu.bottom_view2);
        }

    }

    /**
     * Links the nav bar and pager both ways: a tap picks a page by item id, and a page change
     * checks the menu item at the same index.
     */
    private void initBottomNavView(){
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                int itemId = item.getItemId();
                if (itemId == R.id.shopHome) {
                    viewPager.setCurrentItem(0);

                } else if (itemId == R.id.shopClassify) {
                    viewPager.setCurrentItem(1);

                } else if (itemId == R.id.shopService) {
                    // With no customer-service record yet, the tap falls back to the in-app
                    // service page.
                    if(customerInforBean == null){
                        viewPager.setCurrentItem(2);
                    }else {
                        // Type 1 shows the in-app page, 3 opens im_link in the shop web activity,
                        // and 2 and 4 hand the record to the ShopMallLogic callback; any other
                        // type does nothing.
                        String kefu_type = customerInforBean.getKefu_type();
                        if ("1".equals(kefu_type)) {
                            viewPager.setCurrentItem(2);
                        } else if ("3".equals(kefu_type)) {
                            Intent intent = new Intent();
                            intent.setClass(ShopActivity.this, ShopMallWebviewActivity.class);
                            intent.putExtra("url", customerInforBean.getIm_link());
                            intent.putExtra("from", "user_info");
                            intent.putExtra("webType", "help");
                            startActivity(intent);
                        } else if ("2".equals(kefu_type) || "4".equals(kefu_type)) {
                            ShopMallLogic.getInstance().getCallback().shopService(customerInforBean);
                        }
                    }
                }
                // Returning false means the nav bar does not check the tapped item itself;
                // checking happens in onPageSelected, so a tap that opens another screen never
                // marks the service tab.
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The service tab is only checked when customer service is shown in-app
                if(position == 2){
                    if(customerInforBean == null || "1".equals(customerInforBean.getKefu_type())){
                        bottomNavigationView.getMenu().getItem(position).setChecked(true);
                    }
                }else {
                    // Relies on page index equalling menu item index, which the build paths keep
                    // by pairing each page list with its menu.
                    bottomNavigationView.getMenu().getItem(position).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
