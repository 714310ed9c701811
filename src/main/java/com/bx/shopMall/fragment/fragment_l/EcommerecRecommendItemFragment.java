/*
 * Shows a paged list of recommended goods for one category and one shop source, both taken from
 * the fragment arguments, and lets the user open a product, toggle its collect flag, or go on to
 * add it to a window. initView finds the views, maps the type argument to a one-letter shop code
 * and requests the first page. initListener wires refresh, load-more and row taps, and it uses the
 * adapter built in initView, so initView must run first. The page counter is shared: refresh
 * resets it and each successful reply in getData advances it. selectBean holds the last tapped
 * item, and the collect requests capture it so their replies update that item and redraw its row.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.EditToAddWindowActivity;
import com.bx.shopMall.adapter.adapter_l.EcommerecRecommendItemLAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.entity.EcommerceTypeItemBean;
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

public class EcommerecRecommendItemFragment extends BaseFragment {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EcommerecRecommendItemLAdapter ecommerecRecommendItemLAdapter;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;
    private ConstraintLayout clAllList;
    /**
     * Sent unchanged as cate_id with every list request.
     */
    private int cate_id;
    private String type;
    /**
     * One-letter shop code, sent as type in list requests and as shop_type in collect requests; it
     * stays "B" for any type argument other than "pdd" or "jd".
     */
    private String newShopType="B";
    /**
     * One-based number of the next page to request; page_size fixes ten items per request.
     */
    private int page=1;
    private int page_size=10;
    /**
     * Item of the last tapped row; both click listeners set it, and the collect requests read it.
     */
    private EcommerceTypeItemBean.ListBean selectBean;

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout=mView.findViewById(R.id.refreshLayout);
        recyclerView=mView.findViewById(R.id.recyclerView);
        llNodata=mView.findViewById(R.id.ll_nodata);
        imgNodata=mView.findViewById(R.id.img_nodata);
        tvDataType=mView.findViewById(R.id.tv_data_type);
        clAllList=mView.findViewById(R.id.cl_all_list);
        cate_id=getArguments().getInt("cate_id");
        type=getArguments().getString("type");
        // The arguments must carry a non-null "type": "pdd" gives code P, "jd" gives J, and
        // anything else keeps B.
        if(type.equals("pdd")){
            newShopType="P";
        }
        else if(type.equals("jd")){
            newShopType="J";
        }
        clAllList.setBackgroundColor(getResources().getColor(R.color.white));
        // The first page is requested here, and its reply is delivered through the observer
        // callback into the adapter created below.
        getData();
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        ecommerecRecommendItemLAdapter=new EcommerecRecommendItemLAdapter();
        recyclerView.setAdapter(ecommerecRecommendItemLAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Refresh resets page to 1 so that the reply replaces the list; load-more keeps the page
        // that getData advanced after the previous success.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getData();
            }
        });

        ecommerecRecommendItemLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position, and the item found there supplies the detail extras.
                selectBean=ecommerecRecommendItemLAdapter.getItem(i);
                Intent intent=new Intent();
                intent.putExtra("GoodsId",selectBean.getGoods_id());
                intent.putExtra("GoodsType",selectBean.getShop_type());
                intent.putExtra("GoodsFrom","ecommerec");
                // The detail screen is started through an implicit action string, so it opens only
                // if some activity declares that action.
                intent.setAction("com.guaniu.LiveProductDetailActivity");
                startActivity(intent);
            }
        });

        ecommerecRecommendItemLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectBean=ecommerecRecommendItemLAdapter.getItem(i);
                // The star icon toggles the collect flag: 0 sends an add request, and any other
                // value sends a delete. Both pass the row position so that the reply can redraw
                // that row.
                if(view.getId()==R.id.img_start){
                    if(selectBean.getIs_collect()==0){
                        addCollectGoods(selectBean.getGoods_id(),newShopType,i);
                    }
                    else{
                        deleteCollect(selectBean.getGoods_id(),newShopType,i);
                    }
                }
                else if(view.getId()==R.id.tv_add_window){
                    // Adding to the window is skipped when the item's collect flag is 1.
                    if(selectBean.getIs_collect()==1){
                        return;
                    }
                    // The list item is copied into the bean type that EditToAddWindowActivity
                    // receives. Site id and stock are set to 0, sku id to "0", and the sale count
                    // becomes text, so for example a volume of 35 becomes "35".
                    MyCollectGoodsBean.ListBean bean=new MyCollectGoodsBean.ListBean();
                    bean.setAnchor_make_money(selectBean.getCommission());
                    bean.setDiscount_price(selectBean.getDiscount_price());
                    bean.setGoods_id(selectBean.getGoods_id());
                    // is_inlivewindow takes the collect flag, which cannot be 1 here because of
                    // the return above.
                    bean.setIs_inlivewindow(selectBean.getIs_collect());
                    bean.setSale_num(selectBean.getVolume()+"");
                    bean.setSite_id(0);
                    bean.setSku_id("0");
                    bean.setShop_type(selectBean.getShop_type());
                    bean.setSku_image(selectBean.getImg());
                    bean.setSku_name(selectBean.getTitle());
                    bean.setStock(0);
                    bean.setShort_title(selectBean.getShort_title());
                    Intent intent=new Intent(getContext(), EditToAddWindowActivity.class);
                    intent.putExtra("GoodsDetail",bean);
                    // The shop code travels as a separate extra beside the bean.
                    intent.putExtra("GoodsDetailType",newShopType);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected boolean isAllowImmersive() {
        return false;
    }

    @Override
    protected int initContentView() {
        // Supplies the layout whose views initView looks up.
        return R.layout.fragment_order;
    }


    /**
     * 添加收藏
     * @param goods_id
     * @param shop_type
     */
    private void addCollectGoods(String goods_id, String shop_type, int position){
        Map<String,Object> params = new HashMap<>();
        params.put("goods_id",goods_id);
        // The add call receives "C" in place of B, while P and J pass through unchanged; the
        // delete call sends the code as it is.
        params.put("shop_type",shop_type.equals("B")?"C":shop_type);
        // A final local copy of selectBean, so the reply updates the item tapped now even if
        // another row is tapped before the reply arrives.
        final EcommerceTypeItemBean.ListBean bean=selectBean;
        AppApiService.getInstance().addToBag(params, new NetObserver<BaseResponse<String>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                Log.e("addToBag", "---------->" + response);
                // Only code 0 counts as success; any other code shows nothing and leaves the flag
                // as it was.
                if (response.getCode() == 0) {
                    ToastUtils.showLong("添加收藏成功！");
                    // The flag is written to the bean captured when this call was made. The
                    // position was fixed when this call was made.
                    bean.setIs_collect(1);
                    ecommerecRecommendItemLAdapter.notifyItemChanged(position);
                }
            }
            @Override
            public void onError(int responseCode, String msg) {
                Log.e("addToBag", "---------->" + msg);
                // On failure a message is shown, and the collect flag and row stay unchanged.
                ToastUtils.showLong("添加收藏失败！"+msg);
            }
            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteCollect(String ids,String type,int position){
        Map<String, Object> params = new HashMap<>();
        // The goods id goes under "ids", and shop_type is the raw code, so B stays B, unlike in
        // the add request.
        params.put("ids",ids);
        params.put("shop_type",type);
        final EcommerceTypeItemBean.ListBean bean=selectBean;
        AppApiService.getInstance().removeBagGood(params, new NetObserver<BaseResponse<String>>(getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                Log.e("removeBagGood", "---------->" + data);
                // On code 0 the captured item goes back to flag 0 and its row is redrawn, so the
                // next star tap sends an add.
                if (data.getCode() == 0) {
                    ToastUtils.showLong("取消收藏成功！");
                    bean.setIs_collect(0);
                    ecommerecRecommendItemLAdapter.notifyItemChanged(position);
                }
            }
            @Override
            public void onError(int responseCode, String msg) {
                Log.e("removeBagGood", "---------->" + msg);
                ToastUtils.showLong("取消收藏失败！"+msg);
            }
            @Override
            public void disposable(Disposable d) {
            }
        });
    }


    private void getData(){
        Map<String,Object> params=new HashMap<>();
        // is_recommand is sent as the string "0", while cate_id, page and page_size are sent as
        // ints.
        params.put("is_recommand","0");
        params.put("type",newShopType);
        params.put("cate_id",cate_id);
        params.put("page",page);
        params.put("page_size",page_size);
        AppApiService.getInstance().getRecommandGoodsList(params, new NetObserver<BaseResponse<EcommerceTypeItemBean>>(getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<EcommerceTypeItemBean> data) {
                Log.e("getTree", "---------->" + data);
                if (data.getCode() == 0) {
                    // The reply list is appended first. On page 1, setNewData then makes that same
                    // list the whole adapter data, so a refresh ends up showing only the new page.
                    ecommerecRecommendItemLAdapter.addData(data.getData().getList());
                    if(page==1){
                        ecommerecRecommendItemLAdapter.setNewData(data.getData().getList());
                        // Only page 1 changes the no-data view: it is shown when the list is empty
                        // and hidden otherwise, and later pages leave it as it is.
                        if(data.getData().getList().size()==0){
                            llNodata.setVisibility(View.VISIBLE);
                        }
                        else{
                            llNodata.setVisibility(View.GONE);
                        }
                    }
                    // The page advances after every successful reply, so the next load-more
                    // asks for the following page.
                    page++;
                }
                // Runs after both a code-0 reply and any other code, closing whichever refresh or
                // load-more indicator is open.
                refreshLayout.closeHeaderOrFooter();
            }
            @Override
            public void onError(int responseCode, String msg) {
                Log.e("getTree", "---------->" + msg);
                // Any failure shows the no-data view, even over rows already loaded. The page
                // counter does not advance, so the next load-more asks for the same page again.
                llNodata.setVisibility(View.VISIBLE);
                refreshLayout.closeHeaderOrFooter();
            }
            @Override
            public void disposable(Disposable d) {
            }
        });
    }
}
