package com.bx.shopMall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.ElemeGroupedItem;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.view.LinkageRecyclerView.LinkageRecyclerView;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkagePrimaryViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.bean.BaseGroupedItem;
import com.bx.shopMall.view.LinkageRecyclerView.contract.ILinkagePrimaryAdapterConfig;
import com.bx.shopMall.view.LinkageRecyclerView.contract.ILinkageSecondaryAdapterConfig;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ClassifyActivity extends BaseActivity {



    /**
     * These views are bound in initData and are null before it runs.
     */
    ImageView backIv;
    LinkageRecyclerView linkage;
    LinearLayout searchLl;
    ImageView noDataIv;

    private List<HomeCategoryBean> homeCategoryBeans = new ArrayList<>();
    private List<HomeCategoryBean.ChildListBean> childListBeans = new ArrayList<>();

    private List<String> banners=new ArrayList<>();



    @Override
    protected int initContentView() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initStatusBar(ImmersionBar mImmersionBar) {
        super.initStatusBar(mImmersionBar);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        backIv  = findViewById(R.id.backIv);
        linkage = findViewById(R.id.linkage);
        searchLl = findViewById(R.id.searchLl);
        noDataIv = findViewById(R.id.noDataIv);

        loadCategory();
        viewClick();
    }

    private void viewClick(){
        // throttleFirst drops repeat taps within 2 seconds, so a double tap cannot finish twice or
        // open SearchActivity twice. Each subscription is registered through addDisposable.
        addDisposable(RxView.clicks(backIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object -> {
                    finish();
                }));

        addDisposable(RxView.clicks(searchLl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object -> {
                    startActivity(new Intent(ClassifyActivity.this,SearchActivity.class));
                }));

    }


    private void loadCategory(){
        Map<String,Object> map = new HashMap<>();
        map.put("is_recommand",1);
        AppApiService.getInstance().homeGoodsCategory(map,new NetObserver<BaseResponse<List<HomeCategoryBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<HomeCategoryBean>> listBaseResponse) {
                // A null response, null data or an empty list all show the no-data image and hide
                // the linkage view, the same as onError.
                if (listBaseResponse!=null&&listBaseResponse.getData()!=null&&listBaseResponse.getData().size()>0){
                    homeCategoryBeans.clear();
                    homeCategoryBeans.addAll(listBaseResponse.getData());
                    childListBeans.clear();
                    for (HomeCategoryBean bean :homeCategoryBeans) {
                        // A header carries no ItemInfo. Its header text is the category name,
                        // which both lists use as the group name.
                        ElemeGroupedItem item = new ElemeGroupedItem(null);
                        item.header = bean.getCategory_name();
                        item.isHeader = true;
                        items.add(item);
                        if (bean!=null&&bean.getChild_list()!=null){
                            for (HomeCategoryBean.ChildListBean childListBean : bean.getChild_list()) {
                                // Each child also stores its parent's category name, which ties it
                                // to the header item added just before it.
                                ElemeGroupedItem.ItemInfo info = new ElemeGroupedItem.ItemInfo(childListBean.getCategory_name(), bean.getCategory_name(),childListBean.getImage(),childListBean.getCategory_id(),childListBean.getLevel());
                                ElemeGroupedItem item1 = new ElemeGroupedItem(info);
                                items.add(item1);
                            }
                        }
                    }

                    // The banner list comes only from the first category's image_adv, a
                    // comma-separated string. Only entries starting with "http" are kept, so three
                    // entries where one lacks that prefix give two banners.
                    if (homeCategoryBeans.size()>0){
                        String image_adv=homeCategoryBeans.get(0).getImage_adv();
                        banners.clear();
                        String bs[]=image_adv==null?new String[0]:image_adv.split(",");
                        if (bs.length>0){
                            for (String b :
                                    bs) {
                                if (b.startsWith("http")){
                                    banners.add(b);
                                }

                            }
                        }

                    }
                    // The same banner list goes to setBanners and to init.
                    linkage.setBanners(banners);
                    linkage.init(items, new ElemePrimaryAdapterConfig(), new ElemeSecondaryAdapterConfig(),banners);
                    //设置网格模式
                    linkage.setGridMode(true);
                    noDataIv.setVisibility(View.GONE);
                    linkage.setVisibility(View.VISIBLE);
                }else {
                    noDataIv.setVisibility(View.VISIBLE);
                    linkage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                noDataIv.setVisibility(View.VISIBLE);
                linkage.setVisibility(View.GONE);
            }

            // The Disposable handed to this observer is not kept.
            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private class ElemePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.default_adapter_linkage_primary;
        }

        @Override
        public int getGroupTitleViewId() {
            return R.id.tv_group;
        }

        @Override
        public int getRootViewId() {
            return R.id.layout_group;
        }

        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isChecked, String groupName) {
            TextView textView = (TextView) holder.mGroupTitle;
            textView.setText(groupName);
            // The selected group is drawn at 16 with a white background and black text. Others are
            // drawn at 14 on a light grey background with grey text.
            if (isChecked) {
                textView.setTextSize(16);
            } else {
                textView.setTextSize(14);
            }
            textView.setBackgroundColor(mContext.getResources().getColor(isChecked ?  R.color.colorWhite : R.color.color_F5F9FC));
            textView.setTextColor(ContextCompat.getColor(mContext, isChecked ? R.color.black : R.color.color_666666));
        }

        /**
         * Tapping a group runs no extra action here.
         */
        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View view, String groupName) {

        }

    }

    private class ElemeSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {

        private Context mContext;

        /**
         * No linear-mode layout is given. The activity switches to grid mode right after init.
         */
        @Override
        public int getLinearLayoutId() {
            return 0;
        }

        @Override
        public int getGridLayoutId() {
            return R.layout.adapter_eleme_secondary_grid;
        }

        @Override
        public int getSpanCountOfGridMode() {
            return 3;
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        /**
         * No footer layout is given, and onBindFooterViewHolder binds nothing.
         */
        @Override
        public int getFooterLayoutId() {
            return 0;
        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;
        }

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            ((TextView) holder.getView(R.id.iv_goods_name)).setText(item.info.getTitle());
            // The same placeholder is shown while loading and when the load fails.
            Glide.with(mContext).load(item.info.getContent())
                    .apply(new RequestOptions().centerCrop().dontAnimate()
                            .placeholder(R.mipmap.icon_placeholder_shop_class).error(R.mipmap.icon_placeholder_shop_class))
                    .into((ImageView) holder.getView(R.id.iv_goods_img));
            holder.getView(R.id.iv_goods_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(ClassifyActivity.this, GoodsListActivity.class);
                    intent.putExtra("title",item.info.getTitle());
                    // The id and level are sent as strings built by concatenation, so the receiver
                    // must read them as string extras. isSort is sent as a boolean.
                    intent.putExtra("category_id",""+item.info.getCategory_id());
                    intent.putExtra("category_level",""+item.info.getCategory_level());
                    intent.putExtra("isSort",true);
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            ((TextView) holder.getView(R.id.secondary_header)).setText(item.header);
        }

        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        }
    }

    /**
     * Flat list for the linkage view: each group's header item comes first, followed by that
     * group's child items, in server order. Filled in onSuccess.
     */
    List<ElemeGroupedItem> items = new ArrayList<>();


}
