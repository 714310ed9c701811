/*
 * Shows a paged, sortable product list whose filters come from the launching intent: title,
 * category id and level, a category-mode flag and a site id. Refresh and load-more callbacks from
 * the SmartRefreshLayout call loadGoodsData. It builds a query map from the page counter and the
 * current sort fields, then appends the response into the shared goods list. Tapping recommend,
 * sales or price changes the SearchType; setFiltrateWrods maps it to a sort field and direction,
 * updates the arrow icons and triggers a refresh from page one. The switch control swaps between a
 * linear list and a two-column grid, rebuilding the adapter over the same goods list.
 */
package com.bx.shopMall.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.SearchGoodsAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * des:产品列表
 */
public class GoodsListActivity extends BaseActivity {


    SmartRefreshLayout     smartRl;
    RecyclerView           recyclerView;
    ImageButton            imgBtnBack;
    TextView               tvTitle;
    TextView               tvRight;
    TextView               tvPrice;
    LinearLayout           llGoods;
    TextView               tvRecommend;
    TextView               tvSaleNum;
    ImageView              imgSwitch;
    View                   layoutSwitch;
    UniversalItemDecoration listDecoration;
    UniversalItemDecoration gridDecoration;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a full page arrives.
     */
    private int                page               = 1;
    private int                pageSize           = 10;
    private boolean            isRefresh          = true;
    /**
     * Sort field and direction as set by setFiltrateWrods; both stay empty for the recommend
     * ordering.
     */
    private String             sort               = "";
    private String             order              = "";
    private SearchGoodsAdapter searchGoodsAdapter = null;
    /**
     * Backing list shared by every adapter instance created here, so switching layouts keeps the
     * loaded items; it is cleared only when a page-1 request succeeds.
     */
    List<GoodsListBean.ListBean> goods      = new ArrayList<>();
    private String               title;
    /**
     * Current ordering; each tap on sales or price toggles between its ascending and descending
     * constants.
     */
    private SearchType           type       = SearchType.RECOMMEND;
    /**
     * Layout mode markers compared against layout_type by the switch handler.
     */
    private int                  LIST       = 1;
    private int                  GRID       = 2;
    private int                  layout_type= LIST;
    private String               keyword    = "";
    private String               category_id;
    private String               category_level;
    /**
     * When true the category is sent as category_id together with category_level; otherwise it is
     * sent as shop_category_id with no level.
     */
    private boolean              isSort         = false;
    /**
     * Zero, the default when the extra is absent, or any negative value leaves the site filter out
     * of the request.
     */
    private int                  site_id;
    private ConstraintLayout     clTitlebar;

    @Override
    protected int initContentView() {
        return R.layout.activity_goods_list;
    }

    /**
     * Orderings the sort bar can select; setFiltrateWrods picks the query fields by the constant
     * itself, not by its label.
     */
    private enum SearchType {
        RECOMMEND("推荐"),
        SALENUMASC("销量升序"),
        SALENUMDESC("销量降序"),
        PRICEASC("价格升序"),
        PRICEDESC("销量降序");
        private String name;

        private SearchType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Views and intent extras are read before autoRefresh so that the first request already
     * carries the category and site filters.
     */
    @Override
    protected void initData() {
        super.initData();
        smartRl = findViewById(R.id.smartRl);
        recyclerView = findViewById(R.id.recyclerView);
        imgBtnBack = findViewById(R.id.imgBtnBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        tvPrice = findViewById(R.id.tvPrice);
        llGoods = findViewById(R.id.llGoods);
        tvRecommend = findViewById(R.id.tvRecommend);
        tvSaleNum = findViewById(R.id.tvSaleNum);
        imgSwitch = findViewById(R.id.imgSwitch);
        layoutSwitch = findViewById(R.id.layout_switch);
        clTitlebar = findViewById(R.id.cl_titlebar);
        title = getIntent().getStringExtra("title");
        category_id = getIntent().getStringExtra("category_id");
        category_level = getIntent().getStringExtra("category_level");
        isSort = getIntent().getBooleanExtra("isSort", false);
        site_id = getIntent().getIntExtra("site_id", 0);
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).titleBarMarginTop(clTitlebar).statusBarColor(R.color.white).navigationBarDarkIcon(true).init();
        tvRight.setVisibility(View.GONE);
        // An absent or empty title falls back to the default list title string.
        tvTitle.setText(title == null || title.equals("") ? getString(R.string.goods_product_list_title) : title);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1, and onSuccess clears the list only when
                // page is 1.
                page = 1;
                isRefresh = true;
                loadGoodsData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the page value already advanced by the previous successful full
                // page.
                isRefresh = false;
                loadGoodsData();
            }
        });
        // Starts the first load through onRefresh, so page is 1 and the list is replaced on
        // success.
        smartRl.autoRefresh();
        searchGoodsAdapter = new SearchGoodsAdapter(R.layout.item_search_goods, goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchGoodsAdapter.bindToRecyclerView(recyclerView);
        searchGoodsAdapter.setEmptyView(getEmptyView());
        // Click positions index straight into goods because the adapter is built over that same
        // list.
        searchGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen through an implicit action string, passing the tapped
                // item's sku_id.
                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                intent.putExtra("sku_id", goods.get(position).getSku_id());
                startActivity(intent);
            }
        });

        // List mode spaces each row with a 10dp top offset only.
        listDecoration = new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                return decoration;
            }
        };
        recyclerView.addItemDecoration(listDecoration);

        // Each click stream lets through only the first click in any two-second window, and its
        // subscription is handed to addDisposable.
        addDisposable(RxView.clicks(imgBtnBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
        addDisposable(RxView.clicks(tvRecommend).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // Recommend has no direction, so a repeat tap is ignored instead of reloading.
            if (type == SearchType.RECOMMEND) {
                return;
            }
            type = SearchType.RECOMMEND;
            tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
            tvSaleNum.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
            setFiltrateWrods();
        }));
        addDisposable(RxView.clicks(tvSaleNum).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
            tvSaleNum.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
            // Sales starts at ascending and then alternates on each tap; coming from recommend or
            // a price ordering it starts again at ascending.
            if (type == SearchType.SALENUMASC) {
                type = SearchType.SALENUMDESC;
            } else {
                type = SearchType.SALENUMASC;
            }
            setFiltrateWrods();
        }));
        addDisposable(RxView.clicks(tvPrice).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
            tvSaleNum.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
            // Same toggle as sales: from recommend or a sales ordering a price tap gives PRICEASC,
            // and a second tap gives PRICEDESC.
            if (type == SearchType.PRICEASC) {
                type = SearchType.PRICEDESC;
            } else {
                type = SearchType.PRICEASC;
            }
            setFiltrateWrods();
        }));
        // Switching rebuilds the adapter with the other item layout over the same goods list,
        // rebinds it with a new empty view and click listener, and swaps the item decoration.
        // Unlike the sort buttons, this click is not throttled.
        layoutSwitch.setOnClickListener(view -> {
            if (layout_type == LIST) {
                layout_type = GRID;
                imgSwitch.setImageResource(R.mipmap.icon_switch_portrait);
                searchGoodsAdapter = new SearchGoodsAdapter(R.layout.item_search_grid_goods, goods);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                searchGoodsAdapter.bindToRecyclerView(recyclerView);
                searchGoodsAdapter.setEmptyView(getEmptyView());
                searchGoodsAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id", goods.get(position).getSku_id());
                    startActivity(intent);
                });

                // Removing the old decoration first keeps list and grid offsets from stacking.
                if (listDecoration != null) {
                    recyclerView.removeItemDecoration(listDecoration);
                }

                gridDecoration = new UniversalItemDecoration() {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        ColorDecoration decoration = new ColorDecoration();
                        decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);

                        // Even positions are the left column: position 0 gets 12dp left and 4dp
                        // right, position 1 gets 4dp left and 12dp right, so the outer edges are
                        // 12dp and the gap between cards is 8dp.
                        if (position % 2 == 0) {

                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp12);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp4);
                        } else {
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp12);
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp4);
                        }
                        return decoration;
                    }
                };

                recyclerView.addItemDecoration(gridDecoration);
            } else {
                layout_type = LIST;
                imgSwitch.setImageResource(R.mipmap.icon_switch_horizontal);
                searchGoodsAdapter = new SearchGoodsAdapter(R.layout.item_search_goods, goods);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                searchGoodsAdapter.bindToRecyclerView(recyclerView);
                searchGoodsAdapter.setEmptyView(getEmptyView());
                searchGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                        intent.putExtra("sku_id", goods.get(position).getSku_id());
                        startActivity(intent);
                    }
                });

                // The grid decoration is removed before the list one is added, so only the 10dp
                // top spacing applies.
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
            }
        });
    }

    /**
     * A fresh empty view is inflated on each call, since each rebuilt adapter sets its own.
     */
    private View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.view_empty_search, null, false);
    }

    /**
     * Builds the request from the current page and sort state. Optional filters are added only
     * when set, so an empty keyword or category, or a site id that is not positive, is left out.
     */
    private void loadGoodsData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        map.put("sort", order);
        map.put("order", sort);
        if (keyword != null && !keyword.equals("")) {
            map.put("keyword", keyword);
        }
        if (category_id != null && !category_id.equals("")) {
            map.put(isSort == true ? "category_id" : "shop_category_id", category_id);
        }
        if (site_id > 0) {
            map.put("site_id", site_id);
        }
        if (isSort == true) {
            map.put("category_level", category_level);
        }
        // Both callbacks end the refresh or load-more animation, so the indicator never stays
        // spinning after a response.
        AppApiService.getInstance().homeGoodsList(map, new NetObserver<BaseResponse<GoodsListBean>>(this, true) {

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<GoodsListBean> resp) {
                // Only a page-1 result replaces the list; later pages append to it.
                if (page == 1) {
                    goods.clear();
                }
                List<GoodsListBean.ListBean> items = resp.getData().getList();
                goods.addAll(items);
                // Notifies whichever adapter is current, so a layout switch while a request is
                // pending still shows the new data.
                searchGoodsAdapter.notifyDataSetChanged();
                finishSmartRl();
                // Exactly 10 items counts as a full page, matching pageSize. For example, 10
                // returned moves page from 1 to 2 and keeps load-more on, while 7 returned turns
                // load-more off.
                if (items.size() == 10) {
                    page++;
                    smartRl.setEnableLoadMore(true);
                } else {
                    smartRl.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure page is left unchanged, so the next load-more asks for the same page
                // again.
                finishSmartRl();
            }
        });

    }

    private void finishSmartRl() {
        // Both finish calls are made because this one method ends either kind of load.
        if (smartRl != null) {
            smartRl.finishLoadMore();
            smartRl.finishRefresh();
        }
    }

    /**
     * Maps the selected SearchType to a sort field and direction and sets the arrow icons. The
     * active button gets the left drawable for ascending and the right one for descending, the
     * other button gets the neutral icon, and recommend resets both. autoRefresh then reloads from
     * page 1.
     */
    private void setFiltrateWrods() {
        switch (type) {
            case RECOMMEND:
                sort = "";
                order = "";
                tvSaleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                break;
            case SALENUMASC:
                sort = "sale_num";
                order = "asc";
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvSaleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);
                break;
            case SALENUMDESC:
                sort = "sale_num";
                order = "desc";
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvSaleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);
                break;
            case PRICEASC:
                sort = "discount_price";
                order = "asc";
                tvSaleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);
                break;
            case PRICEDESC:
                sort = "discount_price";
                order = "desc";
                tvSaleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);
                break;
        }
        smartRl.autoRefresh();
    }

}
