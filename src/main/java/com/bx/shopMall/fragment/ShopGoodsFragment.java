/*
 * Shows a shop's goods in a paged, pull-to-refresh list that the user can sort by tab and switch
 * between a one-column list and a two-column grid. initView finds the views, builds the tabs once
 * and starts an automatic refresh. Refresh, load-more and tab clicks each set page, isRefresh,
 * sort and order, then call loadGoodsData, which sends them with the shop's site id to
 * homeGoodsList. Both adapters share listBeans, so each response is stored once and both adapters
 * are notified. finishRefresh chooses between the list and the empty view and closes the refresh
 * and load-more indicators.
 */
package com.bx.shopMall.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.ShopGoodsAdapter;
import com.bx.shopMall.adapter.ShopGoodsVerAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺商品
 */
public class ShopGoodsFragment extends BaseFragment {
    TabLayout tabLayout;
    RecyclerView recyclerView;
    ImageView viewIv;
    SmartRefreshLayout smartRl;
    /**
     * Tab titles in display order; positions 0 to 3 match the cases in onTabSelected, and only the
     * last title gets the price-direction icon.
     */
    private String[] mTitles = {"推荐", "销量", "新品", "价格"};
    /**
     * Read from the fragment arguments in initView; while it is null, refresh, load-more and
     * loadGoodsData send no request.
     */
    private ShopInfoBean shopInfoBean;
    /**
     * One backing list handed to both adapters, so filling it once updates whichever layout is
     * showing; item clicks read from it by adapter position.
     */
    List<GoodsListBean.ListBean> listBeans = new ArrayList<>();
    private ShopGoodsAdapter shopGoodsAdapter;
    private ShopGoodsVerAdapter shopGoodsVerAdapter;
    /**
     * Decides which branch the switch button takes and which adapter finishRefresh checks for
     * emptiness.
     */
    private int currentMode = 0; //0:列表  1:网格
    /**
     * Sent as the "sort" parameter; it is "desc" for every tab except the price tab in its
     * ascending state.
     */
    private String sort = "desc";
    private String order = "";//""->推荐 create_time->新品 sale_num->销量 discount_price价格
    /**
     * Direction toggle for the price tab: true means the next price click sorts "desc" and flips
     * it to false, false means the next click sorts "asc" and flips it back. Leaving the tab does
     * not reset it, so the alternation carries over between visits.
     */
    private boolean priceSort = true;
    private int evenuateCount = 2;
    /**
     * Guards the one-time setup in initView and is cleared at the end of that block.
     */
    private boolean isLoad = true;
    /**
     * Shown in place of the RecyclerView when the adapter for the current mode has no items.
     */
    View view_no_data;


    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_goods;
    }


    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        tabLayout = parentView.findViewById(R.id.tabLayout);
        recyclerView = parentView.findViewById(R.id.recyclerView);
        viewIv = parentView.findViewById(R.id.viewIv);
        smartRl = parentView.findViewById(R.id.smartRl);
        view_no_data = parentView.findViewById(R.id.ll_nodata);
        // Everything below runs only on the first initView call; later calls only look the view
        // fields up again.
        if (isLoad){

            // Expects arguments with a "shopInfoBean" entry; without that entry the field stays
            // null and no goods are requested.
            shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");

            // Keeps a second set of tabs and a second listener from being added if the TabLayout
            // already has tabs.
            if (tabLayout.getTabCount() == 0) {
                initTabLayoutData();
            }


            //默认为列表样式
            shopGoodsAdapter = new ShopGoodsAdapter(R.layout.shop_goods_item_view, listBeans);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(shopGoodsAdapter);
            // One-column spacing: every item gets a 10dp top offset and nothing on the sides.
            listDecoration = new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                    return decoration;
                }
            };
            recyclerView.addItemDecoration(listDecoration);
            // The detail screen is opened through an implicit intent action that carries only the
            // sku_id; a null entry in listBeans opens nothing.
            shopGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.ListBean listBean = listBeans.get(position);
                    if (listBean != null) {
                        Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                        intent.putExtra("sku_id", listBean.getSku_id());
                        startActivity(intent);
                    }
                }
            });


            // Load-more advances page and appends; refresh resets to page 1 and replaces. Both
            // skip the request while shopInfoBean is null, so page is not advanced in that case.
            smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (shopInfoBean != null) {
                        page += 1;
                        isRefresh = false;
                        loadGoodsData();
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (shopInfoBean != null) {
                        page = 1;
                        isRefresh = true;
                        loadGoodsData();
                    }
                }
            });

            // Fires onRefresh, which makes the first page-1 request; without it the list stays
            // empty until the user pulls down.
            smartRl.autoRefresh();

            // Toggles between the two layouts; since both adapters hold listBeans, switching
            // copies and refetches nothing.
            viewIv.setOnClickListener(v -> {
                //当前为列表样式
                if (currentMode == 0) {
                    viewIv.setImageResource(R.mipmap.icon_switch_portrait); //设置纵向样式图标
                    //列表格式转为网格样式
                    if (shopGoodsVerAdapter == null) {
                        //网格布局
                        shopGoodsVerAdapter = new ShopGoodsVerAdapter(R.layout.home_classify_goods_list_item_view, listBeans);

                    }
                    //网格布局
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    // The grid adapter is created on the first switch and reused on every later
                    // one.
                    recyclerView.setAdapter(shopGoodsVerAdapter);


                    // Removing the list spacing first keeps both decorations from adding up on the
                    // same items.
                    if (listDecoration != null) {
                        recyclerView.removeItemDecoration(listDecoration);
                    }
                    // With two columns, even positions sit in the left column and get a right
                    // offset, odd positions sit in the right column and get a left offset; for
                    // positions 0 and 1 that gives 10dp + 10dp = 20dp between them, plus 10dp
                    // above each.
                    gridDecoration = new UniversalItemDecoration() {
                        @Override
                        public Decoration getItemOffsets(int position) {
                            ColorDecoration decoration = new ColorDecoration();
                            decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                            if (position % 2 != 0) {
                                decoration.left = getResources().getDimensionPixelSize(R.dimen.dp10);
                            } else {
                                decoration.right = getResources().getDimensionPixelSize(R.dimen.dp10);
                            }
                            return decoration;
                        }
                    };

                    recyclerView.addItemDecoration(gridDecoration);
                    // The click listener is set again on each switch to the grid, replacing the
                    // earlier one, with the same behaviour as the list listener.
                    shopGoodsVerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            GoodsListBean.ListBean listBean = listBeans.get(position);
                            if (listBean != null) {
                                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                                intent.putExtra("sku_id", listBean.getSku_id());
                                startActivity(intent);
                            }
                        }
                    });
                    // Redraws the grid with any items that arrived while the list was showing.
                    shopGoodsVerAdapter.notifyDataSetChanged();

                    currentMode = 1; //修改当前的操作 显示模式 并且数据共享

                } else {
                    //当前为网格样式
                    //格式为列表样式
                    viewIv.setImageResource(R.mipmap.icon_switch_horizontal); //设置横向样式图标
                    shopGoodsAdapter.reBuildLayout(R.layout.shop_goods_item_view, false);
                    shopGoodsAdapter.notifyDataSetChanged();
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(shopGoodsAdapter);

                    // Same cleanup as the list-to-grid branch, so only the list spacing stays
                    // attached.
                    if (gridDecoration != null) {
                        recyclerView.removeItemDecoration(gridDecoration);
                    }

                    listDecoration = new UniversalItemDecoration() {
                        @Override
                        public Decoration getItemOffsets(int position) {
                            ColorDecoration decoration = new ColorDecoration();
                            decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                            return decoration;
                        }
                    };
                    recyclerView.addItemDecoration(listDecoration);

                    // Set again on each switch back, so list clicks keep opening the detail
                    // screen.
                    shopGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            GoodsListBean.ListBean listBean = listBeans.get(position);
                            if (listBean != null) {
                                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                                intent.putExtra("sku_id", listBean.getSku_id());
                                startActivity(intent);
                            }
                        }
                    });
                    currentMode = 0;
                }
            });
            isLoad = false;
        }


    }

    /**
     * Current spacing decorations, kept as fields so the switch can remove the one belonging to
     * the layout being left; each switch replaces them with new instances.
     */
    UniversalItemDecoration listDecoration;
    UniversalItemDecoration gridDecoration;


    /**
     * 加载商品列表数据
     */
    private void loadGoodsData() {
        // Without a shopInfoBean nothing is loaded. sort and order come from the selected tab.
        if (shopInfoBean == null) {
            return;
        }
        // page and page_size control paging, site_id selects the shop, and sort and order come
        // from the tab state.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", size);
        map.put("site_id", shopInfoBean.getSite_id());
        map.put("sort", sort);
        map.put("order", order);
        // The NetObserver is built with the activity and true; its disposable callback does
        // nothing with the subscription.
        AppApiService.getInstance().homeGoodsList(map, new NetObserver<BaseResponse<GoodsListBean>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<GoodsListBean> response) {
                // A null response leaves listBeans unchanged. On refresh the old items are cleared
                // before the new page is added; on load-more the page is appended to the end.
                if (response != null) {
                    if (isRefresh) {
                        listBeans.clear();
                    }
                    listBeans.addAll(response.getData().getList());
                }
                // The list adapter is always notified, the grid adapter only once it exists, so
                // the layout that is not showing is already current when the user switches.
                shopGoodsAdapter.notifyDataSetChanged();
                if (shopGoodsVerAdapter != null){
                    shopGoodsVerAdapter.notifyDataSetChanged();
                }
                finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("", "");
                // A failed load-more undoes the increment made in onLoadMore, so the next attempt
                // asks for the same page again; for example a failure on page 3 sets page back to
                // 2, and the retry requests 3. A failed refresh leaves page at 1.
                if (!isRefresh && page > 1) {
                    page -= 1;
                }
                // Runs on failure as well, so the spinners stop and the empty view reflects what
                // is still loaded.
                finishRefresh();

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }


    /**
     * 初始化tablayout布局
     */
    private void initTabLayoutData() {
        // Builds one custom-view tab per title; the first tab is styled as selected by hand
        // because no selection callback runs for it.
        for (int i = 0; i < mTitles.length; i++) {
            //这里使用到自定义的布局
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item);
            if (i == 0) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabNameTv);
                textView.setSelected(true);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF3065));
            }

            ImageView tabImageIv = tab.getCustomView().findViewById(R.id.tabImageIv);
            // Only the last tab, the price tab, shows the direction icon, starting from its
            // neutral image.
            if (i == mTitles.length - 1) {
                tabImageIv.setVisibility(View.VISIBLE);
                tabImageIv.setImageResource(R.mipmap.icon_normal_jggd);
            } else {
                tabImageIv.setVisibility(View.GONE);
            }
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tabNameTv);
            tabTextView.setText(mTitles[i]);

            tabLayout.addTab(tab);

        }
        // Attached after the tabs are added, so the first tab's automatic selection does not call
        // onTabSelected; the first request comes from autoRefresh with the default sort and order,
        // which match tab 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View tabView = tab.getCustomView();
                TextView tabTextView = tabView.findViewById(R.id.tabNameTv);
                tabTextView.getPaint().setFakeBoldText(true);
                tabTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF3065));

                ImageView tabImageIv = tabView.findViewById(R.id.tabImageIv);

                // Every tab change restarts from page 1 and replaces the list rather than
                // appending.
                page = 1;
                isRefresh = true;
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        sort = "desc";
                        order = "";
                        break;
                    case 1:
                        sort = "desc";
                        order = "sale_num";
                        break;
                    case 2:
                        sort = "desc";
                        order = "create_time";
                        break;
                    // Selecting the price tab flips direction through priceSort just as a reselect
                    // does, so each click alternates: from the start, the first click sorts desc
                    // and the second asc.
                    case 3:
                        //如果默认是升序  则升降序->升序->降序
                        //如果默认是降序  升降序->降序->升序
                        if (priceSort) {
                            sort = "desc";
                            priceSort = false;
                            tabImageIv.setImageResource(R.mipmap.icon_normal_right);
                        } else {
                            sort = "asc";
                            priceSort = true;
                            tabImageIv.setImageResource(R.mipmap.icon_normal_left);
                        }
                        order = "discount_price";
                        break;
                }

                // Also called while shopInfoBean is null, in which case loadGoodsData returns at
                // once and the list keeps its items.
                loadGoodsData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tabTextView = tabView.findViewById(R.id.tabNameTv);
                tabTextView.getPaint().setFakeBoldText(false);
                tabTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black28));

                // Leaving the price tab resets only its icon to neutral; priceSort keeps its
                // value.
                int position = tab.getPosition();
                if (position == 3) {
                    ImageView tabImageIv = tabView.findViewById(R.id.tabImageIv);
                    //选中为价格时 取消之前的升降排序
                    tabImageIv.setImageResource(R.mipmap.icon_normal_jggd);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting any tab other than price does nothing; reselecting price toggles the
                // direction and reloads from page 1.
                int position = tab.getPosition();
                if (position == 3) {
                    View tabView = tab.getCustomView();
                    if (tabView != null) {
                        TextView tabTextView = tabView.findViewById(R.id.tabNameTv);
                        tabTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF3065));
                        ImageView tabImageIv = tabView.findViewById(R.id.tabImageIv);
                        //再次点击价格时 切换升降排序
                        if (priceSort) {
                            sort = "desc";
                            tabImageIv.setImageResource(R.mipmap.icon_normal_right);
                            priceSort = false;
                        } else {
                            tabImageIv.setImageResource(R.mipmap.icon_normal_left);
                            sort = "asc";
                            priceSort = true;
                        }

                        order = "discount_price";
                        page = 1;
                        isRefresh = true;
                        loadGoodsData();
                    }
                }
            }
        });

    }

    /**
     * 最后一步结束数据刷新状态
     */
    private void finishRefresh() {
        // Emptiness is checked through the adapter of the current mode; any mode value other than
        // 0 or 1 always shows the empty view.
        if (currentMode == 1){
            if (shopGoodsVerAdapter != null && shopGoodsVerAdapter.getData() != null && shopGoodsVerAdapter.getData().size() > 0){
                view_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                view_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else if (currentMode == 0){
            if ( shopGoodsAdapter != null && shopGoodsAdapter.getData() != null && shopGoodsAdapter.getData().size() > 0){
                view_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                view_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else {
            view_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Both indicators are closed because this method ends refreshes and load-mores alike and
        // does not track which one started.
        if (smartRl != null) {
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }
    }


}
