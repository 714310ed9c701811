/*
 * Binds a mixed RecyclerView list of cart entities: per-shop cart groups with a nested goods list,
 * a group of invalid goods, a recommendation title and two-column recommendation cards. Selection,
 * quantity and coupon taps change the beans in place and post EventBus messages
 * ("ShopPriceCallback", "ShopCarCallback", "ShowCouponDialogCallback", "FailCartIdCallback") so
 * the host screen can recompute totals or open dialogs. Quantity changes go through editGoodsNum,
 * which sends the new count to the server. doubleClickFlag and numBeforeEdit are shared by every
 * group, so only one quantity request runs at a time, and a failed request rolls the count back.
 * btnType, set through setBtnType, decides whether tapping a goods row opens its detail page
 * ("ok") or toggles its selection ("cancel").
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.bean.FullReductionBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.ShopCarTypeBean;
import com.bx.shopMall.bean.ShoppCarBean;
import com.bx.shopMall.bean.ShoppingCarEntity;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.DensityUtils;
import com.bx.shopMall.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;
import com.xiaozhiguang.views.TagTextView;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopCarLAdapter extends BaseMultiItemQuickAdapter<ShoppingCarEntity, BaseViewHolder> {
    /**
     * Replaced each time a shop group is bound, so it only refers to the adapter of the last bound
     * group; the click handlers below close over item, not this field.
     */
    ShopCarItemAdapter shopCarItemAdapter;
    /**
     * Replaced each time an invalid-goods row is bound; the cancel listener reads this field when
     * clicked, so it uses the adapter from the most recent bind of that row type.
     */
    ShopCarItemFailAdapter shopCarItemFailAdapter;
    public ShopCarLAdapter(List<ShoppingCarEntity> data) {
        super(data);
        // Each key must match what ShoppingCarEntity.getItemType returns, and it picks the layout
        // inflated for that row; convert switches on the same four keys.
        addItemType(10001, R.layout.shopping_car_item_view);
        addItemType(10004, R.layout.shopping_car_item_fail_view);
        addItemType(10002, R.layout.recommend_title_view);
        addItemType(10003, R.layout.home_recommend_item_view);
    }

    /**
     * Compared only with "ok" and "cancel" in the goods-row click handler; any other value makes
     * taps on view_info do nothing.
     */
    public String btnType = "ok";

    @Override
    protected void convert(BaseViewHolder helper, final ShoppingCarEntity item) {
        Context context = helper.itemView.getContext();
        switch (item.getItemType()) {
            case 10001:
                ImageView img_select = helper.getView(R.id.img_select_s);
                ImageView img_coupon = helper.getView(R.id.img_coupon_s);
                TextView tv_shop_name = helper.getView(R.id.tv_shop_name_s);
                TextView tv_man_jian = helper.getView(R.id.tv_man_jian_s);
                TextView tv_mj_content = helper.getView(R.id.tv_mj_content);
                TextView tv_commission = helper.getView(R.id.tv_commission_s);
                TextView tv_commission_num = helper.getView(R.id.tv_commission_num_s);
                LinearLayout cl_mj_info = helper.getView(R.id.cl_mj_info);
                ConstraintLayout cl_all = helper.getView(R.id.cl_all);
                ConstraintLayout cl_no_data = helper.getView(R.id.cl_no_data);
                RecyclerView recycler_view = helper.getView(R.id.recyclerView);
                // A null group means this row is an empty-cart placeholder, handled in the else
                // branch below.
                ShopCarTypeBean shopCarTypeBeans = item.getShopCarTypeBeans();
                if (shopCarTypeBeans != null) {
                    cl_all.setVisibility(View.VISIBLE);
                    cl_no_data.setVisibility(View.GONE);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // next line sets them to the drawable's minimum size.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_more_enter);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_shop_name.setText(shopCarTypeBeans.getSite_name());
                    tv_shop_name.setCompoundDrawables(null, null, drawable, null);
                    if (shopCarTypeBeans.getFullReductionBean() != null) {
                        FullReductionBean fullReductionBean = shopCarTypeBeans.getFullReductionBean();
                        cl_mj_info.setVisibility(View.VISIBLE);
                        if (fullReductionBean.getCommission() > 0) {
                            tv_commission.setVisibility(View.VISIBLE);
                            tv_commission_num.setVisibility(View.VISIBLE);

                            // "#.##" keeps at most two decimals and drops trailing zeros, e.g.
                            // 12.5 shows as "12.5", 3.0 as "3" and 1.236 as "1.24".
                            DecimalFormat myFormatter = new DecimalFormat("#.##");
                            String formatStr = myFormatter.format(fullReductionBean.getCommission());

                            tv_commission_num.setText(formatStr + "元");

                        } else {
                            tv_commission.setVisibility(View.GONE);
                            tv_commission_num.setVisibility(View.GONE);
                        }
                        if (fullReductionBean.getManjian_list() != null) {
                            if (fullReductionBean.getManjian_list().size() > 0) {
                                tv_mj_content.setVisibility(View.VISIBLE);
                                tv_man_jian.setVisibility(View.VISIBLE);
                                // Only the first full-reduction rule is shown; its threshold and
                                // discount amount fill the two placeholders of
                                // goods_product_manjian.
                                FullReductionBean.ManjianListBean manjian_list_bean = fullReductionBean.getManjian_list().get(0);
                                tv_mj_content.setText(mContext.getString(R.string.goods_product_manjian, "" + manjian_list_bean.getMoney(), "" + manjian_list_bean.getDiscount_money()));
                            } else {
                                tv_man_jian.setVisibility(View.GONE);
                                tv_mj_content.setVisibility(View.GONE);
                            }
                        } else {
                            tv_man_jian.setVisibility(View.GONE);
                            tv_mj_content.setVisibility(View.GONE);
                        }
                    } else {
                        cl_mj_info.setVisibility(View.GONE);
                    }
                    if (shopCarTypeBeans.isSelect()) {
                        img_select.setImageResource(R.mipmap.icon_cart_shop_not);
                    } else {
                        img_select.setImageResource(R.mipmap.icon_cart_shop_select);
                    }
                    // A fresh nested adapter on every bind keeps a recycled view from showing
                    // another group's goods. It is given the group's own list, so bean changes
                    // made in the handlers are seen by both adapters.
                    shopCarItemAdapter = new ShopCarItemAdapter();
                    recycler_view.setLayoutManager(new LinearLayoutManager(context));
                    recycler_view.setAdapter(shopCarItemAdapter);
                    shopCarItemAdapter.setNewData(item.getShopCarTypeBeans().getShoppCarBeans());
                    shopCarItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes the group's list directly, which is the same list
                            // passed to setNewData above.
                            ShoppCarBean goodsInfoBean = item.getShopCarTypeBeans().getShoppCarBeans().get(position);

                            if (view.getId() == R.id.img_select) {
                                if (goodsInfoBean.isSelect()) {
                                    goodsInfoBean.setSelect(false);
                                    EventBus.getDefault().post(new MessageEvent("ShopPriceCallback", "ShopPrice"));
                                } else {
                                    goodsInfoBean.setSelect(true);
                                    EventBus.getDefault().post(new MessageEvent("ShopPriceCallback", "ShopPrice"));
                                }
                                // Recounts the selected goods to derive the group flag, e.g. 3
                                // goods with 2 selected gives k = 2, so the group is cleared. An
                                // empty list gives k = 0 = size, so the group is marked selected.
                                int k = 0;
                                for (ShoppCarBean goodList : item.getShopCarTypeBeans().getShoppCarBeans()) {
                                    if (goodList.isSelect()) {
                                        k = k + 1;
                                    }
                                }
                                if (k == item.getShopCarTypeBeans().getShoppCarBeans().size()) {
                                    item.getShopCarTypeBeans().setSelect(true);
                                    img_select.setImageResource(R.mipmap.icon_cart_shop_not);
                                } else {
                                    item.getShopCarTypeBeans().setSelect(false);
                                    img_select.setImageResource(R.mipmap.icon_cart_shop_select);
                                }
                            }

                            if (view.getId() == R.id.tv_add){
                                // The flag is cleared before a request and set back in both server
                                // callbacks, or at once when the change is rejected locally. This
                                // stops a second tap from starting an overlapping request and
                                // overwriting numBeforeEdit.
                                if (doubleClickFlag){
                                    doubleClickFlag = false;
                                    // Saved before the count changes so onError in editGoodsNum
                                    // can put it back.
                                    numBeforeEdit = goodsInfoBean.getNum();
                                    boolean b = false;
                                    int maxBuy = goodsInfoBean.getMax_buy();
                                    //限购数量等于0
                                    if (maxBuy == 0) {
                                        int num = goodsInfoBean.getNum() + 1;
                                        if (num <= goodsInfoBean.getStock()) {
                                            goodsInfoBean.setNum(num);
                                            b = true;
                                        } else {
                                            ToastUtils.showLong(R.string.toast_more_than_stock);
                                        }
                                    }
                                    //限购数量大于0
                                    if (maxBuy > 0) {
                                        int num = goodsInfoBean.getNum() + 1;
                                        if (num <= maxBuy) {
                                            if (num <= goodsInfoBean.getStock()) {
                                                goodsInfoBean.setNum(num);
                                                b = true;
                                            } else {
                                                ToastUtils.showLong(R.string.toast_more_than_stock);
                                            }
                                        } else {
                                            ToastUtils.showLong(R.string.toast_buy_num_lesss_max);
                                        }
                                    }
                                    if (b) {
                                        editGoodsNum(goodsInfoBean, item, img_select);
                                    }else {
                                        doubleClickFlag = true;
                                    }
                                }
                            }
                            if (view.getId() == R.id.tv_less){
                                if (doubleClickFlag){
                                    doubleClickFlag = false;
                                    numBeforeEdit = goodsInfoBean.getNum();
                                    // The bean is changed before the server call (optimistic
                                    // update); editGoodsNum sends this new value.
                                    int num = goodsInfoBean.getNum() - 1;
                                    boolean b = false;
                                    int minBuy = goodsInfoBean.getMin_buy();
                                    //起购等于0
                                    if (minBuy == 0) {
                                        // With no minimum the count floors at 1, e.g. 1 minus 1 is
                                        // reset to 1, and b is still true, so the request is sent
                                        // with the same count.
                                        if (num == 0) num = 1;
                                        goodsInfoBean.setNum(num);
                                        b = true;
                                    }
                                    //起购大于0
                                    if (minBuy > 0) {
                                        // e.g. min_buy 2 and num 2 gives 1, which is below the
                                        // minimum and shows the minimum toast. A lowered count
                                        // that still exceeds stock is refused with the stock
                                        // toast.
                                        if (num >= minBuy) {
                                            if (num <= goodsInfoBean.getStock()) {
                                                goodsInfoBean.setNum(num);
                                                b = true;
                                            } else {
                                                ToastUtils.showLong(R.string.toast_more_than_stock);
                                            }
                                        } else {
                                            ToastUtils.showLong(R.string.toast_buy_num_than_min);
                                        }
                                    }

                                    if (b) {
                                        editGoodsNum(goodsInfoBean, item, img_select);
                                    }else {
                                        doubleClickFlag = true;
                                    }
                                }
                            }
                            if (view.getId() == R.id.view_info) {
                                // In "ok" mode a tap opens the goods detail; in "cancel" mode it
                                // toggles selection with the same recount used for img_select.
                                if (btnType.equals("ok")){
                                    // The intent is resolved by action string, so the detail
                                    // screen must declare this action in the manifest to be found.
                                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                                    intent.putExtra("sku_id", goodsInfoBean.getSku_id());
                                    mContext.startActivity(intent);
                                }

                                if (btnType.equals("cancel")){
                                    if (goodsInfoBean.isSelect()) {
                                        goodsInfoBean.setSelect(false);
                                        EventBus.getDefault().post(new MessageEvent("ShopPriceCallback", "ShopPrice"));

                                    } else {
                                        goodsInfoBean.setSelect(true);
                                        EventBus.getDefault().post(new MessageEvent("ShopPriceCallback", "ShopPrice"));

                                    }
                                    // Same recount as for the checkbox: every good selected marks
                                    // the whole group selected.
                                    int k = 0;
                                    for (ShoppCarBean goodList : item.getShopCarTypeBeans().getShoppCarBeans()) {
                                        if (goodList.isSelect()) {
                                            k = k + 1;
                                        }
                                    }
                                    if (k == item.getShopCarTypeBeans().getShoppCarBeans().size()) {
                                        item.getShopCarTypeBeans().setSelect(true);
                                        img_select.setImageResource(R.mipmap.icon_cart_shop_not);


                                    } else {
                                        item.getShopCarTypeBeans().setSelect(false);
                                        img_select.setImageResource(R.mipmap.icon_cart_shop_select);

                                    }
                                }
                            }
                        }
                    });
                    // The shop checkbox toggles the group and copies that state onto every goods
                    // bean, then posts "ShopCarCallback" instead of the price message.
                    img_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getShopCarTypeBeans().isSelect()) {
                                item.getShopCarTypeBeans().setSelect(false);
                                img_select.setImageResource(R.mipmap.icon_cart_shop_select);
                                for (ShoppCarBean goodList : item.getShopCarTypeBeans().getShoppCarBeans()) {
                                    goodList.setSelect(false);
                                }
                            } else {
                                item.getShopCarTypeBeans().setSelect(true);
                                img_select.setImageResource(R.mipmap.icon_cart_shop_not);
                                for (ShoppCarBean goodList : item.getShopCarTypeBeans().getShoppCarBeans()) {
                                    goodList.setSelect(true);
                                }
                            }
                            EventBus.getDefault().post(new MessageEvent("ShopCarCallback", "True"));
                        }
                    });
                    tv_shop_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShopActivity.class);
                            // The site id is turned into a String by concatenation before being
                            // passed to ShopActivity.
                            intent.putExtra("site_id", item.getShopCarTypeBeans().getSite_id() + "");
                            mContext.startActivity(intent);
                        }
                    });
                    img_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The host receives the site id as a String and shows that shop's
                            // coupon dialog.
                            EventBus.getDefault().post(new MessageEvent("ShowCouponDialogCallback", item.getShopCarTypeBeans().getSite_id() + ""));
                        }
                    });
                } else {
                    // An entity without a group shows the no-data layout only when isNull reports
                    // true.
                    if (item.isNull()) {
                        cl_all.setVisibility(View.GONE);
                        cl_no_data.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 10004:
                ConstraintLayout cl_fail_car = helper.getView(R.id.cl_fail_car);
                ConstraintLayout cl_all_fail = helper.getView(R.id.cl_all_fail);
                RecyclerView recycler_view_fail = helper.getView(R.id.recyclerView_fail);
                TextView tv_fail_name = helper.getView(R.id.tv_fail_name_s);
                TextView tv_cancel_fail = helper.getView(R.id.tv_cancel_fail_s);
                // The title shows how many invalid goods there are; with none, the whole block is
                // hidden.
                if (item.getShopCarTypeBeans().getShoppCarBeans().size() > 0) {
                    cl_fail_car.setVisibility(View.VISIBLE);
                    tv_fail_name.setText("失效商品" + item.getShopCarTypeBeans().getShoppCarBeans().size() + "件");
                    shopCarItemFailAdapter = new ShopCarItemFailAdapter();
                    recycler_view_fail.setLayoutManager(new LinearLayoutManager(context));
                    recycler_view_fail.setAdapter(shopCarItemFailAdapter);
                    shopCarItemFailAdapter.setNewData(item.getShopCarTypeBeans().getShoppCarBeans());
                } else {
                    cl_fail_car.setVisibility(View.GONE);
                }
                tv_cancel_fail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins cart ids with commas and drops the last comma, e.g. ids 7 and 9
                        // give "7,9," then "7,9". The size check is needed because substring on an
                        // empty string with length −1 would throw.
                        String goodNos = "";
                        List<ShoppCarBean> goodsInfoBeans = shopCarItemFailAdapter.getData();
                        for (ShoppCarBean goodList : goodsInfoBeans) {
                            goodNos = goodNos + goodList.getCart_id() + ",";
                        }
                        if (shopCarItemFailAdapter.getData().size() > 0) {
                            goodNos = goodNos.substring(0, goodNos.length() - 1);

                            EventBus.getDefault().post(new MessageEvent("FailCartIdCallback", goodNos));
                        }
                    }
                });
                break;
            case 10002:
                break;
            case 10003:
                ConstraintLayout cl_all_view = helper.getView(R.id.cl_all_view);
                ViewGroup.LayoutParams params = cl_all_view.getLayoutParams(); //获取控件的布局
                //动态设置控件的宽度
                params.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtils.INSTANCE.dip2px(mContext, 31)) / 2;
                cl_all_view.setLayoutParams(params);
                HomeRecommendBean.ListBean recommends = item.getRecommends();
                if (recommends != null) {
                    RoundedImageView img_goods = helper.getView(R.id.imgGoods);
                    Glide.with(mContext).load(recommends.getSku_image()).apply(new RequestOptions().centerCrop().dontAnimate().placeholder(R.mipmap.icon_placeholder_shop).error(R.mipmap.icon_placeholder_shop)).into(img_goods);
                    TagTextView goods_name_tv = helper.getView(R.id.goodsNameTv);
                    // Only one badge is shown, in this priority: is_own, then is_recommand, then
                    // is_new; 0 means no badge and plain text.
                    int iconId = 0;
                    if (recommends.getIs_own() == 1) {
                        iconId = R.mipmap.image_xd;
                    } else if (recommends.getIs_recommand() == 1) {
                        iconId = R.mipmap.image_tj;
                    } else if (recommends.getIs_new() == 1) {
                        iconId = R.mipmap.image_xp;
                    }
                    if (iconId == 0) {
                        goods_name_tv.setText(recommends.getGoods_name() );
                    } else {
                        // The two leading spaces separate the badge image from the goods name.
                        goods_name_tv.setTagImageStart(mContext, iconId, "  " + recommends.getGoods_name(), 28, 14 );
                    }
                    helper.setText(R.id.homePriceTv, recommends.getPrice());
                    helper.setText(R.id.tvOriginalPrice, "¥" + recommends.getMarket_price());
                    // The sold-out overlay shows only when stock is exactly 0.
                    if (recommends.getStock()==0){
                        helper.setGone(R.id.img_sold_out,true);
                    }else {
                        helper.setGone(R.id.img_sold_out,false);

                    }
                    helper.getView(R.id.recommendCl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id", recommends.getSku_id());
                            mContext.startActivity(intent);
                        }
                    });
                    TextView tv_coupon = helper.getView(R.id.tvCoupon);
                    if (recommends.getCoupon_list() != null) {
                        if (recommends.getCoupon_list().size() > 0) {
                            // Only the first coupon is shown, with its threshold and amount run
                            // through StringUtils.String2Int.
                            tv_coupon.setText("满" + StringUtils.String2Int(recommends.getCoupon_list().get(0).getAt_least()) + "元减" + StringUtils.String2Int(recommends.getCoupon_list().get(0).getMoney()) + "元");
                            tv_coupon.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the coupon line's space, so cards
                            // with and without a coupon keep the same layout height.
                            tv_coupon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_coupon.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Shared by every group in the adapter, so a request pending for one shop blocks quantity taps
     * in all shops until its callback runs.
     */
    private boolean doubleClickFlag = true;

    /**
     * Quantity of the product before the in-flight quantity request changed it.
     */
    private int numBeforeEdit;

    /**
     * 修改商品数量
     *
     * @param goodsInfoBean
     */
    private void editGoodsNum(ShoppCarBean goodsInfoBean, ShoppingCarEntity item, ImageView img_select) {
        // The request carries the cart id and the count already written to the bean by the click
        // handler.
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", goodsInfoBean.getCart_id());
        map.put("num", goodsInfoBean.getNum());
        // The server call is asynchronous; the bean already shows the new count while it is
        // pending.
        AppApiService.getInstance().editCartInfo(map, new NetObserver<BaseResponse<String>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {

                // Recounts selection to keep the shop checkbox in step with its goods, then posts
                // a price refresh because the count changes the totals.
                int k = 0;
                for (ShoppCarBean goodList : item.getShopCarTypeBeans().getShoppCarBeans()) {
                    if (goodList.isSelect()) {
                        k = k + 1;
                    }
                }
                if (k == item.getShopCarTypeBeans().getShoppCarBeans().size()) {
                    item.getShopCarTypeBeans().setSelect(true);
                    img_select.setImageResource(R.mipmap.icon_cart_shop_not);
                } else {
                    item.getShopCarTypeBeans().setSelect(false);
                    img_select.setImageResource(R.mipmap.icon_cart_shop_select);
                }

                EventBus.getDefault().post(new MessageEvent("ShopPriceCallback", "ShopPrice"));
                // Set back last so the next quantity tap is accepted only after the refresh above.
                doubleClickFlag = true;
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("修改商品数量", "----------->" + msg);
                // Restores the quantity the bean held before the request and tells the user.
                goodsInfoBean.setNum(numBeforeEdit);
                ToastUtils.showShort(msg);
                // Rebinds every row so the restored count is shown; this also rebuilds each
                // group's nested adapter.
                ShopCarLAdapter.this.notifyDataSetChanged();
                EventBus.getDefault().post(new MessageEvent("ShopPriceCallback", "ShopPrice"));
                doubleClickFlag = true;
            }
        });
    }


    /**
     * Only changes the field; the goods-row handler reads it at tap time, so no rebind is needed
     * for the new mode to apply.
     */
    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }
}
