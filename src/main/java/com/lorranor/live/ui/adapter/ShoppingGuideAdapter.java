/*
 * Binds one shopping-guide card in a two-column grid. It loads the rounded cover, fills title,
 * shop, price and coupon from the first live-goods entry, shows up to three goods thumbnails, and
 * writes the audience count. It then resizes the card's root layout from the screen width so that
 * two cards fit side by side at a fixed aspect ratio. Every view is looked up again from the
 * holder's item view on each convert call.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.ShoppingGuideBean;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.SizeUtils;

public class ShoppingGuideAdapter extends BaseQuickAdapter<ShoppingGuideBean, BaseViewHolder> {

    public ShoppingGuideAdapter(){
        super(R.layout.adapter_shopping_guide_item);
    }

    /**
     * Set from the item view at the start of each convert call and used by the Glide loads and the
     * font lookup; the size calculation uses the base adapter's mContext instead.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, ShoppingGuideBean bean) {
        context = holder.itemView.getContext();
        ConstraintLayout rootLayout = holder.itemView.findViewById(R.id.img_reveal_layout);
        ImageView cover = holder.itemView.findViewById(R.id.img_reveal);
        ImageView img1 = holder.itemView.findViewById(R.id.img_reveal_1_iv);
        ImageView img2 = holder.itemView.findViewById(R.id.img_reveal_2_iv);
        ImageView img3 = holder.itemView.findViewById(R.id.img_reveal_3_iv);
        TextView price = holder.itemView.findViewById(R.id.img_price_tv);

        GlideUtil.getInstance().loadWebpCustomCorner(context, bean.getCover_url(), cover, 12);


        // Goods fields and thumbnails are written only when at least one goods entry exists; the
        // watch count and card size below are set either way.
        if (bean.getLive_goods().size()>0){
            holder.setText(R.id.tv_product_title, bean.getLive_goods().get(0).getTitle());
            holder.setText(R.id.tv_shop_name, bean.getLive_goods().get(0).getShop_name());
            price.setText(bean.getLive_goods().get(0).getPrice()+"");
            price.setTypeface(Typeface.createFromAsset(context.getAssets(),"font/din1451alt_G.ttf"));

            // A positive has_coupon shows the coupon price and end-time view and gives the cover a
            // background; otherwise these are cleared and hidden so a recycled card does not keep
            // an earlier coupon.
            if (bean.getLive_goods().get(0).getHas_coupon()>0){
                holder.setBackgroundRes(R.id.img_reveal, R.drawable.dh_ff3065_360);
                holder.setText(R.id.tv_coupon_price, "券\u00a5" +bean.getLive_goods().get(0).getCoupon_price());
                holder.setVisible(R.id.tv_coupon_end_time, true);
            }else {
                holder.setBackgroundRes(R.id.img_reveal, 0);
                holder.setText(R.id.tv_coupon_price, "");
                holder.setVisible(R.id.tv_coupon_end_time, false);
            }

            // For one to three goods, exactly one of these checks matches; it loads that many
            // thumbnails and hides the unused slots.
            if (bean.getLive_goods().size()==1){
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(context, bean.getLive_goods().get(0).getImg(), img1);
            }
            if (bean.getLive_goods().size()==2){
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(context, bean.getLive_goods().get(0).getImg(), img1);
                GlideUtil.getInstance().loadRound(context, bean.getLive_goods().get(1).getImg(), img2);
            }
            if (bean.getLive_goods().size()==3){
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRound(context, bean.getLive_goods().get(0).getImg(), img1);
                GlideUtil.getInstance().loadRound(context, bean.getLive_goods().get(1).getImg(), img2);
                GlideUtil.getInstance().loadRound(context, bean.getLive_goods().get(2).getImg(), img3);
            }

        }
        holder.setText(R.id.live_watch_nums, bean.getAudience() + "观看");

        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Each card takes half of the screen width minus 30dp. For example, on a 1080 px screen
        // where dp2px(30) gives 90, the card is (1080 - 90) / 2 = 495 px wide and 495 * 1.63 = 806
        // px tall after truncation.
        params.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(30)) / 2;
        params.height = (int)(params.width * 1.63);
        rootLayout.setLayoutParams(params);
    }
}
