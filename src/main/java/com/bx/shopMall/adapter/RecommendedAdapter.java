/*
 * Binds recommended goods rows for the base quick adapter: an image, a name with a single tag in
 * front, a price, a market price and the first coupon if there is one. Tapping a row starts a
 * detail screen through an intent action. Images and intents use the base adapter's mContext.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;

public class RecommendedAdapter extends BaseQuickAdapter<HomeRecommendBean.ListBean, BaseViewHolder> {

    public RecommendedAdapter(Context context){
        super(R.layout.adapter_cart_recommended);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean.ListBean item) {
        // A null holder or a null item binds nothing.
        if (helper == null) return;
        if (item != null){
            RoundedImageView roundedImageView = helper.getView(R.id.imgGoods);
            Glide.with(mContext).load(item.getSku_image()).into(roundedImageView);
            TagTextView goodsNameTv = helper.getView(R.id.goodsNameTv);
            goodsNameTv.setTagTextSize(10);
            goodsNameTv.setTagTextColor("#ffffff");
            goodsNameTv.setTagsBackgroundStyle(R.drawable.shape_tags_bg);
            // The tag text comes from a string resource. It is drawn at size 10 in white on the
            // tag background set just above.
            goodsNameTv.setSingleTagAndContent(mContext.getResources().getString(R.string.new_goods),
                    item.getGoods_name());
            helper.setText(R.id.homePriceTv,item.getPrice());
            helper.setText(R.id.tvOriginalPrice,"¥"+item.getMarket_price());
            helper.getView(R.id.recommendCl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is an implicit intent resolved by its action string rather than by a
                    // class, so an activity must declare that action or startActivity fails. Only
                    // sku_id is passed.
                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id",item.getSku_id());
                    mContext.startActivity(intent);
                }
            });

            TextView tvCoupon = helper.getView(R.id.tvCoupon);
            // Only the first coupon is shown, as a spend threshold and a discount in yuan. For
            // example, at_least 99 and money 10 give "满99元减10元". With no coupons the view is set
            // to GONE, so a recycled row does not keep an earlier coupon.
            if (item.getCoupon_list() != null && item.getCoupon_list().size() > 0)
            {
                tvCoupon.setText("满"+item.getCoupon_list().get(0).getAt_least()+"元减"+item.getCoupon_list().get(0).getMoney()+"元");
                tvCoupon.setVisibility(View.VISIBLE);
            }
            else
            {
                tvCoupon.setVisibility(View.GONE);
            }
        }
    }
}
