/*
 * Drives a product search screen that switches between a panel of keyword groups (saved history
 * plus hot keywords from the server) and a paged, sortable goods list. Every search, whether from
 * the keyboard, the search button, a tapped keyword or the launch extras, stores the keyword,
 * shows the list and calls autoRefresh on the refresh layout. That layout's onRefresh resets page
 * to 1 and calls loadGoodsData, while onLoadMore moves to the next page instead. The sort tabs set
 * type, and setFiltrateWrods turns type into the order, sort and is_recommand request fields
 * before refreshing again. isCloseActivity records which panel is showing, so the back button
 * either finishes or returns to the keyword panel.
 */
package com.bx.shopMall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.bx.shopMall.adapter.SearchHistoryAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.model.HotKeywordModel;
import com.bx.shopMall.model.SearchHistoryModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.SPGetDetailUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own editor-action, text-change and refresh/load-more listener; initView registers it
 * with the search field and the refresh layout.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher, OnRefreshLoadMoreListener {

    private ConstraintLayout clSearchBar;
    private ImageButton imgBtnBack;
    private TextView tvSearch;
    private EditText edtSearch;
    private LinearLayout llGoodsSearch;
    private TextView tvRecommendSearch;
    private TextView tvSaleNumSearch;
    private TextView tvPriceSearch;
    private ImageView imgSwitchSearch;
    private SmartRefreshLayout refreshLayoutSearch;
    private RecyclerView rvSearchSearch;
    private RecyclerView rvHistorySearch;

    SearchGoodsAdapter searchGoodsAdapter = null;
    SearchHistoryAdapter searchHistoryAdapter = null;
    /**
     * Keyword groups for the history panel: a type 1 group of saved searches, kept first by
     * search() and getHistory, and a type 2 group of hot keywords appended when the server
     * replies.
     */
    List<SearchHistoryModel> historys = new ArrayList<>();
    /**
     * Shared by whichever goods adapter is current, since both the list and the grid adapters wrap
     * this same list, so clearing or appending here and notifying the current adapter updates
     * either layout.
     */
    List<GoodsListBean.ListBean> goods = new ArrayList<>();

    /**
     * Page to request next: onRefresh resets it to 1, onLoadMore increments it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private int page_size = 10;
    private String keywords = "";
    /**
     * Sort direction, "asc" or "desc"; empty in recommended mode.
     */
    private String sort = "";
    /**
     * Field to order by, sale_num or discount_price; empty in recommended mode.
     */
    private String order = "";
    /**
     * 1 while the recommend tab is selected, 0 for any sales or price ordering.
     */
    private int is_recommand = 1;
    private boolean isSearch = false;
    /**
     * Taken from the launch intent with 0 as the default; when nonzero, searches are not saved to
     * history and each request carries site_id.
     */
    private int site_id = 0;
    /**
     * Sort modes chosen by the tabs; setFiltrateWrods maps each one to request fields and arrow
     * icons, and the label is never read anywhere in this class.
     */
    private enum SearchType {
        RECOMMEND("推荐"),
        SALENUMASC("销量升序"),
        SALENUMDESC("销量降序"),
        PRICEASC("价格升序"),
        PRICEDESC("销量降序");

        private String name;

        SearchType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    private SearchType type = SearchType.RECOMMEND;

    /**
     * Codes for layout_type, which the switch icon toggles between a one-column list and a
     * two-column grid.
     */
    private int LIST = 1;
    private int GRID = 2;
    private int layout_type = LIST;

    /**
     * Held as fields so the layout switch can remove the current decoration before adding the
     * other; without that the top offsets would pile up on each switch.
     */
    UniversalItemDecoration listDecoration;
    UniversalItemDecoration gridDecoration;

    /**
     * True while the keyword panel shows, so back finishes the screen; showContent and
     * loadGoodsData set it false so back returns to the keyword panel instead.
     */
    boolean isCloseActivity = true;

    @Override
    protected int initContentView() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons, and the search bar pushed down by the status bar
        // height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clSearchBar)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        clSearchBar = findViewById(R.id.cl_searchBar);
        imgBtnBack = findViewById(R.id.imgBtnBack);
        tvSearch = findViewById(R.id.tvSearch);
        edtSearch = findViewById(R.id.edtSearch);
        llGoodsSearch = findViewById(R.id.ll_goods_search);
        tvRecommendSearch = findViewById(R.id.tv_recommend_search);
        tvSaleNumSearch = findViewById(R.id.tv_sale_num_search);
        tvPriceSearch = findViewById(R.id.tv_price_search);
        imgSwitchSearch = findViewById(R.id.img_switch_search);
        refreshLayoutSearch = findViewById(R.id.refreshLayout_search);
        rvSearchSearch = findViewById(R.id.rv_search_search);
        rvHistorySearch = findViewById(R.id.rv_history_search);
        edtSearch.setOnEditorActionListener(this);
        edtSearch.addTextChangedListener(this);

        // When launched with isSearch, the search runs right away, before the history adapter
        // exists, which is why search() checks searchHistoryAdapter for null.
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        site_id = getIntent().getIntExtra("site_id", 0);
        if (isSearch) {
            keywords = getIntent().getStringExtra("keywords");
            // setText fires afterTextChanged; empty text shows the keyword panel, and with site_id
            // 0 search() then returns early because there is nothing to search for.
            edtSearch.setText(keywords == null ? "" : keywords);
            search();
        }

        refreshLayoutSearch.setOnRefreshLoadMoreListener(this);

        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_serach_history, historys);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvHistorySearch.setLayoutManager(layoutManager);
        rvHistorySearch.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setListener(new SearchHistoryAdapter.SearchHistoryAdapterListener() {
            @Override
            public void itemClick(TagFlowLayout parent, int groupPosition, int childPosition) {
                // groupPosition picks the keyword group and childPosition the word inside it, so
                // taps on history and on hot keywords both run a search here.
                String name = historys.get(groupPosition).getHistorys().get(childPosition);
                edtSearch.setText(name);
                // Places the cursor after the inserted word.
                edtSearch.setSelection(name.length());
                keywords = edtSearch.getText().toString().trim();
                search();
            }
        });

        searchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.imgBtnDele) {
                    // Ask before clearing the whole search history
                    MessageDialog.Builder messageDialog = new MessageDialog.Builder(SearchActivity.this);
                    messageDialog
                            .setTitle("温馨提示")
                            .setMessage("确认删除全部历史记录？");
                    messageDialog.setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    // Clears the stored history and drops the group at index 0,
                                    // where the history group sits once it exists because search()
                                    // inserts it first and getHistory adds it before any hot
                                    // keywords arrive.
                                    SPGetDetailUtil.deleteDatas();
                                    historys.remove(0);
                                    searchHistoryAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                    messageDialog.show();
                }
            }
        });

        // Loads saved history first, then requests hot keywords so their group lands after it.
        getHistory();

        searchGoodsAdapter = new SearchGoodsAdapter(R.layout.item_search_goods, goods);
        rvSearchSearch.setLayoutManager(new LinearLayoutManager(this));
        // Binding to the RecyclerView lets the adapter attach the empty view set on the next line.
        searchGoodsAdapter.bindToRecyclerView(rvSearchSearch);
        // Shown in place of the list while goods is empty.
        searchGoodsAdapter.setEmptyView(getEmptyView());
        searchGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods detail screen through an implicit action, passing the sku_id of
                // the tapped item.
                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                intent.putExtra("sku_id", goods.get(position).getSku_id());
                startActivity(intent);
            }
        });

        // Gives every list item a top offset of dp10.
        listDecoration = new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                //根据 position 返回对应的ItemOffsets
                ColorDecoration decoration = new ColorDecoration();
                // 设置离顶部的距离
                decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                return decoration;
            }
        };
        rvSearchSearch.addItemDecoration(listDecoration);

        onViewClicks();
    }

    /**
     * Each RxView subscription goes through addDisposable and most drop repeat taps that arrive
     * within two seconds; they must be registered after initView has found the views.
     */
    private void onViewClicks() {
        // Click on the search button
        addDisposable(RxView.clicks(tvSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> search())
        );

        addDisposable(RxView.clicks(tvRecommendSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Tapping the tab that is already selected does nothing, so no reload happens.
                    if (type == SearchType.RECOMMEND) {
                        return;
                    }
                    type = SearchType.RECOMMEND;
                    tvRecommendSearch.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
                    tvSaleNumSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
                    tvPriceSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
                    setFiltrateWrods();
                })
        );

        addDisposable(RxView.clicks(tvSaleNumSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    tvRecommendSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
                    tvSaleNumSearch.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
                    tvPriceSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
                    // Sales tab cycles its direction: from any other mode it starts ascending, and
                    // each further tap flips it, e.g. RECOMMEND to SALENUMASC to SALENUMDESC to
                    // SALENUMASC.
                    if (type == SearchType.SALENUMASC) {
                        type = SearchType.SALENUMDESC;
                    } else {
                        type = SearchType.SALENUMASC;
                    }
                    setFiltrateWrods();
                })
        );

        addDisposable(RxView.clicks(tvPriceSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    tvRecommendSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
                    tvSaleNumSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
                    tvPriceSearch.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
                    // Price tab cycles the same way, e.g. SALENUMDESC to PRICEASC to PRICEDESC to
                    // PRICEASC.
                    if (type == SearchType.PRICEASC) {
                        type = SearchType.PRICEDESC;
                    } else {
                        type = SearchType.PRICEASC;
                    }
                    setFiltrateWrods();
                })
        );

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                // On the keyword panel back closes the screen; on the results it returns to the
                // keyword panel and resets sorting.
                if (isCloseActivity) {
                    finish();
                } else {
                    showHistory();
                }
            }
        });

        // Rebuilds the goods adapter with the other item layout and layout manager, keeping the
        // same goods list, so the loaded results and the current page survive the switch.
        addDisposable(RxView.clicks(imgSwitchSearch)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (layout_type == LIST) {
                        layout_type = GRID;
                        imgSwitchSearch.setImageResource(R.mipmap.icon_switch_portrait);
                        // A fresh adapter has no click listener, so it is attached again below.
                        searchGoodsAdapter = new SearchGoodsAdapter(R.layout.item_search_grid_goods, goods);
                        rvSearchSearch.setLayoutManager(new GridLayoutManager(this, 2));
                        searchGoodsAdapter.bindToRecyclerView(rvSearchSearch);
                        searchGoodsAdapter.setEmptyView(getEmptyView());
                        searchGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id", goods.get(position).getSku_id());
                            startActivity(intent);
                        });

                        // Removes the list spacing before adding the grid spacing, so only one
                        // decoration is active.
                        if (listDecoration != null) {
                            rvSearchSearch.removeItemDecoration(listDecoration);
                        }
                        // Spacing above each grid item
                        gridDecoration = new UniversalItemDecoration() {
                            @Override
                            public Decoration getItemOffsets(int position) {
                                ColorDecoration decoration = new ColorDecoration();
                                decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                                return decoration;
                            }
                        };
                        rvSearchSearch.addItemDecoration(gridDecoration);
                    } else {
                        layout_type = LIST;
                        imgSwitchSearch.setImageResource(R.mipmap.icon_switch_horizontal);
                        searchGoodsAdapter = new SearchGoodsAdapter(R.layout.item_search_goods, goods);
                        rvSearchSearch.setLayoutManager(new LinearLayoutManager(this));
                        searchGoodsAdapter.bindToRecyclerView(rvSearchSearch);
                        searchGoodsAdapter.setEmptyView(getEmptyView());
                        searchGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                                intent.putExtra("sku_id", goods.get(position).getSku_id());
                                startActivity(intent);
                            }
                        });

                        // Removes the grid spacing before adding the list spacing again.
                        if (gridDecoration != null) {
                            rvSearchSearch.removeItemDecoration(gridDecoration);
                        }
                        // Spacing above each list item
                        listDecoration = new UniversalItemDecoration() {
                            @Override
                            public Decoration getItemOffsets(int position) {
                                ColorDecoration decoration = new ColorDecoration();
                                decoration.top = getResources().getDimensionPixelSize(R.dimen.dp10);
                                return decoration;
                            }
                        };
                        rvSearchSearch.addItemDecoration(listDecoration);
                    }
                })
        );

        // Redraws the current goods adapter with whatever goods holds at this point.
        searchGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates a new view on every call because a view can only have one parent, and each new
     * adapter needs its own empty view.
     */
    private View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.view_empty_search, null, false);
    }

    /**
     * Adds the saved history group only when storage has entries and no type 1 group exists yet,
     * since a search from the launch extras may already have inserted one; it then always requests
     * hot keywords.
     */
    private void getHistory() {
        List<String> datas = SPGetDetailUtil.getDatas();
        if (datas != null && datas.size() != 0 && !hasHistory()) {
            SearchHistoryModel model = new SearchHistoryModel();
            model.setName("历史搜索");
            model.setType(1);
            model.setHistorys(datas);
            historys.add(model);
        }
        getHotKeyword();
    }

    private void getHotKeyword() {
        // Hot keywords load in the background; on error nothing is added, so the panel shows only
        // history.
        AppApiService.getInstance().getHotKeywords(new NetObserver<BaseResponse<HotKeywordModel>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<HotKeywordModel> response) {
                SearchHistoryModel model = new SearchHistoryModel();
                model.setName("搜索发现");
                model.setType(2);
                // The hot keyword group is appended, so it follows the history group when both
                // exist.
                model.setHistorys(response.getData().getSearch_keywords());
                historys.add(model);
                searchHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Turns the selected type into request fields and tab arrows; e.g. PRICEDESC gives
     * is_recommand 0, order discount_price, sort desc, with a neutral arrow on the sales tab.
     */
    private void setFiltrateWrods() {
        switch (type) {
            case RECOMMEND:
                is_recommand = 1;
                sort = "";
                order = "";
                tvSaleNumSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvPriceSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                break;
            case SALENUMASC:
                is_recommand = 0;
                order = "sale_num";
                sort = "asc";
                tvPriceSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvSaleNumSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);
                break;
            case SALENUMDESC:
                is_recommand = 0;
                order = "sale_num";
                sort = "desc";
                tvPriceSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvSaleNumSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);
                break;
            case PRICEASC:
                is_recommand = 0;
                order = "discount_price";
                sort = "asc";
                tvSaleNumSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvPriceSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);
                break;
            case PRICEDESC:
                is_recommand = 0;
                order = "discount_price";
                sort = "desc";
                tvSaleNumSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
                tvPriceSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);
                break;
            default:
                break;
        }

        // Starts a refresh, so onRefresh reloads from page 1 with the new ordering.
        refreshLayoutSearch.autoRefresh();
    }

    private void loadGoodsData() {
        // Any request marks the results panel as current, so back returns to the keyword panel.
        isCloseActivity = false;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", page_size);
        params.put("sort", sort);
        params.put("order", order);
        params.put("is_recommand", is_recommand);
        params.put("keyword", keywords);
        // site_id is sent only when positive; the default 0 leaves it out of the request.
        if (site_id > 0) {
            params.put("site_id", site_id);
        }

        Log.e("abccc", params.toString());

        AppApiService.getInstance().homeGoodsList(params, new NetObserver<BaseResponse<GoodsListBean>>(SearchActivity.this, true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<GoodsListBean> response) {
                // Page 1 replaces the list and later pages append, e.g. a refresh of 10 items
                // followed by one load-more gives up to 20.
                if (page == 1) {
                    goods.clear();
                }
                goods.addAll(response.getData().getList());
                searchGoodsAdapter.notifyDataSetChanged();
                showContent();
                // Both are finished because either a pull-to-refresh or a load-more may have
                // started this request.
                refreshLayoutSearch.finishLoadMore();
                refreshLayoutSearch.finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page, e.g. a failed page 3 leaves page at 2 and the retry requests 3.
                if (page > 1) {
                    page--;
                }
                refreshLayoutSearch.finishLoadMore();
                refreshLayoutSearch.finishRefresh();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard's search key; returning true consumes the action, and any other
        // action falls through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    /**
     * Records the keyword, shows the results panel and triggers a refresh that loads page 1.
     */
    private void search() {
        KeyboardUtils.hideSoftInput(this);

        // History is kept only when site_id is 0, where blank text ends the search early; with a
        // nonzero site_id even a blank keyword is searched.
        if (site_id == 0) {
            if (edtSearch.getText().toString().trim().length() == 0) {
                return;
            }
            // Saves the keyword, then reloads the full list from storage into the in-memory group
            // so the panel matches what is stored.
            SPGetDetailUtil.setDatas(edtSearch.getText().toString().trim());
            if (hasHistory()) {
                historys.get(0).setHistorys(SPGetDetailUtil.getDatas());
            } else {
                SearchHistoryModel model = new SearchHistoryModel();
                model.setName("历史搜索");
                model.setType(1);
                model.setHistorys(SPGetDetailUtil.getDatas());
                // Inserted at index 0 so history shows above hot keywords and the delete handler
                // finds it first.
                historys.add(0, model);
            }
            if (searchHistoryAdapter != null) {
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }

        showContent();
        // keywords is read from the field here, then autoRefresh leads to onRefresh and
        // loadGoodsData with page 1.
        keywords = edtSearch.getText().toString().trim();
        refreshLayoutSearch.autoRefresh();
    }

    /**
     * Checks every group for a type 1 history group, wherever it sits in the list.
     */
    private boolean hasHistory() {
        boolean isHistory = false;
        for (int i = 0; i < historys.size(); i++) {
            if (historys.get(i).getType() == 1) {
                isHistory = true;
            }
        }
        return isHistory;
    }

    /**
     * Switches to the results panel; later taps on back return to the keyword panel instead of
     * finishing.
     */
    private void showContent() {
        isCloseActivity = false;
        llGoodsSearch.setVisibility(View.VISIBLE);
        rvHistorySearch.setVisibility(View.GONE);
    }
    /**
     * Switches to the keyword panel and resets sorting to recommended with neutral arrows and tab
     * colours, without reloading, so the next search starts unsorted.
     */
    private void showHistory() {
        isCloseActivity = true;
        llGoodsSearch.setVisibility(View.GONE);
        rvHistorySearch.setVisibility(View.VISIBLE);

        type = SearchType.RECOMMEND;
        sort = "";
        order = "";
        is_recommand = 1;

        tvSaleNumSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        tvPriceSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        tvRecommendSearch.setTextColor(ContextCompat.getColor(this, R.color.color_FF2D52));
        tvSaleNumSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
        tvPriceSearch.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty: the screen returns to the keyword panel and drops
        // the old results; non-empty text does nothing until a search is made.
        if (edtSearch.getText().toString().trim().length() == 0) {
            showHistory();
            goods.clear();
            if (searchGoodsAdapter != null) {
                searchGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadGoodsData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadGoodsData();
    }
}
