/*
 * Binds shop goods rows in one of two layouts chosen through reBuildLayout, and the isVer flag
 * decides whether a sale count is filled in. Each bind loads the image, shows the first coupon
 * when one exists, puts at most one tag image before the name, and sets the discount price.
 */
package com.bx.shopMall.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.GoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ShopGoodsAdapter extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {

    private int mLayoutResId;

    /**
     * Stays false until reBuildLayout is called with true.
     */
    private boolean isVer;

    public ShopGoodsAdapter(int layoutResId, List<GoodsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Assigning the inherited mLayoutResId changes the layout the base adapter inflates for rows
     * created from then on. isVer must match the new layout, because when it is true each row must
     * contain saleNumTv. notifyDataSetChanged then rebinds every row.
     */
    public void reBuildLayout(int layoutResId ,boolean isVer){
        mLayoutResId = layoutResId;
        super.mLayoutResId = layoutResId;
        this.isVer = isVer;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.goodImg);
        TextView couponActivityTv = helper.getView(R.id.couponActivityTv);
        TextView couponActivityTv_Two = helper.getView(R.id.couponActivityTv_two);

        Glide.with(mContext).load(item.getSku_image())
                .apply(new RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop)
                        .error(R.mipmap.icon_placeholder_shop))
                .into(roundedImageView);

        TagTextView goodsNameTv = helper.getView(R.id.goodsNameTv);


        NumberFormat nf = new DecimalFormat("#.#");
        // Both coupon views start out INVISIBLE on each bind, so a recycled row does not keep an
        // earlier coupon.
        couponActivityTv.setVisibility(View.INVISIBLE);
        couponActivityTv_Two.setVisibility(View.INVISIBLE);
        if (item.getCoupon_list()!=null&&item.getCoupon_list().size()>0){
            // Only the first coupon is shown, formatted with "#.#". For example, "200.00" and
            // "20.00" give "满200减20". Strings that do not parse as floats throw
            // NumberFormatException.
            String at_least = nf.format(Float.parseFloat(item.getCoupon_list().get(0).getAt_least()));
            String money = nf.format(Float.parseFloat(item.getCoupon_list().get(0).getMoney()));
            couponActivityTv.setVisibility(View.VISIBLE);
            couponActivityTv.setText("满"+at_least+"减"+money);
        }
        // Tag images are chosen in priority order: own first, then recommended, then new. A value
        // of 0 means no tag, and the plain name is set.
        int tag = 0;
        if (item.getIs_own() == 1){
            tag = R.mipmap.image_xd;
        }else if(item.getIs_recommand() == 1){
            tag = R.mipmap.image_tj;
        }else if(item.getIs_new() == 1){
            tag = R.mipmap.image_xp;
        }
        if (tag == 0){
            goodsNameTv.setText(item.getGoods_name());
        }else{
            // Two spaces separate the tag image from the name.
            goodsNameTv.setTagImageStart(mContext,tag,"  " + item.getGoods_name(),31,16);
        }

        helper.setText(R.id.homePriceTv,""+item.getDiscount_price());
        // The sale count is filled in only when isVer is true; for example, sale_num 25 shows
        // "已售25".
        if (isVer)helper.setText(R.id.saleNumTv,"已售"+item.getSale_num());
    }
}
