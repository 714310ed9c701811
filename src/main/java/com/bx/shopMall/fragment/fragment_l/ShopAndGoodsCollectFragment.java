/*
 * Shows a paged list of either collected shops or collected goods, fixed by the "types" argument
 * that newInstance stores and onCreate reads back. Both adapters are always built, but only one is
 * attached to the list, and pull-to-refresh, load-more and the first load go to the matching fetch
 * method. Its own page counter drives each fetch, and each result is either replaced or appended.
 * Public methods switch an edit mode that shows the per-row selectors and select or clear every
 * row, and the mode flags are applied to pages loaded later. Each selection change posts a
 * "favoritesSelectCallback" event telling whether every row is now selected.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.adapter.adapter_l.GoodsItemLAdapter;
import com.bx.shopMall.adapter.adapter_l.ShopItemLAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.GoodsItemLBean;
import com.bx.shopMall.bean.ShopItemLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopAndGoodsCollectFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNodata;
    public ShopItemLAdapter shopItemLAdapter;
    public GoodsItemLAdapter goodsItemLAdapter;
    private ImageView imgNodata;
    private TextView tvDataType;
    /**
     * Next page to request for shops; goods use Gpage. Refresh resets it to 1, and it advances
     * only after a full page arrives.
     */
    public int Spage = 1;
    public int Gpage = 1;
    /**
     * Used both as the request size and as the test for a full page.
     */
    private int page_size = 10;
    public String collerType;
    /**
     * Edit-mode flag: while true, newly loaded shop rows are made visible for selection.
     */
    private boolean shopSelect = false;
    private boolean goodsSelect = false;
    /**
     * Select-all flag: while true, newly loaded shop rows arrive already selected.
     */
    private boolean shopAllSelect = false;
    private boolean goodsAllSelect = false;
    /**
     * Only the latest subscription of each kind is kept, because every request overwrites its
     * field.
     */
    private Disposable shopDisposable;
    private Disposable goodsDisposable;

    /**
     * The value is read back in onCreate; "shops" picks the shop list, and any other value picks
     * goods.
     */
    public static Fragment newInstance(String collerType) {
        ShopAndGoodsCollectFragment fragment = new ShopAndGoodsCollectFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("types",collerType);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance.
        collerType = getArguments().getString("types");
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_or_goods_item;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        llNodata = mView.findViewById(R.id.ll_nodata);
        imgNodata = mView.findViewById(R.id.img_nodata);
        tvDataType = mView.findViewById(R.id.tv_data_type);

        // Both adapters are created even though only one is shown, because initListener and the
        // selection methods dereference both.
        shopItemLAdapter = new ShopItemLAdapter();
        goodsItemLAdapter = new GoodsItemLAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        if(collerType.equals("shops")) {
            recyclerView.setAdapter(shopItemLAdapter);
        }else{
            recyclerView.setAdapter(goodsItemLAdapter);
        }

    }
    /**
     * A type of 1 redraws the goods rows and 2 redraws the shop rows; any other value does
     * nothing.
     */
    public void updataDetail(int type){
         if(type == 1){
            goodsItemLAdapter.notifyDataSetChanged();
         }
         if(type == 2){
            shopItemLAdapter.notifyDataSetChanged();
         }
    }
    @Override
    protected void initListener() {
        super.initListener();
        // Refresh resets the page counter to 1 so the fetch replaces the list. Load-more keeps the
        // counter that the last full page already advanced.
        refreshLayout.setOnRefreshListener((layout) -> {
            if(collerType.equals("shops")){
                Spage = 1;
                getShopItemDetail();
            }else {
                Gpage = 1;
                getGoodsItemDetail();
            }
        }).setOnLoadMoreListener((layout) -> {
            if (collerType.equals("shops")){
                getShopItemDetail();
            }else {
                getGoodsItemDetail();
            }
        });
        goodsItemLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsItemLBean.ListBean listBean = goodsItemLAdapter.getItem(position);
                // In edit mode a tap toggles selection. Otherwise it opens the goods detail
                // screen.
                if (listBean.isVisibility()) {
                    if (listBean.isSelect()) {
                        listBean.setSelect(false);
                    } else {
                        listBean.setSelect(true);
                    }
                    goodsItemLAdapter.notifyDataSetChanged();
                    // Counts selected rows to decide the event payload: with 3 rows and 2 selected
                    // it posts "goodsFalse", and selecting the third posts "goodsTrue".
                    int count = 0;
                    for (GoodsItemLBean.ListBean goodsListBean : goodsItemLAdapter.getData()) {
                        if(goodsListBean.isSelect()) count++;

                    }
                    if(goodsItemLAdapter.getData().size()==count) {
                        EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","goodsTrue"));

                    }
                    else{
                        EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","goodsFalse"));

                    }

                }else {
                    // The detail screen is started by an action string rather than a class,
                    // carrying the row's sku_id.
                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id",listBean.getSku_id());
                    getActivity().startActivity(intent);
                }

            }
        });
        shopItemLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopItemLBean.ListBean listBean = shopItemLAdapter.getItem(position);
                // Same toggle-and-report logic as the goods list, but posting the shop payloads.
                if (listBean.isVisibility()) {
                    if (listBean.isSelect()) {
                        listBean.setSelect(false);
                    } else {
                        listBean.setSelect(true);
                    }
                    shopItemLAdapter.notifyDataSetChanged();
                    int count = 0;
                    for (ShopItemLBean.ListBean shopListBean : shopItemLAdapter.getData()) {
                        if(shopListBean.isSelect()) count++;

                    }
                    if(shopItemLAdapter.getData().size()==count) {
                        EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","shopTrue"));

                    }
                    else{
                        EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","shopfalse"));

                    }

                }else {
                    // The site id is passed as a string by concatenating it with an empty string.
                    Intent intent = new Intent(getContext(), ShopActivity.class);
                    intent.putExtra("site_id",listBean.getSite_id()+"");
                    getContext().startActivity(intent);
                }

            }
        });
        // Taps on the img_select child toggle selection even when the row is not in edit mode,
        // then report select-all status as the row tap does.
        if(goodsItemLAdapter != null) {
            goodsItemLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsItemLBean.ListBean listBean = goodsItemLAdapter.getItem(position);
                    if(view.getId()==R.id.img_select){
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                        } else {
                            listBean.setSelect(true);
                        }
                        goodsItemLAdapter.notifyDataSetChanged();
                        int count = 0;
                        for (GoodsItemLBean.ListBean goodsListBean : goodsItemLAdapter.getData()) {
                            if(goodsListBean.isSelect()) count++;

                        }
                        if(goodsItemLAdapter.getData().size()==count) {
                            EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","goodsTrue"));

                        }
                        else{
                            EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","goodsFalse"));

                        }
                    }
                }
            });
        }
        if(shopItemLAdapter != null) {
            shopItemLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopItemLBean.ListBean listBean = shopItemLAdapter.getItem(position);
                    if(view.getId()==R.id.img_select){
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                        } else {
                            listBean.setSelect(true);
                        }
                        shopItemLAdapter.notifyDataSetChanged();
                        int count = 0;
                        for (ShopItemLBean.ListBean shopListBean : shopItemLAdapter.getData()) {
                            if(shopListBean.isSelect()) count++;

                        }
                        if(shopItemLAdapter.getData().size()==count) {
                            EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","shopTrue"));

                        }
                        else{
                            EventBus.getDefault().post(new MessageEvent("favoritesSelectCallback","shopfalse"));

                        }
                    }
                }
            });
        }

    }
    /**
     * Enters edit mode for loaded goods. The goodsSelect flag makes pages fetched later show
     * selectors too.
     */
    public void setGoodsVisiSelect(){
        if(goodsItemLAdapter.getData()==null) return;
        for (GoodsItemLBean.ListBean goodsListBean : goodsItemLAdapter.getData()) {
            goodsListBean.setVisibility(true);
        }
        goodsSelect = true;
        goodsItemLAdapter.notifyDataSetChanged();
    }
    public void setShopVisiSelect(){
        if(shopItemLAdapter.getData()==null) return;
        for (ShopItemLBean.ListBean shopListBean : shopItemLAdapter.getData()) {
            shopListBean.setVisibility(true);
        }
        shopSelect = true;
        shopItemLAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode, clearing every row's selection and the select-all flag, so later pages
     * load unselected and hidden.
     */
    public void setGoneGoodsSelect(){
        if(goodsItemLAdapter.getData()==null) return;
        for (GoodsItemLBean.ListBean goodsListBean : goodsItemLAdapter.getData()) {
            goodsListBean.setVisibility(false);
            goodsListBean.setSelect(false);
        }
        goodsSelect = false;
        goodsAllSelect = false;
        goodsItemLAdapter.notifyDataSetChanged();
    }
    public void setGoneShopSelect(){
        if(shopItemLAdapter.getData()==null) return;
        for (ShopItemLBean.ListBean shopListBean : shopItemLAdapter.getData()) {
            shopListBean.setVisibility(false);
           shopListBean.setSelect(false);
        }
        shopSelect = false;
        shopAllSelect = false;
        shopItemLAdapter.notifyDataSetChanged();
    }

    /**
     * Selects every loaded shop row. shopAllSelect makes pages fetched afterwards arrive selected
     * as well.
     */
    public void getShopSelect(){
        if(shopItemLAdapter.getData()==null) return;
        for (ShopItemLBean.ListBean shopListBean : shopItemLAdapter.getData()) {
            shopListBean.setSelect(true);
        }
        shopAllSelect = true;
        shopItemLAdapter.notifyDataSetChanged();
    }
    public void getGoodsSelect(){
        if(goodsItemLAdapter.getData()==null) return;
        for (GoodsItemLBean.ListBean goodsListBean : goodsItemLAdapter.getData()) {
            goodsListBean.setSelect(true);
        }
        goodsAllSelect = true;
        goodsItemLAdapter.notifyDataSetChanged();
    }
    /**
     * Clears every shop row's selection and the select-all flag, but stays in edit mode.
     */
    public void getShopNoSelect(){
        if(shopItemLAdapter.getData()==null) return;
        for (ShopItemLBean.ListBean shopListBean : shopItemLAdapter.getData()) {
            shopListBean.setSelect(false);
        }
        shopAllSelect = false;
        shopItemLAdapter.notifyDataSetChanged();
    }
    public void getGoodsNoSelect(){
        if(goodsItemLAdapter.getData()==null) return;
        for (GoodsItemLBean.ListBean goodsListBean : goodsItemLAdapter.getData()) {
            goodsListBean.setSelect(false);
        }
        goodsAllSelect = false;
        goodsItemLAdapter.notifyDataSetChanged();
    }
    @Override
    protected void initData() {
        super.initData();
        if(collerType.equals("shops")){
            getShopItemDetail();
        }else {
            getGoodsItemDetail();
        }

    }
    @Override
    protected boolean isAllowImmersive() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Disposes the stored subscriptions before the view goes away; a field is null if no
        // request of that kind was made.
        if (shopDisposable != null) {
            shopDisposable.dispose();
        }
        if (goodsDisposable != null) {
            goodsDisposable.dispose();
        }
        super.onDestroy();
    }
    /**
     * Requests the page in Spage with page_size rows. On success the rows are added to the shop
     * adapter and paging state is updated.
     */
    public void getShopItemDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("page",Spage);
        params.put("page_size",page_size);

        AppApiService.getInstance().getUserSubShopList(params, new NetObserver<BaseResponse<ShopItemLBean>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<ShopItemLBean> data) {
                // Flags are applied before the rows reach the adapter so new rows match the
                // current edit and select-all state.
                if(data.getData().getList()!=null){
                    if(shopSelect) {
                        for(ShopItemLBean.ListBean listBean : data.getData().getList()) {
                            listBean.setVisibility(true);
                        }
                    }
                    if(shopAllSelect){
                        for(ShopItemLBean.ListBean listBean : data.getData().getList()) {
                            listBean.setSelect(true);
                        }
                    }
                }
                // The first page replaces the adapter data and re-enables load-more. The empty
                // view shows when the list is null or empty.
                if (Spage == 1){

                    shopItemLAdapter.setNewData(data.getData().getList());
                    refreshLayout.setNoMoreData(false);
                    if(data.getData().getList()==null || data.getData().getList().size()==0){
                        llNodata.setVisibility(View.VISIBLE);
                    }else{
                        llNodata.setVisibility(View.GONE);
                    }

                }else {
                    shopItemLAdapter.addData(data.getData().getList());
                }
                // a full page means more items may follow
                if(data.getData().getList()!=null && data.getData().getList().size() == page_size){
                    Spage++;
                }else if(Spage > 1){
                    // a short page past the first ends the list, so load-more stops asking
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Ends whichever refresh or load-more animation started this request.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {
                shopDisposable = disposable;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The page counter is not advanced on failure, so the next load-more retries the
                // same page.
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * Same paging scheme as getShopItemDetail, driven by Gpage and filling the goods adapter. The
     * goods edit and select-all flags are applied to each new page.
     */
    public void getGoodsItemDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("page",Gpage);
        params.put("page_size",page_size);

        AppApiService.getInstance().getGoodsCollectLists(params, new NetObserver<BaseResponse<GoodsItemLBean>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<GoodsItemLBean> data) {
                if(data.getData().getList()!=null){
                    if(goodsSelect) {
                        for(GoodsItemLBean.ListBean listBean : data.getData().getList()) {
                            listBean.setVisibility(true);
                        }
                    }
                    if(goodsAllSelect){
                        for(GoodsItemLBean.ListBean listBean : data.getData().getList()) {
                            listBean.setSelect(true);
                        }
                    }
                }
                if (Gpage == 1){
                    goodsItemLAdapter.setNewData(data.getData().getList());
                    refreshLayout.setNoMoreData(false);
                    if(data.getData().getList()==null || data.getData().getList().size()==0){
                        llNodata.setVisibility(View.VISIBLE);
                    }else{
                        llNodata.setVisibility(View.GONE);
                    }
                }else {
                    goodsItemLAdapter.addData(data.getData().getList());
                }
                // a full page means more items may follow
                if(data.getData().getList()!=null && data.getData().getList().size() == page_size){
                    Gpage++;
                }else if(Gpage > 1){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {
                goodsDisposable = disposable;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Gpage stays unchanged on failure, so the same goods page is requested again on
                // the next attempt.
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }
}
