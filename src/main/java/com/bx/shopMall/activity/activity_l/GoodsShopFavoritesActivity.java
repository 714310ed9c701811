/*
 * Runs a favorites screen with two tabs, goods and shops, each backed by its own
 * ShopAndGoodsCollectFragment inside a ViewPager. A manage/done toggle (tabType) shows the bottom
 * action bar and tells the fragments to show or hide their selection boxes. The all-select text
 * flips a per-tab flag and forwards select-all or select-none to the fragment of the current tab
 * (fragType). The delete text reads the selected ids straight from that fragment's adapter, joins
 * them with commas and sends a delete request, then reloads that list from page 1. The fragments
 * report their own all-selected state back through EventBus messages, which update the same flags
 * and the check icon.
 */
package com.bx.shopMall.activity.activity_l;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ViewPageAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.GoodsItemLBean;
import com.bx.shopMall.bean.ShopItemLBean;
import com.bx.shopMall.fragment.fragment_l.ShopAndGoodsCollectFragment;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.BarHeightUtil;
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

public class GoodsShopFavoritesActivity extends BaseActivity implements IEventBus, View.OnClickListener {

    private ImageView imgBack;
    private TextView tvOk;
    private XTabLayout tabLayout;
    private ViewPager viewPage;
    private TextView tvNoFavorites;
    private TextView tvAllSelect;
    private View viewIndexTop;
    private ConstraintLayout clFavorites;


    private ViewPageAdapter mVpAdapter;
    /**
     * Passed to ViewPageAdapter in the same order as mTitles, so index 0 is goods and index 1 is
     * shops; onDestroy clears it and sets it to null.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragment references are kept so the listeners can call fragment methods and read each
     * fragment's adapter data directly.
     */
    private ShopAndGoodsCollectFragment goodsFragmnet;
    private ShopAndGoodsCollectFragment shopFragment;

    private int tabType = 1;/*1代表管理 2代表完成*/
    private int fragType = 1;/*1代表商品 2代表店铺*/
    private int shopAllSelectType = 1;//店铺是否全选，1代表未全选，2代表已全选
    private int goodsAllSelectType = 1;//商品是否全选，1代表未全选，2代表已全选

    @Override
    protected int initContentView() {
        return R.layout.activity_favorites_l;
    }

    @Override
    protected void initView() {
        super.initView();

        imgBack = (ImageView) findViewById(R.id.img_back);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPage = (ViewPager) findViewById(R.id.view_page);
        tvNoFavorites = (TextView) findViewById(R.id.tv_no_favorites);
        tvAllSelect = (TextView) findViewById(R.id.tv_all_select);
        viewIndexTop = (View) findViewById(R.id.view_index_top);
        clFavorites = (ConstraintLayout) findViewById(R.id.cl_favorites);

        tvOk.setOnClickListener(this);

        // Applies the BarHeightUtil setter to the top spacer view before the immersive bar setup
        // below.
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndexTop);

        // A white status bar needs dark icons and font to stay readable, hence both dark-icon
        // flags.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        List<String> mTitles = new ArrayList<>();
        mTitles.add("商品");
        mTitles.add("店铺");
        // The "goods" and "shops" arguments choose which list each instance of the same fragment
        // class loads.
        goodsFragmnet = (ShopAndGoodsCollectFragment) ShopAndGoodsCollectFragment.newInstance("goods");
        shopFragment = (ShopAndGoodsCollectFragment) ShopAndGoodsCollectFragment.newInstance("shops");
        fragments.add(goodsFragmnet);
        fragments.add(shopFragment);

        mVpAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPage.setAdapter(mVpAdapter);
        //加载全部fragment
        viewPage.setOffscreenPageLimit(fragments.size());
        //默认展示0
        viewPage.setCurrentItem(0);
        // Tabs are built from the adapter's titles, so the tab listener's text check against "商品"
        // (goods) depends on these exact strings.
        tabLayout.setupWithViewPager(viewPage);
    }

    @Override
    public void onClick(View v) {
        // tabType 1 means the button reads "管理" (manage); a click enters edit mode (2, "完成" done)
        // and shows clFavorites, and a second click reverses both.
        if (v.getId() == R.id.tv_ok) {
            if (tabType == 1) {
                tabType = 2;
                tvOk.setText("完成");
                tvOk.setTextColor(getResources().getColorStateList(R.color.color_FF2D52));
                clFavorites.setVisibility(View.VISIBLE);
                // A fragment gets the call only when isVisible() and isAdded() both hold; one
                // failing either check keeps its previous checkbox state.
                if (goodsFragmnet.isVisible() && goodsFragmnet.isAdded()) {
                    goodsFragmnet.setGoodsVisiSelect();
                }
                if (shopFragment.isVisible() && shopFragment.isAdded()) {
                    shopFragment.setShopVisiSelect();
                }
            } else {
                tabType = 1;
                tvOk.setText("管理");
                tvOk.setTextColor(getResources().getColorStateList(R.color.black28));
                clFavorites.setVisibility(View.GONE);
                if (goodsFragmnet.isVisible() && goodsFragmnet.isAdded()) {
                    goodsFragmnet.setGoneGoodsSelect();
                }
                if (shopFragment.isVisible() && shopFragment.isAdded()) {
                    shopFragment.setGoneShopSelect();
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tabs are told apart by title text; any title other than "商品" falls into the shop
                // branch.
                if (tab.getText().toString().equals("商品")) {
                    fragType = 1;
                    // The icon follows the newly shown tab's own flag, so the select-all state of
                    // one tab never shows on the other; 2 gives the filled icon, anything else the
                    // empty one.
                    if (goodsAllSelectType == 2) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // setBounds the icon would have zero size and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    fragType = 2;
                    // When edit mode is already on, switching to the shop tab makes the shop
                    // fragment show its selection boxes again.
                    if (tabType == 2 && shopFragment.isVisible() && shopFragment.isAdded()) {
                        shopFragment.setShopVisiSelect();
                    }
                    if (shopAllSelectType == 2) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Each click flips the flag of the current tab only; for example, on the goods tab with
        // goodsAllSelectType 1, it becomes 2, the filled icon is shown and getAllSelect selects
        // every goods row.
        tvAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragType == 1) {
                    if (goodsAllSelectType == 1) {
                        goodsAllSelectType = 2;
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        // The flag is changed before this call, and getAllSelect picks the
                        // fragment from fragType, not from the flag.
                        getAllSelect();
                    } else {
                        goodsAllSelectType = 1;
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllNoSelect();
                    }
                }
                // This is a separate if, but fragType holds just one value at a time, so only one
                // of the two branches runs per click.
                if (fragType == 2) {
                    if (shopAllSelectType == 1) {
                        shopAllSelectType = 2;
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllSelect();
                    } else {
                        shopAllSelectType = 1;
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAllSelect.setText("全选");
                        tvAllSelect.setCompoundDrawables(drawable, null, null, null);
                        getAllNoSelect();
                    }
                }
            }
        });

        // Builds a comma-separated id list from the rows the adapter marks as selected and sends
        // it to the delete request of the current tab.
        tvNoFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragType == 1) {
                    String str = "";
                    List<GoodsItemLBean.ListBean> loudData = goodsFragmnet.goodsItemLAdapter.getData();
                    for (GoodsItemLBean.ListBean data : loudData) {
                        if (data.isSelect()) {
                            // Each selected id is followed by a comma; for ids 12 and 35 this
                            // gives "12,35,".
                            str += data.getGoods_id() + ",";
                        }
                    }
                    // With no row selected the string stays empty, so a toast asks the user to
                    // pick goods and no request is sent.
                    if (str.equals("")) {
                        ToastUtils.showLong("请选择取消收藏的商品");
                        return;
                    }
                    // Drops the trailing comma, so "12,35," becomes "12,35"; this only runs when
                    // at least one id was appended.
                    String substring = str.substring(0, str.length() - 1);
                    deleteGoodsCollect(substring);
                }
                if (fragType == 2) {
                    String str = "";

                    List<ShopItemLBean.ListBean> loudData = shopFragment.shopItemLAdapter.getData();
                    for (ShopItemLBean.ListBean data : loudData) {
                        if (data.isSelect()) {
                            str += data.getSite_id() + ",";
                        }
                    }

                    // Same empty check for shops; the toast asks the user to pick shops.
                    if (str.equals("")) {
                        ToastUtils.showLong("请选择取消收藏的店铺");
                        return;
                    }
                    String substring = str.substring(0, str.length() - 1);
                    deleteShopCollect(substring);
                }

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsShopFavoritesActivity.this.finish();
            }
        });
    }

    /**
     * Sends select-all only to the fragment of the current tab, and only if it is visible and
     * added.
     */
    private void getAllSelect() {
        if (fragType == 1) {
            if (goodsFragmnet.isVisible() && goodsFragmnet.isAdded()) {
                goodsFragmnet.getGoodsSelect();
            }
        }
        if (fragType == 2) {
            if (shopFragment.isVisible() && shopFragment.isAdded()) {
                shopFragment.getShopSelect();
            }
        }
    }

    /**
     * Mirror of getAllSelect that clears every selection in the current tab's fragment.
     */
    private void getAllNoSelect() {
        if (fragType == 1) {
            if (goodsFragmnet.isVisible() && goodsFragmnet.isAdded()) {
                goodsFragmnet.getGoodsNoSelect();
            }
        }
        if (fragType == 2) {
            if (shopFragment.isVisible() && shopFragment.isAdded()) {
                shopFragment.getShopNoSelect();
            }
        }
    }

    /**
     * goods_id carries one id or several joined by commas, exactly as built in the delete click
     * listener.
     */
    private void deleteGoodsCollect(String goods_id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goods_id", goods_id);
        AppApiService.getInstance().deleteGoodsCollect(paramsMap, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<String> bean) {
                ToastUtils.showShort("取消收藏成功");
                if (goodsFragmnet.isVisible() && goodsFragmnet.isAdded()) {
                    goodsFragmnet.Gpage = 1;
                    goodsFragmnet.getGoodsItemDetail();
                    goodsFragmnet.updataDetail(1);
                }

            }

            // onError is empty here, so a failed delete leaves the list and selections as they
            // were.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Same flow as deleteGoodsCollect, but sends site_id and reloads the shop list.
     */
    private void deleteShopCollect(String site_id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("site_id", site_id);
        AppApiService.getInstance().deleteShopCollect(paramsMap, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<String> bean) {
                ToastUtils.showShort("取消收藏成功");

                if (shopFragment.isVisible() && shopFragment.isAdded()) {
                    // Resets the shop paging to 1 before getShopItemDetail, then calls
                    // updataDetail(2) on the goods fragment instance.
                    shopFragment.Spage = 1;
                    shopFragment.getShopItemDetail();
                    goodsFragmnet.updataDetail(2);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Receives on the main thread, so it can change views directly; only events whose flag is
     * "favoritesSelectCallback" are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("favoritesSelectCallback")) {
            // The data strings are matched exactly and case-sensitively: "goodsTrue",
            // "goodsFalse", "shopTrue" and "shopfalse"; any other value changes nothing.
            if (event.data.equals("goodsTrue")) {
                goodsAllSelectType = 2;
                // The icon is replaced even when the event's tab is not the one on screen;
                // onTabSelected redraws it from the right flag on the next tab switch.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText("全选");
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
            if (event.data.equals("goodsFalse")) {
                goodsAllSelectType = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText("全选");
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
            if (event.data.equals("shopTrue")) {
                shopAllSelectType = 2;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_shop_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText("全选");
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
            if (event.data.equals("shopfalse")) {
                shopAllSelectType = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_footprint_big);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAllSelect.setText("全选");
                tvAllSelect.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The list is cleared after super.onDestroy() and then set to null, so no code may use
        // fragments after this point.
        super.onDestroy();
        fragments.clear();
        fragments = null;
    }
}
