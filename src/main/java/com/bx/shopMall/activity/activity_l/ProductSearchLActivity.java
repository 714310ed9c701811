/*
 * Search page for goods from the shop catalogue and from external super-search platforms, from
 * which a user can collect goods or send them to the window editor. The "type" extra picks the
 * source: "xd" sends every search, load-more and refresh to getSearchDetail and allGoodsLAdapter,
 * and any other value sends them to getSuperSearchDetail and superSearchGoodsLAdapter, with the
 * platform code held in newType. Before a search the page shows stored history keywords and hot
 * keywords as tags. A successful search hides both panels and shows the refreshable result list,
 * and clearing the text field brings the panels back. Paging state lives in page and Epage, which
 * every text change resets to 1.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.AllGoodsLAdapter;
import com.bx.shopMall.adapter.adapter_l.ProductSearchLAdapter;
import com.bx.shopMall.adapter.adapter_l.SuperSearchGoodsLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.LiveCollectGoodsBean;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.entity.EcommerceKeyWordsBean;
import com.bx.shopMall.entity.HotKeyWordsBean;
import com.bx.shopMall.entity.SuperSearchBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.SPUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.SPGetDetailUtil;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc   : 全平台商品搜索页面，可将商品添加到橱窗
 */
public class ProductSearchLActivity extends BaseActivity implements View.OnClickListener {

    TitleBar tbBar;
    TextView tvSearchFound;
    TextView tvDataType;
    TextView tvSearch;
    TextView tvHistorySearch;
    ImageView searchCancel;
    ImageView imgNodata;
    ImageView imgClose;
    EditText etSearch;
    LinearLayout llNodata;
    ConstraintLayout clHistorySearch;
    ConstraintLayout clSearchFound;
    RecyclerView recyclerViewSearchFound;
    RecyclerView recyclerViewHistorySearch;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
        
    /**
     * Keyword history as read from SPGetDetailUtil; the history adapter is given this list, and
     * the clear-all dialog empties it in place.
     */
    List<String> searchDetails = new ArrayList<>();
    /**
     * Read from the "shop_window_join" extra; when true, superSearchGoodsLAdapter is never
     * created, so super-search requests and its listeners are skipped.
     */
    boolean isShopWindowJoin = false;
    /**
     * Next page to request for the shop search; set to 1 on refresh, on clear and on any text
     * change, and advanced after each successful response.
     */
    int page = 1;
    /**
     * Same role as page, but for the super search.
     */
    int Epage = 1;
    int page_size = 10;
    /**
     * Platform code sent as "type" to the super search; it stays "B" when the type extra matches
     * none of the switch cases, including "xd".
     */
    String newType="B";

    /**
     * Both tag lists use the same adapter class: one holds stored history, the other holds hot
     * keywords from the server.
     */
    ProductSearchLAdapter historySearchAdapter;
    ProductSearchLAdapter searchFoundAdapter;
    AllGoodsLAdapter allGoodsLAdapter;
    SuperSearchGoodsLAdapter superSearchGoodsLAdapter;

    // 商品来源   xd：小店商品  tb/jd/pdd：超级搜索平台商品
    String type = "xd";

    /**
     * Shop item last touched in a child click; the collect callbacks update this bean rather than
     * looking an item up by position.
     */
    LiveCollectGoodsBean.ListBean selectBean;
    /**
     * Super-search item last touched in a child click, updated the same way by the bag add and
     * remove callbacks.
     */
    SuperSearchBean superSearchBean;
    
    @Override
    protected int initContentView() {
        return R.layout.activity_product_search_l;
    }

    /**
     * Binds views, reads the launch extras, and sets up layout managers and adapters; initListener
     * relies on the adapter fields set here.
     */
    @Override
    protected void initView() {
        super.initView();
        tbBar = (TitleBar) findViewById(R.id.tb_bar);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        clHistorySearch = findViewById(R.id.cl_history_search);
        tvHistorySearch = findViewById(R.id.tv_history_search);
        imgClose = findViewById(R.id.img_close);
        recyclerViewHistorySearch = findViewById(R.id.recyclerView_history_search);
        clSearchFound = findViewById(R.id.cl_search_found);
        tvSearchFound = findViewById(R.id.tv_search_found);
        recyclerViewSearchFound = findViewById(R.id.recyclerView_search_found);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        imgNodata = (ImageView) findViewById(R.id.img_nodata);
        tvDataType = (TextView) findViewById(R.id.tv_data_type);
        searchCancel = (ImageView) findViewById(R.id.search_cancel);
        
        // The type extra is used straight away by the switch and later by equals, so callers must
        // pass it.
        type = getIntent().getStringExtra("type");
        isShopWindowJoin = getIntent().getBooleanExtra("shop_window_join",false);

        // 超级搜索平台类型：淘宝（B）、京东（J）、拼多多（P）
        switch (type) {
            case "tb":
                newType="B";
                break;
            case "jd":
                newType="J";
                break;
            case "pdd":
                newType="P";
                break;
        }

        // Dark status bar text on a white status bar, with the title bar pushed below it.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true).init();

        // The empty-state view stays hidden until a search reply arrives.
        llNodata.setVisibility(View.GONE);
        tvSearch.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        // History and hot keyword tags flow left to right and wrap onto new rows, like chips.
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewHistorySearch.setLayoutManager(flexboxLayoutManager1);

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(this);
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewSearchFound.setLayoutManager(flexboxLayoutManager2);

        // One vertical RecyclerView is shared by both result adapters.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // allGoodsLAdapter is attached first. In the non-window case it is then replaced on the
        // same RecyclerView by the super-search adapter, so only one of them is ever attached.
        allGoodsLAdapter = new AllGoodsLAdapter();
        recyclerView.setAdapter(allGoodsLAdapter);

        historySearchAdapter = new ProductSearchLAdapter();
        recyclerViewHistorySearch.setAdapter(historySearchAdapter);

        searchFoundAdapter = new ProductSearchLAdapter();
        recyclerViewSearchFound.setAdapter(searchFoundAdapter);

        if (!isShopWindowJoin){
            superSearchGoodsLAdapter = new SuperSearchGoodsLAdapter();
            recyclerView.setAdapter(superSearchGoodsLAdapter);
        }
    }
    /**
     * Loads the history tags, then the hot keyword list for the current source.
     */
    @Override
    protected void initData() {
        super.initData();
        iniHistorySearch();

        // Hot keywords come from a different endpoint for each source.
        if (type.equals("xd")) {
            getShopKeywordDetail();
        } else {
            getEcommerceKeyWordsDetail();
        }
    }
    /**
     * Fills the history tags from storage; an empty list hides the history panel, and a null
     * result leaves the panel as it is.
     */
    void iniHistorySearch() {
        searchDetails = SPGetDetailUtil.getDatas();
        if (searchDetails != null) {
            if (searchDetails.size() > 0) {
                historySearchAdapter.setNewData(searchDetails);
            } else {
                clHistorySearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @desc : 获取超级搜搜索关键字
     */
    private void getEcommerceKeyWordsDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // Ecommerce hot keywords arrive as a list of beans, so their keyword strings are copied
        // into a plain list for the tag adapter. Errors are only logged, which leaves the tag list
        // empty.
        AppApiService.getInstance().getEcommerceHotKeywords(map, new NetObserver<BaseResponse<List<EcommerceKeyWordsBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<EcommerceKeyWordsBean>> t) {
                Log.e("Ecommerce","---------->"+t);
                List<String> test = new ArrayList<>();
                List<EcommerceKeyWordsBean> data = t.getData();
                for (int i = 0; i < data.size(); i++) {
                    EcommerceKeyWordsBean bean = data.get(i);
                    test.add(bean.getKeyword());
                }
                searchFoundAdapter.setNewData(test);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e("Ecommerce","---------->"+msg);
            }
            @Override
            public void disposable(Disposable d) {
                
            }
        });
    }

    /**
     * @desc : 获取小店搜索关键字
     */
    private void getShopKeywordDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // The shop endpoint returns one bean that holds the keyword list, which is passed straight
        // to the tag adapter.
        AppApiService.getInstance().getHotKeywords(map, new NetObserver<BaseResponse<HotKeyWordsBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<HotKeyWordsBean> t) {
                Log.e("getHotKeywords","---------->"+t);
                searchFoundAdapter.setNewData(t.getData().getSearch_keywords());
            }
            @Override
            public void onError(int code, String msg) {
                Log.e("getHotKeywords","---------->"+msg);
            }
            @Override
            public void disposable(Disposable d) {
                
            }
        });
    }

    /**
     * @desc : 添加小店商品收藏
     */
    void addCollectGoods(String goods_id, int sku_id, int site_id, int position) {
        // Request body for adding a shop item to collections; the row position is kept only so
        // that row can be redrawn.
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);
        map.put("site_id", site_id);
        AppApiService.getInstance().addCollect(map, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> t) {
                // Only code 0 counts as success; any other code leaves the star unchanged and
                // shows no message.
                if (t.getCode() == 0) {
                    ToastUtils.showLong("添加收藏成功！");
                    // Updating the bean locally and redrawing that one row avoids reloading the
                    // whole page.
                    selectBean.setHas_collect(1);
                    allGoodsLAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * @desc : 搜索小店商品信息
     */
    void getSearchDetail(String keyword) {
        // Uses the page field, so callers set it first: 1 for a new search or refresh, or the
        // current value for load more.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("page_size", page_size);
        AppApiService.getInstance().getCollectGoodsLists(map, new NetObserver<BaseResponse<LiveCollectGoodsBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<LiveCollectGoodsBean> t) {
                Log.e("CollectGoods", "---------->" + t);
                // Any reply switches the screen from the keyword panels to the result list, even
                // when the code is not 0.
                clHistorySearch.setVisibility(View.GONE);
                clSearchFound.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (t.getCode() == 0) {
                    // Example: a first search with page 1 appends the returned items and then
                    // passes the same list to setNewData. page becomes 2, so the next load-more
                    // asks for page 2, and those items are appended.
                    allGoodsLAdapter.addData(t.getData().getList());
                    if (page==1){
                        allGoodsLAdapter.setNewData(t.getData().getList());
                    }
                    page++;
                    // Ends whichever refresh or load-more animation started this call.
                    refreshLayout.closeHeaderOrFooter();
                    // This empty-state rule is shared with onError and depends on the adapter's
                    // whole list, not on this page alone.
                    if (allGoodsLAdapter.getData().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("CollectGoods", "---------->" + msg);
                // On failure page does not advance, so retrying load more asks for the same page
                // again.
                refreshLayout.closeHeaderOrFooter();
                if (allGoodsLAdapter.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Search button: sends the keyword to the current source, hides the keyboard and records
        // the keyword in history.
        if (v.getId() == R.id.tv_search) {
            //搜索
            if (etSearch.getText().toString().equals("")) {// 如果keyword为空则提示
                ToastUtils.showLong("请输入搜索内容");
            } else {
                if (type.equals("xd")) {
                    getSearchDetail(etSearch.getText().toString());
                } else {
                    getSuperSearchDetail(etSearch.getText().toString());
                }
                KeyboardUtils.hideSoftInput(this);
                // The empty check uses the untrimmed text, while history stores the trimmed form.
                SPGetDetailUtil.setDatas(etSearch.getText().toString().trim());
            }
        } else if (v.getId() == R.id.search_cancel) {
            //清除搜索
            etSearch.setText("");
            // setText("") also fires the TextWatcher, which resets both pages and restores the
            // keyword panels; these lines repeat the reset directly.
            page=1;
            Epage=1;
            iniHistorySearch();
        } else if (v.getId() == R.id.img_close) {
            //清除所有历史记录
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            // Clear-all asks for confirmation first, and only onConfirm wipes the stored and shown
            // history.
            builder.setTitle("温馨提示")
                    .setMessage("确认删除全部历史记录？");
            builder.setListener(new MessageDialog.OnListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Clears storage, then the in-memory list the history adapter was given, then
                    // redraws the tags and hides the panel.
                    SPUtils.clearHistory();
                    searchDetails.clear();
                    historySearchAdapter.notifyDataSetChanged();
                    clHistorySearch.setVisibility(View.GONE);
                }

                @Override
                public void onCancel(Dialog dialog) {

                }
            });
            builder.show();
        }
    }

    /**
     * @desc : 添加超级搜搜商品收藏
     */
    void addECollectGoods(String goods_id, String shop_type, int position) {
        // Adds a super-search item to the bag; shop_type is the platform code from newType.
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("shop_type", shop_type);
        AppApiService.getInstance().addToBag(map, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> t) {
                Log.e("addToBag", "---------->" + t);
                // Same code-0 rule as addCollectGoods, but this flips add_bag on superSearchBean.
                if (t.getCode() == 0) {
                    ToastUtils.showLong("添加收藏成功！");
                    superSearchBean.setAdd_bag(1);
                    superSearchGoodsLAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("addToBag", "---------->" + msg);
                ToastUtils.showLong("添加收藏失败！"+msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * @desc : 取消超级搜搜商品收藏
     */
    void deleteECollect(String ids, String shop_type, int position) {
        // Removes a super-search item from the bag, sending the goods id under the key "ids".
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("shop_type", shop_type);
        AppApiService.getInstance().removeBagGood(map, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> t) {
                Log.e("removeBagGood", "---------->" + t);
                // Any reply that reaches onSuccess marks the item as not in the bag and redraws
                // its row.
                ToastUtils.showLong("取消收藏成功！");
                superSearchBean.setAdd_bag(0);
                superSearchGoodsLAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("removeBagGood", "---------->" + msg);
                ToastUtils.showLong("取消收藏失败！"+msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * @desc : 取消小店商品收藏
     */
    void deleteCollect(String goods_id, int position) {
        // Removes a shop item from collections; only the goods id is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        AppApiService.getInstance().deleteCollect(map, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> t) {
                if (t.getCode() == 0) {
                    ToastUtils.showLong("取消收藏成功！");
                    selectBean.setHas_collect(0);
                    allGoodsLAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Wires the refresh layout, the text watcher and item clicks on the result and keyword
     * adapters; the super-search handlers are set only when that adapter exists.
     */
    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more reuses the current text and the page counter as the last successful
                // reply left it.
                if (type.equals("xd")) {
                    getSearchDetail(etSearch.getText().toString());
                } else {
                    getSuperSearchDetail(etSearch.getText().toString());
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh resets the counter for this source, so the reply replaces the
                // list instead of being appended.
                if (type.equals("xd")) {
                    page=1;
                    getSearchDetail(etSearch.getText().toString());
                } else {
                    Epage=1;
                    getSuperSearchDetail(etSearch.getText().toString());
                }
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Emptied text returns the page to its starting state: keyword panels shown,
                // results hidden, cancel icon hidden, search button grey and history reloaded.
                if (s.length() == 0) {
                    clHistorySearch.setVisibility(View.VISIBLE);
                    clSearchFound.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    searchCancel.setVisibility(View.GONE);
                    tvSearch.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                    iniHistorySearch();
                }
                // Any text shows the cancel icon and highlights the search button.
                if (s.length() > 0) {
                    searchCancel.setVisibility(View.VISIBLE);
                    tvSearch.setTextColor(getResources().getColor(R.color.color_FF2D52));
                }
                // Every edit resets both counters, so a search after changing the keyword starts
                // from page 1.
                page=1;
                Epage=1;
            }
        });


        if (superSearchGoodsLAdapter!=null) {
            // Opens product detail through an implicit intent action, passing the goods id and
            // platform type plus a marker for items from external platforms.
            superSearchGoodsLAdapter.setOnItemClickListener((adapter, view, position) -> {
                SuperSearchBean superSearchBean = superSearchGoodsLAdapter.getItem(position);
                Intent intent = new Intent();
                if (superSearchBean != null) {
                    intent.putExtra("GoodsId", superSearchBean.getGoods_id());
                    intent.putExtra("GoodsType", superSearchBean.getShop_type());
                }
                //标注由第三方平台商品而来
                intent.putExtra("GoodsFrom", "ecommerec");
                intent.setAction("com.guaniu.LiveProductDetailActivity");
                startActivity(intent);
            });
        }

        // Tapping a shop item opens goods detail through an implicit action with the sku id; a
        // null item still starts that screen, just without the id.
        allGoodsLAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCollectGoodsBean.ListBean listBean = allGoodsLAdapter.getItem(position);
            Intent intent =  new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
            if (listBean != null) {
                intent.putExtra("sku_id", listBean.getSku_id());
            }
            startActivity(intent);
        });
        allGoodsLAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Kept in the field so the collect callbacks can update this bean when the reply
            // arrives.
            selectBean = allGoodsLAdapter.getItem(position);
            //关注
            if (view.getId() == R.id.img_start) {
                // has_collect 0 means not collected, so the star adds the item; any other value
                // removes it.
                if (selectBean.getHas_collect() == 0) {
                    addCollectGoods(selectBean.getGoods_id(), selectBean.getSku_id(), selectBean.getSite_id(), position);
                } else {
                    deleteCollect(selectBean.getGoods_id(), position);
                }

            } else if (view.getId() == R.id.tv_add_window){
                //添加到橱窗
                if (selectBean.getIs_inlivewindow()==1){
                    //已加入橱窗，无需跳转
                    return;
                }
                // Items already in the window (is_inlivewindow 1) returned early above. Any other
                // item is copied into the collect bean type that EditToAddWindowActivity receives
                // under "GoodsDetail".
                MyCollectGoodsBean.ListBean listBean = new MyCollectGoodsBean.ListBean();
                listBean.setAnchor_make_money(selectBean.getAnchor_make_money());
                listBean.setDiscount_price(selectBean.getDiscount_price());
                listBean.setGoods_id(selectBean.getGoods_id());
                listBean.setIs_inlivewindow(selectBean.getIs_inlivewindow());
                // sale_num and sku_id are ints here but strings in the target bean, hence the
                // string concatenation.
                listBean.setSale_num(""+selectBean.getSale_num());
                listBean.setSite_id(selectBean.getSite_id());
                listBean.setSku_id(""+selectBean.getSku_id());
                listBean.setSku_image(selectBean.getSku_image());
                listBean.setSku_name(selectBean.getSku_name());
                listBean.setStock(selectBean.getStock());

                Intent intent = new Intent(this, EditToAddWindowActivity.class);
                intent.putExtra("GoodsDetail",listBean);
                startActivity(intent);
            }
        });

        if (superSearchGoodsLAdapter!=null) {
            superSearchGoodsLAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Kept in the field for the bag callbacks, the same way as selectBean.
                superSearchBean = superSearchGoodsLAdapter.getItem(position);
                //关注
                if (view.getId() == R.id.img_start) {
                    // add_bag 0 means not in the bag; both calls send newType as the shop type.
                    if (superSearchBean.getAdd_bag() == 0) {
                        addECollectGoods(superSearchBean.getGoods_id(), newType, position);
                    } else {
                        //取消关注
                        deleteECollect(superSearchBean.getGoods_id(), newType, position);
                    }

                } else if (view.getId() == R.id.tv_add_window){
                    //添加到橱窗
                    if (superSearchBean.getAdd_window()==1){
                        //已加入橱窗，无需跳转
                        return;
                    }
                    // Super-search fields map onto the same bean: commission becomes anchor
                    // earnings, volume becomes sales, and title and image become the sku name and
                    // image.
                    MyCollectGoodsBean.ListBean listBean = new MyCollectGoodsBean.ListBean();
                    listBean.setAnchor_make_money(superSearchBean.getCommission());
                    listBean.setDiscount_price(superSearchBean.getDiscount_price());
                    listBean.setGoods_id(superSearchBean.getGoods_id());
                    listBean.setIs_inlivewindow(superSearchBean.getAdd_window());
                    listBean.setSale_num(superSearchBean.getVolume());
                    // These items have no site or stock value, so both are sent as 0, and the
                    // goods id also serves as the sku id.
                    listBean.setSite_id(0);
                    listBean.setSku_id(""+superSearchBean.getGoods_id());
                    listBean.setShop_type(superSearchBean.getShop_type());
                    listBean.setSku_image(superSearchBean.getImg());
                    listBean.setSku_name(superSearchBean.getTitle());
                    listBean.setStock(0);
                    listBean.setShort_title(superSearchBean.getShort_title());

                    Intent intent = new Intent(this, EditToAddWindowActivity.class);
                    intent.putExtra("GoodsDetail",listBean);
                    startActivity(intent);
                }
            });
        }

        // Tapping a history tag fills the box and searches at once; setText fires the watcher
        // first, which resets the page counters to 1 before the search runs.
        historySearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String keyword = historySearchAdapter.getItem(position);
            etSearch.setText(keyword);
            KeyboardUtils.hideSoftInput(this);
            if (type.equals("xd")) {
                getSearchDetail(keyword);
            } else {
                getSuperSearchDetail(keyword);
            }
        });

        // Hot keyword tags behave the same way as history tags.
        searchFoundAdapter.setOnItemClickListener((adapter, view, position) -> {
            String keyword = searchFoundAdapter.getItem(position);
            etSearch.setText(keyword);
            KeyboardUtils.hideSoftInput(this);
            if (type.equals("xd")) {
                getSearchDetail(keyword);
            } else {
                getSuperSearchDetail(keyword);
            }
        });

    }

    /**
     * @desc : 搜索超级搜搜商品信息
     */
    void getSuperSearchDetail(String keyword) {
        // Without the super-search adapter (window-join mode) this returns without sending a
        // request.
        if (superSearchGoodsLAdapter==null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // Platform code taken from the type extra; for example, "jd" sends "J".
        map.put("type", newType);
        map.put("page", Epage);
        map.put("page_size", page_size);
        AppApiService.getInstance().getSuperSearch(map, new NetObserver<BaseResponse<List<SuperSearchBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<SuperSearchBean>> t) {
                Log.e("getSuperSearch", "---------->" + t);
                // The empty state is hidden up front here and then set again from the adapter size
                // below.
                clHistorySearch.setVisibility(View.GONE);
                clSearchFound.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                llNodata.setVisibility(View.GONE);
                if (t.getCode() == 0) {
                    // Same paging as the shop search but using Epage: page 1 replaces the list,
                    // later pages are appended, and Epage advances after each success.
                    superSearchGoodsLAdapter.addData(t.getData());
                    if (Epage==1){
                        superSearchGoodsLAdapter.setNewData(t.getData());
                    }
                    Epage++;
                    refreshLayout.closeHeaderOrFooter();
                    if (superSearchGoodsLAdapter.getData().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getSuperSearch", "---------->" + msg);
                // On failure Epage stays where it was, so a retry asks for the same page; only the
                // empty state is updated here.
                if (superSearchGoodsLAdapter.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
    
}
