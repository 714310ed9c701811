/*
 * Binds goods rows with an image, a name carrying an optional text tag, the discount price and a
 * sold count. Unlike ShopGoodsAdapter, it uses text tags rather than images and always sets the
 * sale count.
 */
package com.bx.shopMall.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.GoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;

import java.util.List;

public class ShopGoodsVerAdapter extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {

    public ShopGoodsVerAdapter(int layoutResId, List<GoodsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {

        RoundedImageView roundedImageView = helper.getView(R.id.goodImg);

        Glide.with(mContext).load(item.getSku_image())
                .apply(new RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop)
                        .error(R.mipmap.icon_placeholder_shop))
                .into(roundedImageView);

        TagTextView goodsNameTv = helper.getView(R.id.goodsNameTv);

        // When both flags are 1, recommended overrides new because that check runs last, so the
        // tag becomes "推荐". With neither flag, the tag stays empty and the style is not applied,
        // but setSingleTagAndContent is still called with it.
        String tag = "";
        if (item.getIs_new() == 1){
            tag = "新品";
        }
        if (item.getIs_recommand() == 1){
            tag = "推荐";
        }

        if (!tag.equals("")){
            goodsNameTv.setTagTextSize(10);
            goodsNameTv.setTagTextColor("#ffffff");
            goodsNameTv.setTagsBackgroundStyle(R.drawable.shape_tags_bg);
        }

        goodsNameTv.setSingleTagAndContent(tag, item.getGoods_name());

        helper.setText(R.id.homePriceTv,""+item.getDiscount_price());
        // The sale count is prefixed with the sold label; for example, sale_num 25 shows "已售25".
        helper.setText(R.id.saleNumTv,"已售"+item.getSale_num());
    }
}
