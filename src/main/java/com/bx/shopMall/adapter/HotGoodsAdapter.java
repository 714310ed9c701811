/*
 * Binds hot-goods grid cells with a Glide product image, a shortened name and a price prefixed
 * with ¥.
 */
package com.bx.shopMall.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.HomeHotGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotGoodsAdapter extends BaseQuickAdapter<HomeHotGoodsBean.GoodsListBean.ListBean, BaseViewHolder> {
    public HotGoodsAdapter(int layoutResId, List<HomeHotGoodsBean.GoodsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotGoodsBean.GoodsListBean.ListBean item) {
        RoundedImageView imageView = helper.getView(R.id.imgGoods);
        // The shop placeholder is shown while the image loads and when loading fails.
        Glide.with(mContext)
                .load(item.getSku_image())
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop)
                        .error(R.mipmap.icon_placeholder_shop))
                .into(imageView);

        String goodsName = item.getGoods_name();
        // Names longer than five characters are cut to their first six and get "..." added:
        // "ABCDEFGH" shows as "ABCDEF...", while "ABCDE" shows unchanged.
        if (goodsName.length() > 5) {
            helper.setText(R.id.goodsNameTv, goodsName.substring(0, 6) + "...");
        }else {
            helper.setText(R.id.goodsNameTv, goodsName);
        }

        // The price appears exactly as getPrice returns it, after the ¥ sign, with no formatting.
        helper.setText(R.id.goodsPriceTv,"¥"+item.getPrice());
    }
}
