/*
 * Loads a mixed home list from three parallel requests, all started by initData: the shop list,
 * this week's goods and the banners for the keyword SHOP_LIVEAUTOPLAY. Each callback stores its
 * result in its own field and increments the shared count, whether it succeeded or failed. When
 * count reaches 3, setDetail appends a banner row, a goods row and the shop rows to details, then
 * refreshes the adapter that initView built over that same list. Every row sits in a single-column
 * grid.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ChoiceAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.ExplainingGoodsListBean;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.ShopLiveListBean;
import com.bx.shopMall.model.ShopLiveMultiItemEntity;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one mixed list from three parallel requests. Row type 1 is the banner, type 2 is this
 * week's picks, and type 3 is a shop row. The list is assembled only after all three requests have
 * returned.
 */
public class ChoiceFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNodata;
    private ImageView imgNodata;
    private TextView tvDataType;
    /**
     * Built in initView over details; setDetail fills details and then calls notifyDataSetChanged
     * on this adapter so the new rows appear.
     */
    private ChoiceAdapter choiceAdapter;
    /**
     * Scratch reference only: setDetail creates a new entity for every row before adding it, so no
     * two rows share an instance.
     */
    private ShopLiveMultiItemEntity shopLiveMultiItemEntity;

    /**
     * 已完成的请求数, 三个请求都返回后组装数据
     */
    private int count = 0;

    /**
     * 首页banner
     */
    private List<HomeBannerBean> homeBannerBeans = new ArrayList<>();
    /**
     * 数据
     */
    private List<ShopLiveMultiItemEntity> details = new ArrayList<>();
    /**
     * 商品数据
     */
    private List<ExplainingGoodsListBean> explainingGoodsListBeans = new ArrayList<>();
    /**
     * 精选直播室数据
     */
    private ShopLiveListBean shopLiveListBean=new ShopLiveListBean();

    @Override
    protected int initContentView() {
        return R.layout.fragment_choice;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        llNodata = view.findViewById(R.id.ll_nodata);
        imgNodata = view.findViewById(R.id.img_nodata);
        tvDataType = view.findViewById(R.id.tv_data_type);

        // The adapter is given details, the list that setDetail later appends to.
        choiceAdapter=new ChoiceAdapter(details);

        // Each position gets a new ColorDecoration with its default settings.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                details.get(position).getItemType();
                return decoration;
            }
        });

        recyclerView.setAdapter(choiceAdapter);

        // With one column and every span size at 1, each row takes the full width whatever its
        // type.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                details.get(position).getItemType();
                return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets the shared counter, so setDetail runs only after three new responses in this
        // round.
        count=0;

        /**
         * 精品好店
         */
        getLiveRoomList();

        /**
         * 本周精选
         */
        getExplainGoods();

        /**
         * 首页banner
         */
        homeBanner();

    }

    /**
     * 组装数据
     */
    private void setDetail(){
            /**
             * 首页banner
             */
            if (homeBannerBeans.size() > 0) {
                // The banner section always yields exactly one type-1 row; with no banners it is
                // an entity that only carries its type.
                shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                shopLiveMultiItemEntity.setHomeBannerBeans(homeBannerBeans);
                shopLiveMultiItemEntity.setType(1);
                details.add(shopLiveMultiItemEntity);
            }else {
                shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                shopLiveMultiItemEntity.setType(1);
                details.add(shopLiveMultiItemEntity);
            }

            /**
             * 本周精选
             */
            if (explainingGoodsListBeans.size() > 0) {
                // Like the banner section, the goods section always adds exactly one type-2 row,
                // with or without goods.
                shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                shopLiveMultiItemEntity.setExplainingGoodsListBeans(explainingGoodsListBeans);
                shopLiveMultiItemEntity.setType(2);
                details.add(shopLiveMultiItemEntity);
            }else {
                shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                shopLiveMultiItemEntity.setType(2);
                details.add(shopLiveMultiItemEntity);
            }

            /**
             * 精品好店
             */
            if (shopLiveListBean!=null&&shopLiveListBean.getList() != null) {
                // One type-3 row per shop, or one empty type-3 row when the list is null or empty
                // or the bean is null. Example: 4 shops give 1 + 1 + 4 = 6 rows in details; no
                // shops give 3 rows.
                if (shopLiveListBean.getList().size()>0) {
                    for (ShopLiveListBean.ListBean listBean : shopLiveListBean.getList()) {
                        shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                        shopLiveMultiItemEntity.setListBean(listBean);
                        shopLiveMultiItemEntity.setType(3);
                        details.add(shopLiveMultiItemEntity);
                    }
                }else {
                    shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                    shopLiveMultiItemEntity.setType(3);
                    details.add(shopLiveMultiItemEntity);
                }
            }else {
                shopLiveMultiItemEntity=new ShopLiveMultiItemEntity();
                shopLiveMultiItemEntity.setType(3);
                details.add(shopLiveMultiItemEntity);
            }

        // A full refresh is used because the rows for all three sections are added in a single
        // pass.
        choiceAdapter.notifyDataSetChanged();
    }

    /**
     * 精品好店
     */
    private void getLiveRoomList() {
        // The shop request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getLiveRoomList(map, new NetObserver<BaseResponse<ShopLiveListBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<ShopLiveListBean> response) {
                // The whole bean is replaced here, so setDetail sees only this response's list.
                shopLiveListBean=response.getData();

                // All three callbacks share count, and whichever finishes third calls setDetail.
                // onError also increments count, so a failed request still lets setDetail run
                // with the data that did arrive.
                count++;
                if (count==3){
                    setDetail();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Counting failures too means one failed request still lets the list be built,
                // with a placeholder row for its section.
                count++;
                if (count==3){
                    setDetail();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

        });
    }

    /**
     * 本周精选
     */
    private void getExplainGoods(){
        HashMap<String,Object> map=new HashMap<>();
        AppApiService.getInstance().getExplainGoods(map, new NetObserver<BaseResponse<List<ExplainingGoodsListBean>>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<List<ExplainingGoodsListBean>> response) {
                // addAll keeps anything already in the list and appends this response's goods
                // after it.
                explainingGoodsListBeans.addAll(response.getData());

                count++;
                if (count==3){
                    setDetail();
                }
            }

            @Override
            public void onError(int code, String message) {
                count++;
                if (count==3){
                    setDetail();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    /**
     * 首页banner
     */
    private void homeBanner(){
        Map<String, Object> map=new HashMap<>();
        // The banner request is filtered by this fixed keyword.
        map.put("keyword","SHOP_LIVEAUTOPLAY");
        AppApiService.getInstance().homeBanner(map, new NetObserver<BaseResponse<List<HomeBannerBean>>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<List<HomeBannerBean>> response) {
                homeBannerBeans.addAll(response.getData());

                count++;
                if (count==3){
                    setDetail();
                }
            }

            @Override
            public void onError(int code, String message) {
                count++;
                if (count==3){
                    setDetail();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

}
