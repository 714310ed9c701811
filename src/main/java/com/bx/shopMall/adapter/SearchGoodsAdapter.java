/*
 * Binds search result goods: the image through GlideUtils, the name with an optional text tag, the
 * discount price, the market price when it is nonzero, and at most one coupon drawn inside a
 * TagFlowLayout. Each bind works out tag, price and coupon state from the item alone. It resets
 * views that a recycled row may still be showing.
 */
package com.bx.shopMall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {

    public SearchGoodsAdapter(int layoutResId, List<GoodsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {
        RoundedImageView imageView = helper.getView(R.id.imgGoodsPic);
        GlideUtils.loadImage(mContext,item.getSku_image(),imageView);
        TagTextView tvGoodsName = helper.getView(R.id.tvGoodsName);
        // When both flags are 1, recommended wins over new, because its check runs second and
        // overwrites tag. With neither flag, the empty tag is still passed to
        // setSingleTagAndContent, but the tag style is not set.
        String tag = "";
        if (item.getIs_new() == 1){
            tag = "新品";
        }
        if (item.getIs_recommand() == 1){
            tag = " 推荐 ";
        }
        if (!tag.equals("")){
            tvGoodsName.setTagTextSize(10);
            tvGoodsName.setTagTextColor("#ffffff");
            tvGoodsName.setTagsBackgroundStyle(R.drawable.shape_tags_bg);
        }
        tvGoodsName.setSingleTagAndContent(tag, item.getGoods_name());
        helper.setText(R.id.tvPrice,""+item.getDiscount_price());
        // A market price of exactly 0.0 hides the original price. setGone takes visibility as its
        // second argument, so false hides the view and true shows it. Any other value, for example
        // 59.9, is shown as "￥59.9".
        if (item.getMarket_price() == 0.0){
            helper.setGone(R.id.tvOriginalPrice,false);
        }else{
            helper.setGone(R.id.tvOriginalPrice,true);
            helper.setText(R.id.tvOriginalPrice,"￥"+item.getMarket_price());
        }
        // With no coupons, the tags left over from a recycled row are cleared and the method
        // returns without setting an adapter.
        if (item.getCoupon_list() == null || item.getCoupon_list().size() == 0){
            ((TagFlowLayout) helper.getView(R.id.tfManjian)).removeAllViews();
            return;
        }
        List<GoodsListBean.ListBean.CouponListBean> couponListBeans = new ArrayList<>();
        // Only the first coupon is kept, even when several exist.
        if (item.getCoupon_list().size()>1){
            couponListBeans.add(item.getCoupon_list().get(0));
        }else{
            couponListBeans.addAll(item.getCoupon_list());
        }
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfManjian);
        tagFlowLayout.setAdapter(new TagAdapter<GoodsListBean.ListBean.CouponListBean>(couponListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsListBean.ListBean.CouponListBean couponListBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_manjian, parent, false);
                // The pattern "#.#" keeps at most one decimal place and drops a trailing zero. For
                // example, at_least "100.00" and money "10.50" display as "满100减10.5". Both
                // strings must parse as floats, otherwise parseFloat throws NumberFormatException.
                NumberFormat nf = new DecimalFormat("#.#");
                ((TextView)view.findViewById(R.id.tvManjian)).setText("满" + nf.format(Float.parseFloat(couponListBean.getAt_least()))+"减"+nf.format(Float.parseFloat(couponListBean.getMoney())));
                return view;
            }
        });
    }
}
