/*
 * Binds the shop's featured list, which mixes four row kinds: a horizontal coupon strip,
 * recommended goods cards, a sort nav bar and goods list cards. Coupon picks and nav clicks are
 * not handled here. They are posted as sticky EventBus MassageEvents whose msg string names the
 * source, so subscribers must match those strings. Goods cards of types 2 and 4 open a detail
 * screen through an implicit intent carrying sku_id. The tab helper keeps order, sort and two
 * toggle flags as adapter state and reports each change to onOtherNavListener, which must be set
 * before any tab callback runs.
 */
package com.bx.shopMall.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ShopCouponListItemAdapter;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.ShopCouponListBean;
import com.bx.shopMall.bean.ShopSelectorMultiItemEntity;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.interfaces.OnOtherNavListener;
import com.bx.shopMall.interfaces.OnShopSelectedListener;
import com.bx.shopMall.util.StringUtils;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 精选
 */
public class ShopSelectedAdapter extends BaseMultiItemQuickAdapter<ShopSelectorMultiItemEntity, BaseViewHolder> {
    /**
     * Direction toggles for the sales and price tabs. A value of true means the next selection
     * sorts descending and flips the flag to false.
     */
    private boolean priceSort = true;
    private boolean saleSort = true;
    /**
     * Sort parameters last chosen by the tab listener. order names the field (empty for the
     * recommended tab), and sort holds desc or asc.
     */
    String order = "";
    String sort = "";

    /**
     * Public fields holding the nav bar labels. They are assigned on every bind of a type-3 row.
     */
    public TextView tv_recommend_search, tv_sale_num_search, tvNewGoods, tv_price_search;

    public ShopSelectedAdapter(List<ShopSelectorMultiItemEntity> data) {
        super(data);
        // Registers one layout for each item type from 1 to 4. The same numbers are the cases in
        // convert.
        addItemType(1, R.layout.shop_coupon_item_view);
        addItemType(2, R.layout.shop_coupon_select_item_view);
        addItemType(3, R.layout.shop_coupon_select_nav_view);
        addItemType(4, R.layout.home_classify_goods_list_item_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopSelectorMultiItemEntity item) {
        int viewType = item.getItemType();

        switch (viewType) {
            case 1:
                List<ShopCouponListBean> shopCouponListBean = item.getShopCouponListBean();
                if (shopCouponListBean != null){

                    // A new child adapter and layout manager are created on every bind, so the
                    // strip always shows this entity's coupon list rather than a recycled one.
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    //实例化代码
                    ShopCouponListItemAdapter adapter = new ShopCouponListItemAdapter(R.layout.shop_coupon_item_child_view, shopCouponListBean);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    recyclerView.setAdapter(adapter);

                    // ItemDecorations stack. Adding only when none is present limits this to one
                    // add, so the gap does not grow with each bind.
                    if (recyclerView.getItemDecorationCount() == 0){
                        recyclerView.addItemDecoration(new UniversalItemDecoration() {

                            @Override
                            public Decoration getItemOffsets(int position) {

                                // Each coupon cell gets a right offset equal to the dp10
                                // dimension, which leaves a gap after every cell, including the
                                // last.
                                ColorDecoration decoration = new ColorDecoration();
                                decoration.right = mContext.getResources().getDimensionPixelOffset(R.dimen.dp10);
                                return decoration;
                            }
                        });
                        isLoad = true;
                    }

                    // A picked coupon is posted as a sticky event tagged ShopSelectedAdapter.
                    // Because it is sticky, subscribers that register after the post still receive
                    // it.
                    adapter.setShopSelectedListener(new OnShopSelectedListener() {
                        @Override
                        public void onSelected(ShopCouponListBean shopCouponListBean) {
                            MassageEvent<ShopCouponListBean> event = new MassageEvent<>();
                            event.setMsg("ShopSelectedAdapter");
                            event.setData(shopCouponListBean);
                            EventBus.getDefault().postSticky(event);
                        }
                    });
                }
                break;
            case 2:
                HomeRecommendBean.ListBean homeRecommendListBean = item.getListBean();
                if (homeRecommendListBean != null){
                    //产品图片
                    RoundedImageView mGoodsImage = helper.getView(R.id.goodImg);
                    // Prefixing an empty string turns a null URL or field into the text "null"
                    // instead of passing null. Placeholder and error share one image, so a failed
                    // load looks the same as a pending one.
                    Glide.with(mContext).load(""+ homeRecommendListBean.getSku_image())
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(R.mipmap.icon_placeholder_shop)
                                    .error(R.mipmap.icon_placeholder_shop))
                            .into(mGoodsImage);

                    //产品名称
                    helper.setText(R.id.goodsNameTv,""+homeRecommendListBean.getGoods_name());
                    //产品描述
                    helper.setText(R.id.goodsDescTv,""+homeRecommendListBean.getIntroduction());
                    //产品价格
                    helper.setText(R.id.goodsPriceTv,""+homeRecommendListBean.getDiscount_price());
                    //评论数量
                    helper.setText(R.id.goodsEvaluateNumTv,homeRecommendListBean.getEvaluate() +"条评论");
                    //好评率
                    helper.setText(R.id.goodsHighPraiseRateTv,"好评" + homeRecommendListBean.getGood_evaluate_rate() + "%");

                    // A tap opens the detail screen through the implicit intent action, passing
                    // this row's sku_id.
                    helper.getView(R.id.contentCl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id",homeRecommendListBean.getSku_id());
                            mContext.startActivity(intent);
                        }
                    });

                }
                break;
            case 3:
                // Every type-3 bind looks up the four labels. Each view is subscribed only once;
                // later binds of the same view keep those subscriptions.
                tv_recommend_search = (TextView) helper.getView(R.id.tv_recommend_search);
                tv_sale_num_search = (TextView) helper.getView(R.id.tv_sale_num_search);
                tvNewGoods = (TextView) helper.getView(R.id.tvNewGoods);
                tv_price_search = (TextView) helper.getView(R.id.tv_price_search);
                // The tag on the recommend label marks all four labels as subscribed. It is set
                // only after the four subscriptions are made, so one check covers them together.
                if (tv_recommend_search.getTag(R.id.tv_recommend_search) == null){

                    //推荐
                    RxView.clicks(tv_recommend_search)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(object -> {
                                MassageEvent<String> massageEvent = new MassageEvent<>();
                                massageEvent.setMsg("tv_recommend_search");
                                // Subscribers tell the four nav buttons apart only by this msg
                                // string, which repeats the view's id name.
                                EventBus.getDefault().postSticky(massageEvent);
                            });

                    //销量
                    RxView.clicks(tv_sale_num_search)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(object -> {
                                MassageEvent<String> massageEvent = new MassageEvent<>();
                                massageEvent.setMsg("tv_sale_num_search");
                                EventBus.getDefault().postSticky(massageEvent);
                            });

                    //新品
                    RxView.clicks(tvNewGoods)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(object -> {
                                MassageEvent<String> massageEvent = new MassageEvent<>();
                                massageEvent.setMsg("tvNewGoods");
                                EventBus.getDefault().postSticky(massageEvent);
                            });

                    //价格
                    RxView.clicks(tv_price_search)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(object -> {
                                MassageEvent<String> massageEvent = new MassageEvent<>();
                                massageEvent.setMsg("tv_price_search");
                                EventBus.getDefault().postSticky(massageEvent);
                            });

                    isFirst = true;
                    tv_recommend_search.setTag(R.id.tv_recommend_search, true);
                }


                break;
            case 4:
                GoodsListBean.ListBean goodsListBeanList = item.getGoodsListBean();
                if (goodsListBeanList != null){
                    //产品图片
                    RoundedImageView mGoodsImage = helper.getView(R.id.goodImg);
                    Glide.with(mContext).load(goodsListBeanList.getSku_image())
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(R.mipmap.icon_placeholder_shop)
                                    .error(R.mipmap.icon_placeholder_shop))
                            .into(mGoodsImage);


                    TagTextView tagTv = helper.getView(R.id.goodsNameTv);
                    // Zero means no badge. The checks run in the order is_own, is_recommand,
                    // is_new, so a good flagged as both own and new shows only the own badge.
                    int image = 0;

                    if (goodsListBeanList.getIs_own() == 1){
                        image = R.mipmap.image_xd;
                    }else if(goodsListBeanList.getIs_recommand() == 1){
                        image = R.mipmap.image_tj;
                    }else if(goodsListBeanList.getIs_new() == 1){
                        image = R.mipmap.image_xp;
                    }
                    //产品名称
                    if (image == 0){
                        tagTv.setText(goodsListBeanList.getGoods_name());
                    }else {
                        // With a badge, the image is placed before the name with two spaces as a
                        // gap; the two numeric arguments are passed straight to TagTextView.
                        tagTv.setTagImageStart(mContext,image,
                                "  " + goodsListBeanList.getGoods_name(),31,16);
                    }

                    //产品价格
                    helper.setText(R.id.homePriceTv,goodsListBeanList.getPrice());
                    //产品销量
                    helper.setText(R.id.saleNumTv,"已售" + goodsListBeanList.getSale_num());

                    //优惠券
                    TextView couponTv = helper.getView(R.id.tvCoupon);
                    // Only the first coupon in the list is shown, with its at_least and money
                    // values each passed through StringUtils.String2Int. With no coupon the label
                    // becomes INVISIBLE rather than GONE, so it still takes up its space in the
                    // card.
                    if (goodsListBeanList.getCoupon_list() != null &&
                            goodsListBeanList.getCoupon_list().size() > 0){
                        couponTv.setText("满" + StringUtils.String2Int(goodsListBeanList.getCoupon_list().get(0).getAt_least())
                                 + "元" + "减" + StringUtils.String2Int(goodsListBeanList.getCoupon_list().get(0).getMoney())+ "元");
                        couponTv.setVisibility(View.VISIBLE);
                    }else{
                        couponTv.setVisibility(View.INVISIBLE);
                    }

                    //点击
                    LinearLayout recommendLl = helper.getView(R.id.recommendLl);
                    // Replaced on every bind so the captured sku_id matches the current row.
                    recommendLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id",goodsListBeanList.getSku_id());
                            mContext.startActivity(intent);
                        }
                    });
                }

                break;
            default:
                break;
        }

    }

    public void setOnOtherNavListener(OnOtherNavListener onOtherNavListener) {
        // Must be called before the tab listener fires, because both tab callbacks call
        // onOtherNavListener directly.
        this.onOtherNavListener = onOtherNavListener;
    }

    public OnOtherNavListener onOtherNavListener;

    private boolean isFirst,isLoad;

    /**
     * Tab labels in display order. The index is the position that onTabSelected maps to an order
     * field, and only the last label gets the arrow icon.
     */
    private String[] mTitles = {"推荐", "销量", "新品", "价格"};

    /**
     * Builds one custom tab per title, styles the first as selected, and then attaches a listener
     * that turns tab selections into order and sort values. The tabs are added before the listener
     * is attached, so adding them triggers no callback through it, which is why the first tab's
     * selected style is set by hand.
     */
    private void initTabLayoutData(TabLayout mTabLayout) {
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab(); //新建Tab
            tab.setCustomView(R.layout.tab_item); //设置自定义布局
            if (i == 0) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabNameTv);
                textView.setSelected(true); //设置第一个Tab被选中
                textView.getPaint().setFakeBoldText(true);//设置字体为粗体
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));
            }

            ImageView imageView = tab.getCustomView().findViewById(R.id.tabImageIv);
            // The arrow image is visible only on the last tab, the price tab, whose direction it
            // shows on reselect.
            if (i == mTitles.length - 1) {
                imageView.setVisibility(View.VISIBLE); //设置箭头图标
            } else {
                imageView.setVisibility(View.GONE); //设置箭头图标
            }

            TextView textView = tab.getCustomView().findViewById(R.id.tabNameTv);
            textView.setText(mTitles[i]);
            mTabLayout.addTab(tab); //增加Tab
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // On selection the label turns bold and takes the accent colour; onTabUnselected
                // only resets the colour.
                TextView tab_txt = tab.getCustomView().findViewById(R.id.tabNameTv);
                TextPaint paint = tab_txt.getPaint();
                paint.setFakeBoldText(true);//设置字体为粗体
                tab_txt.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));

                // Worked example: the first time the sales tab is selected, saleSort is true, so
                // sort becomes desc and saleSort becomes false; the next selection of that tab
                // gives asc and sets it back to true. The new-goods tab always sends create_time
                // with desc, and the recommended tab sends an empty order with desc.
                switch (tab.getPosition()) {
                    case 0:
                        //推荐
                        sort = "desc";
                        order = "";
                        break;
                    case 1:
                        //销量
                        if (saleSort) {
                            sort = "desc";
                            saleSort = false;
                        } else {
                            sort = "asc";
                            saleSort = true;
                        }
                        order = "sale_num";
                        break;
                    case 2:
                        sort = "desc";
                        order = "create_time";
                        break;
                    case 3:
                        //价格
                        if (priceSort) {
                            sort = "desc";
                            priceSort = false;
                        } else {
                            sort = "asc";
                            priceSort = true;
                        }

                        order = "discount_price";
                        break;
                    default:
                        break;
                }

                // The pair is reported on every selection; for a position outside 0 to 3 the
                // previous values are sent again.
                onOtherNavListener.otherListener(order, sort);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tab_txt = (TextView) tab.getCustomView().findViewById(R.id.tabNameTv);
                // Unselecting a tab only resets its label colour to black28.
                tab_txt.setTextColor(ContextCompat.getColor(mContext, R.color.black28));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the price tab reacts to a repeat tap. It flips priceSort, swaps the arrow
                // image to match the new direction and reports the pair again; reselecting any
                // other tab does nothing.
                switch (tab.getPosition()) {
                    case 3:
                        View customView = tab.getCustomView();

                        if (customView != null) {
                            TextView textView = customView.findViewById(R.id.tabNameTv);
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));

                            ImageView leftRightIv = customView.findViewById(R.id.tabImageIv);
                            // priceSort is shared with onTabSelected, so the direction keeps
                            // alternating whether the price tab is selected or reselected.
                            if (priceSort) {
                                sort = "desc";
                                leftRightIv.setImageResource(R.mipmap.icon_normal_left);
                                priceSort = false;
                            } else {
                                leftRightIv.setImageResource(R.mipmap.icon_normal_right);
                                sort = "asc";
                                priceSort = true;
                            }

                            order = "discount_price";

                            onOtherNavListener.otherListener(order, sort);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

    }


}
