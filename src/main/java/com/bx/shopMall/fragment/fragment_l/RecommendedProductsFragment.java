/*
 * Builds a product recommendation screen with a carousel, a three-column grid of shopping-platform
 * icons, a horizontal list of today's recommended goods and a tabbed pager with one page per goods
 * category. initView finds the views, wires the adapters and seeds the category list with an "all
 * goods" entry. initData then sends two requests: one for today's recommendations, which fills the
 * list, the icons and the carousel, and one for the level-1 category tree, which is appended after
 * the seed entry and turned into tab titles and child fragments. Today's list is fetched again on
 * every onResume, and also when the product-info screen returns the expected result code. Item
 * taps open detail, add-to-window or platform-shop screens.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.EcommerceRecommendShopActivity;
import com.bx.shopMall.activity.activity_l.EditToAddWindowActivity;
import com.bx.shopMall.activity.activity_l.PromotionProductInfoActivity;
import com.bx.shopMall.adapter.adapter_l.OnlineShoppingAdapter;
import com.bx.shopMall.adapter.adapter_l.TodayRecommendLAdapter;
import com.bx.shopMall.adapter.adapter_l.ViewPageAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.bx.shopMall.entity.RecommendedProductCategoriesLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐样品
 */
public class RecommendedProductsFragment extends BaseFragment implements View.OnClickListener {

    private Banner bannerRecommend;
    private RecyclerView rvOnlineShopping;
    private RecyclerView rvTodayRecommend;
    private TextView tvTodayRecommend;
    private OnlineShoppingAdapter onlineShoppingAdapter;
    private TodayRecommendLAdapter todayRecommendLAdapter;
    private XTabLayout tabLayout;
    private ViewPager viewPage;
    /**
     * Filled in step with fragments, so the title at index i labels the fragment at index i. Both
     * lists are handed to the pager adapter while they are still empty.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Set to null in onDestroy. The category callback checks for null, so a response that arrives
     * after destruction adds no pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPageAdapter mVpAdapter;
    private NestedScrollView nsv;

    @Override
    protected int initContentView() {
        return R.layout.fragment_recommend_products;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bannerRecommend = mView.findViewById(R.id.banner_recommend);
        rvOnlineShopping =  mView.findViewById(R.id.rv_online_shopping);
        tvTodayRecommend = (TextView) mView.findViewById(R.id.tv_today_recommend);
        rvTodayRecommend = (RecyclerView) mView.findViewById(R.id.rv_today_recommend);
        tabLayout = (XTabLayout) mView.findViewById(R.id.tab_layout);
        nsv =  (NestedScrollView) mView.findViewById(R.id.nsv);
        viewPage = (ViewPager) mView.findViewById(R.id.view_page);
        // The adapter is created before any data exists, with the shared titles and fragments
        // lists. setallGoodsDetail fills those lists and attaches the adapter to the pager later.
        mVpAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments, titles);
        // The seed entry uses category_id -1 and level 1. It is added before the category request
        // can answer, so "all goods" is always the first tab, at index 0.
        RecommendedProductCategoriesLBean recommendedProductCategoriesLBean = new RecommendedProductCategoriesLBean();
        recommendedProductCategoriesLBean.setCategory_name("全部商品");
        recommendedProductCategoriesLBean.setCategory_id(-1);
        recommendedProductCategoriesLBean.setLevel(1);
        recommendedProductCategoriesLBeans.add(recommendedProductCategoriesLBean);
        todayRecommendLAdapter = new TodayRecommendLAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置RecyclerView呈现的样式
        rvTodayRecommend.setLayoutManager(layoutManager);
        //设置适配器
        rvTodayRecommend.setAdapter(todayRecommendLAdapter);
        onlineShoppingAdapter = new OnlineShoppingAdapter();
        // Platform icons are laid out in a grid of three columns.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3);
        rvOnlineShopping.setLayoutManager(gridLayout);
        rvOnlineShopping.setAdapter(onlineShoppingAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts both requests without waiting. Either callback may finish first, because each one
        // updates different views.
        setTodayRecommendDetail();
        setallGoodsDetail();
    }

    /**
     * Holds the carousel image URLs. The list is cleared before each refill, so a repeated fetch
     * replaces the images instead of adding to them.
     */
    private List<String> bannerImages = new ArrayList<>();

    @Override
    protected void initListener() {
        super.initListener();
        todayRecommendLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positions) {
                RecommendGoodsBean.ListBean listBean = todayRecommendLAdapter.getItem(positions);
                Intent intent = new Intent(getActivity(), PromotionProductInfoActivity.class);
                intent.putExtra("skuId",listBean.getSku_id());
                intent.putExtra("goodsId",listBean.getGoods_id());
                // The request code is sent through this fragment. onActivityResult reloads
                // today's list only when this code returns with result 0x4B3.
                startActivityForResult(intent, 0x4B2);
            }
        });
        todayRecommendLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendGoodsBean.ListBean listBean = todayRecommendLAdapter.getItem(position);
                // Only the add-to-window child view is handled. Goods whose is_inlivewindow is 1
                // are already in the window, so the tap does nothing.
                if (view.getId() == R.id.tv_add_window) {
                    if (listBean.getIs_inlivewindow()==1){
                        return;
                    }
                    // Copies the recommendation into the bean type the window editor expects.
                    // sale_num and sku_id become strings through +"", and shop_type is always set
                    // to "Z".
                    MyCollectGoodsBean.ListBean collectGoodsBean = new MyCollectGoodsBean.ListBean();
                    collectGoodsBean.setAnchor_make_money(listBean.getAnchor_make_money());
                    collectGoodsBean.setDiscount_price(listBean.getDiscount_price());
                    collectGoodsBean.setGoods_id(listBean.getGoods_id());
                    collectGoodsBean.setIs_inlivewindow(listBean.getIs_inlivewindow());
                    collectGoodsBean.setSale_num(listBean.getSale_num()+"");
                    collectGoodsBean.setSite_id(listBean.getSite_id());
                    collectGoodsBean.setSku_id(listBean.getSku_id()+"");
                    collectGoodsBean.setShop_type("Z");
                    collectGoodsBean.setSku_image(listBean.getSku_image());
                    collectGoodsBean.setSku_name(listBean.getSku_name());
                    collectGoodsBean.setStock(listBean.getStock());
                    //添加橱窗
                    Intent intent = new Intent(getContext(), EditToAddWindowActivity.class);
                    intent.putExtra("GoodsDetail",collectGoodsBean);
                    startActivity(intent);
                }
            }
        });
        onlineShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positions) {
                RecommendGoodsBean.IcosBean icosBean = onlineShoppingAdapter.getItem(positions);
                // Maps the icon tag to the shop type sent to the shop screen: "B" goes to "tb",
                // "J" to "jd" and "P" to "pdd". Any other tag only shows an "unknown operation"
                // toast.
                if (icosBean.getTag().equals("B")) {
                    Intent intent = new Intent(getActivity(), EcommerceRecommendShopActivity.class);
                    intent.putExtra("type", "tb");
                    startActivity(intent);
                } else if (icosBean.getTag().equals("J")) {
                    Intent intent = new Intent(getActivity(), EcommerceRecommendShopActivity.class);
                    intent.putExtra("type", "jd");
                    startActivity(intent);
                } else if (icosBean.getTag().equals("P")) {
                    Intent intent = new Intent(getActivity(), EcommerceRecommendShopActivity.class);
                    intent.putExtra("type", "pdd");
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("未知操作");
                }
            }

        });
        // All three callbacks are empty, so this listener adds no behaviour to tab selection.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void setTodayRecommendDetail() {
        Map<String, Object> data = new HashMap();
        // Sends an empty parameter map. The same call runs from initData, from onResume and after
        // a matching activity result.
        AppApiService.getInstance().getTodayRecommandGoodsLists(data, new NetObserver<BaseResponse<RecommendGoodsBean>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<RecommendGoodsBean> result) {
                Log.e("getRecommandGoodsLists","---------->"+result);
                // Only code 0 updates the screen. For any other code the current list, icons and
                // carousel stay as they were, and no message is shown.
                if (result.getCode() == 0) {
                    // Replaces the whole list of today's goods with the response list.
                    todayRecommendLAdapter.setNewData(result.getData().getList());
                    // Icons are replaced only when the response has at least one. A null or empty
                    // icon list keeps the icons already shown.
                    if (result.getData().getIcos() != null && result.getData().getIcos().size() > 0) {
                        setOnlineShopping(result.getData().getIcos());
                    }
                    // The carousel is rebuilt only when the response holds at least one slide.
                    // Each slide gives its adv_image URL, and the images are loaded through Glide
                    // with a corner radius of 12.
                    if (result.getData().getCarousel().size()>0){
                        bannerImages.clear();
                        for (RecommendGoodsBean.CarouselBean carouselBean:result.getData().getCarousel()){
                            bannerImages.add(carouselBean.getAdv_image());
                        }
                        bannerRecommend.setImages(bannerImages).isAutoPlay(true)
                                .setBannerStyle(6)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        GlideUtil.getInstance().loadWebpCustomCorner(getActivity(),path.toString(),imageView,12.0F);
                                    }
                                })
                                .start();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getRecommandGoodsLists","---------->"+msg);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }
    private List<RecommendedProductCategoriesLBean> recommendedProductCategoriesLBeans = new ArrayList<>();
    private List<String> detail = new ArrayList<>();
    private List<String> detailGoods = new ArrayList<>();

    private void setallGoodsDetail() {
        //推荐商品类别
        Map<String, Object> data = new HashMap();
        // Asks only for level-1 categories that carry the platform-recommended flag.
        data.put("is_platform_recommand","1");
        data.put("level","1");
        AppApiService.getInstance().getTree(data, new NetObserver<BaseResponse<List<RecommendedProductCategoriesLBean>>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<List<RecommendedProductCategoriesLBean>> result) {
                Log.e("getTree","---------->"+result);
                if (result != null && result.getCode() == 0 && result.getData() != null && fragments != null) {
                    // Server categories are appended after the seed entry. For example, 3 returned
                    // categories give 4 entries, so there are 4 titles, 4 item fragments and an
                    // offscreen limit of 4.
                    recommendedProductCategoriesLBeans.addAll(result.getData());
                    for (RecommendedProductCategoriesLBean recommendedProductCategoriesLBean:recommendedProductCategoriesLBeans) {
                        titles.add(recommendedProductCategoriesLBean.getCategory_name());
                        // Each page is built from its category's id and level. The seed entry
                        // therefore produces a page with id -1 and level 1.
                        Fragment fragment = RecommendedProductsItemFragment.newInstance(recommendedProductCategoriesLBean.getCategory_id(),recommendedProductCategoriesLBean.getLevel());
                        fragments.add(fragment);
                    }
                    if (viewPage != null) {
                        viewPage.setAdapter(mVpAdapter);
                        viewPage.setCurrentItem(0);
                        // A limit equal to the number of categories keeps every category page
                        // alive. Switching tabs then does not recreate pages.
                        viewPage.setOffscreenPageLimit(recommendedProductCategoriesLBeans.size());
                        tabLayout.setupWithViewPager(viewPage);//此方法会拿到 viewPage 里面的fragment 的 tab 来初始化控件
                    }
                    // Runs even when the pager is null, so the adapter always learns about the new
                    // titles and fragments.
                    mVpAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getTree","---------->"+msg);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }
    /**
     * Replaces all icons in the grid with the list passed in. The only caller passes a list with
     * at least one entry.
     */
    private void setOnlineShopping(List<RecommendGoodsBean.IcosBean> goodsRecommendBeans) {
        onlineShoppingAdapter.setNewData(goodsRecommendBeans);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected boolean isAllowImmersive() {
        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x4B2 is the code used when a recommended item is opened. Only a return with result
        // 0x4B3 reloads today's list, and the category pages stay as they are.
        if (requestCode == 0x4B2 && resultCode == 0x4B3) {
            setTodayRecommendDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches today's recommendations each time the fragment resumes. Window status and
        // other item fields therefore reflect changes made on other screens.
        setTodayRecommendDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the child fragment list and then drops the reference to it. The null check in the
        // category callback relies on this.
        fragments.clear();
        fragments=null;
    }
}
