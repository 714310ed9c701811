/*
 * Shows one category's goods as a paged list, fetched ten per page and extended by pull-to-refresh
 * and load-more, with a no-data view when the first page is empty. newInstance stores the category
 * id and level in the arguments and onCreate reads them back. initView builds the list,
 * initListener wires refresh and taps, and initData runs the request using the shared page
 * counter. Row taps open a detail screen, the star adds or removes a collect entry and redraws the
 * row, and the window button opens an editor with a copy of the item. A MassageEvent carrying a
 * sku id marks the matching row as already in the window.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.EditToAddWindowActivity;
import com.bx.shopMall.activity.activity_l.PromotionProductInfoActivity;
import com.bx.shopMall.adapter.adapter_l.AllGoodsLAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.LiveCollectGoodsBean;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广商品Item页面
 */
public class RecommendedProductsItemFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;

    private ConstraintLayout clAllList;
    private AllGoodsLAdapter allGoodsLAdapter;

    /**
     * Next page to request: it starts at 1, refresh resets it to 1, and it advances only after a
     * page that returned items.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * A value of -1 means no category filter; initData then sends an empty category_id.
     */
    private int categoryId;
    private int categoryLevel;

    /**
     * onCreate reads these two bundle keys, so the fragment is meant to be created through this
     * method.
     */
    public static Fragment newInstance(int categoryId, int categoryLevel) {
        RecommendedProductsItemFragment fragment = new RecommendedProductsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putInt("category_level", categoryLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected boolean isAllowImmersive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("category_id");
        categoryLevel = getArguments().getInt("category_level");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        llNodata = (LinearLayout) mView.findViewById(R.id.ll_nodata);
        imgNodata = (ImageView) mView.findViewById(R.id.img_nodata);
        tvDataType = (TextView) mView.findViewById(R.id.tv_data_type);
        clAllList = (ConstraintLayout) mView.findViewById(R.id.cl_all_list);
        clAllList.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here, and initListener registers click listeners on it, so
        // initView must run before initListener.
        allGoodsLAdapter = new AllGoodsLAdapter();
        recyclerView.setAdapter(allGoodsLAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as it is, because the last non-empty response already
                // advanced it. For example, after page 1 returns 10 items, page is 2 and this call
                // fetches page 2.
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and the page-1 branch in initData then
                // replaces the whole list.
                page = 1;
                initData();
            }
        });

        allGoodsLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCollectGoodsBean.ListBean listBean = allGoodsLAdapter.getItem(position);
                Intent goodsDetailIntent = new Intent(getActivity(), PromotionProductInfoActivity.class);
                goodsDetailIntent.putExtra("skuId", listBean.getSku_id());
                goodsDetailIntent.putExtra("goodsId", listBean.getGoods_id());
                getActivity().startActivity(goodsDetailIntent);
            }
        });
        allGoodsLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches act on this row's bean, and the collect calls capture it before
                // their request starts.
                selectBean = allGoodsLAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_start: //收藏
                        // A has_collect of 0 means not collected, so the star adds the item; any
                        // other value removes it.
                        if(selectBean.getHas_collect()==0){
                            addCollectGoods(selectBean.getGoods_id(),selectBean.getSku_id(),selectBean.getSite_id(),position);
                        }else{
                            deleteCollect(selectBean.getGoods_id(),position);
                        }
                        break;
                    case R.id.tv_add_window://加入橱窗
                        // A tap on an item already in the window (flag 1) is ignored.
                        if(selectBean.getIs_inlivewindow()==1) return;
                        // The editor takes a MyCollectGoodsBean item, so the fields are copied
                        // over, with the sale count and sku id turned into strings and the shop
                        // type fixed to "Z".
                        MyCollectGoodsBean.ListBean listBean=new MyCollectGoodsBean.ListBean();
                        listBean.setAnchor_make_money(selectBean.getAnchor_make_money());
                        listBean.setDiscount_price(selectBean.getDiscount_price());
                        listBean.setGoods_id(selectBean.getGoods_id());
                        listBean.setIs_inlivewindow(selectBean.getIs_inlivewindow());
                        listBean.setSale_num(selectBean.getSale_num()+"");
                        listBean.setSite_id(selectBean.getSite_id());
                        listBean.setSku_id(selectBean.getSku_id()+"");
                        listBean.setSku_image(selectBean.getSku_image());
                        listBean.setSku_name(selectBean.getSku_name());
                        listBean.setStock(selectBean.getStock());
                        listBean.setShop_type("Z");
                        Intent intent=  new Intent(getContext(), EditToAddWindowActivity.class);
                        intent.putExtra("GoodsDetail",listBean);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollectGoods(String goods_id,int sku_id,int site_id,int position) {
        // Sends the goods, sku and site ids. On code 0 the captured bean is flagged as collected
        // and only its row is redrawn; a non-zero code shows nothing and leaves the flag
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("sku_id", sku_id);
        params.put("site_id", site_id);
        final LiveCollectGoodsBean.ListBean bean = selectBean;
        AppApiService.getInstance().addCollect(params, new NetObserver<BaseResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (data.getCode() == 0) {
                    ToastUtils.showLong("添加收藏成功！");
                    bean.setHas_collect(1);
                    // position is the adapter index at the moment of the tap, and only that index
                    // is redrawn.
                    allGoodsLAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showLong(error);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }


    /**
     * Holds the item of the last child click. The collect callbacks set the has_collect flag of the
     * item tapped for them when their response arrives, and they refresh the row at the position
     * passed to them.
     */
    private LiveCollectGoodsBean.ListBean selectBean;

    /**
     * Removal sends only the goods id, with no sku or site. On code 0 the captured bean's flag
     * goes back to 0 and its row is redrawn.
     */
    private void deleteCollect(String goods_id,int position) {
        Map<String, Object> params = new HashMap<>();
        final LiveCollectGoodsBean.ListBean bean = selectBean;
        params.put("goods_id", goods_id);
        AppApiService.getInstance().deleteCollect(params, new NetObserver<BaseResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                if (data.getCode() == 0) {
                    ToastUtils.showLong("取消收藏成功！");
                    bean.setHas_collect(0);
                    allGoodsLAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int code, String error) {

                ToastUtils.showLong(error);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        // A value of -1 stands for no category filter and is sent as an empty category_id instead
        // of the number.
        if (categoryId == -1) {
            params.put("category_id", "");
        } else {
            params.put("category_id", categoryId);
        }
        params.put("category_level", categoryLevel);
        params.put("page", page);
        params.put("page_size", page_size);
        AppApiService.getInstance().getCollectGoodsLists(params, new NetObserver<BaseResponse<LiveCollectGoodsBean>>(getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<LiveCollectGoodsBean> data) {
                Log.e("CollectGoods", "---------->" + data);
                if (data.getCode() == 0) {
                    // Appends the page. For page 1, setNewData then replaces the list with this
                    // same page, so a refresh shows only the fresh results.
                    allGoodsLAdapter.addData(data.getData().getList());
                    if (page == 1) {
                        allGoodsLAdapter.setNewData(data.getData().getList());
                        // The no-data view depends only on the first page; later empty pages leave
                        // it as it is.
                        if (data.getData().getList().size() == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                        }
                    }
                    // page advances only when items came back, so an empty page is requested again
                    // on the next load-more. For example, if page 3 returns nothing, page stays 3.
                    if (data.getData().getList().size() > 0) {
                        page++;
                    }
                }
                // The refresh header or load-more footer is closed whatever the response code.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("CollectGoods", "---------->" + msg);
                // Closing here as well stops the header or footer from staying open after a failed
                // request. page is unchanged, so a retry asks for the same page.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    protected void onEvent(MassageEvent<?> event) {
        super.onEvent(event);
        // Only the UPDATED_GOODS_SHOP_WINDOW message is handled here; other messages get only the
        // base class handling.
        switch (event.getMsg()) {
            case "UPDATED_GOODS_SHOP_WINDOW"://有更新商品数据
                // The data is a sku id as a String, matched against each row's sku id converted to
                // text.
                String id = (String) event.getData();
                for (int i = 0; i < allGoodsLAdapter.getData().size(); i++) {
                    LiveCollectGoodsBean.ListBean bean = allGoodsLAdapter.getItem(i);
                    if(id.equals(bean.getSku_id()+"")){
                        bean.setIs_inlivewindow(1);
                        allGoodsLAdapter.notifyItemChanged(i);
                        // The loop stops at the first matching row, so a sku listed twice is
                        // updated only once.
                        return;
                    }
                }
                break;
        }
    }
}
