/*
 * Binds seckill goods rows: a center-cropped image with a placeholder, a shortened name, and the
 * seckill price with a yuan sign.
 */
package com.bx.shopMall.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.HomeSecKillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SecKillItemAdapter extends BaseQuickAdapter<HomeSecKillBean.GoodsListBean, BaseViewHolder> {

    public SecKillItemAdapter(int layoutResId, List<HomeSecKillBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSecKillBean.GoodsListBean item) {
        RoundedImageView imageView = helper.getView(R.id.imgGoods);
        Glide.with(mContext).load(item.getSku_image())
                .apply(new RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop)
                        .error(R.mipmap.icon_placeholder_shop))
                .into(imageView);
        String name = item.getGoods_name();
        // A name of six or more characters is cut to its first six characters plus "...". For
        // example, "ABCDEFGH" becomes "ABCDEF...", and a name of exactly six characters also gets
        // "...". Shorter names are shown whole.
        if (name.length()>5){
            helper.setText(R.id.goodsNameTv, name.substring(0,6)+"...");
        }else{
            helper.setText(R.id.goodsNameTv, name);
        }
        helper.setText(R.id.goodsPriceTv, "¥" + item.getSeckill_price());
    }
}
